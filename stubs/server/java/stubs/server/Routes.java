package stubs.server;

import okhttp3.mockwebserver.MockResponse;

/** One area's paths of the stand-in server (see {@link StubServer}). */
public interface Routes {
    /** The area's name: its seed data, if any, is /stubs/data/&lt;area&gt;.json. */
    String area();

    /** Answers the request of a logged-in doctor, or returns null when the path is not this area's. */
    MockResponse handle(StubServer server, Request req);
}
