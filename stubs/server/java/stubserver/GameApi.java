package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static stubserver.Json.arr;
import static stubserver.Json.o;
import static stubserver.Json.page;

/**
 * Games: details, lists, search, rankings, discovery and home feeds, topics, and the per-user
 * favorites, reservations, downloads and browsing history.
 */
final class GameApi {
    private final Store s;
    private final Views v;

    GameApi(Store s, Views v) {
        this.s = s;
        this.v = v;
    }

    void register(Map<String, StubServer.Handler> routes) {
        routes.put("getGameDetail", this::detail);
        routes.put("getGamePlatformList", this::platformList);
        routes.put("getH5GameUrl", this::h5Url);
        routes.put("downloadGame", this::download);
        routes.put("getDownloadedGameList", this::downloadedList);
        routes.put("deleteDownloadedGame", this::deleteDownloaded);
        routes.put("getBrowsedGameList", r -> gameList(r, ids(s.browsed, r.user())));
        routes.put("deleteBrowsedGame", r -> unmark(s.browsed, r));
        routes.put("favorGame", this::favor);
        routes.put("cancelFavorGame", r -> unmark(s.favorites, r));
        routes.put("getFavoritedGameList", r -> gameList(r, ids(s.favorites, r.user())));
        routes.put("reserveGame", this::reserve);
        routes.put("cancelReserveGame", r -> unmark(s.reserves, r));
        routes.put("getReserveGameList", r -> gameList(r, sorted(g -> !s.released(g),
                Comparator.comparingLong(g -> g.startTime))));
        routes.put("getReservedGameList", r -> gameList(r, ids(s.reserves, r.user())));
        routes.put("getGameList", this::filtered);
        routes.put("getFindRecommendGameList", r -> gameList(r, sorted(g -> g.recommend, null)));
        routes.put("getFindTypeGroups", r -> o("gameTags", arr(s.tags.values(), t -> o("id", t.id, "name", t.name))));
        routes.put("getFinds", this::finds);
        routes.put("getHomeBanner", r -> o("banners", v.cards(sorted(g -> g.banner, null), r.uid)));
        routes.put("getHomeGameList", this::home);
        routes.put("getHomeRelatedGames", this::related);
        routes.put("getSearchGameList", this::search);
        routes.put("getSearchHotGames", r -> o("games", v.cards(top(hot(), 10), r.uid)));
        routes.put("getSearchHotTags", this::hotTags);
        routes.put("getStartGameList", this::startList);
        routes.put("getStartGameGroupList", this::startGroups);
        routes.put("getHotTopGameList", r -> gameList(r, hot()));
        routes.put("getNewTopGameList", r -> gameList(r, sorted(s::released,
                Comparator.comparingLong((Store.Game g) -> g.startTime).reversed())));
        routes.put("getDownloadTopGameList", r -> gameList(r, sorted(s::released,
                Comparator.comparingInt((Store.Game g) -> g.downloads).reversed())));
        routes.put("getAppraisalTopGameList", r -> gameList(r, sorted(s::released,
                Comparator.comparingDouble((Store.Game g) -> s.mean(g.id)).reversed()
                        .thenComparing(Comparator.comparingInt((Store.Game g) -> s.appraisalsOf(g.id).size()).reversed()))));
        routes.put("getGameTopicList", r -> o("gameTopicList", page(r, "topics", s.seed.topics,
                t -> o("id", t.id, "title", t.title, "img", s.url("topic-" + t.id)))));
        routes.put("getGameTopicDetail", this::topic);
    }

    /** {"gameList": {pagination, games}}: the shape of every paged game list bean. */
    private JsonObject gameList(Req r, List<Store.Game> games) {
        return o("gameList", page(r, "games", games, g -> v.card(g, r.uid)));
    }

    /** Games passing the filter, in seed order or by the comparator. */
    private List<Store.Game> sorted(Predicate<Store.Game> keep, Comparator<Store.Game> order) {
        List<Store.Game> list = s.allGames().stream().filter(keep).collect(Collectors.toList());
        if (order != null) list.sort(order);
        return list;
    }

