/*
 * Replacement for the ad host that ADSDK.HOST names, a server that can't be had here: it serves
 * the files of a folder over HTTP on loopback. Start it with
 *   java stubs/test/standin/AdHost.java [port, 8080] [folder, stubs/adhost]
 * and point the app at it with the system property adsdk.host (its default is
 * http://127.0.0.1:8080). Tests start it in-process with start().
 */
package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class AdHost {
    public static HttpServer start(int port, Path folder) throws IOException {
        Path root = folder.toAbsolutePath().normalize();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            Path file = root.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
            if (!file.startsWith(root) || !Files.isRegularFile(file)) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            byte[] body = Files.readAllBytes(file);
            String name = file.getFileName().toString();
            exchange.getResponseHeaders().set("Content-Type",
                    (name.endsWith(".html") ? "text/html" : "text/plain") + "; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path folder = Paths.get(args.length > 1 ? args[1] : "stubs/adhost");
        HttpServer server = start(port, folder);
        System.out.println("ad host serving " + folder.toAbsolutePath() + " at http://127.0.0.1:" + server.getAddress().getPort());
    }
}
