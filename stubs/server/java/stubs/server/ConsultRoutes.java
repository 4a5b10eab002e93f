package stubs.server;

import okhttp3.mockwebserver.MockResponse;

/** The stand-in server's consult paths. */
public class ConsultRoutes implements Routes {
    @Override
    public String area() {
        return "consult";
    }

    @Override
    public MockResponse handle(StubServer server, Request req) {
        return null;
    }
}
