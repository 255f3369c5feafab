/* Stand-in for the app's remote JSON API, for tests and the start: the server's state, held in memory.
 * It is loaded from the seed file (stubs/seed/seed.json, images beside it in img/) and changed by the
 * requests; tests may read and change it too (public fields, addArticle, addImage, newSession). */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.*;

public class State {
	public static final String HOST = "http://v10.app.example";

	/** Site settings: "ver", "config" and "broadcast" of category/channel, "rule" of publish/rule. */
	public JsonObject config = new JsonObject();
	public List<Tag> tags = new ArrayList<>();
	public List<User> users = new ArrayList<>();
	public List<Article> articles = new ArrayList<>();
	public List<Comment> comments = new ArrayList<>();
	public List<Pm> pms = new ArrayList<>();
	public List<Notice> notices = new ArrayList<>();
	/** The 9 task slots, in TaskManager's order (post_comment ... install_app). */
	public List<TaskDef> tasks = new ArrayList<>();
	public List<Badge> badges = new ArrayList<>();
	/** The fortunes of task/ballot, drawn by weight. */
	public List<Ballot> ballots = new ArrayList<>();
	public List<Coin> coins = new ArrayList<>();
	/** article/report: who reported which article for which reason (type). */
	public List<Report> reports = new ArrayList<>();
	/** main/feedback: what users wrote (uid 0 = signed out). */
	public List<Feedback> feedback = new ArrayList<>();
	/** article/search: each word searched (as typed) and how often (the hot keywords of category/searchLabel). */
	public Map<String, Integer> searched = new LinkedHashMap<>();
	/** APPSESSION cookie value -> uid. */
	public Map<String, Integer> sessions = new HashMap<>();
	/** Image file name -> bytes (seed images and uploads), served under /attach/img/NAME. */
	public transient Map<String, byte[]> images = new HashMap<>();

	/** Seed times are given as "ago" (minutes before the server starts) and become create_at. */
	public static class Timed { public long create_at; public int ago; }
	public static class Tag { public int term_id; public String name, cover; }
	public static class User {
		public int uid, exp, gold, c_sigin, days = 1, guest, share;
		public String nickname, avatar, gender = "f", description = "", phone = "", address = "", weibo = "", qq = "",
				verified = "0", verified_reason = "";
		/** "platform:platform uid" of the social login that made this user. */
		public String identity;
		/** Epoch day of the last sign-in (book_in) and of the last fortune drawn (ballot). */
		public long signin_day, ballot_day;
		public List<Integer> subscribe = new ArrayList<>(), follows = new ArrayList<>();
		public Set<Integer> likes = new LinkedHashSet<>(), favs = new LinkedHashSet<>(), badges = new LinkedHashSet<>();
		/** Who visited this user's page (user/homePageInfo), the latest first; guest counts the visits. */
		public List<Integer> guests = new ArrayList<>();
		/** Badge id -> when the user got it (seconds). */
		public Map<Integer, Long> badge_at = new HashMap<>();
		/** Conversations with news since the last POST pm/heart, and those hidden with pm/invisible. */
		public Set<String> heart = new LinkedHashSet<>(), hidden = new LinkedHashSet<>();
		/** Users blocked with pm/blockList: they cannot send this user messages. */
		public Set<Integer> blocks = new LinkedHashSet<>();
		/** Task event -> progress. */
		public Map<String, Progress> task = new HashMap<>();
		/** Push switches of user/switch (publish_receive_comment, comment_receive_reply) -> "0"/"1"; unset = "1". */
		public Map<String, String> switches = new HashMap<>();
	}
	public static class Progress { public int current; public long day; }
	public static class Article extends Timed {
		public int id, uid, views, share;
		public String media_type = "image", title, source = "", url;
		/** The text of a post (publish/subject2image). */
		public String body;
		public long update_at;
		public boolean top;
		public List<Integer> tags = new ArrayList<>();
		public List<String> images = new ArrayList<>();
	}
	public static class Comment extends Timed { public int id, article_id, uid, reply_uid; public String content; }
	public static class Pm extends Timed { public int id, uid, target_uid; public String body; public boolean read; }
	public static class Notice extends Timed {
		public int id, uid, from_uid, article_id, comment_id;
		public String type, title, content, info, button, button_msg;
		public boolean is_new = true;
	}
	public static class TaskDef { public int id, total, exp, gold; public String event, period; }
	public static class Feedback extends Timed { public int uid; public String content; }
	public static class Badge { public int id, gold; public String name, cover; }
	public static class Ballot { public int gold, weight; public String dialog, title, info; }
	public static class Coin { public int uid, gold, exp; public String event; public long time; }
	public static class Report { public int uid, article_id, type; public long time; }

