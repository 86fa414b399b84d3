package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;

/** Skeleton: to be written. */
public final class NewsSite {
    public final HttpServer server;

    private NewsSite(HttpServer server) {
        this.server = server;
    }

    /** Starts the site on 127.0.0.1 at the given port (0: any free port). */
    public static NewsSite start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.start();
        return new NewsSite(server);
    }

    /** The site's base address, such as http://127.0.0.1:8080. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }
}
