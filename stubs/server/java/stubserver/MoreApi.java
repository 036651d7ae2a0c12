package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static stubserver.Json.o;
import static stubserver.Json.page;

/** Videos, gifts, server openings, articles, issuers and platforms, and the app update. */
final class MoreApi {
    private final Store s;
    private final Views v;

    MoreApi(Store s, Views v) {
        this.s = s;
        this.v = v;
    }

    void register(Map<String, StubServer.Handler> routes) {
        routes.put("getVideoList", r -> o("videoList", page(r, "videos", new ArrayList<>(s.videos.values()),
                x -> video(x, r.uid))));
        routes.put("getLikedVideoList", r -> {
            String uid = r.user();
            List<Store.Video> liked = Store.recent(s.likes, uid).stream().map(s.videos::get).collect(Collectors.toList());
            return o("videoList", page(r, "videos", liked, x -> video(x, uid)));
        });
        routes.put("likeVideo", r -> like(r, true));
        routes.put("cancelLikeVideo", r -> like(r, false));
        routes.put("receiveGameGift", this::receive);
        routes.put("getReceivedGameGiftList", this::receivedGifts);
        routes.put("getGameServerGroupList", this::todayServers);
        routes.put("getGameServerList", this::servers);
        routes.put("noticeGameServer", r -> notice(r, true));
        routes.put("cancelNoticeGameServer", r -> notice(r, false));
        routes.put("getGameArticleList", this::articles);
        routes.put("getGameIssuerDetail", r -> o("gameIssuer", v.maker(maker(s.issuers, r))));
        routes.put("getGamePlatformDetail", r -> o("gamePlatform", v.maker(maker(s.platforms, r))));
        routes.put("getGameIssuerGameList", r -> {
            String id = maker(s.issuers, r).id;
            return games(r, g -> g.issuer.equals(id));
        });
        routes.put("getGamePlatformGameList", r -> {
            String id = maker(s.platforms, r).id;
            return games(r, g -> g.platforms.contains(id));
        });
        routes.put("getTopGameIssuerList", r -> o("gameIssuerList", page(r, "issuers", ranked(s.issuers), v::maker)));
        routes.put("getTopGamePlatformList", r -> o("gamePlatformList", page(r, "platforms", ranked(s.platforms), v::maker)));
        routes.put("getUpdate", this::update);
        routes.put("general", r -> o("introVideo", s.address + "/files/video/" + s.seed.introVideo + ".mp4"));
    }

    /** VideoListBean.videos: a video has an id of its own and its game's card under "game". */
    private JsonObject video(Store.Video x, String uid) {
        Store.Game g = s.games.get(x.game);
        Long likedAt = uid == null ? null : s.likes.getOrDefault(uid, new LinkedHashMap<>()).get(x.id);
        long likers = s.likes.values().stream().filter(m -> m.containsKey(x.id)).count();
        String cover = s.url("video-" + x.game + "-cover");
        return o("id", x.id, "video", s.address + "/files/video/" + x.id + ".mp4",
                "videoImg", o("medium", cover, "small", cover), "likeCount", x.likes + likers,
                "likeTime", likedAt == null ? 0 : likedAt, "shareCount", x.shares, "isLike", likedAt != null,
                "game", v.card(g, uid));
    }

    private JsonElement like(Req r, boolean on) {
        String uid = r.user();
        Store.Video x = s.videos.get(r.need("id"));
        if (x == null) throw ApiError.notFound();
        if (on) {
            if (!Store.has(s.likes, uid, x.id)) Store.mark(s.likes, uid, x.id, Store.now());
        } else if (s.likes.containsKey(uid)) {
            s.likes.get(uid).remove(x.id);
        }
        return video(x, uid);
    }

    /** receiveGameGift: hands out the next code, or the code this user already has. */
    private JsonElement receive(Req r) {
        String uid = r.user();
        Store.Gift g = s.gifts.get(r.need("id"));
        if (g == null) throw ApiError.notFound();
        String cdk = g.received.get(uid);
        if (cdk == null) {
            if (!g.claimable) throw new ApiError(ApiError.BAD_REQUEST, "请到游戏悬浮球中领取");
            if (g.endTime < Store.now()) throw new ApiError(ApiError.BAD_REQUEST, "礼包已过期");
            if (g.codes.isEmpty()) throw new ApiError(410, "礼包已领完");
            cdk = g.codes.remove(0);
            g.received.put(uid, cdk);
            g.receivedAt.put(uid, Store.now());
        }
        return o("gift", o("id", g.id, "cdk", cdk));
    }