	public static State load(Path seedFile) throws IOException {
		State s;
		try (Reader r = Files.newBufferedReader(seedFile)) {
			s = new Gson().fromJson(r, State.class);
		}
		s.images = new HashMap<>();
		long start = now();
		List<Timed> timed = new ArrayList<>(s.articles);
		timed.addAll(s.comments);
		timed.addAll(s.pms);
		timed.addAll(s.notices);
		for (Timed t : timed) {
			if (t.create_at == 0) t.create_at = start - t.ago * 60L;
		}
		for (Article a : s.articles) {
			if (a.update_at == 0) a.update_at = a.create_at;
		}
		for (Pm p : s.pms) {
			if (!p.read) s.user(p.target_uid).heart.add(pool(p.uid, p.target_uid));
		}
		Path dir = seedFile.resolveSibling("img");
		if (Files.isDirectory(dir)) {
			try (DirectoryStream<Path> ds = Files.newDirectoryStream(dir)) {
				for (Path p : ds) s.images.put(p.getFileName().toString(), Files.readAllBytes(p));
			}
		}
		return s;
	}

	public static long now() { return System.currentTimeMillis() / 1000; }
	public static long today() { return LocalDate.now().toEpochDay(); }
	public static String pool(int a, int b) { return Math.min(a, b) + "_" + Math.max(a, b); }

	/** Full URL of an image name (names in the state), or the URL itself (avatars from a social login). */
	public String img(String name) {
		return name == null || name.isEmpty() || name.startsWith("http") ? (name == null ? "" : name) : HOST + "/attach/img/" + name;
	}
	public String share(Article a) { return HOST + "/share/article/" + a.id; }

	public User user(int uid) {
		for (User u : users) if (u.uid == uid) return u;
		return null;
	}
	public Tag tag(int id) {
		for (Tag t : tags) if (t.term_id == id) return t;
		return null;
	}
	public Article article(int id) {
		for (Article a : articles) if (a.id == id) return a;
		return null;
	}
	public List<Tag> tagsOf(Article a) {
		List<Tag> l = new ArrayList<>();
		for (int id : a.tags) if (tag(id) != null) l.add(tag(id));
		return l;
	}
	/** Articles newest first. */
	public List<Article> newest() {
		List<Article> l = new ArrayList<>(articles);
		l.sort((x, y) -> Long.compare(y.create_at, x.create_at));
		return l;
	}
	public int articleCount(Tag t) {
		int n = 0;
		for (Article a : articles) if (a.tags.contains(t.term_id)) n++;
		return n;
	}
	public int likes(Article a) {
		int n = 0;
		for (User u : users) if (u.likes.contains(a.id)) n++;
		return n;
	}
	public int comments(Article a) {
		int n = 0;
		for (Comment c : comments) if (c.article_id == a.id) n++;
		return n;
	}
	/** Hot score of an article (views, likes, comments). */
	public int hot(Article a) { return a.views + 5 * likes(a) + 10 * comments(a); }
	public int followers(int uid) {
		int n = 0;
		for (User u : users) if (u.follows.contains(uid)) n++;
		return n;
	}

	/** Level from total exp: level L lasts until exp reaches nextExp(L). */
	public static int level(int exp) {
		int l = 1;
		while (exp >= nextExp(l)) l++;
		return l;
	}
	public static int nextExp(int level) { return 50 * level * (level + 1); }

