/*
 * Builds a three-page emoticon picker: each page is a GridView of twelve text emoticons, and
 * tapping one appends its text to the given InputView. The constructor prepares everything up
 * front in three passes over i = 0..2, building the text lists, the inflated page views and one
 * EmotionGridViewAdapter per list. It then binds each grid to its adapter and click listener. The
 * pager methods only add and remove those prebuilt views, so the page count is the size of
 * viewItems.
 */
package com.selbebex.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.bramero.widget.InputView;

import im.naodong.gaonengfunaaa.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 表情-ViewPager适配器
 */
public class EmotionViewPagerAdapter extends PagerAdapter {
	private Context context;
	private ArrayList<View> viewItems;
	private ArrayList<EmotionGridViewAdapter> gridviewAdapters;
	ArrayList<ArrayList<String>> emotionsText;
	ViewHolder holder;

	public EmotionViewPagerAdapter(Context context, final InputView inputView) {
		this.context = context;
		holder = new ViewHolder();

		// 生成显示表情文字
		emotionsText = new ArrayList<ArrayList<String>>();
		// Page index i selects which fixed array fills emotionsText.get(i). The empty list is
		// added before the switch so that get(i) exists when the switch fills it.
		for (int i = 0; i < 3; i++) {
			emotionsText.add(new ArrayList<String>());
			String[] trans = null;
			switch (i) {
			case 0:
				trans = new String[] { "w(ﾟДﾟ)w", "(ノへ￣、)", "(￣_,￣ )", "ヽ(✿ﾟ▽ﾟ)ノ", "(๑•̀ㅂ•́)و✧", "(*￣rǒ￣)", "φ(≧ω≦*)♪ ", "♪(^∇^*)", "╰(*°▽°*)╯", "(#`O′) ",
						"(°ー°〃) ", "○|￣|_ =3 " };
				emotionsText.get(i).addAll(Arrays.asList(trans));
				break;
			case 1:
				trans = new String[] { "（＝。＝）", "(ーー゛)", "(ー`´ー)", "(#`O′)", "o(≧口≦)o ", "ㄟ( ▔, ▔ )ㄏ ", "(o_ _)ﾉ", "(⊙﹏⊙) ", "┑(￣Д ￣)┍", "(＠_＠;)", "（´Д`）",
						"┗( T﹏T )┛" };
				emotionsText.get(i).addAll(Arrays.asList(trans));
				break;
			case 2:
				trans = new String[] { "(。﹏。*)", "≡ω≡", "(*￣(エ)￣)", "(✿◡‿◡)", "(*/ω＼*)", "○|￣|_", "o(￣▽￣)ｄ", "(；′⌒`)", "X﹏X", "*<|:-)", "(>▽<)", "ヾ(´∀`o)+" };
				emotionsText.get(i).addAll(Arrays.asList(trans));
				break;
			default:
				break;
			}

		}

		// 生成GridView
		viewItems = new ArrayList<View>();
		LayoutInflater inflater = LayoutInflater.from(context);
		for (int i = 0; i < 3; i++) {
			// Inflated with no parent; instantiateItem attaches it to the pager container later.
			View v = inflater.inflate(R.layout.gridview_emotion, null);
			viewItems.add(v);
		}

		// 为每一个装“表情”的GridView配备一个适配器（总共3个GridView, 即整个ViewPager总共3页）
		gridviewAdapters = new ArrayList<EmotionGridViewAdapter>();
		for (int i = 0; i < 3; i++) {
			EmotionGridViewAdapter gridviewAdapter = new EmotionGridViewAdapter(context, emotionsText.get(i));
			gridviewAdapters.add(gridviewAdapter);
		}

		// 为GridView(即每一页)设置适配器
		for (int i = 0; i < 3; i++) {
			View v = viewItems.get(i);
			GridView gv_emot = (GridView) holder.get(v, R.id.gv_emot);
			// Final so that each anonymous listener captures its own page's adapter, and the
			// clicked position is looked up in that page's list.
			final EmotionGridViewAdapter adapter = gridviewAdapters.get(i);
			gv_emot.setAdapter(adapter);
			gv_emot.setOnItemClickListener(new AdapterView.OnItemClickListener() { // 为每一页设置监听器

						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							// 表情文字
							String text = (String) adapter.getItem(position);
							// 追加到输入框
							inputView.appendText(text);
						}
					});
		}
	}

	// 页标总数
	@Override
	public int getCount() {
		return viewItems.size();
	}

	// 实例化某一页
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The same view object is returned as the page key, and isViewFromObject matches it by
		// identity.
		container.addView(viewItems.get(position));
		return viewItems.get(position);
	}

	// 销毁某一页
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewGroup) container).removeView((View) object);
	}

	// 判断页标和Object的对应关系
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
