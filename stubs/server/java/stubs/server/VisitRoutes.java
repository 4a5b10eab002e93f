package stubs.server;

import okhttp3.mockwebserver.MockResponse;

/** The stand-in server's visits paths. */
public class VisitRoutes implements Routes {
    @Override
    public String area() {
        return "visits";
    }

    @Override
    public MockResponse handle(StubServer server, Request req) {
        return null;
    }
}
