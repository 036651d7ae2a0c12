/*
 * Serves the appraisal endpoints. Each route reads its request, reads or changes the shared Store
 * maps (appraisals, comments, uploads) and renders results through Views. Lists are cut into pages
 * by Json.page. Newest-first or oldest-first order sorts by time and then by id parsed as a long,
 * so every appraisal and comment id must be numeric text. Agree and disagree sets on an appraisal
 * exclude each other, while a reply only has likes.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static stubserver.Json.o;
import static stubserver.Json.page;

/** Appraisals (评价) of games, issuers and platforms, their replies, agreements and pictures. */
final class AppraisalApi {
    private final Store s;
    private final Views v;

    AppraisalApi(Store s, Views v) {
        this.s = s;
        this.v = v;
    }

    void register(Map<String, StubServer.Handler> routes) {
        // All four agree routes share one handler: agree() checks the id against appraisals first
        // and then against replies, so the paths are interchangeable.
        routes.put("agreeAppraisal", r -> agree(r, true));
        routes.put("cancelAgreeAppraisal", r -> agree(r, false));
        routes.put("agreeAppraisalComment", r -> agree(r, true));
        routes.put("cancelAgreeAppraisalComment", r -> agree(r, false));
        routes.put("disagreeAppraisal", r -> disagree(r, true));
        routes.put("cancelDisagreeAppraisal", r -> disagree(r, false));
        routes.put("appraisalGame", this::post);
        routes.put("commentAppraisal", this::reply);
        routes.put("uploadAppraisalImg", this::upload);
        // Passing the id through subject() lets a video id list its game's appraisals. Issuer and
        // platform lists below accept only ids of their own kind.
        routes.put("getGameAppraisalList", r -> list(r, subject(r.need("id"))));
        routes.put("getGameIssuerAppraisalList", r -> list(r, maker(s.issuers, r.need("id"))));
        routes.put("getGamePlatformAppraisalList", r -> list(r, maker(s.platforms, r.need("id"))));
        routes.put("getAppraisalDetail", r -> o("appraisal", v.appraisal(appraisal(r.need("id")), r.uid)));
        routes.put("getAppraisalCommentList", this::replies);
        // Each amway appraisal is shown as its subject's game card with the appraisal attached
        // under "appraisal".
        routes.put("getAmwayList", r -> o("amwayList", page(r, "amways", s.amways(), a -> {
            JsonObject card = v.card(s.games.get(a.subject), r.uid);
            card.add("appraisal", v.appraisal(a, r.uid));
            return card;
        })));
        routes.put("getUserAppraisalList", r -> {
            // The viewer's id is read once here and captured by the filter.
            String uid = r.user();
            return appraisals(r, byTime(a -> a.user.equals(uid)));
        });
        routes.put("getUserAppraisalAgreeList", r -> {
            String uid = r.user();
            return appraisals(r, byTime(a -> a.agreedBy.contains(uid)));
        });
        routes.put("getUserAppraisalReplyList", r -> {
            String uid = r.user();
            // The comparator is reversed as a whole, so both keys descend: the newest reply comes
            // first, and of two with equal times the larger id comes first.
            List<Store.Comment> mine = s.comments.values().stream().filter(c -> c.user.equals(uid))
                    .sorted(Comparator.comparingLong((Store.Comment c) -> c.time).thenComparingLong(c -> Long.parseLong(c.id))
                            .reversed()).collect(Collectors.toList());
            return o("appraisalCommentList", page(r, "appraisalComments", mine, c -> v.comment(c, uid, true)));
        });
    }

    private Store.Appraisal appraisal(String id) {
        Store.Appraisal a = s.appraisals.get(id);
        if (a == null) throw ApiError.notFound();
        return a;
    }

