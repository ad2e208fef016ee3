package bookstore;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;

/**
 * Replacement of the book-store server, for this machine: an HTTP proxy on 127.0.0.1 that answers
 * the app's calls to its store, user and resource hosts from the data file and from what callers
 * did before (registered users, their purchases, feedback, statistics). Payment and charging
 * calls answer as a billing stand-in: unpaid or refused; only a test's own call (markPaid) pays.
 */
public class BookStoreServer {
    static final class Book {
        String id, title, author, categoryId, price, image, intro;
        final List<String[]> volumes = new ArrayList<String[]>();
        final List<Chapter> chapters = new ArrayList<Chapter>();
    }

    static final class Chapter {
        String id, title, volume, text;
        int price;
    }

    static final class User {
        int id, coins, paid;
        String name, password, email = "", tel = "";
        final Map<String, Set<String>> bought = new LinkedHashMap<String, Set<String>>();
    }

    private final List<String[]> records = new ArrayList<String[]>();
    private final Map<String, Book> books = new LinkedHashMap<String, Book>();
    private final Map<Integer, User> users = new LinkedHashMap<Integer, User>();
    private final List<String> feedback = new ArrayList<String>();
    private final Map<String, Integer> stats = new HashMap<String, Integer>();
    private final SecureRandom random = new SecureRandom();
    private HttpServer http;
    private int nextUserId = 1001;

    public BookStoreServer(String dataFile) throws IOException {
        for (String line : Files.readAllLines(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            if (line.isEmpty() || line.startsWith("#"))
                continue;
            String[] f = line.split("\\|", -1);
            records.add(f);
            if (f[0].equals("book")) {
                Book b = new Book();
                b.id = f[1]; b.title = f[2]; b.author = f[3]; b.categoryId = f[4]; b.price = f[5]; b.image = f[6]; b.intro = f[7];
                books.put(b.id, b);
            } else if (f[0].equals("volume")) {
                // A volume or chapter record looks its book up by id, so the book's record must
                // come before it in the file.
                books.get(f[1]).volumes.add(new String[] { f[2] });
            } else if (f[0].equals("chapter")) {
                Book b = books.get(f[1]);
                Chapter c = new Chapter();
                c.id = f[2]; c.title = f[3]; c.price = Integer.parseInt(f[4]); c.text = f[5].replace("\\n", "\n");
                // A chapter joins the volume read last for its book, so each volume must be listed
                // before its chapters; a chapter with no volume before it throws.
                c.volume = b.volumes.get(b.volumes.size() - 1)[0];
                b.chapters.add(c);
            }
        }
    }

    /**
     * Starts listening on 127.0.0.1 (port 0 picks a free one) and returns the port.
     */
    public synchronized int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
        return http.getAddress().getPort();
    }

    public synchronized void stop() {
        if (http != null)
            http.stop(0);
        http = null;
    }

    /** The test's own call: the user's payment went through, crediting coins. */
    public synchronized void markPaid(int uid, int coins) {
        users.get(uid).coins += coins;
        users.get(uid).paid = coins;
    }

    /** How often a book was counted under a statistic (dj click, sc shelf, fx share). */
    public synchronized int getCount(String bookId, String type) {
        return stats.getOrDefault(bookId + ":" + type, 0);
    }

    public synchronized List<String> getFeedback() {
        return new ArrayList<String>(feedback);
    }

    public static void main(String[] args) throws Exception {
        BookStoreServer server = new BookStoreServer(args.length > 1 ? args[1] : "stubs/server/data/store.txt");
        int port = server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("book-store server on 127.0.0.1:" + port + " (use it as the HTTP proxy)");
    }

