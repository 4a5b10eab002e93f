package support;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;

/**
 * The real MQTT broker of the tests and the start: Debian's mosquitto on a free port of 127.0.0.1, started once
 * per test JVM and stopped with it. {@link #url()} is what ServerUrls.brokerUrl is set to.
 */
public final class Broker {
    private static String url;

    private Broker() {
    }

    public static synchronized String url() {
        // Started once: every later call returns the same URL. After a failure url stays null, so
        // the next call tries again.
        if (url != null) return url;
        try {
            int port;
            // Port 0 lets the system choose a free port. The socket is closed before mosquitto
            // binds that port.
            try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
                port = free.getLocalPort();
            }
            File conf = File.createTempFile("mosquitto", ".conf");
            conf.deleteOnExit();
            Files.writeString(conf.toPath(), "listener " + port + " 127.0.0.1\nallow_anonymous true\n");
            String exe = new File("/usr/sbin/mosquitto").canExecute() ? "/usr/sbin/mosquitto" : "mosquitto";
            Process process = new ProcessBuilder(exe, "-c", conf.getPath())
                    .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
            // Up to 100 tries 50 ms apart, about 5 s, until the port accepts a connection.
            for (int i = 0; i < 100; i++) {
                try (Socket ignored = new Socket("127.0.0.1", port)) {
                    url = "tcp://127.0.0.1:" + port;
                    return url;
                } catch (IOException notYet) {
                    Thread.sleep(50);
                }
            }
            throw new IllegalStateException("mosquitto did not start on port " + port);
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("cannot start mosquitto", e);
        }
    }
}
