package stubs.server;

import okhttp3.mockwebserver.MockResponse;

/** The stand-in server's patients paths. */
public class PatientRoutes implements Routes {
    @Override
    public String area() {
        return "patients";
    }

    @Override
    public MockResponse handle(StubServer server, Request req) {
        return null;
    }
}
