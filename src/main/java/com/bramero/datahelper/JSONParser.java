/*
 * Turns the server's JSON responses into the app's data beans and feed lists. Many public methods
 * take the raw response text, check its integer "code" (0 leads to parsing), and then read the
 * "body" object. Feed arrays go through parseFeed2, which the list, discovery, waterfall and hot24
 * parsers share and which appends to a list the caller owns. A few parsers also push results into
 * singletons: TaskManager for the task list and DataStorer for topics and subscriptions. Error
 * handling differs by method: some catch and print, returning null or a partly filled result,
 * while others declare JSONException and leave the caller with whatever was appended before the
 * failure.
 */
package com.bramero.datahelper;

import android.text.TextUtils;

import com.bramero.data.BallotInfo;
import com.bramero.data.HomePageRecommendWaterFallnfo;
import com.bramero.data.WaterFallInfoBean;
import com.bramero.data.feeds.Counter;
import com.bramero.data.feeds.Flag;
import com.bramero.data.feeds.Meta;
import com.bramero.data.feeds.MetaItem;
import com.bramero.data.feeds.Term;
import com.bramero.data.feeds.TermInfo;
import com.bramero.data.feeds.User;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xk.utils.GsonUtils;
import com.selbebex.domain.ADBean;
import com.selbebex.domain.MainListBean;
import com.selbebex.domain.MainListFeedBean;
import com.selbebex.domain.SysMsgBeanFromuser;
import com.selbebex.domain.SysMsgBeanStructure;
import com.selbebex.domain.SysMsgBodyBean;
import com.selbebex.domain.discovery.BroadCastBean;
import com.selbebex.domain.discovery.CoolGameBean;
import com.selbebex.domain.discovery.DiscoverSliderBean;
import com.selbebex.domain.discovery.DiscoverTopicBean;
import com.selbebex.domain.discovery.DiscoverTopicTermBean;
import com.selbebex.domain.discovery.DiscoverUser;
import com.selbebex.domain.discovery.DiscoverUserRankBean;
import com.selbebex.domain.discovery.DiscoveryBean;
import com.selbebex.domain.discovery.DiscoveryExtended;
import com.selbebex.domain.discovery.DiscoveryFeedBean;
import com.selbebex.domain.task.TaskItemBean;
import com.selbebex.domain.task.TaskListBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static methods and no fields, so calls share no state here; any shared state lives in
 * the TaskManager and DataStorer singletons that some methods write to.
 */
public class JSONParser {

