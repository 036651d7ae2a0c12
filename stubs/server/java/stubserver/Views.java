package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import static stubserver.Json.arr;
import static stubserver.Json.o;

/**
 * The JSON of the held things as the app's beans read them. One shape serves every bean that
 * shows the thing: Gson fills the fields a bean has and skips the rest.
 */
final class Views {
    private final Store s;

    Views(Store s) {
        this.s = s;
    }

    /** A game as the list beans read it (GameList, XbtjBean, TopBean, HotGameBean, …). */
    JsonObject card(Store.Game g, String uid) {
        String icon = s.url("game-" + g.id + "-icon");
        String cover = s.url("game-" + g.id + "-cover");
        JsonObject c = o("id", g.id, "name", g.name, "type", g.type, "desc", g.desc, "discount", g.discount,
                "isReserve", !s.released(g), "isReserved", Store.has(s.reserves, uid, g.id),
                "icon", o("small", icon), "logo", o("small", icon),
                "img", o("small", cover, "medium", cover, "original", cover),
                "androidVersion", o("version", g.version, "size", g.size, "time", String.valueOf(g.startTime)),
                "labels", g.labels, "tags", arr(g.tags, t -> o("id", t, "name", s.tags.get(t).name)),
                "startTime", g.startTime, "downloadCount", String.valueOf(g.downloads), "score", s.score(g.id),
                "servers", arr(s.openingsOf(g.id), x -> o("id", x.id, "name", x.name, "time", x.time)));
        s.articles().stream().filter(a -> g.id.equals(a.game)).findFirst()
                .ifPresent(a -> c.add("article", o("title", a.title)));
        return c;
    }

    List<JsonObject> cards(List<Store.Game> games, String uid) {
        return games.stream().map(g -> card(g, uid)).collect(Collectors.toList());
    }

    /** GameDetailsBean.gameDetail. */
    JsonObject detail(Store.Game g, String uid) {
        JsonObject d = card(g, uid);
        boolean h5 = "3".equals(g.type);
        JsonArray imgs = new JsonArray();
        for (int i = 1; i <= g.shots; i++) {
            String shot = s.url("game-" + g.id + "-shot-" + i);
            imgs.add(o("medium", shot, "original", shot));
        }
        Store.Maker issuer = s.issuers.get(g.issuer);
        List<Store.Appraisal> latest = s.appraisalsOf(g.id);
        d.add("intro", Json.el(g.intro));
        d.add("welfare", Json.el(g.welfare));
        d.add("rebate", Json.el(g.rebate));
        Store.Video video = s.videos.values().stream().filter(x -> x.game.equals(g.id)).findFirst().orElse(null);
        d.add("video", Json.el(video != null ? s.address + "/files/video/" + video.id + ".mp4" : ""));
        d.add("videoImg", o("medium", s.url("video-" + g.id + "-cover")));
        d.add("vippriceUrl", Json.el(h5 ? "" : s.address + "/files/vip/" + g.id + ".html"));
        d.add("isFavorited", Json.el(Store.has(s.favorites, uid, g.id)));
        d.add("issuer", o("id", issuer.id, "name", issuer.name));
        d.add("imgs", imgs);
        d.add("appraisals", arr(latest.subList(0, Math.min(3, latest.size())), a -> appraisal(a, uid)));
        d.add("giftGroups", giftGroups(g, uid));
        d.add("server", arr(s.openingsOf(g.id), x -> o("id", x.id, "name", x.name, "time", x.time)));
        return d;
    }

    JsonObject user(String id) {
        Store.User u = s.users.get(id);
        return u == null ? o("id", id, "nickname", "", "avatar", "")
                : o("id", u.id, "nickname", u.nickname, "avatar", s.url(u.avatar));
    }

    /** What an appraisal is about: a game, an issuer or a platform. */
    JsonObject subject(String id) {
        Store.Game g = s.games.get(id);
        if (g != null) return card(g, null);
        Store.Maker m = s.issuers.containsKey(id) ? s.issuers.get(id) : s.platforms.get(id);
        JsonObject j = maker(m);
        j.add("tags", new JsonArray());
        j.add("androidVersion", o("size", ""));
        return j;
    }

