/* Stand-in for the app's remote JSON API (http://v10.app.example and the other hosts the app names), for
 * tests and the start. A JDK HttpServer on 127.0.0.1 at a free port; the app reaches it through the JVM's
 * proxy settings (http.proxyHost/http.proxyPort), so requests are routed by path alone, whatever the host.
 * Every reply is computed from the in-memory State (seeded from stubs/seed/seed.json) and the request:
 * {code, msg, body} JSON (code 0 = success), HTML where the app reads raw HTML, and the images.
 * Use: ApiServer server = ApiServer.start(seedFile); server.useAsProxy(); ... server.stop(); */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import stubserver.State.Article;
import stubserver.State.Badge;
import stubserver.State.Pm;
import stubserver.State.TaskDef;
import stubserver.State.User;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.*;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubserver.Shapes.arr;
import static stubserver.Shapes.obj;

public class ApiServer {
	public final State state;
	private final HttpServer http;
	/** "METHOD /path" or "/path" (any method) -> endpoint. */
	private final Map<String, Api> routes = new HashMap<>();

	interface Api { Reply call(Req r) throws Exception; }

	public static ApiServer start(Path seedFile) throws IOException {
		ApiServer server = new ApiServer(State.load(seedFile));
		server.http.start();
		return server;
	}

	private ApiServer(State state) throws IOException {
		this.state = state;
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		http.createContext("/", this::serve);
		on("/category/channel", this::channel);
		on("/publish/rule", this::publishRule);
		on("/task/list", this::taskList);
		on("/task/do", this::taskDo);
		on("/pm/heart", this::pmHeart);
		on("/pm/list", this::pmList);
		on("/article/recommend", this::recommend);
		on("/article/list", this::articleList);
		on("/category/realtimeHot", this::realtimeHot);
		on("/category/discover", this::discover);
		on("/page/shop", this::shop);
		on("GET /user/openAccountInfo", r -> r.user == null ? notSignedIn() : ok(r.sh.userInfo(r.user, 0)));
		on("/category/recommendUser", this::recommendUser);
		on("/user/open_callback", this::openCallback);
		on("/user/logout", this::logout);
		on("POST /category/subscribe", this::subscribe);
		on("PUT /user/friends", this::followMany);
	}