    /**
     * 解析签到的信息
     *
     * @param json 服务器返回的json
     * @return 请求信息 或null
     */
    public static TaskResult<TaskItemBean> parseSignin(String json) {
        // Stays null unless the "code" and "msg" fields both parse, so a malformed response or one
        // missing either field returns null rather than a TaskResult.
        TaskResult<TaskItemBean> rs = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            int code = jsonObject.getInt("code");
            String msg = jsonObject.getString("msg");
            // A non-zero code skips the body entirely: the result carries the server's code and
            // message, a levelup of 0 and no item.
            if (code != 0) {
                rs = new TaskResult<TaskItemBean>(code, msg, 0, null);
            } else {
                JSONObject body = jsonObject.getJSONObject("body");
                JSONObject task = body.getJSONObject("task");
                // "c_sigin" is read before any task field, and it is required; if it is absent,
                // getInt throws and the whole result is null, even when "task" is complete.
                int c_sigin = body.getInt("c_sigin");
                int levelup = 0;
                // "levelup" is optional and defaults to 0; all task fields read below are
                // required, and any one of them missing drops the result to null through the
                // catch.
                if (body.has("levelup")) {
                    levelup = body.getInt("levelup");
                }
                TaskItemBean taskItem = new TaskItemBean();
                taskItem.current = task.getInt("current");
                taskItem.event = task.getString("event");
                taskItem.exp = task.getInt("exp");
                taskItem.gold = task.getInt("gold");
                taskItem.id = task.getInt("id");
                taskItem.period = task.getString("period");
                taskItem.total = task.getInt("total");
                taskItem.week_gold = task.getInt("week_gold");
                taskItem.month_gold = task.getInt("month_gold");
                rs = new TaskResult<TaskItemBean>(code, msg, levelup, taskItem);
                // c_sigin is not a constructor argument, so it is set on the result after
                // construction; callers read it from the TaskResult rather than from the item.
                rs.c_sigin = c_sigin;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rs;
    }

    /**
     * 解析 ballot 信息
     *
     * @param json 服务器返回的json
     * @return 请求信息 或null
     */
    public static TaskResult<BallotInfo> parseBallot(String json) {
        // Follows the same shape as parseSignin: null on unparsable input, a result with no data
        // for a non-zero code, otherwise a filled BallotInfo.
        TaskResult<BallotInfo> rs = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            int code = jsonObject.getInt("code");
            String msg = jsonObject.getString("msg");
            if (code != 0) {
                rs = new TaskResult<BallotInfo>(code, msg, 0, null);
            } else {
                JSONObject body = jsonObject.getJSONObject("body");
                // Every ballot field is required; one missing key throws, and the catch leaves rs
                // null, so callers cannot tell a partial ballot from a parse failure.
                JSONObject ballot = body.getJSONObject("ballot");
                BallotInfo ballotInfo = new BallotInfo();
                ballotInfo.dialog = ballot.getString("dialog");
                ballotInfo.gold = ballot.getInt("gold");
                ballotInfo.info = ballot.getString("info");
                ballotInfo.title = ballot.getString("title");
                ballotInfo.weight = ballot.getInt("weight");
                // The levelup check comes after the ballot fields, so a bad ballot loses the
                // levelup value too.
                int levelup = 0;
                if (body.has("levelup")) {
                    levelup = body.getInt("levelup");
                }
                rs = new TaskResult<BallotInfo>(code, msg, levelup, ballotInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rs;
    }

    /**
     * 解析任务的完成情况
     *
     * @param json 服务器返回的json
     * @return 请求信息 或null
     */
    public static TaskListBean parseTaskList(String json) {
        // Parsing is left to GsonUtils.paser; this method only adds the step that hands entries to
        // TaskManager.
        TaskListBean listBean = GsonUtils.paser(json, TaskListBean.class);
        if (listBean != null && listBean.body != null && listBean.body.list != null) {
            try {
                // The loop always asks for indices 0 to 8. With a list of, say, 5 entries, slots 0
                // to 4 are set, get(5) throws IndexOutOfBoundsException, and the catch stops the
                // copy while the parsed bean is still returned.
                if (listBean.body.list.size() > 0) {
                    for (int i = 0; i < 9; i++) {
                        // The list position becomes the TaskManager slot, so the order the server
                        // sends decides which task each slot holds.
                        TaskManager.getInstance().setTask(i, listBean.body.list.get(i));
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return listBean;
    }

    /**
     * 解析广告信息
     *
     * @param result
     */
    public static ADBean.ADBodyBean parseAD(String result) {
        // The wrapper bean is local and only its body is returned; ADBodyBean is an inner class,
        // so it has to be created through an ADBean instance.
        ADBean adBean = new ADBean();
        JSONObject json;
        try {
            json = new JSONObject(result);
            int code = json.getInt("code");
            // A non-zero code returns null straight away, before any body object is built.
            if (code != 0) {
                return null;
            }
            JSONObject body = json.getJSONObject("body");
            adBean.body = adBean.new ADBodyBean();
            // PAD and PAD5 are each optional, so a successful response with neither still returns
            // a body whose two fields keep their defaults.
            if (body.has("PAD")) {
                adBean.body.PAD = body.getString("PAD");
            }
            if (body.has("PAD5")) {
                adBean.body.PAD5 = body.getString("PAD5");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A JSONException after the body was created still returns that body, carrying whatever
        // fields were set before the failure.
        return adBean.body;
    }

    /**
     * Appends the feeds in body.random to the caller's list without checking "code"; a missing
     * body or array is caught and printed, and leaves the list as it was.
     */
    public static void paraseDiscoverRandom(List<MainListFeedBean> potList,
                                            String result) {

        JSONObject json;
        try {
            json = new JSONObject(result);

            JSONObject body = json.getJSONObject("body");
            JSONArray feedS = body.getJSONArray("random");
            // parseFeed2 throws on a bad entry, so the entries before it stay appended to potList
            // and the rest are dropped.
            parseFeed2(potList, feedS);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析频道数据
     *
     * @param result
     * @return
     */
    public static DiscoveryBean parseDisvocer(String result) {
        // The bean and its body are created before any parsing, so on failure the caller gets a
        // partly filled bean instead of null, unless the input is unusable from the first read.
        DiscoveryBean curDiscoveryBean = null;
        try {
            curDiscoveryBean = new DiscoveryBean();
            // A second, throwaway DiscoveryBean is created only to reach the inner
            // DiscoveryBodyBean constructor.
            curDiscoveryBean.body = new DiscoveryBean().new DiscoveryBodyBean();
            JSONObject jsonB = new JSONObject(result);
            JSONObject body = jsonB.getJSONObject("body");
            Gson gson = new Gson();
            //话题
            if (body.has("topic")) {
                // Each section is read back as JSON text and handed to Gson with a TypeToken,
                // which keeps the generic list element type that a plain Class argument would
                // lose.
                String topic = body.getString("topic");
                List<DiscoverTopicBean> topicList = gson.fromJson(topic, new TypeToken<List<DiscoverTopicBean>>() {
                }.getType());
                curDiscoveryBean.body.topic = topicList;
            }

            //播报
            String broadcast = body.getString("broadcast");
            BroadCastBean broadcastBean = gson.fromJson(broadcast, BroadCastBean.class);
            curDiscoveryBean.body.broadcast = broadcastBean;

            //热门音乐
            String hot_music = body.getString("hot_music");
            List<MainListFeedBean> hot_musicList = gson.fromJson(hot_music, new TypeToken<List<MainListFeedBean>>() {
            }.getType());
            curDiscoveryBean.body.hot_music = hot_musicList;

            String hot_video = body.getString("hot_video");
            List<MainListFeedBean> hot_videoList = gson.fromJson(hot_video, new TypeToken<List<MainListFeedBean>>() {
            }.getType());

            curDiscoveryBean.body.hot_video = hot_videoList;

            //用户排行榜
            String user_rank = body.getString("user_rank");
            DiscoverUserRankBean user_rankBean = gson.fromJson(user_rank, DiscoverUserRankBean.class);
            curDiscoveryBean.body.user_rank = user_rankBean;

            //精准推荐

            String recommend_tags = body.getString("recommend_tags");
            // recommend_tags are parsed as ArrayList<Term> and stored into a List field, so the
            // stored object is an ArrayList.
            List<Term> recommend_tagsList = gson.fromJson(recommend_tags, new TypeToken<ArrayList<Term>>() {
            }.getType());
            curDiscoveryBean.body.recommend_tags = recommend_tagsList;


            // Each extended section has its own try block, so a broken extended_a or extended_b is
            // printed and skipped while slider, random and recommend below are still parsed.
            ParseDiscoverExtendA(curDiscoveryBean, body);
            ParseDiscoverExtendB(curDiscoveryBean, body);

            //轮播
            String slider = body.getString("slider");
            List<DiscoverSliderBean> sliderList = gson.fromJson(slider, new TypeToken<List<DiscoverSliderBean>>() {
            }.getType());

            curDiscoveryBean.body.slider = sliderList;

            //Random

            ArrayList<MainListFeedBean> randomList = new ArrayList<MainListFeedBean>();
            // random and recommend go through parseFeed2 instead of Gson, since their entries mix
            // shapes (meta and flag can be objects, strings or numbers) that the manual parser
            // handles.
            JSONArray randomFeedS = body.getJSONArray("random");
            parseFeed2(randomList, randomFeedS);
            curDiscoveryBean.body.random = randomList;
            //精彩推荐

            List<MainListFeedBean> recommendList = new ArrayList<MainListFeedBean>();
            JSONArray recommendListS = body.getJSONArray("recommend");
            parseFeed2(recommendList, recommendListS);
            // The recommend list is assigned only after parseFeed2 returns; a throw inside it
            // leaves body.recommend unset, although randomList above was already stored.
            curDiscoveryBean.body.recommend = recommendList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return curDiscoveryBean;
    }

    /**
     * Fills body.extended_a only when the key exists; both column lists are created before the
     * columns are read, so a present section always has non-null col_a and col_b, possibly empty.
     */
    private static void ParseDiscoverExtendA(DiscoveryBean curDiscoveryBean,
                                             JSONObject body) {
        if (body.has("extended_a")) {
            try {
                JSONObject extended_a = body.getJSONObject("extended_a");
                curDiscoveryBean.body.extended_a = new DiscoveryExtended();

                curDiscoveryBean.body.extended_a.col_a = new ArrayList<CoolGameBean>();
                curDiscoveryBean.body.extended_a.col_b = new ArrayList<CoolGameBean>();
                // The JSON keys use hyphens ("col-a", "col-b") while the bean fields use
                // underscores.
                if (extended_a.has("col-a")) {
                    JSONArray gridViewDatas = extended_a.getJSONArray("col-a");
                    for (int i = 0; i < gridViewDatas.length(); i++) {
                        // The cast assumes every column element is an object; a different element
                        // type throws ClassCastException, which this catch does not handle, so it
                        // reaches the catch in parseDisvocer.
                        JSONObject obj = (JSONObject) gridViewDatas.get(i);
                        CoolGameBean gameBean = new CoolGameBean();
                        // Both url and cover are required; a missing one throws JSONException,
                        // leaving the entries added so far in the column and skipping the rest of
                        // this section.
                        gameBean.url = obj.getString("url");
                        gameBean.cover = obj.getString("cover");
                        curDiscoveryBean.body.extended_a.col_a.add(gameBean);
                    }
                }
                if (extended_a.has("col-b")) {
                    JSONArray listViewDatas = extended_a.getJSONArray("col-b");
                    for (int i = 0; i < listViewDatas.length(); i++) {
                        JSONObject obj = (JSONObject) listViewDatas.get(i);
                        CoolGameBean mgameBean = new CoolGameBean();
                        mgameBean.url = obj.getString("url");
                        mgameBean.cover = obj.getString("cover");
                        curDiscoveryBean.body.extended_a.col_b.add(mgameBean);
                    }
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same steps as ParseDiscoverExtendA, but reads "extended_b" and fills body.extended_b; the
     * local variable keeps the name extended_a.
     */
    private static void ParseDiscoverExtendB(DiscoveryBean curDiscoveryBean,
                                             JSONObject body) {
        if (body.has("extended_b")) {
            try {
                JSONObject extended_a = body.getJSONObject("extended_b");
                curDiscoveryBean.body.extended_b = new DiscoveryExtended();

                curDiscoveryBean.body.extended_b.col_a = new ArrayList<CoolGameBean>();
                curDiscoveryBean.body.extended_b.col_b = new ArrayList<CoolGameBean>();
                if (extended_a.has("col-a")) {
                    JSONArray gridViewDatas = extended_a.getJSONArray("col-a");
                    for (int i = 0; i < gridViewDatas.length(); i++) {
                        // The same object cast as in extended_a applies: a non-object element
                        // throws past this catch into the caller's.
                        JSONObject obj = (JSONObject) gridViewDatas.get(i);
                        CoolGameBean gameBean = new CoolGameBean();
                        gameBean.url = obj.getString("url");
                        gameBean.cover = obj.getString("cover");
                        curDiscoveryBean.body.extended_b.col_a.add(gameBean);
                    }
                }
                if (extended_a.has("col-b")) {
                    JSONArray listViewDatas = extended_a.getJSONArray("col-b");
                    for (int i = 0; i < listViewDatas.length(); i++) {
                        JSONObject obj = (JSONObject) listViewDatas.get(i);
                        CoolGameBean mgameBean = new CoolGameBean();
                        mgameBean.url = obj.getString("url");
                        mgameBean.cover = obj.getString("cover");
                        curDiscoveryBean.body.extended_b.col_b.add(mgameBean);
                    }
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds one feed bean from a detail body; all keys read here are required, and a missing one
     * throws JSONException to the caller, since nothing is caught.
     */
    public static MainListFeedBean parseDetailsHtml(JSONObject body) throws JSONException {
        JSONObject counder_json = body.getJSONObject("counter");
        JSONObject meta_json = body.getJSONObject("meta");
        MainListFeedBean potfeed = new MainListFeedBean();
        potfeed.id = body.getInt("id");
        potfeed.media_type = body.getString("media_type");
        potfeed.create_at = body.getLong("create_at");
        potfeed.update_at = body.getLong("update_at");
        potfeed.title = body.getString("title");
        potfeed.source = body.getString("source");
        potfeed.share = body.getString("share");
        potfeed.meta = new Meta();
        // Only the meta counter is copied; meta.list stays unset, unlike the feed parsers.
        potfeed.meta.counter = meta_json.getInt("counter");
        potfeed.counter = new Counter();
        potfeed.counter.comments = counder_json.getInt("comments");
        potfeed.counter.has_like = counder_json.getInt("has_like");
        potfeed.counter.share = counder_json.getInt("share");
        potfeed.counter.likes = counder_json.getInt("likes");
        potfeed.counter.views = counder_json.getInt("views");
        // uid is fixed at 0 rather than read from the body.
        potfeed.uid = 0;
        return potfeed;

    }

    public static List<MainListBean.MainListBodyBean.MainListSliderBean> parseSliderList(
            String result) {
        // Returns null for a non-zero code and for any parse failure, both logged the same way, so
        // callers cannot tell the two apart.
        List<MainListBean.MainListBodyBean.MainListSliderBean> SliderList = null;
        try {
            JSONObject json = new JSONObject(result);
            int code = json.getInt("code");
            if (code != 0) {
                return null;
            }
            JSONObject body = json.getJSONObject("body");
            String slider = body.getString("slider");

            Gson gson = new Gson();
            // Gson fills the nested slider beans directly; the field by field parseSlider below is
            // not used on this path.
            SliderList = gson.fromJson(slider, new TypeToken<List<MainListBean.MainListBodyBean.MainListSliderBean>>() {
            }.getType());

        } catch (Exception e) {
            e.printStackTrace();
        }
        return SliderList;
    }

    public static List<HomePageRecommendWaterFallnfo> parseWaterFallList(
            String result) {
        // Same contract as parseSliderList: null on a non-zero code or on any exception, otherwise
        // the list Gson built from body.waterfall.
        List<HomePageRecommendWaterFallnfo> list = null;
        try {
            JSONObject json = new JSONObject(result);
            int code = json.getInt("code");
            if (code != 0) {
                return null;
            }
            JSONObject body = json.getJSONObject("body");
            String waterfall = body.getString("waterfall");

            Gson gson = new Gson();
            list = gson.fromJson(waterfall, new TypeToken<List<HomePageRecommendWaterFallnfo>>() {
            }.getType());

        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Appends messages to the caller's list; a non-zero code or an empty body array adds nothing.
     */
    public static void parseSysMsgList(List<SysMsgBodyBean> mSysMsgList, String result) {
        try {
            JSONObject json = new JSONObject(result);
            int code = json.getInt("code");
            if (code == 0) {
                // Here "body" is an array of messages, not an object as in the other responses.
                JSONArray syslist = json.getJSONArray("body");
                if (null != syslist && syslist.length() > 0) {
                    for (int i = 0; i < syslist.length(); i++) {
                        // An item with a missing field throws and ends the whole loop through the
                        // catch; messages parsed before it stay in mSysMsgList.
                        JSONObject sysMsgItem = syslist.getJSONObject(i);
                        SysMsgBodyBean sysMsgBodyitem = new SysMsgBodyBean();
                        sysMsgBodyitem.id = sysMsgItem.getString("id");
                        sysMsgBodyitem.uid = sysMsgItem.getString("uid");
                        sysMsgBodyitem.from_uid = sysMsgItem.getString("from_uid");
                        sysMsgBodyitem.create_at = sysMsgItem.getString("create_at");
                        sysMsgBodyitem.type = sysMsgItem.getString("type");
                        sysMsgBodyitem.notice_id = sysMsgItem.getString("notice_id");
                        sysMsgBodyitem.is_new = sysMsgItem.getString("is_new");
                        // Every from_user field is read as a string and all of them are required.
                        JSONObject from_user = sysMsgItem.getJSONObject("from_user");
                        sysMsgBodyitem.from_user = new SysMsgBeanFromuser();
                        sysMsgBodyitem.from_user.avatar = from_user.getString("avatar");
                        sysMsgBodyitem.from_user.nickname = from_user.getString("nickname");
                        sysMsgBodyitem.from_user.gender = from_user.getString("gender");
                        sysMsgBodyitem.from_user.description = from_user.getString("description");
                        sysMsgBodyitem.from_user.level = from_user.getString("level");
                        sysMsgBodyitem.from_user.qq = from_user.getString("qq");
                        sysMsgBodyitem.from_user.verified = from_user.getString("verified");
                        sysMsgBodyitem.from_user.verified_reason = from_user.getString("verified_reason");
                        sysMsgBodyitem.from_user.weibo = from_user.getString("weibo");
                        JSONObject structure = sysMsgItem.getJSONObject("structure");
                        sysMsgBodyitem.structure = new SysMsgBeanStructure();
                        // The type string picks which structure fields exist: "system" messages
                        // carry button, button_msg and info, and any other type carries title,
                        // article_id, comment_id and content. The fields of the branch not taken
                        // stay at their defaults.
                        if ("system".equals(sysMsgBodyitem.type)) {
                            sysMsgBodyitem.structure.button = structure.getString("button");
                            sysMsgBodyitem.structure.button_msg = structure.getString("button_msg");
                            sysMsgBodyitem.structure.info = structure.getString("info");

                        } else {
                            sysMsgBodyitem.structure.title = structure.getString("title");
                            sysMsgBodyitem.structure.article_id = structure.getString("article_id");
                            // comment_id is the only structure field read as an int; a value that
                            // cannot be coerced to int throws and stops the loop.
                            sysMsgBodyitem.structure.comment_id = structure.getInt("comment_id");
                            sysMsgBodyitem.structure.content = structure.getString("content");
                        }
                        mSysMsgList.add(sysMsgBodyitem);

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析用户的投稿列表信息
     *
     * @param list
     * @param result
     */
    public static void parseList(List<MainListFeedBean> list, TermInfo terminfo,
                                 String result) {
        // The three overloads differ only in which body array holds the feeds: "feed",
        // "article_top" or "list".
        parseList(list, terminfo, result, "feed");
    }

    public static void parseArticleTopList(List<MainListFeedBean> list, TermInfo terminfo,
                                           String result) {
        parseList(list, terminfo, result, "article_top");
    }

    public static void parseRealTimeHotList(List<MainListFeedBean> list, TermInfo terminfo,
                                            String result) {
        parseList(list, terminfo, result, "list");
    }


    /**
     * 解析关注的话题
     *
     * @param result
     * @return
     */
    public static List<DiscoverTopicTermBean> parseSubscribe(String result) {
        // Starts null, becomes an empty list once body and subscribe parse, and is reset to null
        // by the catch, so any exception gives null even after parsing has begun.
        List<DiscoverTopicTermBean> subscribeList = null;
        try {
            JSONObject json = new JSONObject(result);

            JSONObject body = json.getJSONObject("body");

            Gson gson = new Gson();

            // body.subscribe is read twice, as raw text for Gson and as an array for the manual
            // path, and both reads happen before the code check, so a missing body or subscribe
            // array returns null even for a non-zero code.
            String subscribe = body.getString("subscribe");
            JSONArray subscribeJS = body.getJSONArray("subscribe");

            subscribeList = new ArrayList<DiscoverTopicTermBean>();
            int code = json.getInt("code");
            if (code != 0) {

                return null;


            } else {
                // Fewer than 12 topics are parsed whole by Gson. From 12 up, only the first 12 are
                // copied by hand: a 20-topic response keeps indices 0 to 11.
                if (subscribeJS.length() < 12) {
                    subscribeList = gson.fromJson(subscribe, new TypeToken<List<DiscoverTopicTermBean>>() {
                    }.getType());
                } else {
                    for (int i = 0; i < 12; i++) {
                        DiscoverTopicTermBean item = new DiscoverTopicTermBean();
                        JSONObject itemJB = subscribeJS.getJSONObject(i);
                        // The manual path copies only cover, name and term_id; other topic fields
                        // present in the JSON are not kept, unlike the Gson path.
                        item.cover = itemJB.getString("cover");
                        item.name = itemJB.getString("name");
                        item.term_id = itemJB.getString("term_id");
                        subscribeList.add(item);
                    }
                }
                // The cut-down list is saved to DataStorer as Gson JSON, so stored subscriptions
                // hold at most 12 entries.
                if (subscribeList != null) {
                    DataStorer.getInstance().setTopicSubscribe(gson.toJson(subscribeList));
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
            subscribeList = null;
        }


        return subscribeList;
    }

    /**
     * 获取所有话题
     *
     * @param result
     * @return
     */
    public static List<DiscoverTopicBean> parseTopic(String result) {
        // Reads body.topic before looking at "code", so a missing body or topic throws and returns
        // null whatever the code is.
        List<DiscoverTopicBean> topList = null;
        try {
            JSONObject json = new JSONObject(result);

            JSONObject body = json.getJSONObject("body");

            Gson gson = new Gson();

            String topic = body.getString("topic");


            int code = json.getInt("code");
            if (code != 0) {

                return null;


            } else {

                // Gson turns the topic text into a list of groups, each with its own item list.
                topList = gson.fromJson(topic, new TypeToken<List<DiscoverTopicBean>>() {
                }.getType());
                // With more than one group, every item of groups 1 onward is appended to group 0's
                // item list in order. For groups of 3, 2 and 4 items, group 0 ends with 9 items,
                // while groups 1 and 2 stay in the returned list.
                if (topList.size() > 1) {
                    for (int j = 1; j < topList.size(); j++) {
                        for (int i = 0; i < topList.get(j).item.size(); i++) {
                            topList.get(0).item.add(topList.get(j).item.get(i));

                        }
                    }

                    // After merging, the stored text is the JSON of group 0 alone, not the
                    // original topic array.
                    topic = gson.toJson(topList.get(0));
                    DataStorer.getInstance().setTopic(topic);
                }
                // With one group or none, this stores the original topic array text; with several,
                // it stores the merged group again, so the first element of the returned list
                // always matches what was stored.
                if (topList != null) {
                    DataStorer.getInstance().setTopic(topic);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
            topList = null;
        }


        return topList;
    }

    /**
     * 解析话题的列表信息
     *
     * @param list
     * @param result
     */
    public static void parseList(List<MainListFeedBean> list, TermInfo terminfo,
                                 String result, String listName) {
        // The reusable worker behind the three wrappers: listName picks the body array, and feeds
        // are appended to list.
        JSONObject json;

        // A null list skips all parsing, including the terminfo update.
        if (list != null) {
            try {
                json = new JSONObject(result);
                int code = json.getInt("code");
                if (code == 0) {
                    JSONObject body = json.getJSONObject("body");
                    // terminfo is optional. When term_info has a "name", banner is required too: a
                    // missing banner throws, the catch ends the method, and the feeds are never
                    // parsed.
                    if (null != terminfo && body.has("term_info")) {
                        JSONObject jsonTerm = body.getJSONObject("term_info");
                        if (jsonTerm.has("name")) {
                            terminfo.name = jsonTerm.getString("name");
                            terminfo.banner = jsonTerm.getString("banner");
                        }
                    }
                    // The named array is required; if it is missing, getJSONArray throws and
                    // nothing is appended, while terminfo may already have been updated.
                    JSONArray feedS = body.getJSONArray(listName);
                    if (null != feedS && feedS.length() > 0) {
                        // A parseFeed2 failure midway leaves the earlier entries in list, and the
                        // catch just prints it.
                        parseFeed2(list, feedS);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 解析滚动列表的信息
     *
     * @param list
     * @param result
     * @throws JSONException
     */

    public static void parseWaterFall(List<HomePageRecommendWaterFallnfo> list, String result)
            throws JSONException {
        // Unlike the list parsers, nothing is caught here; a JSONException reaches the caller
        // after any blocks already added.
        JSONObject json = new JSONObject(result);
        int code = json.getInt("code");
        if (code == 0) {
            JSONObject body = json.getJSONObject("body");
            if (body.has("waterfall")) {
                JSONArray jsonArray = body.getJSONArray("waterfall");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // Both "feed" and "info" are read before the size test, so an entry missing
                    // either throws even if it would have been skipped.
                    JSONArray jsonArrayfeed = jsonObject.getJSONArray("feed");
                    JSONObject jsonObjectinfo = jsonObject.getJSONObject("info");
                    // A block is kept only if it has at least 5 feeds; one with 4 is dropped
                    // quietly, and one with 7 keeps all 7.
                    if (null != jsonArrayfeed && jsonArrayfeed.length() >= 5) {
                        HomePageRecommendWaterFallnfo waterfallBlock = new HomePageRecommendWaterFallnfo();
                        waterfallBlock.info = new WaterFallInfoBean();
                        waterfallBlock.info.term_id = jsonObjectinfo.getString("term_id");
                        waterfallBlock.info.name = jsonObjectinfo.getString("name");
                        waterfallBlock.info.cover = jsonObjectinfo.getString("cover");
                        waterfallBlock.feed = new ArrayList<MainListFeedBean>();
                        // parseFeed2 fills the block's own feed list before the block is added, so
                        // a throw there leaves this block out while earlier blocks stay in the
                        // list.
                        List<MainListFeedBean> potList = waterfallBlock.feed;
                        parseFeed2(potList, jsonArrayfeed);
                        list.add(waterfallBlock);
                    }
                }
            }
        }
    }

    /**
     * Appends one MainListFeedBean per element, in order. Nothing is caught, so the first bad
     * entry throws JSONException to the caller, and the entries before it stay in list.
     */
    public static void parseFeed2(List<MainListFeedBean> list,
                                  JSONArray feedS) throws JSONException {
        for (int i = 0; i < feedS.length(); i++) {
            JSONObject feed = feedS.getJSONObject(i);
            MainListFeedBean potfeed = new MainListFeedBean();
            // uid, media_type and update_at are required and typed; id, share, title, source,
            // counter, meta and flag below are required too.
            potfeed.uid = feed.getInt("uid");
            potfeed.media_type = feed.getString("media_type");
            potfeed.update_at = feed.getLong("update_at");

            if (feed.has("status")) {
                potfeed.status = feed.getString("status");
            }

            if (feed.has("tag")) {
                potfeed.tag = feed.getString("tag");
            }
            if (feed.has("share_cover")) {
                potfeed.share_cover = feed.getString("share_cover");
            }
            // create_at is optional as a typed field; the check below is its fallback.
            if (feed.has("create_at")) {
                potfeed.create_at = feed.getLong("create_at");
            }
            // When create_at is absent or reads as 0, it is read again as text and parsed with
            // Long.parseLong. An absent key makes getString throw, and text that is not a number
            // throws NumberFormatException, which is not a JSONException.
            if (0 == potfeed.create_at) {
                String tempStr = feed.getString("create_at");
                potfeed.create_at = Long.parseLong(tempStr);
            }
            potfeed.id = feed.getInt("id");
            potfeed.share = feed.getString("share");
            potfeed.title = feed.getString("title");

            if (feed.has("cover")) {
                potfeed.cover = feed.getString("cover");
            }
            // flag is cleared here and always replaced with a new Flag further down, so a bean
            // that makes it into the list never has a null flag.
            potfeed.flag = null;
            potfeed.source = feed.getString("source");
            if (feed.has("views")) {
                potfeed.views = feed.getString("views");
            }
            if (feed.has("is_recommend")) {
                potfeed.is_recommend = feed.getString("is_recommend");
            }


            JSONObject counder_json = feed.getJSONObject("counter");
            potfeed.counter = new Counter();
            potfeed.counter.comments = counder_json.getInt("comments");

            // has_like is the only optional counter field; without it, the bean's default is kept.
            if (counder_json.has("has_like")) {
                potfeed.counter.has_like = counder_json.getInt("has_like");
            }
            potfeed.counter.likes = counder_json.getInt("likes");
            potfeed.counter.share = counder_json.getInt("share");

            potfeed.counter.views = counder_json.getInt("views");

            // meta is fetched as a plain Object because its type varies: an object fills Meta, and
            // an array leaves potfeed.meta unassigned. The get itself throws if the key is absent.
            Object tempMeta = feed.get("meta");
            if (tempMeta instanceof JSONObject) {
                JSONObject meta_json = feed.getJSONObject("meta");

                potfeed.meta = new Meta();
                potfeed.meta.counter = meta_json.getInt("counter");
                potfeed.meta.list = new ArrayList<MetaItem>();
                JSONArray meta_list_json = meta_json.getJSONArray("list");
                for (int m = 0; m < meta_list_json.length(); m++) {
                    MetaItem metaitem = new MetaItem();
                    Object tempObj = meta_list_json.get(m);
                    // meta list entries are either objects with cover and url or bare strings,
                    // taken as a cover with no url; any other type adds a MetaItem with both
                    // fields at their defaults.
                    if (tempObj instanceof JSONObject) {
                        JSONObject mdata_json = (JSONObject) tempObj;
                        metaitem.cover = mdata_json.getString("cover");
                        metaitem.url = mdata_json.getString("url");
                    } else if (tempObj instanceof String) {
                        metaitem.cover = tempObj.toString();
                    }

                    potfeed.meta.list.add(metaitem);
                }
            } else if (tempMeta instanceof JSONArray) {
            }

            potfeed.flag = new Flag();
            // flag can be an object with cover, id and name, or a bare integer id; any other type
            // leaves the new Flag at its defaults.
            Object tempFlag = feed.get("flag");
            if (tempFlag instanceof JSONObject) {
                JSONObject flag_json = (JSONObject) tempFlag;
                potfeed.flag.cover = flag_json.getString("cover");
                potfeed.flag.id = flag_json.getInt("id");
                potfeed.flag.name = flag_json.getString("name");
            } else if (tempFlag instanceof Integer) {
                potfeed.flag.id = (Integer) tempFlag;
            }


            // This parser reads "terms" into potfeed.terms, while parseFeed and
            // parseDiscoverRondomFeed read "tags" into a tags field.
            if (feed.has("terms")) {
                JSONArray terms_json = feed.getJSONArray("terms");
                potfeed.terms = new ArrayList<Term>();
                for (int m = 0; m < terms_json.length(); m++) {
                    JSONObject mdata_json = terms_json.getJSONObject(m);
                    Term tag_term = new Term();
                    tag_term.cover = mdata_json.getString("cover");
                    tag_term.name = mdata_json.getString("name");
                    tag_term.term_id = mdata_json.getString("term_id");
                    potfeed.terms.add(tag_term);
                }
            }
            if (feed.has("editor")) {
                potfeed.editor = new User();
                // Nickname and uid are required once "editor" exists; gender and avatar are
                // optional.
                potfeed.editor.nickname = feed.getJSONObject("editor").getString("nickname");
                potfeed.editor.uid = feed.getJSONObject("editor").getInt("uid");
                if (feed.getJSONObject("editor").has("gender")) {
                    potfeed.editor.gender = feed.getJSONObject("editor").getString("gender");
                }

                if (feed.getJSONObject("editor").has("avatar")) {
                    potfeed.editor.avatar = feed.getJSONObject("editor").getString("avatar");


                }

            }


            list.add(potfeed);
        }
    }

    /**
     * Adds one block only when body.hot24 holds exactly 5 feeds; 4 or 6 adds nothing. The block's
     * info is never set, unlike parseWaterFall blocks.
     */
    public static void parsehot24(List<HomePageRecommendWaterFallnfo> list,
                                  String result) throws JSONException {

        HomePageRecommendWaterFallnfo waterfallBlock = null;


        JSONObject json = new JSONObject(result);
        int code = json.getInt("code");
        if (code == 0) {
            JSONObject body = json.getJSONObject("body");
            if (body.has("hot24")) {
                JSONArray jsonArray = body.getJSONArray("hot24");
                if (jsonArray.length() == 5) {
                    waterfallBlock = new HomePageRecommendWaterFallnfo();
                    waterfallBlock.feed = new ArrayList<MainListFeedBean>();
                    List<MainListFeedBean> potList = waterfallBlock.feed;
                    // A throw from parseFeed2 reaches the caller before list.add, so the
                    // half-filled block is never added.
                    parseFeed2(potList, jsonArray);
                    list.add(waterfallBlock);
                }
            }
        }
    }


    /**
     * Parses discovery feeds into DiscoveryFeedBean, which keeps uid, id and update_at as strings.
     * Exceptions go to the caller, with earlier entries left in list.
     */
    public static void parseDiscoverRondomFeed(List<DiscoveryFeedBean> list,
                                               JSONArray feedS) throws JSONException {
        for (int i = 0; i < feedS.length(); i++) {
            JSONObject feed = feedS.getJSONObject(i);
            DiscoveryFeedBean potfeed = new DiscoveryFeedBean();
            potfeed.uid = feed.getString("uid");

            potfeed.media_type = feed.getString("media_type");
            potfeed.update_at = feed.getString("update_at");

            // status, tag and share_cover are required here, where parseFeed2 treats them as
            // optional, so feeds without them make this parser throw.
            potfeed.status = feed.getString("status");

            potfeed.tag = feed.getString("tag");

            potfeed.share_cover = feed.getString("share_cover");
            // create_at is required and read typed first; a value that reads as 0 falls back to
            // parsing its text, as in parseFeed2.
            potfeed.create_at = feed.getLong("create_at");
            if (0 == potfeed.create_at) {
                String tempStr = feed.getString("create_at");
                potfeed.create_at = Long.parseLong(tempStr);
            }
            potfeed.id = feed.getString("id");
            potfeed.share = feed.getString("share");
            potfeed.title = feed.getString("title");
            if (feed.has("cover")) {
                potfeed.cover = feed.getString("cover");
            }
            potfeed.flag = null;
            potfeed.source = feed.getString("source");
            if (feed.has("views")) {
                potfeed.views = feed.getString("views");
            }
            if (feed.has("is_recommend")) {
                potfeed.is_recommend = feed.getString("is_recommend");
            }


            JSONObject counder_json = feed.getJSONObject("counter");
            potfeed.counter = new Counter();
            potfeed.counter.comments = counder_json.getInt("comments");

            if (counder_json.has("has_like")) {
                potfeed.counter.has_like = counder_json.getInt("has_like");
            }
            potfeed.counter.likes = counder_json.getInt("likes");
            potfeed.counter.share = counder_json.getInt("share");

            potfeed.counter.views = counder_json.getInt("views");

            Object tempMeta = feed.get("meta");
            if (tempMeta instanceof JSONObject) {
                JSONObject meta_json = feed.getJSONObject("meta");

                potfeed.meta = new Meta();
                potfeed.meta.counter = meta_json.getInt("counter");
                potfeed.meta.list = new ArrayList<MetaItem>();
                JSONArray meta_list_json = meta_json.getJSONArray("list");
                for (int m = 0; m < meta_list_json.length(); m++) {
                    MetaItem metaitem = new MetaItem();
                    Object tempObj = meta_list_json.get(m);
                    if (tempObj instanceof JSONObject) {
                        JSONObject mdata_json = (JSONObject) tempObj;
                        metaitem.cover = mdata_json.getString("cover");
                        metaitem.url = mdata_json.getString("url");
                    } else if (tempObj instanceof String) {
                        metaitem.cover = tempObj.toString();
                    }

                    potfeed.meta.list.add(metaitem);
                }
            } else if (tempMeta instanceof JSONArray) {
            }

            // flag is handled as in parseFeed2: an object fills all three fields, a bare integer
            // sets only the id.
            potfeed.flag = new Flag();
            Object tempFlag = feed.get("flag");
            if (tempFlag instanceof JSONObject) {
                JSONObject flag_json = (JSONObject) tempFlag;
                potfeed.flag.cover = flag_json.getString("cover");
                potfeed.flag.id = flag_json.getInt("id");
                potfeed.flag.name = flag_json.getString("name");
            } else if (tempFlag instanceof Integer) {
                potfeed.flag.id = (Integer) tempFlag;
            }

            // Discovery feeds carry their terms under "tags" and store them in the tags list.
            if (feed.has("tags")) {
                JSONArray terms_json = feed.getJSONArray("tags");
                potfeed.tags = new ArrayList<Term>();
                for (int m = 0; m < terms_json.length(); m++) {
                    JSONObject mdata_json = terms_json.getJSONObject(m);
                    Term tag_term = new Term();
                    tag_term.cover = mdata_json.getString("cover");
                    tag_term.name = mdata_json.getString("name");
                    tag_term.term_id = mdata_json.getString("term_id");
                    potfeed.tags.add(tag_term);
                }
            }
            // All four editor fields are required here, and the editor uid is kept as a string.
            if (feed.has("editor")) {
                potfeed.editor = new DiscoverUser();
                potfeed.editor.nickname = feed.getJSONObject("editor").getString("nickname");
                potfeed.editor.uid = feed.getJSONObject("editor").getString("uid");
                potfeed.editor.gender = feed.getJSONObject("editor").getString("gender");
                potfeed.editor.avatar = feed.getJSONObject("editor").getString("avatar");

            }


            list.add(potfeed);
        }
    }


    /**
     * An older variant of parseFeed2: create_at and has_like are required, the tags come from
     * "tags", and status, tag, share_cover, cover and views are not read.
     */
    private static void parseFeed(List<MainListFeedBean> list, JSONArray feedS)
            throws JSONException {

        for (int i = 0; i < feedS.length(); i++) {
            JSONObject feed = feedS.getJSONObject(i);
            MainListFeedBean potfeed = new MainListFeedBean();
            potfeed.create_at = feed.getLong("create_at");
            // A create_at that reads as 0 is parsed again from its text; if the key is absent,
            // getLong above has already thrown.
            if (0 == potfeed.create_at) {
                String tempStr = feed.getString("create_at");
                potfeed.create_at = Long.parseLong(tempStr);
            }
            potfeed.uid = feed.getInt("uid");
            potfeed.media_type = feed.getString("media_type");
            potfeed.id = feed.getInt("id");
            potfeed.share = feed.getString("share");
            potfeed.source = feed.getString("source");
            potfeed.title = feed.getString("title");
            if (feed.has("is_recommend")) {
                potfeed.is_recommend = feed.getString("is_recommend");
            }
            potfeed.update_at = feed.getLong("update_at");

            JSONObject counder_json = feed.getJSONObject("counter");
            potfeed.counter = new Counter();
            potfeed.counter.comments = counder_json.getInt("comments");
            potfeed.counter.has_like = counder_json.getInt("has_like");
            potfeed.counter.likes = counder_json.getInt("likes");
            potfeed.counter.share = counder_json.getInt("share");
            potfeed.counter.views = counder_json.getInt("views");

            // tempObj is reused: it holds meta, then each meta list entry, then flag, so the value
            // checked in the array branch below is the meta object itself only when no list was
            // walked.
            Object tempObj = feed.get("meta");
            if (tempObj instanceof JSONObject) {
                JSONObject meta_json = feed.getJSONObject("meta");
                potfeed.meta = new Meta();
                potfeed.meta.counter = meta_json.getInt("counter");
                potfeed.meta.list = new ArrayList<MetaItem>();
                JSONArray meta_list_json = meta_json.getJSONArray("list");
                for (int m = 0; m < meta_list_json.length(); m++) {
                    MetaItem metaitem = new MetaItem();

                    tempObj = meta_list_json.get(m);
                    if (tempObj instanceof JSONObject) {
                        JSONObject mdata_json = (JSONObject) tempObj;
                        metaitem.cover = mdata_json.getString("cover");
                        metaitem.url = mdata_json.getString("url");
                    } else if (tempObj instanceof String) {
                        metaitem.cover = tempObj.toString();
                    }

                    potfeed.meta.list.add(metaitem);
                }
            } else if (tempObj instanceof JSONArray) {
            }

            potfeed.flag = new Flag();
            tempObj = feed.get("flag");
            if (tempObj instanceof JSONObject) {
                JSONObject flag_json = (JSONObject) tempObj;
                potfeed.flag.cover = flag_json.getString("cover");
                potfeed.flag.id = flag_json.getInt("id");
                potfeed.flag.name = flag_json.getString("name");
            } else if (tempObj instanceof Integer) {
                potfeed.flag.id = (Integer) tempObj;
            }

            if (feed.has("tags")) {
                JSONArray terms_json = feed.getJSONArray("tags");
                potfeed.tags = new ArrayList<Term>();
                for (int m = 0; m < terms_json.length(); m++) {
                    JSONObject mdata_json = terms_json.getJSONObject(m);
                    Term tag_term = new Term();
                    tag_term.cover = mdata_json.getString("cover");
                    tag_term.name = mdata_json.getString("name");
                    tag_term.term_id = mdata_json.getString("term_id");
                    potfeed.tags.add(tag_term);
                }
            }
            if (feed.has("editor")) {
                potfeed.editor = new User();
                potfeed.editor.nickname = feed.getJSONObject("editor").getString("nickname");
                if (feed.getJSONObject("editor").has("gender")) {
                    potfeed.editor.gender = feed.getJSONObject("editor").getString("gender");
                }
                if (feed.getJSONObject("editor").has("avatar")) {
                    potfeed.editor.avatar = feed.getJSONObject("editor").getString("avatar");
                }

                // The editor uid is read last here; if it is missing, the nickname, gender and
                // avatar set above are lost along with the whole bean.
                potfeed.editor.uid = feed.getJSONObject("editor").getInt("uid");
            }

            list.add(potfeed);
        }
    }

    /**
     * Builds slider beans by hand; MainListSliderBean and Counter are inner classes, so each needs
     * fresh enclosing MainListBean and MainListBodyBean instances.
     */
    private static void parseSlider(List<MainListBean.MainListBodyBean.MainListSliderBean> list,
                                    JSONArray slidersS) throws JSONException {

        for (int i = 0; i < slidersS.length(); i++) {
            JSONObject slidersJson = slidersS.getJSONObject(i);
            MainListBean.MainListBodyBean.MainListSliderBean slider = new MainListBean().new MainListBodyBean().new MainListSliderBean();
            // article_id is read as text first; only non-empty text is then read as an int, so an
            // empty string keeps the default. Text that is not a number still throws.
            String articleid = slidersJson.getString("article_id");
            if (!TextUtils.isEmpty(articleid)) {
                slider.article_id = slidersJson.getInt("article_id");
            }
            slider.id = slidersJson.getInt("id");
            // An id that reads as 0 is read again as text and parsed with Integer.parseInt, which
            // throws NumberFormatException for text that is not a number.
            if (slider.id == 0) {
                String tempid = slidersJson.getString("id");
                slider.id = Integer.parseInt(tempid);
            }
            slider.cover = slidersJson.getString("cover");
            slider.share = slidersJson.getString("share");
            slider.method = slidersJson.getString("method");
            slider.title = slidersJson.getString("title");
            slider.topic_id = slidersJson.getString("topic_id");
            slider.ver_android = slidersJson.getString("ver_android");
            slider.ver_iOS = slidersJson.getString("ver_iOS");
            slider.channel = slidersJson.getString("channel");
            slider.url = slidersJson.getString("url");

            // All five counter fields are required, including has_like, which the feed parsers
            // treat as optional.
            JSONObject counder_json = slidersJson.getJSONObject("counter");
            slider.counter = new MainListBean().new MainListBodyBean().new Counter();
            slider.counter.comments = counder_json.getInt("comments");
            slider.counter.has_like = counder_json.getInt("has_like");
            slider.counter.likes = counder_json.getInt("likes");
            slider.counter.share = counder_json.getInt("share");
            slider.counter.views = counder_json.getInt("views");
            list.add(slider);
        }
    }

    /**
     * 解析标准数据格式
     *
     * @param result
     * @param broadcast
     * @throws JSONException
     */
    public static void parseHomeAd(String result, BroadCastBean broadcast)
            throws JSONException {

        // Fills the caller's BroadCastBean in place and returns nothing; it changes nothing for a
        // non-zero code or a missing broadcast, and lets JSONException reach the caller.
        JSONObject json = new JSONObject(result);
        int code = json.getInt("code");
        if (code == 0) {
            JSONObject body = json.getJSONObject("body");
            if (body.has("broadcast")) {
                JSONObject object = body.getJSONObject("broadcast");
                // Every broadcast field is read as a string and all are required; if one is
                // missing, the fields set before it stay on the caller's bean.
                broadcast.article_id = object.getString("article_id");

                broadcast.title = object.getString("title");

                broadcast.btn_info = object.getString("btn_info");
                broadcast.desc = object.getString("desc");
                broadcast.img = object.getString("img");
                broadcast.timing = object.getString("timing");
                broadcast.broadcast_id = object.getString("broadcast_id");
                broadcast.url = object.getString("url");
                broadcast.btn_type = object.getString("btn_type");

            }
        }
    }

}
