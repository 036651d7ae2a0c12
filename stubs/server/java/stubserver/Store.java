/*
 * Loads seed.json with Gson into plain records, indexes them by id in insertion-ordered maps, and
 * turns the seed's relative offsets (startDay, endDay, day with at, hoursAgo, daysAgo) into epoch
 * seconds counted from the moment of loading, so each run starts on the same timeline relative to
 * now. Every seeded user id must parse as an int, since nextUserId counts on from the highest one.
 * Per-user favorite, reserve, browse and like marks are maps of id to time in which mark moves a
 * re-marked id to the end and recent reads them backwards. Store does no locking of its own; the
 * server takes a lock on the Store object around its handler calls and file lookups.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Everything the stand-in holds, in memory: the seed from seed.json (relative days and hours
 * turned into times when it is loaded) and what users do to it.
 */
final class Store {
    static class User {
        String id, nickname, phone, avatar, realname, identityNumber, token;
        int credit;
        List<String> favorites = new ArrayList<>(), reserves = new ArrayList<>(), likes = new ArrayList<>();
    }

    static class Named {
        String id, name;
    }

    /** An issuer or a platform. */
    static class Maker {
        String id, name, company, contact;
    }

    static class Game {
        String id, name, type, desc, intro, welfare, rebate, issuer, version, size;
        List<String> categories = new ArrayList<>(), tags = new ArrayList<>(), labels = new ArrayList<>(),
                platforms = new ArrayList<>();
        float discount = 1f;
        int startDay, views, downloads, shots;
        boolean recommend, banner;
        long startTime;
    }

    static class Topic {
        String id, title, info;
        List<String> games = new ArrayList<>();
        int position;
    }

    static class Widget {
        String tag;
        int position;
    }

    static class Video {
        String id, game, shares;
        int likes;
    }

    static class Appraisal {
        String id, subject, user, content, device;
        int score;
        double hoursAgo;
        long time;
        List<String> imgs = new ArrayList<>();
        Set<String> agreedBy = new LinkedHashSet<>(), disagreedBy = new LinkedHashSet<>();
    }

    static class Comment {
        String id, appraisal, user, content, device, replyTo;
        double hoursAgo;
        long time;
        Set<String> likedBy = new LinkedHashSet<>();
    }

    static class Gift {
        String id, game, group, name, content, explain;
        int endDay;
        long endTime;
        boolean claimable = true;
        List<String> codes = new ArrayList<>();
        /** user id to the code that user received, in order of receiving */
        Map<String, String> received = new LinkedHashMap<>();
        Map<String, Long> receivedAt = new HashMap<>();
    }

    static class Opening {
        String id, game, name, at;
        int day;
        boolean recommend;
        long time;
        Set<String> noticedBy = new LinkedHashSet<>();
    }

    static class Article {
        String id, game, title, type, body;
        int daysAgo;
        long time;
    }

    static class Update {
        String version, content;
        int force;
    }

    static class Download {
        String id, user, game, platform;
        long time;
    }

    static class Upload {
        String id, path;
        Req.Upload file;
    }

    /** The shape of seed.json. */
    static class Seed {
        List<User> users = new ArrayList<>();
        List<Named> types = new ArrayList<>(), tags = new ArrayList<>();
        List<Maker> issuers = new ArrayList<>(), platforms = new ArrayList<>();
        List<Game> games = new ArrayList<>();
        List<Topic> topics = new ArrayList<>();
        List<Widget> widgets = new ArrayList<>();
        List<Video> videos = new ArrayList<>();
        List<Appraisal> appraisals = new ArrayList<>();
        List<Comment> comments = new ArrayList<>();
        List<Gift> gifts = new ArrayList<>();
        List<Opening> servers = new ArrayList<>();
        List<Article> articles = new ArrayList<>();
        int amwayPosition;
        Update update;
        String introVideo;
    }