	public TaskDef taskDef(String event) {
		for (TaskDef d : tasks) if (d.event.equals(event)) return d;
		return null;
	}
	/** A user's progress on a task; "day" tasks start again each day. */
	public Progress progress(User u, TaskDef d) {
		Progress p = u.task.computeIfAbsent(d.event, k -> new Progress());
		if ("day".equals(d.period) && p.day != today()) {
			p.current = 0;
			p.day = today();
		}
		return p;
	}
	/** Gives exp and gold and logs the coins; returns the new level when it rose, else 0. */
	public int reward(User u, String event, int exp, int gold) {
		int before = level(u.exp);
		u.exp += exp;
		u.gold += gold;
		Coin c = new Coin();
		c.uid = u.uid;
		c.event = event;
		c.exp = exp;
		c.gold = gold;
		c.time = now();
		coins.add(c);
		return level(u.exp) > before ? level(u.exp) : 0;
	}
	public int goldSince(User u, String event, long since) {
		int g = 0;
		for (Coin c : coins) if (c.uid == u.uid && c.event.equals(event) && c.time >= since) g += c.gold;
		return g;
	}
	/** Days signed in a row, counting today or yesterday as the last one. */
	public int streak(User u) { return u.signin_day >= today() - 1 ? u.c_sigin : 0; }
	/** Gold for the n-th sign-in in a row: the book_in task's gold plus one per day in a row, up to 5. */
	public int signinGold(int n) { return taskDef("book_in").gold + Math.min(Math.max(n - 1, 0), 5); }

	public synchronized String newSession(int uid) {
		String token = UUID.randomUUID().toString().replace("-", "");
		sessions.put(token, uid);
		return token;
	}
	public User session(String token) {
		Integer uid = token == null ? null : sessions.get(token);
		return uid == null ? null : user(uid);
	}
	/** Finds the user of a social identity, or makes one (then created is true). */
	public User login(String platform, String pid, String name, String avatar, String gender, boolean[] created) {
		String identity = platform + ":" + pid;
		for (User u : users) {
			if (identity.equals(u.identity)) return u;
		}
		User u = new User();
		for (User o : users) u.uid = Math.max(u.uid, o.uid);
		u.uid++;
		u.identity = identity;
		u.nickname = name == null || name.isEmpty() ? "用户" + u.uid : name;
		u.avatar = avatar == null ? "" : avatar;
		u.gender = gender;
		users.add(u);
		created[0] = true;
		return u;
	}

	/** A new notice for uid from from_uid (id and time set here; the caller fills in the rest). */
	public synchronized Notice addNotice(int uid, int from_uid, String type) {
		Notice n = new Notice();
		for (Notice o : notices) n.id = Math.max(n.id, o.id);
		n.id++;
		n.uid = uid;
		n.from_uid = from_uid;
		n.type = type;
		n.create_at = now();
		notices.add(n);
		return n;
	}
	/** fan follows u (if not yet), and u gets a "system" notice whose button opens fan's page (/user/page). */
	public synchronized void follow(User fan, User u) {
		if (fan.uid == u.uid || fan.follows.contains(u.uid)) return;
		fan.follows.add(u.uid);
		Notice n = addNotice(u.uid, fan.uid, "system");
		n.info = fan.nickname + " 关注了你";
		n.button_msg = "去看看TA";
		n.button = HOST + "/user/page?uid=" + fan.uid;
	}

	public synchronized Article addArticle(Article a) {
		for (Article o : articles) a.id = Math.max(a.id, o.id);
		a.id++;
		if (a.create_at == 0) a.create_at = now();
		if (a.update_at == 0) a.update_at = a.create_at;
		articles.add(a);
		return a;
	}
	/** Stores an image and returns its full URL. */
	public synchronized String addImage(String name, byte[] data) {
		images.put(name, data);
		return img(name);
	}
	/** The image that a path names in one of its segments (e.g. /attach/img/a.png/160x120), or null. */
	public byte[] image(String path) {
		for (String seg : path.split("/")) {
			if (images.containsKey(seg)) return images.get(seg);
		}
		return null;
	}
}