    /**
     * A game, issuer or platform id. A video's id names its game: the video feed shows and posts
     * the game's appraisals (its count is the game's) from a video's comment sheet and danmaku.
     */
    private String subject(String id) {
        // Video ids are checked before game, issuer and platform ids. An unknown id in all four
        // maps gives 404.
        if (s.videos.containsKey(id)) return s.videos.get(id).game;
        if (!s.games.containsKey(id) && !s.issuers.containsKey(id) && !s.platforms.containsKey(id)) {
            throw ApiError.notFound();
        }
        return id;
    }

    private static String maker(Map<String, Store.Maker> makers, String id) {
        if (!makers.containsKey(id)) throw ApiError.notFound();
        return id;
    }

    /**
     * Newest first. Equal times put the larger numeric id first, because reversed() flips both
     * keys.
     */
    private List<Store.Appraisal> byTime(Predicate<Store.Appraisal> keep) {
        return s.appraisals.values().stream().filter(keep)
                .sorted(Comparator.comparingLong((Store.Appraisal a) -> a.time).thenComparingLong(a -> Long.parseLong(a.id))
                        .reversed()).collect(Collectors.toList());
    }

    private JsonElement appraisals(Req r, List<Store.Appraisal> list) {
        return o("appraisalList", page(r, "appraisals", list, a -> v.appraisal(a, r.uid)));
    }

    private JsonElement list(Req r, String subject) {
        return appraisals(r, s.appraisalsOf(subject));
    }

    /** Agree with an appraisal, or like a reply: the app sends either id to both paths. */
    private JsonElement agree(Req r, boolean on) {
        String uid = r.user();
        String id = r.need("id");
        // An id found among appraisals is never looked up among replies, even if a reply has the
        // same id.
        Store.Appraisal a = s.appraisals.get(id);
        if (a != null) {
            // Agreeing drops any disagreement by the same user. Cancelling removes only the
            // agreement and leaves disagreement as it was.
            if (on) {
                a.agreedBy.add(uid);
                a.disagreedBy.remove(uid);
            } else {
                a.agreedBy.remove(uid);
            }
            return counts(a, uid);
        }
        Store.Comment c = s.comments.get(id);
        if (c == null) throw ApiError.notFound();
        if (on) c.likedBy.add(uid);
        else c.likedBy.remove(uid);
        // A reply answer carries like counts only, with no disagree fields.
        return o("verifyStatus", 1, "agreeCount", c.likedBy.size(), "isAgreed", c.likedBy.contains(uid));
    }

    private JsonElement disagree(Req r, boolean on) {
        String uid = r.user();
        Store.Appraisal a = appraisal(r.need("id"));
        // Mirror of agree(): disagreeing drops the user's agreement, but unlike agree() it accepts
        // only appraisal ids.
        if (on) {
            a.disagreedBy.add(uid);
            a.agreedBy.remove(uid);
        } else {
            a.disagreedBy.remove(uid);
        }
        return counts(a, uid);
    }

    private static JsonElement counts(Store.Appraisal a, String uid) {
        return o("verifyStatus", 1, "agreeCount", a.agreedBy.size(), "disagreeCount", a.disagreedBy.size(),
                "isAgreed", a.agreedBy.contains(uid), "isDisagreed", a.disagreedBy.contains(uid));
    }

    /** appraisalGame: score is the star rating 0-5 ("4.5"); it is kept out of 10. */
    private JsonElement post(Req r) {
        String uid = r.user();
        String subject = subject(r.need("id"));
        String content = r.s("content");
        if (content.isEmpty()) throw new ApiError(1005, "评价内容不能为空");
        double stars;
        try {
            // An empty score counts as 5 stars. Text that is not a number, such as "abc", fails
            // with 400.
            stars = r.s("score").isEmpty() ? 5 : Double.parseDouble(r.s("score"));
        } catch (NumberFormatException e) {
            throw new ApiError(ApiError.BAD_REQUEST, "评分格式不正确");
        }
        Store.Appraisal a = new Store.Appraisal();
        a.id = s.nextId();
        a.subject = subject;
        a.user = uid;
        a.content = content;
        // Stars are clamped to 0–5, doubled and rounded. For example, "4.5" gives 9, "4.3" gives
        // round(8.6) = 9, "7" gives 10 and "-1" gives 0.
        a.score = (int) Math.round(Math.max(0, Math.min(5, stars)) * 2);
        a.time = Store.now();
        a.device = r.header("device-name");
        a.imgs = images(r);
        s.appraisals.put(a.id, a);
        return o("id", a.id, "verifyStatus", 1);
    }

