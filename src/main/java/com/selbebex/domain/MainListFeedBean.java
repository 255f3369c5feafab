/*
 * Represents one main-list feed item, extending NewsInfo with counters, authors, terms, cover and
 * share fields, plus a list_type tag taken from the LIST_TYPE constants. Equality and hashing use
 * only id, so hash-based collections treat items with the same id as one. meta2String and
 * string2Meta turn the meta block into a JSON string and back; both print and swallow any error
 * instead of throwing.
 */
package com.selbebex.domain;

import com.bramero.data.NewsInfo;
import com.bramero.data.feeds.Counter;
import com.bramero.data.feeds.Flag;
import com.bramero.data.feeds.Meta;
import com.bramero.data.feeds.MetaItem;
import com.bramero.data.feeds.Term;
import com.bramero.data.feeds.User;
import com.lidroid.xutils.db.annotation.Column;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainListFeedBean extends NewsInfo {

	/**
	 * Values for list_type; LIST_TYPE_NORMAL is the field's initial value, which the no-argument
	 * constructor keeps.
	 */
	public static final int LIST_TYPE_NORMAL =0;
	public static final int LIST_TYPE_SLIDER= 1;
	public static final int LIST_TYPE_BANNER = 2;
	public static final int LIST_TYPE_GRID = 3;
	public static final int LIST_TYPE_WATERFALL= 4;
	
	public static final int LIST_TYPE_TOPIC = 5;
	public static final int LIST_TYPE_USERRAN = 6;
	public static final int LIST_TYPE_COL_VIEW= 7;
	
	public static final int LIST_TYPE_RECOMMENT_HOT = 8;
	public static final int LIST_TYPE_AD = 9;
	
	private static final long serialVersionUID = 340050771831777742L;
    
    public String status;
    public String media_type;
    public Counter counter;
    public String source;
    public String search_flag;
    public Flag flag;
    public String is_recommend;
    public int id;
    @Column(column="create_at")
    public long create_at;
    public long update_at;
    public String tag;
    public String views;
    public int uid;
    public User editor;

    @Column(column="meta")
    public Meta meta;
    
    public User user;
    public String title;
    public List<Term> terms;
    public List<Term> tags;
    public Number _score;
    public String cover;
    public String share;
    public String share_cover;
    public int list_type = LIST_TYPE_NORMAL;
    @Column(column="waterfall_term_id")
    public String waterfall_term_id;

    public MainListFeedBean(int list_type) {
    	this.list_type = list_type;
    }

    public MainListFeedBean() {
    	
    }
    
	public Meta getMeta() {
		return meta;
	}

	public void setMeta(Meta meta) {
		this.meta = meta;
	}

	public User getEditor() {
		return editor;
	}

	public void setEditor(User editor) {
		this.editor = editor;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public Counter getCounter() {
		return counter;
	}

	public void setCounter(Counter counter) {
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
	
	/**
	 * Equality is by id alone; null or any other type is not equal.
	 */
	@Override
	public int hashCode() {
		// Returns id itself, so items that are equal always share a hash code.
		return id;
	}

	@Override
	public boolean equals(Object o) {
		// instanceof is false for null, so null never equals an item.
		if(!(o instanceof MainListFeedBean))
			return false;
		MainListFeedBean item = (MainListFeedBean)o;
		// Reaching the else branch means the ids match, so the result there is true.
		if(item.id != this.id)
			return false;
		else 
			return item.id == this.id ? true : false;
	}
	
	/**
	 * Builds {"counter":n,"list":[{"url":...,"cover":...}]} from meta, casting every list entry to
	 * MetaItem; if meta or its list is null, or an entry is not a MetaItem, the exception is
	 * printed and null is returned.
	 */
	public String meta2String() {
		
		// Stays null whenever a step throws, and that null is what the caller receives.
		String ret = null;
		
		try {
			JSONObject json = new JSONObject();
			json.put("counter", meta.counter);
			JSONArray jsonArray = new JSONArray();
			for(int i=0;i<meta.list.size();i++){
				MetaItem metaItem = (MetaItem)meta.list.get(i);
				JSONObject itemJson = new JSONObject();
				itemJson.put("url", metaItem.url);
				itemJson.put("cover", metaItem.cover);
				jsonArray.put(itemJson);
			}
			json.put("list", jsonArray);
			
			ret = json.toString();
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		return ret;
	}
	
	/**
	 * Replaces the meta field with a fresh Meta before parsing, so on an error the field and the
	 * return value hold whatever was filled in up to that point.
	 */
	public Meta string2Meta(String str) {
		
		try {
			meta = new Meta();
			JSONObject metaJson = new JSONObject(str);
			meta.counter = metaJson.getInt("counter");
			meta.list = new ArrayList<MetaItem>();
			// Throws when the list key is missing, leaving meta.list empty but the counter already
			// set.
			JSONArray jaTemp = metaJson.getJSONArray("list");
			
			for (int j = 0; j < jaTemp.length(); j++) {
				MetaItem metaItem = new MetaItem();
				Object o = jaTemp.get(j);
				
				// An entry may be an object with optional cover and url keys or a bare string
				// taken as the cover; for example ["a.jpg", {"url":"u"}] gives one item with cover
				// a.jpg and one with url u and no cover. An entry of any other type still adds an
				// empty MetaItem.
				if(o instanceof JSONObject) {
					JSONObject itemJson = (JSONObject)o;
					if(itemJson.has("cover"))
						metaItem.cover = itemJson.getString("cover");
					if(itemJson.has("url"))
						metaItem.url = itemJson.getString("url");
					
				}else if(o instanceof String){
					metaItem.cover = o.toString();
				}
				meta.list.add(metaItem);
			}

		}catch(Exception e) {
			e.printStackTrace();
		}
		
		return meta;
	}
}