    /** Released games, the most viewed first. */
    private List<Store.Game> hot() {
        return sorted(s::released, Comparator.comparingInt((Store.Game g) -> g.views).reversed());
    }

    private static <T> List<T> top(List<T> list, int n) {
        return list.subList(0, Math.min(n, list.size()));
    }

    private List<Store.Game> ids(Map<String, LinkedHashMap<String, Long>> marks, String uid) {
        return Store.recent(marks, uid).stream().map(s.games::get).collect(Collectors.toList());
    }

    private JsonElement detail(Req r) {
        Store.Game g = s.game(r.need("id"));
        g.views++;
        if (r.uid != null) Store.mark(s.browsed, r.uid, g.id, Store.now());
        return o("gameDetail", v.detail(g, r.uid));
    }

    private JsonElement platformList(Req r) {
        Store.Game g = s.game(r.need("id"));
        JsonArray platforms = new JsonArray();
        for (int i = 0; i < g.platforms.size(); i++) {
            JsonObject p = v.maker(s.platforms.get(g.platforms.get(i)));
            p.addProperty("isRecommend", i == 0);
            platforms.add(p);
        }
        return o("game", v.card(g, r.uid), "gamePlatformList", o("platforms", platforms));
    }

    /** The game and one of its platforms, or a failure. */
    private Store.Game onPlatform(Req r) {
        Store.Game g = s.game(r.need("id"));
        if (!g.platforms.contains(r.need("platformId"))) throw new ApiError(ApiError.NOT_FOUND, "该平台未提供此游戏");
        return g;
    }

    private JsonElement h5Url(Req r) {
        Store.Game g = onPlatform(r);
        if (!"3".equals(g.type)) throw new ApiError(ApiError.BAD_REQUEST, "该游戏不是H5游戏");
        return o("h5GameUrl", o("url", s.address + "/h5/" + g.id + "?platform=" + r.s("platformId")));
    }

    private JsonElement download(Req r) {
        Store.Game g = onPlatform(r);
        if ("3".equals(g.type)) throw new ApiError(ApiError.BAD_REQUEST, "H5游戏无需下载");
        g.downloads++;
        if (r.uid != null) {
            Store.Download d = s.downloads.stream()
                    .filter(x -> x.user.equals(r.uid) && x.game.equals(g.id) && x.platform.equals(r.s("platformId")))
                    .findFirst().orElse(null);
            if (d == null) {
                d = new Store.Download();
                d.id = s.nextId();
                d.user = r.uid;
                d.game = g.id;
                d.platform = r.s("platformId");
            } else {
                s.downloads.remove(d);
            }
            d.time = Store.now();
            s.downloads.add(d);
        }
        return o("downData", o("url", s.address + "/files/apk/" + g.id + ".apk"));
    }

    private JsonElement downloadedList(Req r) {
        String uid = r.user();
        List<Store.Download> mine = s.downloads.stream().filter(d -> d.user.equals(uid)).collect(Collectors.toList());
        Collections.reverse(mine);
        return o("downloadList", page(r, "downloadgames", mine, d -> {
            Store.Maker p = s.platforms.get(d.platform);
            return o("id", d.id, "time", d.time, "game", v.card(s.games.get(d.game), uid),
                    "platform", o("id", p.id, "name", p.name, "icon", o("small", s.url("maker-" + p.id + "-logo"))));
        }));
    }

    private JsonElement deleteDownloaded(Req r) {
        String uid = r.user();
        List<String> ids = r.ids("id");
        int before = s.downloads.size();
        s.downloads.removeIf(d -> d.user.equals(uid) && ids.contains(d.id));
        if (s.downloads.size() == before) throw ApiError.notFound();
        return o("deleted", before - s.downloads.size());
    }

    private JsonElement favor(Req r) {
        String uid = r.user();
        Store.Game g = s.game(r.need("id"));
        Store.mark(s.favorites, uid, g.id, Store.now());
        return o("isFavorited", true);
    }