    /** The "imgs" field: a list (or comma text) of picture addresses or upload ids. */
    private List<String> images(Req r) {
        List<String> out = new ArrayList<>();
        JsonElement e = r.p.get("imgs");
        if (e == null || e.isJsonNull()) return out;
        List<String> raw = new ArrayList<>();
        if (e.isJsonArray()) e.getAsJsonArray().forEach(x -> raw.add(x.getAsString()));
        else for (String x : e.getAsString().replaceAll("[\\[\\]\\s]", "").split(",")) raw.add(x);
        for (String x : raw) {
            // Empty entries, as from "a,,b", are skipped.
            if (x.isEmpty()) continue;
            Store.Upload u = s.uploadRefs.get(x);
            // A known upload reference is replaced by its stored path. Anything else is kept as
            // given, taken to be an address.
            out.add(u != null ? u.path : x);
        }
        return out;
    }

    /** commentAppraisal: a reply to the appraisal, or (replyId) to one of its replies. */
    private JsonElement reply(Req r) {
        String uid = r.user();
        Store.Appraisal a = appraisal(r.need("id"));
        String content = r.s("content");
        if (content.isEmpty()) throw new ApiError(1005, "回复内容不能为空");
        String replyId = r.s("replyId");
        if (!replyId.isEmpty()) {
            Store.Comment to = s.comments.get(replyId);
            // A replyId must name an existing reply of this same appraisal. Otherwise the request
            // fails with 404.
            if (to == null || !to.appraisal.equals(a.id)) throw ApiError.notFound();
        }
        Store.Comment c = new Store.Comment();
        c.id = s.nextId();
        c.appraisal = a.id;
        c.user = uid;
        c.content = content;
        // An empty replyId is stored as null, marking a direct reply to the appraisal.
        c.replyTo = replyId.isEmpty() ? null : replyId;
        c.time = Store.now();
        c.device = r.header("device-name");
        s.comments.put(c.id, c);
        return o("id", c.id, "verifyStatus", 1);
    }

    /** getAppraisalCommentList: sort "asc" (oldest first, the default) or "desc". */
    private JsonElement replies(Req r) {
        Store.Appraisal a = appraisal(r.need("id"));
        Comparator<Store.Comment> order = Comparator.comparingLong((Store.Comment c) -> c.time)
                .thenComparingLong(c -> Long.parseLong(c.id));
        // Reversing the whole comparator makes equal times fall back to descending ids as well.
        if ("desc".equals(r.s("sort"))) order = order.reversed();
        List<Store.Comment> list = s.comments.values().stream().filter(c -> c.appraisal.equals(a.id))
                .sorted(order).collect(Collectors.toList());
        return o("appraisalCommentList", page(r, "appraisalComments", list, c -> v.comment(c, r.uid, false)));
    }

    /** uploadAppraisalImg: multipart field "id" (the subject) and file part "img". */
    private JsonElement upload(Req r) {
        // The returned value is unused and the call is made only for its effect. Likewise
        // subject() on the next line, which fails with 404 for an unknown subject.
        r.user();
        subject(r.need("id"));
        // The part named "img" is preferred. Failing that, the first file part of any name is
        // taken.
        Req.Upload file = r.files.containsKey("img") ? r.files.get("img")
                : r.files.values().stream().findFirst().orElse(null);
        if (file == null || file.bytes.length == 0) throw new ApiError(ApiError.BAD_REQUEST, "缺少图片");
        Store.Upload u = s.store(file);
        String url = s.url(u.path);
        // All three sizes point at the same stored file.
        return o("id", u.id, "img", o("small", url, "medium", url, "original", url));
    }
}
