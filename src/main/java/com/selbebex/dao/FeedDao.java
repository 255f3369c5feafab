/*
 * Declares local storage operations for cached list data: main-list feeds, picture-wall feeds,
 * slider items and message bodies. Lists are returned whole or paged through start and count.
 * Single items are read, updated and deleted by integer id. Separate int-returning queries take an
 * item id and give per-item counter values.
 */
package com.selbebex.dao;

import com.selbebex.domain.MainListBean;
import com.selbebex.domain.MainListFeedBean;
import com.selbebex.domain.PictureWallBean;
import com.selbebex.domain.msg.MessageBody;

import java.util.ArrayList;
import java.util.List;

public interface FeedDao {
	public long insertAccessConfirm(final List<MainListFeedBean> feed);

	public void deleteFedd(int id);

	public int getTotleFeeds();

	public List<MainListFeedBean> queryInCount(int start, int count);

	public MainListFeedBean queryFeedId(int id);

	public void updateFeed(MainListFeedBean bean);

	public List<MessageBody> queryFetionCount(int start, int count);

	public List<MainListFeedBean> queryAllFeed();

	public void clear();

	public long insertPictureBean(
			List<PictureWallBean.PictureWallBodyBean.PictureWallFeedBean> pictureWallBean);

	public int queryPicGreatHas(int id);

	public int queryPicGreatNum(int id);

	public void updatePictureFeed(
			PictureWallBean.PictureWallBodyBean.PictureWallFeedBean bean);

	public ArrayList<MainListBean.MainListBodyBean.MainListSliderBean> getAllSliderBean();

	public void saveSliderBean(List<MainListBean.MainListBodyBean.MainListSliderBean> list);

	public void updateSliderGreat(MainListBean.MainListBodyBean.MainListSliderBean bean);

	public int deleteFeedNewsItem(int ID);

	public int queryGreatNum(int id);

	public int queryIsGreat(int id);

}