	/** Adds or replaces an endpoint ("METHOD /path" or "/path"); later parts of the server add theirs here. */
	void on(String key, Api api) { routes.put(key, api); }
	public int port() { return http.getAddress().getPort(); }
	public void stop() { http.stop(0); }
	/** Sends the JVM's plain-http traffic (HttpURLConnection) to this server. */
	public void useAsProxy() {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + port());
	}

	// ---------------------------------------------------------------- HTTP

	static class Reply {
		int status = 200;
		String type = "application/json; charset=utf-8";
		byte[] data;
		String cookie;
	}
	static Reply ok(JsonElement body) {
		return json(obj("code", 0, "msg", "ok", "body", body));
	}
	static Reply err(int code, String msg) { return json(obj("code", code, "msg", msg)); }
	static Reply notSignedIn() { return err(401, "请先登录"); }
	static Reply json(JsonObject o) {
		Reply r = new Reply();
		r.data = o.toString().getBytes(StandardCharsets.UTF_8);
		return r;
	}

	/** One request: method, path, query + form + multipart fields (a repeated key keeps its last value,
	 * as PHP does: GameListFragment's second tag_id=3710 wins), uploaded files, and the signed-in user
	 * from the APPSESSION cookie (or a "session" field, which the guagua pages send). */
	static class Req {
		String method, path, session;
		final Map<String, String> params = new HashMap<>();
		final Map<String, byte[]> files = new HashMap<>();
		User user;
		Shapes sh;

		String p(String k) { return params.get(k); }
		int i(String k, int def) {
			try { return Integer.parseInt(p(k).trim()); } catch (Exception e) { return def; }
		}
		long l(String k) {
			try { return Long.parseLong(p(k).trim()); } catch (Exception e) { return 0; }
		}
	}

	private void serve(HttpExchange ex) throws IOException {
		Reply reply;
		try {
			byte[] body = ex.getRequestBody().readAllBytes();
			synchronized (state) {
				Req r = parse(ex, body);
				Api api = routes.getOrDefault(r.method + " " + r.path, routes.get(r.path));
				byte[] img = api == null ? state.image(r.path) : null;
				if (api != null) {
					reply = api.call(r);
				} else if (img != null) {
					reply = new Reply();
					reply.type = r.path.endsWith(".jpg") || r.path.contains(".jpg/") ? "image/jpeg" : "image/png";
					reply.data = img;
				} else {
					System.err.println("stub server: no endpoint for " + r.method + " " + ex.getRequestURI());
					reply = err(404, "no such api: " + r.path);
					if (r.path.startsWith("/attach/")) reply.status = 404;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			reply = err(500, "server error: " + e);
			reply.status = 500;
		}
		ex.getResponseHeaders().set("Content-Type", reply.type);
		if (reply.cookie != null) ex.getResponseHeaders().add("Set-Cookie", reply.cookie);
		ex.sendResponseHeaders(reply.status, reply.data.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(reply.data);
		}
	}

	private Req parse(HttpExchange ex, byte[] body) {
		Req r = new Req();
		r.method = ex.getRequestMethod();
		r.path = ex.getRequestURI().getPath();
		form(ex.getRequestURI().getRawQuery(), r.params);
		String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
		if (type.startsWith("application/x-www-form-urlencoded")) {
			form(new String(body, StandardCharsets.UTF_8), r.params);
		} else if (type.startsWith("multipart/form-data")) {
			multipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), r);
		}
		for (String c : ex.getRequestHeaders().getOrDefault("Cookie", List.of())) {
			Matcher m = Pattern.compile("(?:^|;\\s*)APPSESSION=([^;]*)").matcher(c);
			if (m.find()) r.session = m.group(1);
		}
		if (r.session == null) r.session = r.p("session");
		r.user = state.session(r.session);
		r.sh = new Shapes(state, r.user);
		return r;
	}

	private static void form(String s, Map<String, String> into) {
		if (s == null || s.isEmpty()) return;
		for (String pair : s.split("&")) {
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
			into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
		}
	}

	/** multipart/form-data: fields go to params, parts with a filename to files (bytes kept as sent). */
	private static void multipart(byte[] body, String boundary, Req r) {
		String all = new String(body, StandardCharsets.ISO_8859_1);
		for (String part : all.split("--" + Pattern.quote(boundary))) {
			int head = part.indexOf("\r\n\r\n");
			if (head < 0) continue;
			String headers = part.substring(0, head);
			String content = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
			Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
			if (!name.find()) continue;
			if (headers.contains("filename=")) {
				r.files.put(name.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
			} else {
				r.params.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
			}
		}
	}

	// ---------------------------------------------------------------- lists

	/** Term ids of a CSV (non-numbers skipped). */
	private static List<Integer> ids(String csv) {
		List<Integer> l = new ArrayList<>();
		for (String x : String.valueOf(csv).split(",")) {
			if (x.trim().matches("\\d+")) l.add(Integer.parseInt(x.trim()));
		}
		return l;
	}

	/** Articles newest first that pass the filter, newer than refresh or older than offset (seconds), at most limit. */
	private List<Article> page(Predicate<Article> filter, long refresh, long offset, int limit) {
		List<Article> l = new ArrayList<>();
		for (Article a : state.newest()) {
			if (filter.test(a) && (refresh <= 0 || a.create_at > refresh) && (offset <= 0 || a.create_at < offset)
					&& l.size() < limit) l.add(a);
		}
		return l;
	}
	private List<Article> all(Predicate<Article> filter) { return page(filter, 0, 0, Integer.MAX_VALUE); }

	/** L1 home "推荐": feed (not the top ones), article_top, slider (5 newest pictures), topic, waterfall. */
	private Reply recommend(Req r) {
		long refresh = r.l("refresh"), offset = r.l("offset");
		JsonObject b = new JsonObject();
		b.add("article_top", r.sh.feeds(offset > 0 ? List.of() : all(a -> a.top)));
		b.add("feed", r.sh.feeds(page(a -> !a.top, refresh, offset, r.i("limit", 10))));
		b.add("topic", r.sh.topic());
		b.add("slider", arr(page(a -> "image".equals(a.media_type), 0, 0, 5), r.sh::slider));
		b.add("waterfall", r.sh.waterfall(all(a -> true), r.i("waterfall_page", 1)));
		return ok(b);
	}

	/** Filter of L2/L3: tag_id (CSV; empty = every tag) and media_type. */
	private Predicate<Article> tagFilter(Req r) {
		List<Integer> tags = ids(r.p("tag_id"));
		String media = r.p("media_type");
		return a -> (media == null || media.equals(a.media_type))
				&& (tags.isEmpty() || a.tags.stream().anyMatch(tags::contains));
	}
	/** subscribe of L2/L3: the tags asked for, else the signed-in user's. */
	private JsonArray subscribed(Req r) {
		List<Integer> tags = ids(r.p("tag_id"));
		return r.sh.terms(!tags.isEmpty() ? tags : r.user != null ? r.user.subscribe : List.of());
	}

	/** L2 (FollowingFragment, GameListFragment, VideoListFragment): pulldownTime/pullupTime, limit, tag_id, media_type. */
	private Reply articleList(Req r) {
		Predicate<Article> f = tagFilter(r);
		JsonObject b = new JsonObject();
		b.add("feed", r.sh.feeds(page(f, r.l("pulldownTime"), r.l("pullupTime"), r.i("limit", 10))));
		b.add("subscribe", subscribed(r));
		b.add("waterfall", r.sh.waterfall(all(f), r.i("waterfall_page", 1)));
		return ok(b);
	}

	/** L3 "实时热门": the articles in the cursor window, hottest first. */
	private Reply realtimeHot(Req r) {
		Predicate<Article> f = tagFilter(r);
		List<Article> l = page(f, r.l("refresh"), r.l("offset"), Integer.MAX_VALUE);
		l.sort((x, y) -> state.hot(y) - state.hot(x));
		JsonObject b = new JsonObject();
		b.add("list", r.sh.feeds(l.subList(0, Math.min(l.size(), r.i("limit", 10)))));
		b.add("subscribe", subscribed(r));
		b.add("waterfall", r.sh.waterfall(all(f), r.i("waterfall_page", 1)));
		return ok(b);
	}

	/** L9/L10 discover (every key that parseDisvocer and DiscoverNewsListAdapter need; "random" is shuffled each call). */
	private Reply discover(Req r) {
		Comparator<Article> hot = (x, y) -> state.hot(y) - state.hot(x);
		List<Article> music = all(a -> "music".equals(a.media_type)), video = all(a -> "video".equals(a.media_type));
		List<Article> liked = all(a -> true), random = all(a -> true);
		music.sort(hot);
		video.sort(hot);
		liked.sort((x, y) -> state.likes(y) - state.likes(x));
		Collections.shuffle(random);
		List<State.Tag> tags = new ArrayList<>(state.tags);
		tags.sort((x, y) -> state.articleCount(y) - state.articleCount(x));
		JsonObject b = new JsonObject();
		b.add("topic", r.sh.topic());
		b.add("broadcast", state.config.get("broadcast"));
		b.add("hot_music", r.sh.feeds(music));
		b.add("hot_video", r.sh.feeds(video));
		b.add("user_rank", r.sh.userRank());
		b.add("recommend_tags", arr(tags, r.sh::term));
		b.add("extended_a", columns(all(a -> a.tags.contains(3710))));
		b.add("extended_b", columns(video));
		b.add("slider", arr(liked.subList(0, Math.min(3, liked.size())), a -> obj("title", a.title,
				"cover", a.images.isEmpty() ? "" : state.img(a.images.get(0)), "method", "article",
				"url", state.share(a), "article_id", "" + a.id)));
		b.add("random", r.sh.feeds(random.subList(0, Math.min(6, random.size()))));
		b.add("recommend", r.sh.feeds(liked.subList(0, Math.min(10, liked.size()))));
		return ok(b);
	}
	/** extended_a/b tiles (extended_a: the games tag 3710 that GameListFragment names; extended_b: videos):
	 * the first 2 articles in "col-a", the next 4 in "col-b". DiscoverNewsListAdapter needs both blocks. */
	private JsonObject columns(List<Article> l) {
		List<JsonObject> tiles = new ArrayList<>();
		for (Article a : l) tiles.add(obj("url", state.share(a), "cover", a.images.isEmpty() ? "" : state.img(a.images.get(0))));
		return obj("col-a", arr(tiles.subList(0, Math.min(2, tiles.size())), t -> t),
				"col-b", arr(tiles.subList(Math.min(2, tiles.size()), Math.min(6, tiles.size())), t -> t));
	}

	// ---------------------------------------------------------------- config, user, tasks, messages

	/** C1: tags, the user's subscriptions, login (signed in only), ver, config, broadcast. */
	private Reply channel(Req r) {
		JsonObject b = new JsonObject();
		b.add("category", arr(state.tags, r.sh::term));
		b.add("subscribe", r.sh.terms(r.user == null ? List.of() : r.user.subscribe));
		if (r.user != null) b.add("login", r.sh.login(r.user));
		for (String k : new String[]{"ver", "config", "broadcast"}) b.add(k, state.config.get(k));
		return ok(b);
	}

	/** C2/C3: allow = the user's level reaches ver.publish_lv_limit ("a-<level>|..."), plus rule's cover and ads. */
	private Reply publishRule(Req r) {
		if (r.user == null) return notSignedIn();
		String limit = state.config.getAsJsonObject("ver").get("publish_lv_limit").getAsString();
		int need = Integer.parseInt(limit.split("\\|")[0].split("-")[1]);
		JsonObject b = state.config.getAsJsonObject("rule").deepCopy();
		b.addProperty("allow", State.level(r.user.exp) >= need ? 1 : 0);
		return ok(b);
	}

	/** U1 login after the social sign-in (AuthActivity is missing from the app, so its post is inferred).
	 * Fields (form or query): platform (sina, qq, weixin...), uid or openid (the platform's user id),
	 * screen_name, profile_image_url, gender ("m"/"1"/"男" = male), access_token (accepted, not checked).
	 * Finds or makes the user, starts a session (Set-Cookie APPSESSION) and replies with the UserBean. */
	private Reply openCallback(Req r) {
		String platform = r.p("platform"), pid = r.p("uid") != null ? r.p("uid") : r.p("openid");
		if (platform == null || pid == null) return err(400, "缺少登录平台或账号");
		String g = String.valueOf(r.p("gender"));
		boolean[] created = {false};
		User u = state.login(platform, pid, r.p("screen_name"), r.p("profile_image_url"),
				g.matches("m|1|男|male") ? "m" : "f", created);
		Reply reply = ok(r.sh.userInfo(u, created[0] ? 1 : 0));
		reply.cookie = "APPSESSION=" + state.newSession(u.uid) + "; Path=/";
		return reply;
	}

	private Reply logout(Req r) {
		state.sessions.remove(r.session);
		Reply reply = ok(new JsonObject());
		reply.cookie = "APPSESSION=; Path=/; Max-Age=0";
		return reply;
	}

	/** U14: users the viewer does not follow yet, most followed first. */
	private Reply recommendUser(Req r) {
		List<User> l = new ArrayList<>();
		for (User u : state.users) {
			if (r.user == null || u.uid != r.user.uid && !r.user.follows.contains(u.uid)) l.add(u);
		}
		l.sort((x, y) -> state.followers(y.uid) - state.followers(x.uid));
		return ok(arr(l.subList(0, Math.min(9, l.size())), u -> obj("uid", u.uid, "nickname", u.nickname, "avatar", state.img(u.avatar))));
	}

	/** S1: the picked tags (term_id CSV) become the user's subscriptions. */
	private Reply subscribe(Req r) {
		if (r.user == null) return notSignedIn();
		r.user.subscribe.clear();
		for (int id : ids(r.p("term_id"))) if (state.tag(id) != null) r.user.subscribe.add(id);
		return ok(obj("subscribe", r.sh.terms(r.user.subscribe)));
	}

	/** FO3: follow every user in uids (CSV). */
	private Reply followMany(Req r) {
		if (r.user == null) return notSignedIn();
		for (int uid : ids(r.p("uids"))) {
			if (uid != r.user.uid && state.user(uid) != null && !r.user.follows.contains(uid)) r.user.follows.add(uid);
		}
		return ok(new JsonObject());
	}

	/** T1: book_in (sign-in streak and rewards) and the 9 task slots with the user's progress. */
	private Reply taskList(Req r) {
		if (r.user == null) return notSignedIn();
		User u = r.user;
		long weekAgo = State.now() - 7 * 86400, monthAgo = State.now() - 30 * 86400;
		JsonArray list = arr(state.tasks, d -> obj("id", d.id, "event", d.event, "period", d.period, "total", d.total,
				"current", state.progress(u, d).current, "exp", d.exp, "gold", d.gold,
				"week_gold", state.goldSince(u, d.event, weekAgo), "month_gold", state.goldSince(u, d.event, monthAgo)));
		int next = u.signin_day == State.today() ? state.streak(u) : state.streak(u) + 1;
		int exp = state.taskDef("book_in").exp;
		JsonObject bookIn = obj("c_sigin", state.streak(u), "exp", exp, "gold", state.signinGold(next),
				"tomorrow", obj("exp", exp, "gold", state.signinGold(next + 1)));
		return ok(obj("book_in", bookIn, "list", list));
	}

	/** T2: one step of a task; reaching total gives its exp and gold (levelup = the new level). */
	private Reply taskDo(Req r) {
		if (r.user == null) return notSignedIn();
		TaskDef d = state.taskDef(String.valueOf(r.p("event")));
		if (d == null) return err(400, "没有这个任务: " + r.p("event"));
		State.Progress p = state.progress(r.user, d);
		if (p.current >= d.total) return err(1, "任务已完成");
		p.current++;
		JsonObject b = new JsonObject();
		if (p.current == d.total) {
			int levelup = state.reward(r.user, d.event, d.exp, d.gold);
			if (levelup > 0) b.addProperty("levelup", levelup);
		}
		b.add("result", obj("id", d.id, "event", d.event, "period", d.period, "total", d.total, "current", p.current,
				"exp", d.exp, "gold", d.gold));
		return ok(b);
	}

	/** M2: GET = conversations with news since the last POST (pool) and their count; POST clears them. */
	private Reply pmHeart(Req r) {
		if (r.user == null) return notSignedIn();
		if (r.method.equals("POST")) r.user.heart.clear();
		return ok(obj("pool", arr(r.user.heart, Shapes::str), "counter", r.user.heart.size()));
	}

	/** M1: the user's conversations (not hidden), latest first, page (from 1) and limit. */
	private Reply pmList(Req r) {
		if (r.user == null) return notSignedIn();
		int me = r.user.uid;
		Map<String, List<Pm>> pools = new LinkedHashMap<>();
		for (Pm p : state.pms) {
			String pool = State.pool(p.uid, p.target_uid);
			if ((p.uid == me || p.target_uid == me) && !r.user.hidden.contains(pool)) {
				pools.computeIfAbsent(pool, k -> new ArrayList<>()).add(p);
			}
		}
		List<JsonObject> rows = new ArrayList<>();
		int unreadAll = 0;
		for (Map.Entry<String, List<Pm>> e : pools.entrySet()) {
			Pm first = e.getValue().get(0), last = first;
			int unread = 0;
			for (Pm p : e.getValue()) {
				if (p.create_at >= last.create_at) last = p;
				if (p.target_uid == me && !p.read) unread++;
			}
			unreadAll += unread;
			User other = state.user(first.uid == me ? first.target_uid : first.uid);
			rows.add(obj("id", "" + first.id, "uid", "" + me, "target_uid", "" + other.uid, "pool", e.getKey(),
					"unread", "" + unread, "last_post", last.body, "visible", "1", "last_active", "" + last.create_at,
					"targetUserInfo", r.sh.baseUser(other)));
		}
		rows.sort((x, y) -> Long.compare(y.get("last_active").getAsLong(), x.get("last_active").getAsLong()));
		int limit = Math.max(1, r.i("limit", 10)), from = (Math.max(1, r.i("page", 1)) - 1) * limit;
		return ok(obj("unread", unreadAll, "list", arr(rows.subList(Math.min(from, rows.size()), Math.min(from + limit, rows.size())), x -> x)));
	}

	/** W1 gold shop: body is the HTML page (the user's gold and the badges; buying goes through the page's JS bridge). */
	private Reply shop(Req r) {
		StringBuilder h = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>金币商城</title></head><body>");
		h.append(r.user == null ? "<p>登录后可用金币兑换徽章</p>" : "<p>我的金币: " + r.user.gold + "</p>");
		for (Badge b : state.badges) {
			boolean owned = r.user != null && r.user.badges.contains(b.id);
			h.append("<div class=\"badge\"><img src=\"").append(state.img(b.cover)).append("\" width=\"48\"/> ")
					.append(b.name).append(" ").append(b.gold).append(" 金币 ")
					.append(owned ? "<span>已拥有</span>" : "<a href=\"#\" onclick=\"WebViewJavascriptBridge.callHandler('JC_Webview',"
							+ "{url:'/fw_buyBadges/" + b.id + "'});return false;\">兑换</a>")
					.append("</div>");
		}
		return ok(Shapes.str(h.append("</body></html>").toString()));
	}
}
