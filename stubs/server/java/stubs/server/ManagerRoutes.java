package stubs.server;

import okhttp3.mockwebserver.MockResponse;

/** The stand-in server's manager paths. */
public class ManagerRoutes implements Routes {
    @Override
    public String area() {
        return "manager";
    }

    @Override
    public MockResponse handle(StubServer server, Request req) {
        return null;
    }
}
