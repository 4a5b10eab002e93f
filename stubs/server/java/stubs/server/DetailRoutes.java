package stubs.server;

import okhttp3.mockwebserver.MockResponse;

/** The stand-in server's detail paths. */
public class DetailRoutes implements Routes {
    @Override
    public String area() {
        return "detail";
    }

    @Override
    public MockResponse handle(StubServer server, Request req) {
        return null;
    }
}