    private JsonElement reserve(Req r) {
        String uid = r.user();
        Store.Game g = s.game(r.need("id"));
        if (s.released(g)) throw new ApiError(ApiError.BAD_REQUEST, "该游戏已上线，无需预约");
        Store.mark(s.reserves, uid, g.id, Store.now());
        return o("isReserved", true);
    }

    /** Removes the listed game ids from the user's marks; an unknown game id is a failure. */
    private JsonElement unmark(Map<String, LinkedHashMap<String, Long>> marks, Req r) {
        String uid = r.user();
        List<String> ids = r.ids("id");
        for (String id : ids) s.game(id);
        int removed = 0;
        for (String id : ids) {
            if (marks.containsKey(uid) && marks.get(uid).remove(id) != null) removed++;
        }
        return o("deleted", removed);
    }

    /** getGameList: sort "" (as listed), "new" or "hot"; type is a game type or, as some screens send, a tag id. */
    private JsonElement filtered(Req r) {
        String type = r.s("type"), tag = r.s("tag"), sort = r.s("sort");
        Comparator<Store.Game> order = "new".equals(sort) ? Comparator.comparingLong((Store.Game g) -> g.startTime).reversed()
                : "hot".equals(sort) ? Comparator.comparingInt((Store.Game g) -> g.views).reversed() : null;
        return o("gameList", page(r, "games", sorted(g ->
                (type.isEmpty() || g.categories.contains(type) || g.tags.contains(type))
                        && (tag.isEmpty() || g.tags.contains(tag)), order), g -> v.card(g, r.uid)));
    }

    private JsonElement search(Req r) {
        String kw = r.s("kw").toLowerCase(Locale.ROOT);
        List<Store.Game> found = kw.isEmpty() ? new ArrayList<>() : sorted(g ->
                g.name.toLowerCase(Locale.ROOT).contains(kw) || g.desc.toLowerCase(Locale.ROOT).contains(kw)
                        || s.issuers.get(g.issuer).name.contains(kw)
                        || g.tags.stream().anyMatch(t -> s.tags.get(t).name.contains(kw)), null);
        return gameList(r, found);
    }

    /** Tags that have games, the tag with the most views over its games first. */
    private JsonElement hotTags(Req r) {
        List<Store.Named> list = s.tags.values().stream()
                .filter(t -> s.games.values().stream().anyMatch(g -> g.tags.contains(t.id)))
                .sorted(Comparator.comparingInt((Store.Named t) -> s.games.values().stream()
                        .filter(g -> g.tags.contains(t.id)).mapToInt(g -> g.views).sum()).reversed())
                .collect(Collectors.toList());
        return o("tags", arr(list, t -> o("id", t.id, "name", t.name)));
    }

    private List<Store.Game> startedOn(int day) {
        long from = Store.dayStart(day), to = Store.dayStart(day + 1);
        return sorted(g -> g.startTime >= from && g.startTime < to, null);
    }

    private JsonElement startList(Req r) {
        String time = r.s("time");
        if (!time.isEmpty() && !"today".equals(time) && !"yesterday".equals(time)) {
            throw new ApiError(ApiError.BAD_REQUEST, "参数错误：time");
        }
        return gameList(r, startedOn("yesterday".equals(time) ? -1 : 0));
    }

    /** The seven days before today, one group per day that has first releases. */
    private JsonElement startGroups(Req r) {
        List<JsonObject> groups = new ArrayList<>();
        for (int day = -1; day >= -7; day--) {
            List<Store.Game> games = startedOn(day);
            if (games.isEmpty()) continue;
            String label = LocalDate.now().plusDays(day).format(DateTimeFormatter.ofPattern("MM月dd日"));
            groups.add(o("group", label, "games", v.cards(games, r.uid)));
        }
        return o("gameGroupList", page(r, "gameGroups", groups, g -> g));
    }

