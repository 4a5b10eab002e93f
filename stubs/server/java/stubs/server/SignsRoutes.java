package stubs.server;

import okhttp3.mockwebserver.MockResponse;

/** The stand-in server's signs paths. */
public class SignsRoutes implements Routes {
    @Override
    public String area() {
        return "signs";
    }

    @Override
    public MockResponse handle(StubServer server, Request req) {
        return null;
    }
}