    final String address;
    final Seed seed;
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Game> games = new LinkedHashMap<>();
    final Map<String, Maker> issuers = new LinkedHashMap<>(), platforms = new LinkedHashMap<>();
    final Map<String, Named> tags = new LinkedHashMap<>();
    final Map<String, Appraisal> appraisals = new LinkedHashMap<>();
    final Map<String, Comment> comments = new LinkedHashMap<>();
    final Map<String, Gift> gifts = new LinkedHashMap<>();
    final Map<String, Opening> openings = new LinkedHashMap<>();
    final Map<String, Video> videos = new LinkedHashMap<>();
    final List<Download> downloads = new ArrayList<>();
    /** per user: game id to the time it was favorited / reserved / browsed, video id to like time */
    final Map<String, LinkedHashMap<String, Long>> favorites = new HashMap<>(), reserves = new HashMap<>(),
            browsed = new HashMap<>(), likes = new HashMap<>();
    /** token to user id */
    final Map<String, String> tokens = new HashMap<>();
    /** phone to the last verification code sent to it */
    final Map<String, String> codes = new HashMap<>();
    /** uploaded files, by id and by path */
    final Map<String, Upload> uploadRefs = new HashMap<>();
    private int seq = 1000;
    private int userSeq;
    /** rotates the "related games" answers (换一换) */
    int relatedTurn;