    private JsonElement finds(Req r) {
        long today = Store.dayStart(0), tomorrow = Store.dayStart(1);
        List<JsonObject> widgets = new ArrayList<>();
        for (Store.Widget w : s.seed.widgets) {
            Store.Named t = s.tags.get(w.tag);
            widgets.add(o("name", t.name, "position", w.position, "gameTags", o("id", t.id, "name", t.name),
                    "games", v.cards(sorted(g -> g.tags.contains(t.id), null), r.uid)));
        }
        return o("banner", o("banners", arr(sorted(g -> g.banner, null),
                        g -> o("id", g.id, "img", o("medium", s.url("game-" + g.id + "-cover"))))),
                "gameTag", o("gameTypes", arr(s.seed.types, t -> o("id", t.id, "name", t.name)),
                        "gameTags", arr(s.tags.values(), t -> o("id", t.id, "name", t.name, "type", "2"))),
                "recommendGame", o("games", v.cards(sorted(g -> g.recommend, null), r.uid)),
                "startGame", o("games", v.cards(startedOn(0), r.uid)),
                "gameTopic", o("gameTopics", arr(s.seed.topics,
                        t -> o("id", t.id, "title", t.title, "img", o("medium", s.url("topic-" + t.id))))),
                "gameServer", o("gameServers", arr(s.openings.values().stream()
                        .filter(x -> x.time >= today && x.time < tomorrow)
                        .sorted(Comparator.comparingLong(x -> x.time)).collect(Collectors.toList()),
                        x -> v.opening(x, r.uid))),
                "reserveGame", o("games", v.cards(sorted(g -> !s.released(g),
                        Comparator.comparingLong(g -> g.startTime)), r.uid)),
                "gameWidgets", widgets);
    }

    /**
     * The home feed: the games a page at a time, plus the amway carousel and the topics whose
     * fixed positions (1-based, counted over the whole feed) fall within this page.
     */
    private JsonElement home(Req r) {
        JsonObject list = page(r, "games", s.allGames(), g -> v.card(g, r.uid));
        int[] pg = r.page();
        long offset = pg[1] == Integer.MAX_VALUE ? 0 : (long) pg[1] * (pg[0] - 1);
        int rows = list.getAsJsonArray("games").size();
        JsonObject amway = null;
        List<Store.Appraisal> amways = top(s.amways(), 3);
        long at = s.seed.amwayPosition - 1 - offset;
        if (!amways.isEmpty() && at >= 0 && at <= rows) {
            amway = o("position", s.seed.amwayPosition, "games", arr(amways, a -> o("id", a.subject,
                    "img", o("medium", s.url("game-" + a.subject + "-cover")), "appraisal", v.appraisal(a, r.uid))));
            rows++;
        }
        JsonArray topics = new JsonArray();
        for (Store.Topic t : s.seed.topics.stream().filter(t -> t.position > 0)
                .sorted(Comparator.comparingInt(t -> t.position)).collect(Collectors.toList())) {
            long index = t.position - 1 - offset;
            if (index >= 0 && index <= rows) {
                topics.add(o("id", t.id, "title", t.title, "img", s.url("topic-" + t.id), "position", t.position));
                rows++;
            }
        }
        return o("gameList", list, "fixedGameAmway", amway, "fixedGameTopics", topics);
    }

    /** Four released games, a different four on each call (换一换). */
    private JsonElement related(Req r) {
        List<Store.Game> released = sorted(s::released, null);
        List<Store.Game> out = new ArrayList<>();
        for (int i = 0; i < Math.min(4, released.size()); i++) {
            out.add(released.get((s.relatedTurn * 4 + i) % released.size()));
        }
        s.relatedTurn++;
        return o("games", v.cards(out, r.uid));
    }

    private JsonElement topic(Req r) {
        String id = r.need("id");
        Store.Topic t = s.seed.topics.stream().filter(x -> x.id.equals(id)).findFirst().orElseThrow(ApiError::notFound);
        return o("topicDetail", o("id", t.id, "title", t.title, "info", t.info,
                "img", o("medium", s.url("topic-" + t.id)),
                "games", v.cards(t.games.stream().map(s.games::get).collect(Collectors.toList()), r.uid)));
    }
}