    private JsonElement receivedGifts(Req r) {
        String uid = r.user();
        List<Store.Gift> mine = s.gifts.values().stream().filter(g -> g.received.containsKey(uid))
                .sorted(Comparator.comparingLong((Store.Gift g) -> g.receivedAt.get(uid)).reversed())
                .collect(Collectors.toList());
        return o("gameGiftList", page(r, "gameGifts", mine, g -> v.gift(g, uid)));
    }

    /** Today's openings grouped by their time of day ("10:00"). */
    private JsonElement todayServers(Req r) {
        long from = Store.dayStart(0), to = Store.dayStart(1);
        SimpleDateFormat hm = new SimpleDateFormat("HH:mm", Locale.CHINA);
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        s.openings.values().stream().filter(x -> x.time >= from && x.time < to)
                .sorted(Comparator.comparingLong(x -> x.time))
                .forEach(x -> groups.computeIfAbsent(hm.format(new Date(x.time * 1000)), k -> new ArrayList<>())
                        .add(v.opening(x, r.uid)));
        List<JsonObject> list = new ArrayList<>();
        groups.forEach((k, xs) -> list.add(o("group", k, "gameServers", xs)));
        return o("gameServerGroupList", page(r, "gameServerGroups", list, x -> x));
    }

    /** getGameServerList: time "will" (soonest first) or "history" (latest first). */
    private JsonElement servers(Req r) {
        String time = r.s("time");
        long now = Store.now();
        List<Store.Opening> list;
        if ("will".equals(time)) {
            list = s.openings.values().stream().filter(x -> x.time > now)
                    .sorted(Comparator.comparingLong(x -> x.time)).collect(Collectors.toList());
        } else if ("history".equals(time)) {
            list = s.openings.values().stream().filter(x -> x.time <= now)
                    .sorted(Comparator.comparingLong((Store.Opening x) -> x.time).reversed()).collect(Collectors.toList());
        } else {
            throw new ApiError(ApiError.BAD_REQUEST, "参数错误：time");
        }
        return o("gameServerList", page(r, "gameServers", list, x -> v.opening(x, r.uid)));
    }

    private JsonElement notice(Req r, boolean on) {
        String uid = r.user();
        Store.Opening x = s.openings.get(r.need("id"));
        if (x == null) throw ApiError.notFound();
        if (on) {
            if (x.time <= Store.now()) throw new ApiError(ApiError.BAD_REQUEST, "已开服，无需提醒");
            x.noticedBy.add(uid);
        } else {
            x.noticedBy.remove(uid);
        }
        return v.opening(x, uid);
    }

    /** A game's articles (id), all games' (isGame) or the platform's own (isPlatform). */
    private JsonElement articles(Req r) {
        String id = r.s("id");
        if (!id.isEmpty()) s.game(id);
        boolean isGame = "true".equals(r.s("isGame")), isPlatform = "true".equals(r.s("isPlatform"));
        List<Store.Article> list = s.articles().stream().filter(a -> !id.isEmpty() ? id.equals(a.game)
                : isGame ? a.game != null : !isPlatform || a.game == null).collect(Collectors.toList());
        return o("gameArticleList", page(r, "gameArticles", list, v::article));
    }

    private static Store.Maker maker(Map<String, Store.Maker> makers, Req r) {
        Store.Maker m = makers.get(r.need("id"));
        if (m == null) throw ApiError.notFound();
        return m;
    }

    private JsonElement games(Req r, Predicate<Store.Game> keep) {
        return o("gameList", page(r, "games", s.allGames().stream().filter(keep).collect(Collectors.toList()),
                g -> v.card(g, r.uid)));
    }

    /** Issuers or platforms by their rating, then by how many appraisals they have. */
    private List<Store.Maker> ranked(Map<String, Store.Maker> makers) {
        return makers.values().stream().sorted(Comparator.comparingDouble((Store.Maker m) -> s.mean(m.id)).reversed()
                .thenComparing(Comparator.comparingInt((Store.Maker m) -> s.appraisalsOf(m.id).size()).reversed()))
                .collect(Collectors.toList());
    }

    /** UpdateBean: newVersion only when it is above the caller's app-version header. */
    private JsonElement update(Req r) {
        Store.Update u = s.seed.update;
        boolean newer = compare(u.version, r.header("app-version")) > 0;
        return o("newVersion", newer ? o("version", u.version, "content", u.content, "isForce", u.force,
                        "url", s.address + "/files/app/heigu-" + u.version + ".apk") : null,
                "introVideo", s.address + "/files/video/" + s.seed.introVideo + ".mp4");
    }

    /** Compares dotted versions number by number; a missing or odd part counts as 0. */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(part(x, i), part(y, i));
            if (d != 0) return d;
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].replaceAll("\\D", "")) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