    private void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String host = exchange.getRequestHeaders().getFirst("Host");
        // Drops any port, so a Host of name:8080 is matched as name.
        host = host == null ? "" : host.replaceAll(":.*", "");
        Map<String, String> q = query(uri.getRawQuery());
        byte[] body;
        String type = "application/json; charset=utf-8";
        int status = 200;
        synchronized (this) {
            Object answer = answer(host, uri.getPath(), q);
            if (answer instanceof byte[]) {
                body = (byte[]) answer;
                // Raw bytes are either the update archive, for a path ending in .apk, or otherwise
                // a generated PNG cover.
                type = uri.getPath().endsWith(".apk") ? "application/vnd.android.package-archive" : "image/png";
            } else if (answer == null) {
                status = 404;
                body = "not found".getBytes(StandardCharsets.UTF_8);
                type = "text/plain";
            } else {
                body = (answer instanceof String ? (String) answer : Json.write(answer)).getBytes(StandardCharsets.UTF_8);
            }
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<String, String>();
        if (raw != null)
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0)
                    q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        return q;
    }

    private Object answer(String host, String path, Map<String, String> q) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (host.startsWith("res.")) {
            if (path.startsWith("/211/images/"))
                return image(name);
            if (path.startsWith("/211/apk/"))
                return apk();
            return null;
        }
        if (host.startsWith("wap."))
            return name.startsWith("yeepay!yeepayCardList") ? Json.obj("channelList", new ArrayList<Object>()) : "refused";
        if (path.startsWith("/rest/user/") || path.startsWith("/rest/cc/"))
            return userCall(name, q);
        if (path.startsWith("/zwscapiv2/rest/"))
            return storeCall(name, q);
        return null;
    }

    private Object storeCall(String name, Map<String, String> q) {
        switch (name) {
        case "getpaihangbooks": {
            List<Object> groups = new ArrayList<Object>();
            for (String[] r : records("rank"))
                if (r[1].equals(q.get("parentid")))
                    groups.add(Json.obj("phName", r[2], "books", articles(ids(r[3]))));
            return ok("list", groups);
        }
        case "getbanner": {
            List<Object> list = new ArrayList<Object>();
            for (String[] r : records("banner"))
                list.add(Json.obj("urlName", r[2], "urlValue", r[3], "type", Integer.parseInt(r[1]), "note", r[4]));
            return ok("list", list);
        }
        case "getmaincategory": {
            Map<String, List<Object>> groups = new LinkedHashMap<String, List<Object>>();
            for (String[] r : records("category"))
                groups.computeIfAbsent(r[1], k -> new ArrayList<Object>()).add(Json.obj("id", r[2], "name", r[3]));
            List<Object> list = new ArrayList<Object>();
            for (Map.Entry<String, List<Object>> g : groups.entrySet())
                list.add(Json.obj("name", g.getKey(), "categorys", g.getValue()));
            return ok("list", list);
        }
        case "getbooksbyctid": {
            List<String> ids = new ArrayList<String>();
            for (Book b : books.values())
                if (b.categoryId.equals(q.get("ctid")))
                    ids.add(b.id);
            return ok("books", articles(page(ids, q)));
        }
        case "getbooksbyztid":
            for (String[] r : records("topic"))
                if (r[1].equals(q.get("ztid")))
                    return ok("books", articles(page(ids(r[2]), q)));
            return ok("books", new ArrayList<Object>());
        case "getsearch": {
            String key = q.getOrDefault("keyword", "");
            List<String> ids = new ArrayList<String>();
            for (Book b : books.values())
                if (!key.isEmpty() && (b.title.contains(key) || b.author.contains(key)))
                    ids.add(b.id);
            return ok("books", articles(page(ids, q)));
        }
        case "getkeyword": {
            List<Object> list = new ArrayList<Object>();
            for (String[] r : records("hotword"))
                list.add(Json.obj("name", r[1]));
            return ok("list", list);
        }
        case "getbookinfo": {
            Book b = books.get(q.get("bookid"));
            if (b == null)
                return error("书籍不存在");
            int free = 0, length = 0;
            for (Chapter c : b.chapters) {
                free += c.price == 0 ? 1 : 0;
                length += c.text.getBytes(StandardCharsets.UTF_8).length;
            }
            return ok("fileLength", length, "types", Json.obj("bookId", b.id, "newBookName", b.title, "newImgUrl", b.image,
                    "newIntroduction", b.intro, "newPrice", b.price, "freeChapterNum", String.valueOf(free),
                    "bookCategory", Json.obj("name", categoryName(b.categoryId)),
                    "book", Json.obj("book_name", b.title, "img_url", b.image, "introduction", b.intro, "author_penname", b.author)));
        }
        case "getbookcomment": {
            List<Object> list = new ArrayList<Object>();
            for (String[] r : records("comment"))
                if (r[1].equals(q.get("bookid")))
                    list.add(Json.obj("comment", r[3], "userName", r[2]));
            return ok("comments", list);
        }
        case "getbookpaytype":
            return payType(q);
        case "getvolume":
        case "getvolumecharge": {
            Book b = books.get(q.get("bookid"));
            if (b == null)
                return error("书籍不存在");
            List<Object> list = new ArrayList<Object>();
            for (String[] v : b.volumes) {
                List<Object> chapters = new ArrayList<Object>();
                for (Chapter c : b.chapters)
                    if (c.volume.equals(v[0]))
                        chapters.add(Json.obj("i", c.id, "n", c.title, "charge", c.price > 0 ? String.valueOf(c.price) : ""));
                list.add(Json.obj("name", v[0], "chapters", chapters));
            }
            return ok("list", list);
        }
        case "getchapter": {
            Chapter c = chapter(q.get("chapterid"));
            return c == null ? error("章节不存在") : ok("content", c.text);
        }
        case "getpayedbookchaptersv2": {
            List<Object> list = new ArrayList<Object>();
            for (String id : bought(q, q.get("bookid")))
                list.add(Json.obj("chapterId", id));
            return ok("list", list);
        }
        case "reportpayedchapters": {
            // The chapters of a paid selection: those not yet bought are bought now from the coins.
            Book b = books.get(q.get("bookid"));
            List<Chapter> chapters = new ArrayList<Chapter>();
            for (String id : q.getOrDefault("chapterids", "").split(","))
                if (b != null && b.chapters.contains(chapter(id)))
                    chapters.add(chapter(id));
            return chapters.isEmpty() ? error("章节不存在") : buy(users.get(uid(q)), b, chapters);
        }
        case "getpaymode": {
            List<Object> list = new ArrayList<Object>();
            for (String[] r : records("paymode"))
                list.add(Json.obj("name", r[1], "code", r[2], "isExist", Integer.parseInt(r[3]), "isMain", Integer.parseInt(r[4])));
            return ok("list", list);
        }
        case "getshidu": {
            Book b = books.get(q.get("bookid"));
            int free = 0;
            if (b != null)
                for (Chapter c : b.chapters)
                    free += c.price == 0 ? 1 : 0;
            return ok("data", Json.obj("num", free, "shiDu", 0));
        }
        case "getversioninfo": {
            String[] v = records("version").get(0);
            return ok("data", Json.obj("versionCode", Integer.parseInt(v[1]), "type", Integer.parseInt(v[2])));
        }
        case "addfeedback":
            if (q.getOrDefault("content", "").trim().isEmpty())
                return Json.obj("error_code", "1", "error_msg", "内容为空");
            feedback.add(q.get("content"));
            return ok();
        case "addstscountinfo":
            stats.merge(q.get("bookid") + ":" + q.get("type"), 1, Integer::sum);
            return ok();
        case "payedbookslist": {
            User u = users.get(uid(q));
            return ok("books", articles(u == null ? new ArrayList<String>() : new ArrayList<String>(u.bought.keySet())));
        }
        case "reportresult":
            return buyWithCoins(q);
        case "getrdourl":
            // This call answers "payment not complete" for every request.
            return error("支付未完成");
        default:
            return null;
        }
    }

    private Object userCall(String name, Map<String, String> q) {
        switch (name) {
        case "register": {
            User u = new User();
            u.id = nextUserId++;
            u.name = "user" + u.id;
            // The password is six random digits, zero-padded, so 42 becomes 000042.
            u.password = String.format("%06d", random.nextInt(1000000));
            users.put(u.id, u);
            return Json.obj("code", "0", "userInfo", Json.obj("name", u.name, "password", u.password, "id", String.valueOf(u.id)));
        }
        case "login":
            for (User u : users.values())
                if (u.name.equals(q.get("userName")) && u.password.equals(q.get("userPwd")))
                    return Json.obj("code", "0", "userInfo", Json.obj("name", u.name, "password", u.password,
                            "email", u.email, "amount", u.coins, "id", u.id, "tel", u.tel));
            return Json.obj("code", "1", "error_message", "用户名或密码错误");
        case "save": {
            User u = users.get(uid(q));
            if (u == null)
                return Json.obj("code", "1", "error_message", "用户不存在");
            String newName = q.getOrDefault("userName", "");
            for (User other : users.values())
                if (other != u && other.name.equals(newName))
                    return Json.obj("code", "1", "error_message", "用户名已存在");
            if (newName.isEmpty() || q.getOrDefault("userPwd", "").isEmpty())
                return Json.obj("code", "1", "error_message", "用户名和密码不能为空");
            u.name = newName;
            u.password = q.get("userPwd");
            u.email = q.getOrDefault("email", "");
            u.tel = q.getOrDefault("tel", "");
            return Json.obj("code", "0", "error_message", "");
        }
        case "userHd":
            for (String[] r : records("hd"))
                if (r[1].equals("*") || r[1].equals(q.get("uid")))
                    return Json.obj("hdValid", r[2]);
            return Json.obj("hdValid", "1");
        case "charge": {
            // Whether a top-up of the user's of this amount was paid: only a test's markPaid pays one.
            // Alipay (type 3) counts 100 to the yuan, China Mobile 50, as the screens' coins do.
            User u = users.get(uid(q));
            int amount = Integer.parseInt(q.getOrDefault("amount", "0"));
            int coins = "3".equals(q.get("type")) ? amount / 2 : amount;
            boolean paid = u != null && coins > 0 && coins <= u.paid;
            if (paid)
                u.paid = 0;
            return paid ? Json.obj("code", "0") : Json.obj("code", "1", "error_message", "支付未完成");
        }
        case "item":
            // An SMS top-up order: the text to send and the number to send it to. Sending it pays
            // nothing here; only a test's markPaid does.
            return Json.obj("code", "CZ" + q.get("key") + "U" + q.get("uid") + ",10660000");
        default:
            return null;
        }
    }

    /**
     * A purchase paid from coins (result 272): chapters from the one with id begin, one when begin is
     * end, else end - begin of them. With no range (a selection) the paid chapters' report that
     * follows names the chapters.
     */
    private Object buyWithCoins(Map<String, String> q) {
        User u = users.get(uid(q));
        Book b = books.get(q.get("bookid"));
        if (u == null || b == null || !"272".equals(q.get("result")))
            return error("支付未完成");
        int begin = Integer.parseInt(q.getOrDefault("beginchapterid", "0"));
        int end = Integer.parseInt(q.getOrDefault("endchapterid", "0"));
        int first = b.chapters.indexOf(chapter(String.valueOf(begin)));
        if (begin == 0 && !whole(b))
            return ok();
        if (first < 0 && !whole(b))
            return error("章节不存在");
        // For example, begin 5 and end 8 buy the three chapters from chapter 5; begin 5 and end 5
        // buy just that one. For a book sold whole the range does not matter, because buy charges
        // the whole book.
        return buy(u, b, b.chapters.subList(Math.max(first, 0), Math.min(first + Math.max(1, end - begin), b.chapters.size())));
    }

    /**
     * Buys the chapters from the user's coins at the prices of the data: the charged ones not yet
     * bought, or, for a book sold whole, the whole book at its price.
     */
    private Object buy(User u, Book b, List<Chapter> chapters) {
        if (u == null)
            return error("支付未完成");
        Set<String> bought = u.bought.getOrDefault(b.id, new LinkedHashSet<String>());
        List<String> ids = new ArrayList<String>();
        int price = 0;
        for (Chapter c : whole(b) ? b.chapters : chapters)
            if (c.price > 0 && !bought.contains(c.id)) {
                ids.add(c.id);
                price += c.price;
            }
        if (whole(b) && price > 0)
            price = Math.round(Float.parseFloat(b.price) * 100);
        if (u.coins < price)
            return error("余额不足");
        u.coins -= price;
        if (!ids.isEmpty())
            u.bought.computeIfAbsent(b.id, k -> bought).addAll(ids);
        return ok();
    }

    private boolean whole(Book b) {
        for (String[] r : records("whole"))
            if (r[1].equals(b.id))
                return true;
        return false;
    }

    private Object payType(Map<String, String> q) {
        Book b = books.get(q.get("bookid"));
        if (b == null)
            return error("书籍不存在");
        Set<String> bought = bought(q, b.id);
        // Chapter 0 asks about opening the book: its first chapter.
        String chapterId = q.getOrDefault("chapterid", "0");
        Chapter c = chapterId.equals("0") && !b.chapters.isEmpty() ? b.chapters.get(0) : chapter(chapterId);
        // start is the id of the first paid chapter not yet bought, and count and price cover all
        // such chapters; with chapters 3 (10 coins) and 4 (12 coins) unbought, this gives start 3,
        // count 2 and price 22. Chapter ids must be numeric.
        int free = 0, start = -1, count = 0, price = 0;
        for (int i = 0; i < b.chapters.size(); i++) {
            Chapter each = b.chapters.get(i);
            free += each.price == 0 ? 1 : 0;
            if (each.price > 0 && !bought.contains(each.id)) {
                if (start < 0)
                    start = Integer.parseInt(each.id);
                count++;
                price += each.price;
            }
        }
        boolean isFree = c == null || c.price == 0 || bought.contains(c.id);
        // Nothing to pay for a readable chapter; opening a book sold whole costs it until it is bought.
        boolean nothingToPay = chapterId.equals("0") && whole(b) ? count == 0 : isFree;
        List<Object> batches = new ArrayList<Object>();
        if (count > 0)
            batches.add(Json.obj("start", start, "count", count, "free", 0, "price", price, "note", "余下" + count + "章"));
        // A book sold whole (mode 2) is priced in yuan, as its offer shows it in coins.
        return ok("mode", Json.obj("isFree", isFree ? 1 : 0, "mode", whole(b) ? 2 : count > 0 || free < b.chapters.size() ? 1 : 0,
                "number", c != null ? c.text.length() : 0, "price", nothingToPay ? 0 : whole(b) ? Math.round(Float.parseFloat(b.price))
                        : c != null ? c.price : Math.round(Float.parseFloat(b.price) * 100),
                "shiDu", Json.obj("num", free, "shiDu", 0), "piLiangPayData", batches));
    }

    private List<String[]> records(String kind) {
        List<String[]> list = new ArrayList<String[]>();
        for (String[] r : records)
            if (r[0].equals(kind))
                list.add(r);
        return list;
    }

    private static List<String> ids(String csv) {
        return Arrays.asList(csv.split(","));
    }

    private static List<String> page(List<String> ids, Map<String, String> q) {
        int offset = Integer.parseInt(q.getOrDefault("offset", "0"));
        int count = Integer.parseInt(q.getOrDefault("count", "20"));
        // For example, offset 15 and count 20 over 18 ids gives ids 15 to 17; an offset past the
        // end gives an empty page.
        return ids.subList(Math.min(offset, ids.size()), Math.min(offset + count, ids.size()));
    }

    private List<Object> articles(List<String> ids) {
        List<Object> list = new ArrayList<Object>();
        for (String id : ids) {
            Book b = books.get(id);
            String shortIntro = b.intro.length() > 20 ? b.intro.substring(0, 20) + "…" : b.intro;
            list.add(Json.obj("bookId", b.id, "newBookName", b.title, "newImgUrl", b.image, "shortIntroduction", shortIntro,
                    "newPrice", b.price, "bookCategory", Json.obj("id", b.categoryId, "name", categoryName(b.categoryId)),
                    "book", Json.obj("book_name", b.title, "img_url", b.image, "author_penname", b.author)));
        }
        return list;
    }

    private String categoryName(String id) {
        for (String[] r : records("category"))
            if (r[2].equals(id))
                return r[3];
        return "";
    }

    private Chapter chapter(String id) {
        for (Book b : books.values())
            for (Chapter c : b.chapters)
                if (c.id.equals(id))
                    return c;
        return null;
    }

    private static int uid(Map<String, String> q) {
        try {
            return Integer.parseInt(q.getOrDefault("uid", "-1"));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private Set<String> bought(Map<String, String> q, String bookId) {
        User u = users.get(uid(q));
        return u == null || !u.bought.containsKey(bookId) ? new LinkedHashSet<String>() : u.bought.get(bookId);
    }

    private static Map<String, Object> ok(Object... keysAndValues) {
        Map<String, Object> map = Json.obj("error_code", "0");
        map.putAll(Json.obj(keysAndValues));
        return map;
    }

    private static Map<String, Object> error(String message) {
        return Json.obj("error_code", "1", "error_msg", message);
    }

    /** A cover: one solid square in a colour taken from the file name. */
    private static byte[] image(String file) throws IOException {
        BufferedImage img = new BufferedImage(60, 80, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 60, 80);
        g.setColor(Color.getHSBColor((file.hashCode() & 0xff) / 255f, 0.6f, 0.7f));
        g.fillRect(6, 6, 48, 68);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** The app's package for the update: an archive naming the newest version. */
    private byte[] apk() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(out);
        zip.putNextEntry(new ZipEntry("version.txt"));
        zip.write(records("version").get(0)[1].getBytes(StandardCharsets.UTF_8));
        zip.close();
        return out.toByteArray();
    }
}