    Store(String address, String seedResource) {
        this.address = address;
        InputStream in = Store.class.getResourceAsStream(seedResource);
        if (in == null) throw new IllegalStateException(seedResource + " is not on the class path");
        seed = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
        long now = now();
        for (User u : seed.users) {
            users.put(u.id, u);
            userSeq = Math.max(userSeq, Integer.parseInt(u.id));
            if (u.avatar != null) u.avatar = img(u.avatar);
            if (u.token != null) tokens.put(u.token, u.id);
            for (String g : u.favorites) mark(favorites, u.id, g, now);
            for (String g : u.reserves) mark(reserves, u.id, g, now);
            for (String v : u.likes) mark(likes, u.id, v, now - 3600);
        }
        for (Named t : seed.tags) tags.put(t.id, t);
        for (Maker m : seed.issuers) issuers.put(m.id, m);
        for (Maker m : seed.platforms) platforms.put(m.id, m);
        for (Game g : seed.games) {
            g.startTime = at(g.startDay, "10:00");
            games.put(g.id, g);
        }
        for (Video v : seed.videos) videos.put(v.id, v);
        for (Appraisal a : seed.appraisals) {
            a.time = now - (long) (a.hoursAgo * 3600);
            a.imgs.replaceAll(Store::img);
            appraisals.put(a.id, a);
        }
        for (Comment c : seed.comments) {
            c.time = now - (long) (c.hoursAgo * 3600);
            comments.put(c.id, c);
        }
        for (Gift g : seed.gifts) {
            g.endTime = at(g.endDay, "23:59");
            for (String u : g.received.keySet()) g.receivedAt.put(u, now - 86400);
            gifts.put(g.id, g);
        }
        for (Opening o : seed.servers) {
            o.time = at(o.day, o.at);
            openings.put(o.id, o);
        }
        for (Article a : seed.articles) a.time = now - a.daysAgo * 86400L;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** Seconds at hh:mm on the day that is `day` days from today. */
    static long at(int day, String hhmm) {
        return LocalDate.now().plusDays(day).atTime(LocalTime.parse(hhmm))
                .atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    static long dayStart(int day) {
        return at(day, "00:00");
    }

    /** The server path of a generated image. */
    static String img(String name) {
        return name.startsWith("/") || name.startsWith("http") ? name : "/files/img/" + name + ".png";
    }

    /** The full address of a stored file path or image name. */
    String url(String ref) {
        if (ref == null || ref.isEmpty()) return "";
        if (ref.startsWith("http")) return ref;
        return address + img(ref);
    }

    String nextId() {
        return String.valueOf(++seq);
    }

    String nextUserId() {
        return String.valueOf(++userSeq);
    }

    /** Keeps an uploaded file; it is served at its path under /files/upload/. */
    Upload store(Req.Upload file) {
        Upload u = new Upload();
        u.id = nextId();
        String name = file.fileName == null ? "" : file.fileName.toLowerCase();
        String ext = name.endsWith(".png") || file.contentType.contains("png") ? ".png"
                : name.endsWith(".gif") ? ".gif" : ".jpg";
        u.path = "/files/upload/" + u.id + ext;
        u.file = file;
        uploadRefs.put(u.id, u);
        uploadRefs.put(u.path, u);
        return u;
    }

    static void mark(Map<String, LinkedHashMap<String, Long>> m, String uid, String id, long time) {
        LinkedHashMap<String, Long> mine = m.computeIfAbsent(uid, k -> new LinkedHashMap<>());
        mine.remove(id);
        mine.put(id, time);
    }

    static boolean has(Map<String, LinkedHashMap<String, Long>> m, String uid, String id) {
        return uid != null && m.containsKey(uid) && m.get(uid).containsKey(id);
    }

    /** The user's ids in the map, most recent first (mark puts an id back at the end). */
    static List<String> recent(Map<String, LinkedHashMap<String, Long>> m, String uid) {
        List<String> out = new ArrayList<>(m.getOrDefault(uid, new LinkedHashMap<>()).keySet());
        Collections.reverse(out);
        return out;
    }

    Game game(String id) {
        Game g = games.get(id);
        if (g == null) throw ApiError.notFound();
        return g;
    }

    User userOf(String id) {
        User u = users.get(id);
        if (u == null) throw ApiError.notFound();
        return u;
    }

    List<Game> allGames() {
        return new ArrayList<>(games.values());
    }

    boolean released(Game g) {
        return g.startTime <= now();
    }

    /** Appraisals on a game, issuer or platform, newest first (the later id first within a second). */
    List<Appraisal> appraisalsOf(String subject) {
        return appraisals.values().stream().filter(a -> a.subject.equals(subject))
                .sorted(Comparator.comparingLong((Appraisal a) -> a.time).thenComparingLong(a -> Long.parseLong(a.id))
                        .reversed())
                .collect(Collectors.toList());
    }

    /** The rating of a subject from its appraisals: mean score out of 10 and counts per star. */
    JsonObject score(String subject) {
        List<Appraisal> list = appraisalsOf(subject);
        int[] stars = new int[6];
        double sum = 0;
        for (Appraisal a : list) {
            sum += a.score;
            stars[Math.max(1, Math.min(5, (a.score + 1) / 2))]++;
        }
        double mean = list.isEmpty() ? 0 : Math.round(sum / list.size() * 10) / 10.0;
        return Json.o("score", mean, "count", list.size(), "count1", stars[1], "count2", stars[2],
                "count3", stars[3], "count4", stars[4], "count5", stars[5]);
    }

    double mean(String subject) {
        return score(subject).get("score").getAsDouble();
    }

    List<Opening> openingsOf(String gameId) {
        return openings.values().stream().filter(o -> o.game.equals(gameId))
                .sorted(Comparator.comparingLong(o -> o.time)).collect(Collectors.toList());
    }

    /**
     * The amway (安利) list: appraisals of games scoring 8 or more, the most agreed first, then the
     * newest.
     */
    List<Appraisal> amways() {
        return appraisals.values().stream().filter(a -> games.containsKey(a.subject) && a.score >= 8)
                .sorted(Comparator.comparingInt((Appraisal a) -> a.agreedBy.size()).reversed()
                        .thenComparing(Comparator.comparingLong((Appraisal a) -> a.time)
                                .thenComparingLong(a -> Long.parseLong(a.id)).reversed()))
                .collect(Collectors.toList());
    }

    /** Articles, newest first. */
    List<Article> articles() {
        List<Article> list = new ArrayList<>(seed.articles);
        list.sort(Comparator.comparingLong((Article a) -> a.time).reversed());
        return list;
    }
}
