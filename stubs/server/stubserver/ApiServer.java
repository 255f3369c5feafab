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
import java.net.URLEncoder;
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
		on("/article/detail", this::detail);
		on("GET /share/article/", this::sharePage);
		on("GET /article/like", r -> like(r, true));
		on("DELETE /article/like", r -> like(r, false));
		on("GET /article/favorite", r -> favorite(r, true));
		on("DELETE /article/favorite", r -> favorite(r, false));
		on("POST /comment/create", this::comment);
		on("POST /comment/reply", this::comment);
		on("DELETE /publish/article", this::deleteArticle);
		on("/article/share", this::share);
		on("POST /article/report", this::report);
		on("/category/channel", this::channel);
		on("/publish/rule", this::publishRule);
		on("POST /publish/uploadImage", this::uploadImage);
		on("POST /publish/subject2image", this::subject2image);
		on("GET /user/publishList", this::publishList);
		on("/task/list", this::taskList);
		on("/task/do", this::taskDo);
		on("/task/book_in", this::bookIn);
		on("/task/ballot", this::ballot);
		on("/pm/heart", this::pmHeart);
		on("/pm/list", this::pmList);
		on("GET /pm/detail", this::pmDetail);
		on("POST /pm/send", this::pmSend);
		on("/pm/blockList", this::pmBlock);
		on("/pm/unreadClear", this::pmUnreadClear);
		on("POST /pm/invisible", this::pmInvisible);
		on("GET /user/notice", this::notices);
		on("GET /user/noticeClear", this::noticeClear);
		on("GET /user/page", this::profilePage);
		on("/article/recommend", this::recommend);
		on("/article/list", this::articleList);
		on("/category/realtimeHot", this::realtimeHot);
		on("/category/discover", this::discover);
		on("/page/shop", this::shop);
		on("GET /guagua/page", this::guaguaPage);
		on("GET /user/openAccountInfo", r -> r.user == null ? notSignedIn() : ok(r.sh.userInfo(r.user, 0)));
		on("/category/recommendUser", this::recommendUser);
		on("/user/open_callback", this::openCallback);
		on("/user/logout", this::logout);
		on("POST /category/subscribe", this::subscribe);
		on("PUT /user/friends", this::followMany);
		on("GET /user/friends", this::friendsList);
		for (String kind : new String[]{"op", "heightUp", "activeUser", "newUser"}) on("/tag/" + kind, r -> tagUsers(r, kind));
		on("GET /tag/show", r -> tagList(r, false));
		on("GET /tag/recommend", r -> tagList(r, true));
		on("POST /category/subscribeOne", r -> subscribeOne(r, true));
		on("POST /category/unSubscribeOne", r -> subscribeOne(r, false));
		on("GET /category/userRank", this::userRank);
		on("POST /user/search", this::userSearch);
		on("GET /user/recommend", this::userRecommend);
		on("POST /user/friends", r -> follow(r, true));
		on("DELETE /user/friends", r -> follow(r, false));
		on("GET /article/randomList", this::randomList);
		on("GET /article/newsList", this::newsList);
		on("GET /page/dna", this::dnaPage);
		on("/chat", this::chatPage);
		on("GET /category/searchLabel", this::searchLabel);
		on("GET /article/search", this::articleSearch);
		on("GET /user/homePageInfo", this::homePage);
		on("GET /user/badge", this::userBadges);
		on("GET /user/favList", r -> articlesOf(r, u -> reversed(u.favs)));
		on("GET /user/comment2articleList", r -> articlesOf(r, this::commented));
		on("GET /user/like2articleList", r -> articlesOf(r, u -> reversed(u.likes)));
		on("POST /user/openAccountInfo", this::editAccount);
		on("GET /user/switch", this::switches);
		on("POST /user/switch", this::setSwitch);
		on("/main/feedback", this::feedback);
		for (String page : new String[]{"about", "contact", "privacy"}) on("GET /main/" + page, r -> mainPage(page));
		for (Badge b : state.badges) on("/fw_buyBadges/" + b.id, r -> buyBadge(r, b));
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
				// an id at the path's end (/share/article/3) goes to its folder's endpoint
				if (api == null) api = routes.get(r.method + " " + r.path.substring(0, r.path.lastIndexOf('/') + 1));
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
		JsonArray slider = arr(page(a -> "image".equals(a.media_type), 0, 0, 5), r.sh::slider);
		JsonObject g = state.config.getAsJsonObject("guagua"); // the scratch-card banner, last
		slider.add(obj("id", 0, "appkey", 1, "article_id", 0, "title", g.get("title").getAsString(), "cover", state.img(g.get("cover").getAsString()),
				"method", "web", "url", g.get("url").getAsString(), "share", ""));
		b.add("slider", slider);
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

	// ---------------------------------------------------------------- article detail (ArticleDetailsActivity)

	/** A1: the article as a feed item F (uid = its author), views counted, plus content: its page (title, source,
	 * images, share buttons, comments oldest first; comment_id's is marked and scrolled to) whose taps call the app's
	 * "android" bridge (WebViewJS2Java: openImageSlider, openWebView, openHomePage, openArticleShare, replyTo;
	 * openPublish with its first tag, "参与晒图").
	 * The page's addComment(body) adds a comment/create or comment/reply reply at the end. */
	private Reply detail(Req r) {
		Article a = state.article(r.i("id", 0));
		if (a == null) return err(404, "文章不存在");
		String content = page(a, r.i("comment_id", 0));
		JsonObject b = r.sh.feed(a);
		b.addProperty("content", content);
		return ok(b);
	}
	/** The address an article is shared under (State.share, the id in the path, so that the app's
	 * ?channel=…&fromu=…&deviceu=android follows it): the article's page, as in A1. */
	private Reply sharePage(Req r) {
		Article a = state.article(Integer.parseInt(r.path.substring(r.path.lastIndexOf('/') + 1)));
		return a == null ? err(404, "文章不存在") : html(page(a, 0));
	}
	/** The article's page (A1's content); a view is counted. */
	private String page(Article a, int current) {
		a.views++;
		User au = state.user(a.uid);
		StringBuilder h = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>").append(esc(a.title))
				.append("</title><style>img{max-width:100%}.current{background:#fff3c4}</style><script>function addComment(c){")
				.append("var d=document.createElement('div'),n=document.createElement('b');d.className='comment';")
				.append("n.textContent=c.post.nickname;n.onclick=function(){android.replyTo(c.post.uid,c.post.nickname)};")
				.append("d.appendChild(n);d.appendChild(document.createTextNode((c.reply_to?' 回复 '+c.reply_to.nickname:'')")
				.append("+': '+c.content));document.getElementById('comments').appendChild(d);d.scrollIntoView()}</script>")
				.append("</head><body><h2>").append(esc(a.title)).append("</h2><p>").append(esc(a.source)).append(" <span")
				.append(nick(au)).append(" onclick=\"android.openHomePage(").append(au.uid).append(",this.dataset.n)\">")
				.append(esc(au.nickname)).append("</span></p>");
		if (a.body != null) h.append("<p>").append(esc(a.body)).append("</p>");
		for (String im : a.images) {
			h.append("<p><img src=\"").append(state.img(im)).append("\" onclick=\"").append(a.url == null
					? "android.openImageSlider(this.src)" : "android.openWebView('" + URLEncoder.encode(a.url, StandardCharsets.UTF_8) + "')")
					.append("\"/></p>");
		}
		h.append("<p class=\"share\">分享到:");
		String[][] channels = {{"qq", "QQ"}, {"qzone", "QQ空间"}, {"weibo", "微博"}, {"wechat", "微信"}, {"wechat_timeline", "朋友圈"}, {"sms", "短信"}};
		for (String[] c : channels) {
			h.append(" <span onclick=\"android.openArticleShare('").append(c[0]).append("','").append(state.share(a)).append("')\">")
					.append(c[1]).append("</span>");
		}
		for (State.Tag t : state.tagsOf(a).stream().limit(1).toList()) {
			h.append("</p><p class=\"join\"><span onclick=\"android.openPublish('").append(URLEncoder.encode(t.name, StandardCharsets.UTF_8))
					.append("','')\">参与晒图 #").append(esc(t.name)).append("#</span>");
		}
		h.append("</p><div id=\"comments\">");
		for (State.Comment c : state.comments) {
			if (c.article_id != a.id) continue;
			User cu = state.user(c.uid), to = state.user(c.reply_uid);
			h.append("<div class=\"comment").append(c.id == current ? " current" : "").append("\" id=\"c").append(c.id)
					.append("\"><img width=\"24\" src=\"").append(state.img(cu.avatar)).append("\"").append(nick(cu))
					.append(" onclick=\"android.openHomePage(").append(cu.uid).append(",this.dataset.n)\"/> <b").append(nick(cu))
					.append(" onclick=\"android.replyTo(").append(cu.uid).append(",this.dataset.n)\">").append(esc(cu.nickname))
					.append("</b>").append(to == null ? "" : " 回复 " + esc(to.nickname)).append(": ").append(esc(c.content)).append("</div>");
		}
		h.append("</div>");
		if (current > 0) h.append("<script>var c=document.getElementById('c").append(current).append("');if(c)c.scrollIntoView()</script>");
		return h.append("</body></html>").toString();
	}
	private static String nick(User u) { return " data-n=\"" + esc(u.nickname) + "\""; }

	/** A2: GET likes, DELETE unlikes (the user's likes; the counter is computed from them). Replies the counter. */
	private Reply like(Req r, boolean like) {
		if (r.user == null) return notSignedIn();
		Article a = state.article(r.i("article_id", 0));
		if (a == null) return err(404, "文章不存在");
		if (like) r.user.likes.add(a.id); else r.user.likes.remove(a.id);
		return ok(r.sh.counter(a));
	}

	/** A3: GET adds to the user's favourites, DELETE removes. Replies favList (ids as strings). */
	private Reply favorite(Req r, boolean add) {
		if (r.user == null) return notSignedIn();
		Article a = state.article(r.i("article_id", 0));
		if (a == null) return err(404, "文章不存在");
		if (add) r.user.favs.add(a.id); else r.user.favs.remove(a.id);
		return ok(obj("favList", arr(r.user.favs, id -> Shapes.str("" + id))));
	}

	/** A6: comment/create (article_id, content) and comment/reply (article_id, reply_uid, content). Replies the body
	 * of CommentBean / ReplyCommentBean: {id, post {nickname, uid, avatar}, [reply_to {nickname, uid (string), avatar}],
	 * content}. The article's author (comment) or the replied user (reply) gets a notice, unless it is the writer. */
	private Reply comment(Req r) {
		if (r.user == null) return notSignedIn();
		Article a = state.article(r.i("article_id", 0));
		String content = r.p("content") == null ? "" : r.p("content").trim();
		boolean reply = r.path.endsWith("/reply");
		User to = reply ? state.user(r.i("reply_uid", 0)) : null;
		if (a == null) return err(404, "文章不存在");
		if (content.isEmpty()) return err(400, "评论不能为空");
		if (reply && to == null) return err(400, "没有这个用户");
		State.Comment c = new State.Comment();
		for (State.Comment o : state.comments) c.id = Math.max(c.id, o.id);
		c.id++;
		c.article_id = a.id;
		c.uid = r.user.uid;
		c.reply_uid = reply ? to.uid : 0;
		c.content = content;
		c.create_at = State.now();
		state.comments.add(c);
		int noticeTo = reply ? to.uid : a.uid;
		if (noticeTo != r.user.uid) {
			State.Notice n = new State.Notice();
			for (State.Notice o : state.notices) n.id = Math.max(n.id, o.id);
			n.id++;
			n.uid = noticeTo;
			n.from_uid = r.user.uid;
			n.type = reply ? "reply" : "comment";
			n.article_id = a.id;
			n.comment_id = c.id;
			n.title = a.title;
			n.content = content;
			n.create_at = c.create_at;
			state.notices.add(n);
		}
		JsonObject b = obj("id", c.id, "post", obj("nickname", r.user.nickname, "uid", r.user.uid, "avatar", state.img(r.user.avatar)),
				"content", content);
		if (reply) b.add("reply_to", obj("nickname", to.nickname, "uid", "" + to.uid, "avatar", state.img(to.avatar)));
		return ok(b);
	}

	/** P: DELETE publish/article (article_id): the signed-in author's own article, its comments, likes and favourites. */
	private Reply deleteArticle(Req r) {
		if (r.user == null) return notSignedIn();
		Article a = state.article(r.i("article_id", 0));
		if (a == null || a.uid != r.user.uid) return err(403, "只能删除自己的文章");
		state.articles.remove(a);
		state.comments.removeIf(c -> c.article_id == a.id);
		for (User u : state.users) { u.likes.remove(a.id); u.favs.remove(a.id); }
		return ok(new JsonObject());
	}

	/** A5: a share of article_id (the article's and the signed-in user's share counts). Replies the counter. */
	private Reply share(Req r) {
		Article a = state.article(r.i("article_id", 0));
		if (a == null) return err(404, "文章不存在");
		a.share++;
		if (r.user != null) r.user.share++;
		return ok(r.sh.counter(a));
	}

	/** A4: POST type (the reason's index), article_id: kept in state.reports. */
	private Reply report(Req r) {
		if (state.article(r.i("article_id", 0)) == null) return err(404, "文章不存在");
		State.Report p = new State.Report();
		p.uid = r.user == null ? 0 : r.user.uid;
		p.article_id = r.i("article_id", 0);
		p.type = r.i("type", 0);
		p.time = State.now();
		state.reports.add(p);
		return ok(new JsonObject());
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

	/** P1: the multipart file img is kept (served under /attach/img/NAME); replies its path NAME. */
	private Reply uploadImage(Req r) {
		if (r.user == null) return notSignedIn();
		byte[] img = r.files.get("img");
		if (img == null || img.length == 0) return err(400, "没有收到图片");
		int n = 1;
		while (state.images.containsKey("u" + r.user.uid + "_" + n + ".jpg")) n++;
		String name = "u" + r.user.uid + "_" + n + ".jpg";
		state.addImage(name, img);
		return ok(obj("path", name));
	}

	/** P2: title, body, img (CSV of P1 paths), tag (CSV of label names; unknown names become new tags) make an
	 * article of the signed-in user. Replies its tags (no reply of S2 may hold body.tags: Publisher reads both alike). */
	private Reply subject2image(Req r) {
		if (r.user == null) return notSignedIn();
		String title = r.p("title") == null ? "" : r.p("title").trim();
		if (title.isEmpty()) return err(400, "标题不能为空");
		State.Article a = new State.Article();
		a.uid = r.user.uid;
		a.title = title;
		a.body = r.p("body");
		for (String im : String.valueOf(r.p("img")).split(",")) {
			if (!state.images.containsKey(im.trim())) return err(400, "图片不存在: " + im);
			a.images.add(im.trim());
		}
		for (String name : String.valueOf(r.p("tag")).split(",")) {
			if (name.trim().isEmpty()) continue;
			State.Tag t = state.tags.stream().filter(x -> x.name.equals(name.trim())).findFirst().orElse(null);
			if (t == null) {
				t = new State.Tag();
				for (State.Tag o : state.tags) t.term_id = Math.max(t.term_id, o.term_id);
				t.term_id++;
				t.name = name.trim();
				t.cover = a.images.get(0);
				state.tags.add(t);
			}
			if (!a.tags.contains(t.term_id)) a.tags.add(t.term_id);
		}
		if (a.tags.isEmpty()) return err(400, "请添加标签");
		state.addArticle(a);
		return ok(obj("id", a.id, "tags", r.sh.terms(a.tags)));
	}

	/** U6: the articles of uid (the viewer when absent), newest first, page (from 1) of limit: {feed}. */
	private Reply publishList(Req r) {
		int uid = r.i("uid", r.user == null ? 0 : r.user.uid);
		List<Article> l = all(a -> a.uid == uid);
		int limit = Math.max(1, r.i("limit", 14)), from = (Math.max(1, r.i("page", 1)) - 1) * limit;
		return ok(obj("feed", r.sh.feeds(l.subList(Math.min(from, l.size()), Math.min(from + limit, l.size())))));
	}

	/** U1 login after the social sign-in (AuthActivity posts the OAuth answer's fields with its platform).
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
			if (uid != r.user.uid && state.user(uid) != null && !r.user.follows.contains(uid)) state.follow(r.user, state.user(uid));
		}
		return ok(new JsonObject());
	}

	/** FO4 GET: the users that target_uid follows (type=follow) or its fans (type=fans), paged as userPage. */
	private Reply friendsList(Req r) {
		User t = state.user(r.i("target_uid", 0));
		if (t == null) return err(404, "没有这个用户");
		List<User> l = new ArrayList<>();
		for (User u : state.users) if ("fans".equals(r.p("type")) ? u.follows.contains(t.uid) : t.follows.contains(u.uid)) l.add(u);
		return userPage(r, l);
	}

	/** FO5: users of the tag tag_id. op: its posters, most posts first; heightUp: its posters by level;
	 * activeUser: its posters, latest post first; newUser: its posters and subscribers, newest account first. */
	private Reply tagUsers(Req r, String kind) {
		int tag = r.i("tag_id", 0);
		Map<Integer, Integer> posts = new HashMap<>();
		Map<Integer, Long> last = new HashMap<>();
		for (Article a : state.articles) {
			if (a.tags.contains(tag)) {
				posts.merge(a.uid, 1, Integer::sum);
				last.merge(a.uid, a.create_at, Math::max);
			}
		}
		List<User> l = new ArrayList<>();
		for (User u : state.users) if (posts.containsKey(u.uid) || kind.equals("newUser") && u.subscribe.contains(tag)) l.add(u);
		Comparator<User> order = switch (kind) {
			case "op" -> Comparator.comparingInt(u -> -posts.get(u.uid));
			case "heightUp" -> Comparator.comparingInt(u -> -u.exp);
			case "activeUser" -> Comparator.comparingLong(u -> -last.get(u.uid));
			default -> Comparator.comparingInt(u -> -u.uid);
		};
		l.sort(order);
		return userPage(r, l);
	}

	/** GuestUser rows (HomePageGuestBean), page (from 1) of limit (20): {list, total_count, total_page};
	 * following: 1 = the viewer follows the user, 2 = they follow each other. */
	private Reply userPage(Req r, List<User> l) {
		int limit = Math.max(1, r.i("limit", 20)), from = (Math.max(1, r.i("page", 1)) - 1) * limit;
		JsonArray list = arr(l.subList(Math.min(from, l.size()), Math.min(from + limit, l.size())), u -> {
			JsonObject o = r.sh.baseUser(u);
			int f = r.sh.following(u);
			o.addProperty("following", f == 1 && u.follows.contains(r.user.uid) ? 2 : f);
			return o;
		});
		return ok(obj("list", list, "total_count", l.size(), "total_page", (l.size() + limit - 1) / limit));
	}

	// ---------------------------------------------------------------- topics, user rankings, following

	/** L4 tag/show (a tag's posts) and L5 tag/recommend (its essence: the posts at least as hot as the tag's average),
	 * newest first in the refresh/offset window, limit (10): {term_info {name, banner = the tag's cover}, feed, slider []};
	 * tag/show adds article_top (its top posts, not on offset) and hot24 (its 5 hottest of the last 24 hours, when 5). */
	private Reply tagList(Req r, boolean essence) {
		State.Tag t = state.tag(r.i("tag_id", 0));
		if (t == null) return err(404, "没有这个标签");
		List<Article> of = all(a -> a.tags.contains(t.term_id));
		double avg = of.stream().mapToInt(state::hot).average().orElse(0);
		long refresh = r.l("refresh"), offset = r.l("offset");
		JsonObject b = obj("term_info", obj("name", t.name, "banner", state.img(t.cover)), "slider", new JsonArray());
		b.add("feed", r.sh.feeds(page(a -> of.contains(a) && (essence ? state.hot(a) >= avg : !a.top), refresh, offset, r.i("limit", 10))));
		if (!essence) {
			b.add("article_top", r.sh.feeds(offset > 0 ? List.of() : all(a -> a.top && of.contains(a))));
			List<Article> day = all(a -> of.contains(a) && a.create_at > State.now() - 86400);
			day.sort((x, y) -> state.hot(y) - state.hot(x));
			if (day.size() >= 5) b.add("hot24", r.sh.feeds(day.subList(0, 5)));
		}
		return ok(b);
	}

	/** S2/S3: the signed-in user follows (subscribeOne) or unfollows the tag term_id. Replies the subscriptions. */
	private Reply subscribeOne(Req r, boolean on) {
		if (r.user == null) return notSignedIn();
		State.Tag t = state.tag(r.i("term_id", 0));
		if (t == null) return err(404, "没有这个标签");
		if (!on) r.user.subscribe.remove(Integer.valueOf(t.term_id));
		else if (!r.user.subscribe.contains(t.term_id)) r.user.subscribe.add(t.term_id);
		return ok(obj("subscribe", r.sh.terms(r.user.subscribe)));
	}

	/** U13: the users ranked by type (h_publish, followers, view, like, comment, share, boys, girls), 50 at most. */
	private Reply userRank(Req r) {
		JsonObject b = r.sh.userRank();
		JsonArray list = r.sh.rank(String.valueOf(r.p("type")), 50);
		JsonObject o = obj("week", b.get("week"), "year", b.get("year"), "total_count", list.size(), "total_page", 1, "list", list);
		return ok(o);
	}

	/** following of a user row: 1 = the viewer follows them, 2 = each other, 0 = not. */
	private int following(Req r, User u) {
		int f = r.sh.following(u);
		return f == 1 && u.follows.contains(r.user.uid) ? 2 : f;
	}

	/** U11: the users whose nickname holds nickname (any case), page (from 1) of limit (100): {total_page, total_count, list}. */
	private Reply userSearch(Req r) {
		String q = String.valueOf(r.p("nickname")).trim().toLowerCase();
		List<User> l = new ArrayList<>();
		for (User u : state.users) if (!q.isEmpty() && u.nickname.toLowerCase().contains(q)) l.add(u);
		int limit = Math.max(1, r.i("limit", 100)), from = (Math.max(1, r.i("page", 1)) - 1) * limit;
		JsonArray list = arr(l.subList(Math.min(from, l.size()), Math.min(from + limit, l.size())), u -> {
			JsonObject o = r.sh.baseUser(u);
			o.addProperty("following", following(r, u));
			o.add("counter", r.sh.userInfo(u, 0).get("counter"));
			return o;
		});
		return ok(obj("total_page", (l.size() + limit - 1) / limit, "total_count", l.size(), "list", list));
	}

	/** U12 friend suggestions: the users the viewer does not follow, those who follow the viewer first, then by how many of
	 * the viewer's follows follow them, then by followers; counter = their followers. */
	private Reply userRecommend(Req r) {
		if (r.user == null) return notSignedIn();
		User me = r.user;
		Map<Integer, Integer> score = new HashMap<>();
		List<User> l = new ArrayList<>();
		for (User u : state.users) {
			if (u.uid == me.uid || me.follows.contains(u.uid)) continue;
			int s = u.follows.contains(me.uid) ? 1000 : 0;
			for (int f : me.follows) if (state.user(f) != null && state.user(f).follows.contains(u.uid)) s += 10;
			score.put(u.uid, s + state.followers(u.uid));
			l.add(u);
		}
		l.sort(Comparator.comparingInt(u -> -score.get(u.uid)));
		return ok(obj("list", arr(l.subList(0, Math.min(20, l.size())), u -> {
			JsonObject o = r.sh.baseUser(u);
			o.addProperty("following", following(r, u));
			o.addProperty("counter", "" + state.followers(u.uid));
			return o;
		})));
	}

	/** FO1 POST uid (form): the signed-in user follows uid; FO2 DELETE &uid=: unfollows. */
	private Reply follow(Req r, boolean on) {
		if (r.user == null) return notSignedIn();
		User u = state.user(r.i("uid", 0));
		if (u == null) return err(404, "没有这个用户");
		if (u.uid == r.user.uid) return err(400, "不能关注自己");
		if (on) state.follow(r.user, u);
		else r.user.follows.remove(Integer.valueOf(u.uid));
		return ok(obj("friends", r.user.follows.size(), "followers", state.followers(u.uid)));
	}

	/** L6 "随便看": 10 articles picked at random: {feed}. */
	private Reply randomList(Req r) {
		List<Article> l = all(a -> true);
		Collections.shuffle(l);
		return ok(obj("feed", r.sh.feeds(l.subList(0, Math.min(10, l.size())))));
	}

	/** L7 "最新发布": every article newest first, page (from 1) of limit (14): {feed}. */
	private Reply newsList(Req r) {
		List<Article> l = all(a -> true);
		int limit = Math.max(1, r.i("limit", 14)), from = (Math.max(1, r.i("page", 1)) - 1) * limit;
		return ok(obj("feed", r.sh.feeds(l.subList(Math.min(from, l.size()), Math.min(from + limit, l.size())))));
	}

	/** HOME_PAGE_MY_DNA: the signed-in user's attributes as an HTML page (MyAtrrToWebActivity loads it with the cookie). */
	private Reply dnaPage(Req r) {
		StringBuilder h = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>我的属性</title></head><body>");
		User u = r.user;
		if (u == null) {
			h.append("<p>请先登录</p>");
		} else {
			int publish = 0, liked = 0, comments = 0, lv = State.level(u.exp);
			for (Article a : state.articles) if (a.uid == u.uid) { publish++; liked += state.likes(a); }
			for (State.Comment c : state.comments) if (c.uid == u.uid) comments++;
			List<String> tags = new ArrayList<>(), badges = new ArrayList<>();
			for (int id : u.subscribe) if (state.tag(id) != null) tags.add(esc(state.tag(id).name));
			for (Badge b : state.badges) if (u.badges.contains(b.id)) badges.add(esc(b.name));
			h.append("<h3>").append(esc(u.nickname)).append("</h3><p>等级 LV").append(lv).append(" (经验 ").append(u.exp)
					.append("/").append(State.nextExp(lv)).append(")</p><p>金币 ").append(u.gold).append("</p><p>发布 ").append(publish)
					.append(" 获赞 ").append(liked).append(" 评论 ").append(comments).append("</p><p>关注 ").append(u.follows.size())
					.append(" 粉丝 ").append(state.followers(u.uid)).append("</p><p>关注的标签: ").append(String.join(", ", tags))
					.append("</p><p>徽章: ").append(String.join(", ", badges)).append("</p>");
		}
		return html(h.append("</body></html>").toString());
	}

	/** TALKING_MACHINE_URL: the chat robot's page; q = what the user said, answered with up to 5 articles
	 * whose title holds it, newest first; the form sends the next q. */
	private Reply chatPage(Req r) {
		String q = r.p("q") == null ? "" : r.p("q").trim();
		StringBuilder h = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>聊天机器人</title></head><body><p>机器人: 你好")
				.append(r.user == null ? "" : ", " + esc(r.user.nickname)).append("! 想看什么? 告诉我关键词。</p>");
		if (!q.isEmpty()) {
			List<Article> found = page(a -> a.title != null && a.title.contains(q), 0, 0, 5);
			h.append("<p>我: ").append(esc(q)).append("</p><p>机器人: ")
					.append(found.isEmpty() ? "没有找到和 " + esc(q) + " 有关的内容。" : "找到这些:").append("</p>");
			for (Article a : found) h.append("<p><a href=\"").append(state.share(a)).append("\">").append(esc(a.title)).append("</a></p>");
		}
		h.append("<form action=\"/chat\"><input name=\"q\"/><input type=\"submit\" value=\"发送\"/></form></body></html>");
		return html(h.toString());
	}

	// ---------------------------------------------------------------- search (SearchActivity2's tabs, SearchResultActivity)

	/** category/searchLabel, label=keyword: {keyword: the words searched most (article/search), then the tag names,
	 * hottest first, 10 at most}; label=tag: {interest: the tags of articles the viewer liked or favoured that it does
	 * not follow, update: latest posted to first, hot: hottest first; 5 each}; label=user: {user: the other users,
	 * most followed first, counter = their followers, following as following(r, u) gives}. */
	private Reply searchLabel(Req r) {
		List<State.Tag> hot = new ArrayList<>(state.tags), update = new ArrayList<>(state.tags), interest = new ArrayList<>();
		Map<Integer, Integer> heat = new HashMap<>();
		Map<Integer, Long> last = new HashMap<>();
		for (Article a : state.articles) {
			for (int t : a.tags) {
				heat.merge(t, state.hot(a), Integer::sum);
				last.merge(t, a.create_at, Math::max);
				if (r.user != null && !r.user.subscribe.contains(t) && (r.user.likes.contains(a.id) || r.user.favs.contains(a.id))
						&& state.tag(t) != null && !interest.contains(state.tag(t))) interest.add(state.tag(t));
			}
		}
		hot.sort(Comparator.comparingInt(t -> -heat.getOrDefault(t.term_id, 0)));
		update.sort(Comparator.comparingLong(t -> -last.getOrDefault(t.term_id, 0L)));
		switch (String.valueOf(r.p("label"))) {
			case "keyword":
				List<String> words = new ArrayList<>(state.searched.keySet());
				words.sort(Comparator.comparingInt(w -> -state.searched.get(w)));
				for (State.Tag t : hot) if (!words.contains(t.name)) words.add(t.name);
				return ok(obj("keyword", arr(words.subList(0, Math.min(10, words.size())), Shapes::str)));
			case "tag":
				return ok(obj("interest", arr(interest.subList(0, Math.min(5, interest.size())), r.sh::term),
						"update", arr(update.subList(0, Math.min(5, update.size())), r.sh::term),
						"hot", arr(hot.subList(0, Math.min(5, hot.size())), r.sh::term)));
			case "user":
				List<User> users = new ArrayList<>(state.users);
				users.removeIf(u -> r.user != null && u.uid == r.user.uid);
				users.sort(Comparator.comparingInt(u -> -state.followers(u.uid)));
				return ok(obj("user", arr(users.subList(0, Math.min(20, users.size())), u -> {
					JsonObject o = r.sh.baseUser(u);
					o.addProperty("following", following(r, u));
					o.addProperty("counter", "" + state.followers(u.uid));
					return o;
				})));
			default:
				return err(400, "label 只能是 keyword、tag 或 user");
		}
	}

	/** article/search: keyword (in the title or a tag name, any case), page (from 1) of 10, newest first:
	 * {list: F items, total_count, total_page}. A first page counts the word for the hot keywords. */
	private Reply articleSearch(Req r) {
		String word = r.p("keyword") == null ? "" : r.p("keyword").trim(), k = word.toLowerCase();
		if (k.isEmpty()) return err(400, "请输入关键词");
		int page = Math.max(1, r.i("page", 1));
		if (page == 1) state.searched.merge(word, 1, Integer::sum);
		List<Article> l = all(a -> String.valueOf(a.title).toLowerCase().contains(k)
				|| state.tagsOf(a).stream().anyMatch(t -> t.name.toLowerCase().contains(k)));
		List<Article> rows = l.subList(Math.min((page - 1) * 10, l.size()), Math.min(page * 10, l.size()));
		return ok(obj("list", r.sh.feeds(rows), "total_count", l.size(), "total_page", (l.size() + 9) / 10));
	}

	static Reply html(String page) {
		Reply r = new Reply();
		r.type = "text/html; charset=utf-8";
		r.data = page.getBytes(StandardCharsets.UTF_8);
		return r;
	}
	static String esc(String s) {
		return String.valueOf(s).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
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

	/** T3: the day's sign-in, once a day. The streak (c_sigin) goes on from yesterday's or starts at 1; the book_in
	 * task is done and gives its exp and signinGold(streak) gold (levelup = the new level). */
	private Reply bookIn(Req r) {
		if (r.user == null) return notSignedIn();
		User u = r.user;
		if (u.signin_day == State.today()) return err(1, "今天已经签到过了");
		TaskDef d = state.taskDef("book_in");
		State.Progress p = state.progress(u, d);
		u.c_sigin = state.streak(u) + 1;
		u.signin_day = State.today();
		p.current = d.total;
		int gold = state.signinGold(u.c_sigin), levelup = state.reward(u, d.event, d.exp, gold);
		JsonObject b = obj("c_sigin", u.c_sigin, "task", obj("id", d.id, "event", d.event, "period", d.period,
				"total", d.total, "current", p.current, "exp", d.exp, "gold", gold,
				"week_gold", state.goldSince(u, d.event, State.now() - 7 * 86400),
				"month_gold", state.goldSince(u, d.event, State.now() - 30 * 86400)));
		if (levelup > 0) b.addProperty("levelup", levelup);
		return ok(b);
	}

	/** T4: the day's fortune, drawn once a day from state.ballots by weight; its gold is given. */
	private Reply ballot(Req r) {
		if (r.user == null) return notSignedIn();
		if (r.user.ballot_day == State.today()) return err(1, "今天已经抽过签了");
		int x = 0;
		for (State.Ballot o : state.ballots) x += o.weight;
		x = new Random().nextInt(x);
		State.Ballot pick = null;
		for (State.Ballot o : state.ballots) if (pick == null && (x -= o.weight) < 0) pick = o;
		r.user.ballot_day = State.today();
		int levelup = state.reward(r.user, "ballot", 0, pick.gold);
		JsonObject b = obj("ballot", obj("dialog", pick.dialog, "gold", pick.gold, "info", pick.info, "title", pick.title,
				"weight", pick.weight));
		if (levelup > 0) b.addProperty("levelup", levelup);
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

	/** The messages of a pool ("a_b", uids) in time order. */
	private List<Pm> pool(String pool) {
		List<Pm> l = new ArrayList<>();
		for (Pm p : state.pms) if (State.pool(p.uid, p.target_uid).equals(pool)) l.add(p);
		l.sort(Comparator.<Pm>comparingLong(p -> p.create_at).thenComparingInt(p -> p.id));
		return l;
	}
	/** The other user of a pool that the user is in, or null. */
	private User other(String pool, User me) {
		String[] ab = String.valueOf(pool).split("_");
		if (ab.length != 2 || !ab[0].equals("" + me.uid) && !ab[1].equals("" + me.uid)) return null;
		return state.user(Integer.parseInt(ab[0].equals("" + me.uid) ? ab[1] : ab[0]));
	}
	/** A message as ConversationDetailBean's list item; lastUpdate = the time of the one before it (0 for the first). */
	private static JsonObject pm(Pm p, long before) {
		return obj("id", "" + p.id, "uid", "" + p.uid, "pool", State.pool(p.uid, p.target_uid), "body", p.body,
				"create_at", "" + p.create_at, "lastUpdate", "" + before, "invisible_uid", "");
	}

	/** M3: the pool's messages newest first, older than offset (create_at) if given, limit (15) at most, with both
	 * users; reading it marks the other's messages read. */
	private Reply pmDetail(Req r) {
		if (r.user == null) return notSignedIn();
		User other = other(r.p("pool"), r.user);
		if (other == null) return err(404, "没有这个会话");
		List<Pm> l = pool(r.p("pool"));
		JsonArray list = new JsonArray();
		long offset = r.l("offset");
		for (int i = l.size() - 1; i >= 0 && list.size() < Math.max(1, r.i("limit", 15)); i--) {
			if (offset <= 0 || l.get(i).create_at < offset) list.add(pm(l.get(i), i == 0 ? 0 : l.get(i - 1).create_at));
		}
		for (Pm p : l) if (p.target_uid == r.user.uid) p.read = true;
		return ok(obj("targetUserInfo", r.sh.baseUser(other), "userInfo", r.sh.baseUser(r.user), "list", list));
	}

	/** M4: target_uid, body. Refused when empty, to oneself or an unknown user, or when the target has blocked
	 * the sender. The pool shows again in both lists and goes into the target's heart. Replies the message. */
	private Reply pmSend(Req r) {
		if (r.user == null) return notSignedIn();
		User to = state.user(r.i("target_uid", 0));
		String body = r.p("body") == null ? "" : r.p("body").trim();
		if (to == null || to.uid == r.user.uid) return err(404, "没有这个用户");
		if (body.isEmpty()) return err(400, "消息不能为空");
		if (to.blocks.contains(r.user.uid)) return err(403, "对方已屏蔽你，消息发送失败");
		String pool = State.pool(r.user.uid, to.uid);
		List<Pm> before = pool(pool);
		Pm p = new Pm();
		for (Pm o : state.pms) p.id = Math.max(p.id, o.id);
		p.id++;
		p.uid = r.user.uid;
		p.target_uid = to.uid;
		p.body = body;
		p.create_at = State.now();
		state.pms.add(p);
		to.heart.add(pool);
		to.hidden.remove(pool);
		r.user.hidden.remove(pool);
		return ok(pm(p, before.isEmpty() ? 0 : before.get(before.size() - 1).create_at));
	}

	/** M5: GET = the users I block as [{target_uid}] (only target_uid's entry when given); POST target_uid blocks
	 * it, with remove=true unblocks; replies as GET for target_uid. */
	private Reply pmBlock(Req r) {
		if (r.user == null) return notSignedIn();
		int t = r.i("target_uid", 0);
		if (r.method.equals("POST")) {
			if (state.user(t) == null || t == r.user.uid) return err(404, "没有这个用户");
			if ("true".equals(r.p("remove"))) r.user.blocks.remove(t);
			else r.user.blocks.add(t);
		}
		JsonArray l = new JsonArray();
		for (int b : r.user.blocks) if (t == 0 || b == t) l.add(obj("target_uid", "" + b));
		return ok(l);
	}

	/** M6: every message to me read, the heart cleared. */
	private Reply pmUnreadClear(Req r) {
		if (r.user == null) return notSignedIn();
		for (Pm p : state.pms) if (p.target_uid == r.user.uid) p.read = true;
		r.user.heart.clear();
		return ok(obj("unread", 0));
	}

	/** M7: id = a conversation's id (pm/list): the pool leaves my list (its messages read) until a new message. */
	private Reply pmInvisible(Req r) {
		if (r.user == null) return notSignedIn();
		for (Pm p : state.pms) {
			if (("" + p.id).equals(r.p("id")) && (p.uid == r.user.uid || p.target_uid == r.user.uid)) {
				String pool = State.pool(p.uid, p.target_uid);
				r.user.hidden.add(pool);
				r.user.heart.remove(pool);
				for (Pm q : pool(pool)) if (q.target_uid == r.user.uid) q.read = true;
				return ok(new JsonObject());
			}
		}
		return err(404, "没有这个会话");
	}

	/** M8: my notices newest first, page (from 1) of limit (10). from_user of a system notice (from_uid 0) is the
	 * site; structure = {button, button_msg, info} for "system", else {title, article_id, comment_id, content}. */
	private Reply notices(Req r) {
		if (r.user == null) return notSignedIn();
		List<State.Notice> l = new ArrayList<>();
		for (State.Notice n : state.notices) if (n.uid == r.user.uid) l.add(n);
		l.sort((x, y) -> x.create_at != y.create_at ? Long.compare(y.create_at, x.create_at) : y.id - x.id);
		int limit = Math.max(1, r.i("limit", 10)), from = (Math.max(1, r.i("page", 1)) - 1) * limit;
		return ok(arr(l.subList(Math.min(from, l.size()), Math.min(from + limit, l.size())), n -> {
			User f = state.user(n.from_uid);
			JsonObject from_user = f != null ? r.sh.baseUser(f) : obj("uid", "0", "nickname", "高能姬", "avatar", "", "gender", "f",
					"description", "", "level", "0", "qq", "", "weibo", "", "verified", "1", "verified_reason", "");
			State.Article a = state.article(n.article_id);
			JsonObject st = "system".equals(n.type) ? obj("button", n.button, "button_msg", n.button_msg, "info", n.info)
					: obj("title", a != null ? a.title : n.title, "article_id", "" + n.article_id, "comment_id", n.comment_id, "content", n.content);
			return obj("id", "" + n.id, "uid", "" + n.uid, "from_uid", "" + n.from_uid, "create_at", "" + n.create_at,
					"type", n.type, "notice_id", "" + n.id, "is_new", n.is_new ? "1" : "0", "from_user", from_user, "structure", st);
		}));
	}

	/** M9: notice_id = one of my notices' id, or "read" for all of them: marked read. Replies an empty list. */
	private Reply noticeClear(Req r) {
		if (r.user == null) return notSignedIn();
		for (State.Notice n : state.notices) {
			if (n.uid == r.user.uid && ("read".equals(r.p("notice_id")) || ("" + n.id).equals(r.p("notice_id")))) n.is_new = false;
		}
		return ok(new JsonArray());
	}

	/** A user's page (a follow notice's button): name, description, counters and the newest uploads. */
	private Reply profilePage(Req r) {
		User u = state.user(r.i("uid", 0));
		if (u == null) return html("<html><body><p>没有这个用户</p></body></html>");
		StringBuilder h = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>").append(esc(u.nickname))
				.append("</title></head><body><h3>").append(esc(u.nickname)).append("</h3><p>").append(esc(u.description))
				.append("</p><p>关注 ").append(u.follows.size()).append(" 粉丝 ").append(state.followers(u.uid)).append("</p>");
		for (Article a : page(a -> a.uid == u.uid, 0, 0, 10)) h.append("<p>").append(esc(a.title)).append("</p>");
		return html(h.append("</body></html>").toString());
	}

	// ---------------------------------------------------------------- my page, profile

	/** U5: uid's page: info, counter, guest (the latest visitors first, as GuestUser rows), following (1 = the viewer
	 * follows uid), publish (the 3 newest uploads). A signed-in viewer other than uid is recorded as a visit. */
	private Reply homePage(Req r) {
		User u = state.user(r.i("uid", 0));
		if (u == null) return err(404, "没有这个用户");
		if (r.user != null && r.user.uid != u.uid) {
			u.guests.remove(Integer.valueOf(r.user.uid));
			u.guests.add(0, r.user.uid);
			u.guest++;
		}
		List<User> guests = new ArrayList<>();
		for (int id : u.guests) if (state.user(id) != null) guests.add(state.user(id));
		JsonObject b = obj("info", r.sh.baseUser(u), "counter", r.sh.userInfo(u, 0).get("counter"), "following", r.sh.following(u),
				"publish", r.sh.feeds(page(a -> a.uid == u.uid, 0, 0, 3)));
		b.add("guest", arr(guests, g -> {
			JsonObject o = r.sh.baseUser(g);
			o.addProperty("following", r.user == null ? 0 : following(r, g));
			return o;
		}));
		return ok(b);
	}

	/** U10: the badges of uid (the viewer when absent): [{id, badge_id, uid, name, path, create_at (seconds; first seen now
	 * when not recorded)}]. */
	private Reply userBadges(Req r) {
		User u = r.p("uid") != null ? state.user(r.i("uid", 0)) : r.user;
		if (u == null) return r.p("uid") == null ? notSignedIn() : err(404, "没有这个用户");
		List<Badge> l = new ArrayList<>();
		for (Badge b : state.badges) if (u.badges.contains(b.id)) l.add(b);
		return ok(arr(l, b -> obj("id", b.id, "badge_id", b.id, "uid", u.uid, "name", b.name, "path", state.img(b.cover),
				"create_at", "" + u.badge_at.computeIfAbsent(b.id, k -> State.now()))));
	}

	/** U7/U8/U9: the articles that ids picks for uid (the viewer when absent), page (from 1) of limit (14): {list}. */
	private Reply articlesOf(Req r, java.util.function.Function<User, List<Integer>> ids) {
		User u = r.p("uid") != null ? state.user(r.i("uid", 0)) : r.user;
		if (u == null) return r.p("uid") == null ? notSignedIn() : err(404, "没有这个用户");
		List<Article> l = new ArrayList<>();
		for (int id : ids.apply(u)) if (state.article(id) != null) l.add(state.article(id));
		int limit = Math.max(1, r.i("limit", 14)), from = (Math.max(1, r.i("page", 1)) - 1) * limit;
		return ok(obj("list", r.sh.feeds(l.subList(Math.min(from, l.size()), Math.min(from + limit, l.size())))));
	}
	private static List<Integer> reversed(Collection<Integer> c) {
		List<Integer> l = new ArrayList<>(c);
		Collections.reverse(l);
		return l;
	}
	/** The articles u commented on, the latest comment first. */
	private List<Integer> commented(User u) {
		List<Integer> l = new ArrayList<>();
		for (State.Comment c : state.comments) if (c.uid == u.uid) { l.remove(Integer.valueOf(c.article_id)); l.add(c.article_id); }
		Collections.reverse(l);
		return l;
	}

	/** U3: the signed-in user's nickname (not blank), description, gender, phone, address, avatar (a file, kept as an
	 * uploaded image), qq, weibo: each one sent is kept. Replies the UserInfo. */
	private Reply editAccount(Req r) {
		if (r.user == null) return notSignedIn();
		User u = r.user;
		if (r.p("nickname") != null && r.p("nickname").trim().isEmpty()) return err(400, "昵称不能为空");
		if (r.p("nickname") != null) u.nickname = r.p("nickname").trim();
		if (r.p("description") != null) u.description = r.p("description");
		if (r.p("gender") != null) u.gender = "m".equals(r.p("gender")) ? "m" : "f";
		if (r.p("phone") != null) u.phone = r.p("phone");
		if (r.p("address") != null) u.address = r.p("address");
		if (r.p("qq") != null) u.qq = r.p("qq");
		if (r.p("weibo") != null) u.weibo = r.p("weibo");
		if (r.files.get("avatar") != null) {
			u.avatar = "avatar_" + u.uid + "_" + System.currentTimeMillis() + ".jpg";
			state.addImage(u.avatar, r.files.get("avatar"));
		}
		return ok(r.sh.userInfo(u, 0));
	}

	/** W1 gold shop: body is the HTML page (the user's gold and the badges; buying goes through the page's JS bridge). */
	/** C6: the signed-in user's two push switches as "0"/"1" (on until set). */
	private Reply switches(Req r) {
		if (r.user == null) return notSignedIn();
		return ok(obj("publish_receive_comment", r.user.switches.getOrDefault("publish_receive_comment", "1"),
				"comment_receive_reply", r.user.switches.getOrDefault("comment_receive_reply", "1")));
	}
	private Reply setSwitch(Req r) {
		if (r.user == null) return notSignedIn();
		String name = r.p("name"), status = r.p("status");
		if (!"publish_receive_comment".equals(name) && !"comment_receive_reply".equals(name)) return err(1, "no such switch");
		if (!"0".equals(status) && !"1".equals(status)) return err(1, "status is 0 or 1");
		r.user.switches.put(name, status);
		return ok(obj(name, status));
	}
	/** C5: feedback text (the app sends it as a form on a DELETE); kept with the sender. */
	private Reply feedback(Req r) {
		String content = r.p("content");
		if (content == null || content.trim().isEmpty()) return err(1, "反馈内容不能为空");
		State.Feedback f = new State.Feedback();
		f.uid = r.user == null ? 0 : r.user.uid;
		f.content = content;
		f.create_at = State.now();
		state.feedback.add(f);
		return ok(obj("id", state.feedback.size()));
	}
	/** C4: about / contact / privacy as raw HTML from the site's config. */
	private Reply mainPage(String page) {
		JsonObject c = state.config.getAsJsonObject("config");
		String name = esc(c.get("name").getAsString());
		StringBuilder h = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body>");
		if (page.equals("about")) {
			h.append("<h3>").append(name).append("</h3><p>").append(esc(c.get("slogan").getAsString())).append("</p><p>")
					.append(state.users.size()).append(" 位用户, ").append(state.articles.size()).append(" 篇内容, ")
					.append(state.tags.size()).append(" 个标签</p>");
		} else if (page.equals("contact")) {
			h.append("<h3>联系我们</h3><p>有问题或建议, 请在设置里的「意见反馈」告诉").append(name).append("。</p><p>已收到反馈 ")
					.append(state.feedback.size()).append(" 条</p><p>下载: ").append(esc(c.get("down_url").getAsString())).append("</p>");
		} else {
			h.append("<h3>").append(name).append(" 隐私条款</h3>").append(c.get("agreements").getAsString());
		}
		return html(h.append("</body></html>").toString());
	}
	/** The scratch-card page of the "web" banner (session from its "session" field): shareInfo() hands the share text
	 * "title,link" to the app, the share button unlocks the card, and shareSuccess() (after the share) scratches it open. */
	private Reply guaguaPage(Req r) {
		if (r.user == null) return html("<html><body><p>请先登录</p></body></html>");
		JsonObject g = state.config.getAsJsonObject("guagua");
		String text = g.get("share").getAsString() + "," + state.config.getAsJsonObject("config").get("down_url").getAsString();
		return html("<html><head><meta charset=\"utf-8\"><script>function shareInfo(){android.shareInfo('" + esc(text)
				+ "');android.guaguaShareButton('1');}function shareSuccess(){document.getElementById('card').innerHTML='"
				+ esc(g.get("prize").getAsString()) + "';}</script></head><body><h3>" + esc(g.get("title").getAsString()) + "</h3><p>"
				+ esc(r.user.nickname) + ", 分享后即可刮开</p><div id=\"card\" style=\"background:#999;height:80px\">?</div></body></html>");
	}

	/** The shop's JC_Webview page: buys badge b with gold once, then answers the shop page as page/shop does. */
	private Reply buyBadge(Req r, Badge b) {
		if (r.user == null) return notSignedIn();
		String note;
		if (r.user.badges.contains(b.id)) {
			note = "已拥有徽章 " + esc(b.name);
		} else if (r.user.gold < b.gold) {
			note = "金币不足, 兑换 " + esc(b.name) + " 需要 " + b.gold + " 金币";
		} else {
			state.reward(r.user, "buy_badge", 0, -b.gold);
			r.user.badges.add(b.id);
			r.user.badge_at.put(b.id, State.now());
			note = "兑换成功: " + esc(b.name);
		}
		Reply page = shop(r);
		String html = new String(page.data, StandardCharsets.UTF_8);
		JsonObject o = com.google.gson.JsonParser.parseString(html).getAsJsonObject();
		return ok(Shapes.str(o.get("body").getAsString().replace("<body>", "<body><h4>" + note + "</h4>")));
	}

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
