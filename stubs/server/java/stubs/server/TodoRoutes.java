package stubs.server;

import okhttp3.mockwebserver.MockResponse;

/** The stand-in server's todo paths. */
public class TodoRoutes implements Routes {
    @Override
    public String area() {
        return "todo";
    }

    @Override
    public MockResponse handle(StubServer server, Request req) {
        return null;
    }
}
