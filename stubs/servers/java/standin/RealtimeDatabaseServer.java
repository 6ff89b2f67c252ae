package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Stand-in: the realtime database server behind https://&lt;name&gt;.firebaseio.com/ that the
 * com.firebase.client library talks to. It listens on 127.0.0.4:443 over TLS, speaks the client's
 * websocket protocol (handshake, listens with their data, "ok" answers), holds a JSON tree loaded
 * from a data file and sends each change that {@link #set} makes to the connections listening
 * at, above or under the changed path.
 */
public final class RealtimeDatabaseServer implements Closeable {
    private static final Gson GSON = new Gson();

    private final ServerSocket serverSocket;
    private final List<Connection> connections = new CopyOnWriteArrayList<>();
    private JsonElement root;

    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? args[0] : "stubs/servers/realtime-database.json");
        Thread.currentThread().join();
    }

    /** Loads the tree from dataFile and starts serving. */
    public static RealtimeDatabaseServer start(String dataFile) throws Exception {
        return new RealtimeDatabaseServer(JsonParser.parseString(
                new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)));
    }

    private RealtimeDatabaseServer(JsonElement root) throws Exception {
        this.root = root;
        serverSocket = StandInTls.serverSocketFactory().createServerSocket(443, 50, InetAddress.getByName("127.0.0.4"));
        daemon(() -> {
            while (!serverSocket.isClosed()) {
                Connection connection = new Connection(serverSocket.accept());
                connections.add(connection);
                daemon(connection::serve);
            }
            return null;
        });
    }

    /** Sets the value at path ("video", "video/3"; null deletes) and tells the listeners. */
    public synchronized void set(String path, Object value) {
        String[] keys = split(path);
        JsonElement json = GSON.toJsonTree(value);
        if (keys.length == 0) {
            root = json;
        } else {
            if (!root.isJsonObject()) {
                root = new JsonObject();
            }
            JsonObject node = root.getAsJsonObject();
            for (int i = 0; i < keys.length - 1; i++) {
                JsonElement child = node.get(keys[i]);
                if (child == null || !child.isJsonObject()) {
                    child = new JsonObject();
                    node.add(keys[i], child);
                }
                node = child.getAsJsonObject();
            }
            if (json.isJsonNull()) {
                node.remove(keys[keys.length - 1]);
            } else {
                node.add(keys[keys.length - 1], json);
            }
        }
        String changed = String.join("/", keys);
        for (Connection connection : connections) {
            for (String listen : connection.listens) {
                if (under(changed, listen)) {
                    connection.sendData(changed, json);
                } else if (under(listen, changed)) {
                    connection.sendData(listen, get(listen));
                }
            }
        }
    }

    private synchronized JsonElement get(String path) {
        JsonElement node = root;
        for (String key : split(path)) {
            node = node.isJsonObject() ? node.getAsJsonObject().get(key) : null;
            if (node == null) {
                return JsonNull.INSTANCE;
            }
        }
        return node.isJsonObject() && node.getAsJsonObject().size() == 0 ? JsonNull.INSTANCE : node;
    }

    @Override
    public void close() throws IOException {
        serverSocket.close();
        for (Connection connection : connections) {
            connection.socket.close();
        }
    }

    private static String[] split(String path) {
        String trimmed = path.replaceAll("^/+|/+$", "");
        return trimmed.isEmpty() ? new String[0] : trimmed.split("/+");
    }

    /** Whether path is at or below parent. */
    private static boolean under(String path, String parent) {
        return parent.isEmpty() || path.equals(parent) || path.startsWith(parent + "/");
    }

    private static void daemon(java.util.concurrent.Callable<Void> job) {
        Thread thread = new Thread(() -> {
            try {
                job.call();
            } catch (Exception ignored) {
                // the socket closed
            }
        }, "realtime-database-standin");
        thread.setDaemon(true);
        thread.start();
    }

    /** One client's websocket. */
    private final class Connection {
        final Socket socket;
        final Set<String> listens = new CopyOnWriteArraySet<>();
        private OutputStream out;

        Connection(Socket socket) {
            this.socket = socket;
        }

        Void serve() throws Exception {
            InputStream in = socket.getInputStream();
            out = socket.getOutputStream();
            String host = "";
            String key = "";
            for (String line : readRequest(in).split("\r\n")) {
                int colon = line.indexOf(':');
                String name = colon < 0 ? "" : line.substring(0, colon).trim().toLowerCase();
                if (name.equals("host")) {
                    host = line.substring(colon + 1).trim();
                } else if (name.equals("sec-websocket-key")) {
                    key = line.substring(colon + 1).trim();
                }
            }
            String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.UTF_8)));
            synchronized (this) {
                out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                        + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            }
            JsonObject hello = new JsonObject();
            hello.addProperty("ts", System.currentTimeMillis());
            hello.addProperty("v", "5");
            hello.addProperty("h", host);
            hello.addProperty("s", "standin");
            JsonObject control = new JsonObject();
            control.addProperty("t", "h");
            control.add("d", hello);
            send("c", control);

            DataInputStream frames = new DataInputStream(in);
            while (true) {
                int opcode = frames.readUnsignedByte() & 0x0f;
                int second = frames.readUnsignedByte();
                long length = second & 0x7f;
                if (length == 126) {
                    length = frames.readUnsignedShort();
                } else if (length == 127) {
                    length = frames.readLong();
                }
                byte[] mask = new byte[4];
                if ((second & 0x80) != 0) {
                    frames.readFully(mask);
                }
                byte[] payload = new byte[(int) length];
                frames.readFully(payload);
                for (int i = 0; i < payload.length; i++) {
                    payload[i] ^= mask[i % 4];
                }
                // A ping frame is not opcode 1 or 8, so it falls through and is dropped with no
                // pong sent, unlike a standard websocket server, which answers each ping.
                if (opcode == 8) {
                    connections.remove(this);
                    socket.close();
                    return null;
                }
                String text = new String(payload, StandardCharsets.UTF_8);
                if (opcode == 1 && text.startsWith("{")) {
                    receive(JsonParser.parseString(text).getAsJsonObject());
                }
            }
        }

        /** A data message: "q" listens on b.p, "n" stops; each request with an r is answered ok. */
        private void receive(JsonObject message) throws IOException {
            JsonObject data = message.getAsJsonObject("d");
            if (data == null || !data.has("r")) {
                return;
            }
            String action = data.get("a").getAsString();
            JsonObject body = data.getAsJsonObject("b");
            JsonElement answer = new JsonPrimitive("");
            // Only listen ("q") and unlisten ("n") act here. Any other request that carries an r,
            // such as a client's write or its auth, is answered ok, but the tree stays as it was
            // and no listener is told. The Firebase server, by contrast, applies writes and sends
            // them on to listeners.
            if (action.equals("q") || action.equals("n")) {
                String path = String.join("/", split(body.get("p").getAsString()));
                synchronized (RealtimeDatabaseServer.this) {
                    if (action.equals("q")) {
                        listens.add(path);
                        // The whole value at the path is sent, and any query settings in the body
                        // are ignored. The Firebase server, by contrast, filters a listen's data
                        // by its ordering and limits.
                        sendData(path, get(path));
                    } else {
                        listens.remove(path);
                    }
                }
                answer = new JsonObject();
            }
            JsonObject status = new JsonObject();
            status.addProperty("s", "ok");
            status.add("d", answer);
            JsonObject reply = new JsonObject();
            reply.add("r", data.get("r"));
            reply.add("b", status);
            send("d", reply);
        }

        void sendData(String path, JsonElement value) {
            JsonObject body = new JsonObject();
            body.addProperty("p", path);
            body.add("d", value);
            JsonObject data = new JsonObject();
            data.addProperty("a", "d");
            data.add("b", body);
            try {
                send("d", data);
            } catch (IOException gone) {
                connections.remove(this);
            }
        }

        private synchronized void send(String type, JsonObject data) throws IOException {
            JsonObject message = new JsonObject();
            message.addProperty("t", type);
            message.add("d", data);
            byte[] payload = GSON.toJson(message).getBytes(StandardCharsets.UTF_8);
            ByteArrayOutputStream frame = new ByteArrayOutputStream();
            frame.write(0x81);
            if (payload.length < 126) {
                frame.write(payload.length);
            } else if (payload.length < 65536) {
                frame.write(126);
                frame.write(payload.length >> 8);
                frame.write(payload.length & 0xff);
            } else {
                frame.write(127);
                for (int shift = 56; shift >= 0; shift -= 8) {
                    frame.write((int) ((long) payload.length >> shift) & 0xff);
                }
            }
            frame.write(payload);
            out.write(frame.toByteArray());
            out.flush();
        }
    }

    private static String readRequest(InputStream in) throws IOException {
        StringBuilder request = new StringBuilder();
        while (request.length() < 4 || !request.substring(request.length() - 4).equals("\r\n\r\n")) {
            int b = in.read();
            if (b < 0) {
                throw new IOException("closed before the request ended");
            }
            request.append((char) b);
        }
        return request.toString();
    }
}
