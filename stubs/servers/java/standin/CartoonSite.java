package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * Stand-in: the cartoon site that the app's lists and detail screen read, on http port 80 of
 * HOST (src/test/hosts points it at this machine). Every page is built from the made-up catalogue
 * stubs/servers/cartoon-site.txt: the home page's blocks, the latest list, the dubbed and subbed
 * lists, the letter search (POST catara, konuara), a movie's page, its player page naming the
 * playlist, the playlist (GET and POST) with each episode's video address, each such video
 * (/video/slug/n.mp4 for n from 1 to the movie's episode count: a small placeholder body typed
 * video/mp4, since the media engine stand-in reads no media) and plain one-colour posters. An
 * unknown page answers 404.
 */
public final class CartoonSite {
    public static final String HOST = "cartoon.example";
    private static CartoonSite running;

    private final Map<String, String[]> movies = new LinkedHashMap<>();
    private final List<String[]> blocks = new ArrayList<>();
    private final Map<String, Integer> hits = new ConcurrentHashMap<>();
    private volatile List<String> lastFound = new ArrayList<>();

    private CartoonSite() throws IOException {
        for (String line : Files.readAllLines(Paths.get("stubs/servers/cartoon-site.txt"))) {
            String[] fields = line.split("\\|");
            if (fields[0].equals("movie")) {
                movies.put(fields[1], fields);
            } else if (fields[0].equals("home")) {
                blocks.add(fields);
            }
        }
    }

