package stubs.server;

import okhttp3.mockwebserver.MockResponse;

/** The stand-in server's own paths. */
public class OwnRoutes implements Routes {
    @Override
    public String area() {
        return "own";
    }

    @Override
    public MockResponse handle(StubServer server, Request req) {
        return null;
    }
}
