package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in: the player's CDN at https://cdn.example/ (port 443 of the address the name resolves
 * to). It answers GET with the file at the request's path under its folder (stubs/cdn by
 * default), such as android/1.0.0/manifest and the files that manifest names, and 404 for any
 * other path. Run: java -cp target/test-classes standin.CdnServer [folder], with the hosts file
 * and trust store settings of the tests (see README).
 */
public final class CdnServer implements AutoCloseable {
    private final File root;
    private final ServerSocket socket;

    public CdnServer(File root) throws Exception {
        this.root = root.getCanonicalFile();
        socket = StandInTls.serverSocketFactory().createServerSocket(443, 50, InetAddress.getByName("cdn.example"));
        Thread thread = new Thread(this::serve, "cdn-stand-in");
        thread.setDaemon(true);
        thread.start();
    }

    private void serve() {
        while (!socket.isClosed()) {
            try (Socket client = socket.accept()) {
                answer(client);
            } catch (IOException e) {
                // a failed connection ends; the next one is served
            }
        }
    }

    private void answer(Socket client) throws IOException {
        BufferedReader request = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.ISO_8859_1));
        String[] line = String.valueOf(request.readLine()).split(" ");
        for (String header = request.readLine(); header != null && !header.isEmpty(); header = request.readLine()) {
            // headers are not needed
        }
        File file = line.length > 1 ? new File(root, line[1].split("\\?")[0]).getCanonicalFile() : root;
        boolean found = line[0].equals("GET") && file.isFile() && file.getPath().startsWith(root.getPath() + File.separator);
        OutputStream out = client.getOutputStream();
        String status = found ? "200 OK" : "404 Not Found";
        long length = found ? file.length() : 0;
        out.write(("HTTP/1.1 " + status + "\r\nContent-Length: " + length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        if (found) {
            try (InputStream in = new FileInputStream(file)) {
                in.transferTo(out);
            }
        }
        out.flush();
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }

    public static void main(String[] args) throws Exception {
        new CdnServer(new File(args.length > 0 ? args[0] : "stubs/cdn"));
        Thread.currentThread().join();
    }
}