    /** Starts the site once for this class loader and returns it. */
    public static synchronized CartoonSite start() throws IOException {
        if (running == null) {
            CartoonSite site = new CartoonSite();
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName(HOST), 80), 0);
            server.createContext("/", site::handle);
            server.start();
            running = site;
        }
        return running;
    }

    /** How many requests the page at path has had. */
    public int hits(String path) {
        return hits.getOrDefault(path, 0);
    }

    /** The titles that the last search found. */
    public List<String> lastFound() {
        return lastFound;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        hits.merge(path, 1, Integer::sum);
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
        String[] parts = path.split("/");
        String slug = parts.length == 3 ? parts[2].replaceAll("\\.(xml|png)$", "") : "";
        String[] movie = movies.get(slug);
        byte[] body;
        String type = "text/html; charset=utf-8";
        int status = 200;
        if (path.equals("/")) {
            body = page(home(base));
        } else if (path.equals("/latest")) {
            body = page(latest(base));
        } else if (path.equals("/dubbed") || path.equals("/subbed")) {
            body = page(list(base, parts[1]));
        } else if (path.equals("/search")) {
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            body = page(search(base, field(form, "catara")));
        } else if (movie != null && path.equals("/movie/" + slug)) {
            body = page(movie(base, movie));
        } else if (movie != null && path.equals("/play/" + slug)) {
            body = page("<div id=\"pcat-main\"><div id=\"player\"></div><script>\n"
                    + "var player = setupPlayer(\"player\", {\n"
                    + "  playlist: \"/playlist/" + slug + ".xml\",\n"
                    + "  width: \"100%\"\n"
                    + "});\n</script></div>");
        } else if (movie != null && path.equals("/playlist/" + slug + ".xml")) {
            body = playlist(base, movie).getBytes(StandardCharsets.UTF_8);
            type = "text/xml; charset=utf-8";
        } else if (path.matches("/video/[^/]+/[1-9][0-9]{0,4}\\.mp4") && movies.containsKey(parts[2])
                && Integer.parseInt(parts[3].replace(".mp4", "")) <= Integer.parseInt(movies.get(parts[2])[6])) {
            body = "placeholder video".getBytes(StandardCharsets.UTF_8);
            type = "video/mp4";
        } else if (movie != null && path.equals("/poster/" + slug + ".png")) {
            body = poster(slug);
            type = "image/png";
        } else {
            body = page("<p>Not found</p>");
            status = 404;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String home(String base) {
        StringBuilder html = new StringBuilder("<section class=\"main\">");
        for (String[] block : blocks) {
            html.append("<div class=\"box\"><h2 class=\"title-recommend\"><a href=\"").append(base)
                    .append("/category/").append(block[1].toLowerCase(Locale.ROOT).replace(' ', '-')).append("\">")
                    .append(esc(block[1])).append("<span>More</span></a></h2><ul>");
            for (String slug : block[2].split(" ")) {
                html.append("<li><a href=\"").append(base).append("/movie/").append(slug).append("\"><img src=\"")
                        .append(base).append("/poster/").append(slug).append(".png\"></a><p>")
                        .append(esc(movies.get(slug)[2])).append("</p></li>");
            }
            html.append("</ul></div>");
        }
        return html.append("</section>").toString();
    }

    /** All movies, the latest episode first, each with the time it came as its abbr's title. */
    private String latest(String base) {
        List<String[]> sorted = new ArrayList<>(movies.values());
        sorted.sort(Comparator.comparingInt(m -> Integer.parseInt(m[4])));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        StringBuilder html = new StringBuilder("<ul class=\"latest-list\">");
        for (String[] movie : sorted) {
            Date added = new Date(System.currentTimeMillis() - Integer.parseInt(movie[4]) * 60000L);
            html.append("<li>").append(link(base, movie)).append(" <abbr title=\"").append(format.format(added))
                    .append("\">").append(movie[4]).append(" min</abbr></li>");
        }
        return html.append("</ul>").toString();
    }

    private String list(String base, String language) {
        StringBuilder html = new StringBuilder("<div id=\"ddmcc_container\"><ul>");
        for (String[] movie : movies.values()) {
            if (movie[3].equals(language)) {
                html.append("<li>").append(link(base, movie)).append("</li>");
            }
        }
        return html.append("</ul></div>").toString();
    }

    /** The series whose title holds the letter, whatever its case. */
    private String search(String base, String letter) {
        List<String> found = new ArrayList<>();
        StringBuilder html = new StringBuilder("<div id=\"blog\">");
        for (String[] movie : movies.values()) {
            if (!letter.isEmpty() && movie[2].toLowerCase(Locale.ROOT).contains(letter.toLowerCase(Locale.ROOT))) {
                found.add(movie[2]);
                html.append("<div class=\"cerceve\"><img src=\"").append(base).append("/poster/").append(movie[1])
                        .append(".png\">").append(link(base, movie)).append("</div>");
            }
        }
        lastFound = found;
        return html.append("</div>").toString();
    }

    private String movie(String base, String[] movie) {
        StringBuilder html = new StringBuilder("<div id=\"cat-img-desc\"><img src=\"").append(base)
                .append("/poster/").append(movie[1]).append(".png\" alt=\"").append(esc(movie[2]))
                .append("\"><div class=\"iltext\"><p>").append(esc(movie[7])).append("</p></div></div>")
                .append("<div id=\"cat-genre\">Genres:");
        for (String genre : movie[5].split(", ")) {
            html.append(" <a href=\"").append(base).append("/genre/").append(genre.toLowerCase(Locale.ROOT))
                    .append("\">").append(esc(genre)).append("</a>");
        }
        return html.append("</div><div id=\"cat-playlist-butons\"><a href=\"").append(base).append("/play/")
                .append(movie[1]).append("\">Watch</a></div>").toString();
    }

    private String playlist(String base, String[] movie) {
        StringBuilder xml = new StringBuilder("<rss version=\"2.0\"><channel><title>").append(esc(movie[2]))
                .append("</title>");
        for (int i = 1; i <= Integer.parseInt(movie[6]); i++) {
            xml.append("<item><title>Episode ").append(i).append("</title><source file=\"").append(base)
                    .append("/video/").append(movie[1]).append('/').append(i).append(".mp4\" type=\"mp4\"/></item>");
        }
        return xml.append("</channel></rss>").toString();
    }

    private static byte[] poster(String slug) throws IOException {
        BufferedImage image = new BufferedImage(100, 126, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((slug.hashCode() & 0xff) / 255f, 0.5f, 0.9f);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    private static String link(String base, String[] movie) {
        return "<a href=\"" + base + "/movie/" + movie[1] + "\">" + esc(movie[2]) + "</a>";
    }

    private static byte[] page(String body) {
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Cartoons</title></head><body>"
                + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }

    private static String field(String form, String name) throws IOException {
        for (String pair : form.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2 && URLDecoder.decode(kv[0], "UTF-8").equals(name)) {
                return URLDecoder.decode(kv[1], "UTF-8");
            }
        }
        return "";
    }

    private static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