    /** An issuer or a platform (FaXingXqBean, PTBean, PtpldBean, TopGameBean, TopPlBean). */
    JsonObject maker(Store.Maker m) {
        String logo = s.url("maker-" + m.id + "-logo");
        return o("id", m.id, "name", m.name, "company", m.company, "contact", m.contact,
                "icon", o("small", logo), "logo", o("small", logo), "score", s.score(m.id));
    }

    /** An appraisal with its replies (CommentDetailBean, AmwayDeatilBean, FaXingPjBean, …). */
    JsonObject appraisal(Store.Appraisal a, String uid) {
        List<Store.Comment> replies = s.comments.values().stream().filter(c -> c.appraisal.equals(a.id))
                .sorted(Comparator.comparingLong((Store.Comment c) -> c.time).thenComparingLong(c -> Long.parseLong(c.id)))
                .collect(Collectors.toList());
        return o("id", a.id, "content", a.content, "score", a.score, "status", 1, "time", a.time,
                "deviceName", a.device, "agreeCount", a.agreedBy.size(), "disagreeCount", a.disagreedBy.size(),
                "isAgreed", uid != null && a.agreedBy.contains(uid),
                "isDisagreed", uid != null && a.disagreedBy.contains(uid),
                "user", user(a.user),
                "imgs", arr(a.imgs, i -> o("small", s.url(i), "medium", s.url(i), "original", s.url(i))),
                "comments", arr(replies, c -> comment(c, uid, false)),
                "subject", subject(a.subject));
    }

    /**
     * A reply under an appraisal (AwmayDeatilListBean, MyHhBean, CommentDetailBean comments); a reply
     * to the appraisal itself answers its author (replyUser), with no replyComment.
     */
    JsonObject comment(Store.Comment c, String uid, boolean withAppraisal) {
        Store.Comment to = c.replyTo == null ? null : s.comments.get(c.replyTo);
        JsonObject j = o("id", c.id, "content", c.content, "time", c.time, "deviceName", c.device,
                "agreeCount", c.likedBy.size(), "isAgreed", uid != null && c.likedBy.contains(uid),
                "user", user(c.user),
                "replyUser", user(to == null ? s.appraisals.get(c.appraisal).user : to.user),
                "replyComment", to == null ? null : o("id", to.id, "content", to.content));
        if (withAppraisal) {
            Store.Appraisal a = s.appraisals.get(c.appraisal);
            j.add("appraisal", o("id", a.id, "subject", subject(a.subject)));
        }
        return j;
    }

    /** The three gift groups the gift tabs read by position: general, recharge, time. */
    JsonArray giftGroups(Store.Game g, String uid) {
        JsonArray groups = new JsonArray();
        for (String group : new String[]{"general", "recharge", "time"}) {
            List<Store.Gift> list = s.gifts.values().stream()
                    .filter(x -> x.game.equals(g.id) && x.group.equals(group)).collect(Collectors.toList());
            groups.add(o("id", group, "gifts", arr(list, x -> gift(x, uid))));
        }
        return groups;
    }

    JsonObject gift(Store.Gift x, String uid) {
        Store.Game g = s.games.get(x.game);
        String cdk = uid == null ? null : x.received.get(uid);
        return o("id", x.id, "name", x.name, "content", x.content, "explain", x.explain, "endTime", x.endTime,
                "isReceive", x.claimable, "isReceived", cdk != null, "receivedCdk", cdk == null ? "" : cdk,
                "game", o("id", g.id, "name", g.name, "icon", o("small", s.url("game-" + g.id + "-icon"))));
    }

    /** A server opening (KfBean, KfNewBean, FrindsBean.gameServer). */
    JsonObject opening(Store.Opening x, String uid) {
        boolean notice = uid != null && x.noticedBy.contains(uid);
        return o("id", x.id, "name", x.name, "time", x.time, "isRecommend", x.recommend,
                "notice", notice, "noticeed", notice && x.time <= Store.now(),
                "game", card(s.games.get(x.game), uid));
    }

    /** An article or event (ActivityBean, MyActivityBean). */
    JsonObject article(Store.Article a) {
        return o("id", a.id, "title", a.title, "url", s.address + "/files/article/" + a.id + ".html",
                "time", a.time, "type", o("name", a.type), "img", o("original", s.url("article-" + a.id)));
    }
}
