/*
 * Holds one feed entry built on NewsInfo, with public fields that mirror a JSON item plus a
 * list_type that selects its layout. Plain getters and setters wrap the fields without checks.
 * meta2String and string2Meta convert the meta field to and from a JSON string: meta2String reads
 * the current meta, while string2Meta replaces meta with a freshly parsed one and returns it.
 * Because of this, meta must already be set, with a non-null list, before calling meta2String.
 */
package com.selbebex.domain.discovery;

import com.bramero.data.NewsInfo;
import com.bramero.data.feeds.Flag;
import com.bramero.data.feeds.Meta;
import com.bramero.data.feeds.MetaItem;
import com.bramero.data.feeds.Term;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DiscoveryFeedBean extends NewsInfo {

	private static final long serialVersionUID = 340050771831777742L;

	//List=0, Slider=1, Banner=2, Grid=3, Waterfall=4, Topic=5
	public static final int LIST_TYPE_NORMAL = 0;
	public static final int LIST_TYPE_SLIDER = 1;
	public static final int LIST_TYPE_BANNER = 2;
	public static final int LIST_TYPE_GRID = 3;
	public static final int LIST_TYPE_WATERFALL = 4;
	public static final int LIST_TYPE_TOPIC = 5;

	/**
	 * Leaves list_type at its field default of 0, which is LIST_TYPE_NORMAL.
	 */
	public DiscoveryFeedBean() {

	}

	/**
	 * The field initializer first sets list_type to 0, and this body then overwrites it. No range
	 * check is made, so a value such as 9 is stored as given.
	 */
	public DiscoveryFeedBean(int list_type) {
		super();
		this.list_type = list_type;
	}

	// "media_type": "video",
	public String media_type;
	// "create_at": 1453219980,
	public long create_at;
	// "update_at": "1453219980",
	public String update_at;
	// "id": "61"

	public String id;
	// "uid": "61",
	public String uid;
	// 帖子 分享的url
	public String share;
	// "_score": 1,
	public Number _score;
	// 分享的 图片 地址
	public String share_cover;
	// "title": "热血无悔",
	public String source;
	public String title;
	// "search_flag": "热血无悔测试视频德玛西亚发大水发大水",
	public String search_flag;
	// "views": "0",
	public String views;
	// 是否推荐 1 是 0 否
	// "is_recommend": "1",
	public String is_recommend;
	// "status": "1",
	// 状态 0 隐藏 1显示
	public String status;
	// 封面图
	public String cover;
	// "meta": {
	// "counter": "22",
	// "list": { ... }
	// },
	public Meta meta;
	// "editor": {
	// "id": "0",
	// "nickname": "0"
	// },
	public DiscoverUser editor;
	// user ： {
	// uid : , 用户id
	// nickname :, 用户昵称
	// avatar :, 用户头像
	// sign :, 在线状态
	// can_follow ：1 是否可以关注
	// can_fire :1 是否可以发送礼物
	// }
	public DiscoverUser user;
	/*
	 * "flag": {
	 * "verified": "0",
	 * "comment_can_publish": "0",
	 * "comment_need_verify": "0",
	 * "export": "0",
	 * "new": "0"
	 * }
	 */
	public Flag flag;
	/*
	 * "tags": [
	 * {
	 * "term_id": "1",
	 * "name": "方法方法"
	 * }
	 * ],
	 */
	public List<Term> tags;
	/*
	 * tag逗号分割
	 */
	public String tag;
	/*
	 * "counter": {
	 * "views": "0"
	 * }
	 */
	public com.bramero.data.feeds.Counter counter;

	/*
	 * manager 端控制的 瀑布流term_id
	 */
	public String waterfall_term_id;

	// List=0, Slider=1, Banner=2, Grid=3, Waterfall=4, Topic=5
	public int list_type = 0;

	public String getMedia_type() {
		return media_type;
	}

	public void setMedia_type(String media_type) {
		this.media_type = media_type;
	}

	public long getCreate_at() {
		return create_at;
	}

	public void setCreate_at(long create_at) {
		this.create_at = create_at;
	}

	public String getUpdate_at() {
		return update_at;
	}

	public void setUpdate_at(String update_at) {
		this.update_at = update_at;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getShare() {
		return share;
	}

	public void setShare(String share) {
		this.share = share;
	}

	/**
	 * _score is typed as Number, so it can hold either an integral or a fractional score.
	 */
	public Number get_score() {
		return _score;
	}

	public void set_score(Number _score) {
		this._score = _score;
	}

	public String getShare_cover() {
		return share_cover;
	}

	public void setShare_cover(String share_cover) {
		this.share_cover = share_cover;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSearch_flag() {
		return search_flag;
	}

	public void setSearch_flag(String search_flag) {
		this.search_flag = search_flag;
	}

	public int getList_type() {
		return list_type;
	}

	/**
	 * Stores any int, including values outside the 0 to 5 layout constants.
	 */
	public void setList_type(int list_type) {
		this.list_type = list_type;
	}

	public String getViews() {
		return views;
	}

	public void setViews(String views) {
		this.views = views;
	}

	public String getIs_recommend() {
		return is_recommend;
	}

	public void setIs_recommend(String is_recommend) {
		this.is_recommend = is_recommend;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public Meta getMeta() {
		return meta;
	}

	public void setMeta(Meta meta) {
		this.meta = meta;
	}

	public DiscoverUser getEditor() {
		return editor;
	}

	public void setEditor(DiscoverUser editor) {
		this.editor = editor;
	}

	public DiscoverUser getUser() {
		return user;
	}

	public void setUser(DiscoverUser user) {
		this.user = user;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public com.bramero.data.feeds.Counter getCounter() {
		return counter;
	}

	public void setCounter(com.bramero.data.feeds.Counter counter) {
		this.counter = counter;
	}

	public Flag getFlag() {
		return flag;
	}

	public void setFlag(Flag flag) {
		this.flag = flag;
	}

	public List<Term> getTags() {
		return tags;
	}

	public void setTags(List<Term> tags) {
		this.tags = tags;
	}

	public String meta2String() {
		// Stays null if anything below throws, so a failure returns null instead of a partial
		// string.
		String metaString = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("counter", meta.counter);
			JSONArray jsonArray = new JSONArray();
			// If meta or meta.list is null, this throws a NullPointerException, which the catch
			// below swallows, and the method returns null.
			for (int i = 0; i < meta.list.size(); i++) {
				MetaItem metaItem = meta.list.get(i);
				JSONObject jsonObjectItem = new JSONObject();
				// org.json's put with a null value removes the key, so an item with no url or
				// cover produces an object without that key; string2Meta tolerates this through
				// its has checks.
				jsonObjectItem.put("url", metaItem.url);
				jsonObjectItem.put("cover", metaItem.cover);
				jsonArray.put(jsonObjectItem);
			}
			jsonObject.put("list", jsonArray);
			// For example, counter 2 with one item (url "u", cover "c") yields
			// {"counter":2,"list":[{"url":"u","cover":"c"}]}, though key order inside each object
			// is not guaranteed.
			metaString = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return metaString;
	}

	public Meta string2Meta(String metaString) {

		try {
			// meta is replaced before parsing starts, so on failure it keeps whatever was filled
			// in so far rather than its previous value.
			meta = new Meta();
			JSONObject jsonObject = new JSONObject(metaString);
			// getInt also accepts numeric strings, so "counter": "22" becomes 22. If counter is
			// missing or not numeric, this throws and every later step is skipped.
			meta.counter = jsonObject.getInt("counter");
			meta.list = new ArrayList<MetaItem>();
			// If "list" is missing or is not an array, this throws after counter is set, leaving
			// meta with that counter and an empty list.
			JSONArray jsonArray = jsonObject.getJSONArray("list");
			for (int i = 0; i < jsonArray.length(); i++) {
				MetaItem metaItem = new MetaItem();
				Object temp = jsonArray.get(i);
				// list entries are either {cover, url} objects or plain cover strings
				if (temp instanceof JSONObject) {
					JSONObject jsonObjectItem = (JSONObject) temp;
					if (jsonObjectItem.has("cover"))
						metaItem.cover = jsonObjectItem.getString("cover");
					if (jsonObjectItem.has("url"))
						metaItem.url = jsonObjectItem.getString("url");
				} else if (temp instanceof String) {
					metaItem.cover = temp.toString();
				}
				// Entries of any other type, such as numbers or JSON null, still add an empty
				// MetaItem. For example, ["a.jpg", {"url":"u"}] yields two items: one with cover
				// "a.jpg", and one with only url "u".
				meta.list.add(metaItem);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns the same object now held in the meta field. It is never null, even after a parse
		// failure.
		return this.meta;
	}

}
