/* Stand-in for the app's remote JSON API, for tests and the start: the JSON shapes that the app's parsers
 * read (feed item F, slider S, waterfall group W, Term, UserInfo, ranked user...), built from the state as
 * seen by one viewer (the signed-in user, or null). Shapes follow JSONParser and the beans. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import stubserver.State.Article;
import stubserver.State.Tag;
import stubserver.State.User;

import java.time.LocalDate;
import java.time.temporal.IsoFields;
import java.util.*;
import java.util.function.Function;
import java.util.function.ToIntFunction;

class Shapes {
	final State s;
	final User viewer;

	Shapes(State s, User viewer) {
		this.s = s;
		this.viewer = viewer;
	}

	/** {k1: v1, k2: v2, ...}; numbers, booleans and JSON stay as they are, anything else becomes a string. */
	static JsonObject obj(Object... kv) {
		JsonObject o = new JsonObject();
		for (int i = 0; i < kv.length; i += 2) {
			Object v = kv[i + 1];
			o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v
					: v instanceof Number ? new JsonPrimitive((Number) v) : new JsonPrimitive(v == null ? "" : v.toString()));
		}
		return o;
	}
	static JsonPrimitive str(String v) { return new JsonPrimitive(v); }
	static <T> JsonArray arr(Collection<T> items, Function<T, JsonElement> f) {
		JsonArray a = new JsonArray();
		for (T t : items) a.add(f.apply(t));
		return a;
	}

	/** Term: {term_id, name, cover, article} (term_id and the count as strings). */
	JsonObject term(Tag t) {
		return obj("term_id", "" + t.term_id, "name", t.name, "cover", s.img(t.cover), "article", "" + s.articleCount(t));
	}
	JsonArray terms(Collection<Integer> ids) {
		List<Tag> l = new ArrayList<>();
		for (int id : ids) if (s.tag(id) != null) l.add(s.tag(id));
		return arr(l, this::term);
	}

	JsonObject counter(Article a) {
		return obj("comments", s.comments(a), "likes", s.likes(a), "share", a.share, "views", a.views,
				"has_like", viewer != null && viewer.likes.contains(a.id) ? 1 : 0);
	}

	/** F (JSONParser.parseFeed2), also right for Gson (G): meta and flag are always objects. */
	JsonObject feed(Article a) {
		User au = s.user(a.uid);
		List<Tag> tags = s.tagsOf(a);
		StringJoiner names = new StringJoiner(",");
		for (Tag t : tags) names.add(t.name);
		JsonArray list = new JsonArray();
		for (String im : a.images) list.add(obj("cover", s.img(im), "url", a.url != null ? a.url : s.img(im)));
		String cover = a.images.isEmpty() ? "" : s.img(a.images.get(0));
		return obj("id", a.id, "uid", a.uid, "media_type", a.media_type, "title", a.title, "source", a.source,
				"share", s.share(a), "create_at", a.create_at, "update_at", a.update_at, "status", "1",
				"tag", names.toString(), "cover", cover, "share_cover", cover, "counter", counter(a),
				"meta", obj("counter", a.images.size(), "list", list),
				"flag", a.top ? obj("id", 1, "name", "置顶", "cover", "") : obj("id", 0, "name", "", "cover", ""),
				"terms", arr(tags, this::term),
				"editor", obj("uid", au.uid, "nickname", au.nickname, "gender", au.gender, "avatar", s.img(au.avatar)));
	}
	JsonArray feeds(Collection<Article> l) { return arr(l, this::feed); }

	/** S: top slider (Gson into MainListBean.MainListBodyBean.MainListSliderBean). */
	JsonObject slider(Article a) {
		return obj("id", a.id, "appkey", 1, "article_id", a.id, "title", a.title,
				"cover", a.images.isEmpty() ? "" : s.img(a.images.get(0)), "share", s.share(a), "method", "article",
				"url", s.share(a), "topic_id", "", "ver_android", "", "ver_iOS", "", "channel", "", "counter", counter(a));
	}

	/** topic: one entry only (JSONParser.parseTopic caches two or more in a shape it cannot read back). */
	JsonArray topic() {
		List<Tag> l = new ArrayList<>(s.tags);
		l.sort((x, y) -> s.articleCount(y) - s.articleCount(x));
		JsonArray items = arr(l.subList(0, Math.min(8, l.size())), t -> obj("term_id", "" + t.term_id, "name", t.name, "cover", s.img(t.cover)));
		JsonArray a = new JsonArray();
		a.add(obj("name", "热门标签", "item", items));
		return a;
	}

	/** W groups: one per tag with at least 5 of the given articles (parseWaterFall drops smaller ones),
	 * 2 groups per waterfall_page, each with the tag's 10 newest of them. */
	JsonArray waterfall(List<Article> pool, int page) {
		JsonArray groups = new JsonArray();
		for (Tag t : s.tags) {
			List<Article> l = new ArrayList<>();
			for (Article a : pool) if (a.tags.contains(t.term_id)) l.add(a);
			if (l.size() >= 5) groups.add(obj("info", obj("term_id", "" + t.term_id, "name", t.name, "cover", s.img(t.cover)),
					"feed", feeds(l.subList(0, Math.min(10, l.size())))));
		}
		JsonArray a = new JsonArray();
		for (int i = (page - 1) * 2; i >= 0 && i < Math.min(groups.size(), page * 2); i++) a.add(groups.get(i));
		return a;
	}

	/** UserInfo (Gson into com.bramero.data.UserInfo; base values are strings). */
	JsonObject userInfo(User u, int firstLogin) {
		int publish = 0, views = 0, comments = 0, notice = 0;
		for (Article a : s.articles) if (a.uid == u.uid) { publish++; views += a.views; }
		for (State.Comment c : s.comments) if (c.uid == u.uid) comments++;
		for (State.Notice n : s.notices) if (n.uid == u.uid && n.is_new) notice++;
		int level = State.level(u.exp);
		JsonObject counter = obj("subscribe", "" + u.subscribe.size(), "comments", comments, "days", u.days,
				"friends", u.follows.size(), "guest", u.guest, "publish", publish, "badge", u.badges.size(),
				"likes", u.likes.size(), "views", views, "notice", notice, "followers", s.followers(u.uid),
				"fav", u.favs.size(), "share", u.share, "uid", "" + u.uid);
		JsonObject base = obj("level", "" + level, "exp", "" + u.exp, "gold", "" + u.gold,
				"c_sigin", "" + s.streak(u), "next_exp", "" + State.nextExp(level));
		return obj("uid", u.uid, "nickname", u.nickname, "avatar", s.img(u.avatar), "description", u.description,
				"gender", u.gender, "phone", u.phone, "address", u.address, "weibo", u.weibo, "qq", u.qq,
				"verified", u.verified, "verified_reason", u.verified_reason, "firstLogin", firstLogin,
				"favList", arr(u.favs, id -> new JsonPrimitive("" + id)), "subscribe", terms(u.subscribe),
				"counter", counter, "base", base);
	}

	/** login of category/channel (LoginInfo). */
	JsonObject login(User u) {
		return obj("uid", "" + u.uid, "nickname", u.nickname, "avatar", s.img(u.avatar), "gender", u.gender,
				"favCounter", "" + u.favs.size(), "description", u.description,
				"favList", arr(u.favs, id -> new JsonPrimitive("" + id)), "firstLogin", 0);
	}

	/** Public profile fields, all strings (DisCoverTopUserBean, BaseUserInfo, TargetUserBody...). */
	JsonObject baseUser(User u) {
		return obj("uid", "" + u.uid, "nickname", u.nickname, "avatar", s.img(u.avatar), "gender", u.gender,
				"description", u.description, "level", "" + State.level(u.exp), "qq", u.qq, "weibo", u.weibo,
				"verified", u.verified, "verified_reason", u.verified_reason);
	}
	int following(User u) { return viewer != null && viewer.follows.contains(u.uid) ? 1 : 0; }

	/** A user ranking (DiscoverTopCommanBean list): type is a key of user_rank (publish, followers, like...). */
	JsonArray rank(String type, int limit) {
		ToIntFunction<User> metric = u -> {
			int n = 0;
			for (Article a : s.articles) {
				if (a.uid != u.uid) continue;
				switch (type) {
					case "like": n += s.likes(a); break;
					case "comment": n += s.comments(a); break;
					case "view": n += a.views; break;
					case "share": n += a.share; break;
					case "h_publish": n += s.hot(a); break;
					default: n++;
				}
			}
			return type.equals("followers") ? s.followers(u.uid) : type.equals("boys") || type.equals("girls") ? u.exp : n;
		};
		List<User> l = new ArrayList<>();
		for (User u : s.users) {
			if (!(type.equals("boys") && !"m".equals(u.gender) || type.equals("girls") && "m".equals(u.gender))) l.add(u);
		}
		l.sort((x, y) -> metric.applyAsInt(y) - metric.applyAsInt(x));
		return arr(l.subList(0, Math.min(limit, l.size())), u -> obj("following", following(u),
				"counter", "" + metric.applyAsInt(u), "uid", "" + u.uid, "user", baseUser(u)));
	}
	JsonObject userRank() {
		LocalDate d = LocalDate.now();
		JsonObject o = obj("week", "" + d.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR), "year", "" + d.getYear());
		for (String t : new String[]{"boys", "girls", "comment", "like", "share", "view", "publish", "h_publish", "followers"}) {
			o.add(t, rank(t, 5));
		}
		return o;
	}
}
