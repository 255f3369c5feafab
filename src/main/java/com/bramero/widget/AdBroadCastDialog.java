/*
 * Builds a modal ad dialog from one BroadCastBean. The Builder inflates a layout, fills in the
 * title, description, button text and image, and wires two click handlers. create reads the
 * cancelable flag once, so callers set it before calling create. create also stores the source
 * page in mFrom, and both handlers read that field at click time to choose an analytics event.
 * Building the view records the broadcast id in the ad history through DataStorer, so the id is
 * recorded whenever create runs, whether or not the dialog is shown. Both handlers end by
 * cancelling the dialog.
 */
package com.bramero.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bramero.activity.details.XKNewsDetailsActivity;
import com.bramero.analytics.MobileAnalytics;
import com.bramero.datahelper.DataStorer;
import com.bramero.datahelper.GnfConstants;
import com.bramero.datahelper.UrlContants;
import com.bramero.utils.ImageManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.selbebex.domain.discovery.BroadCastBean;

import im.naodong.gaonengfunaaa.R;

import java.util.HashMap;

public class AdBroadCastDialog extends Dialog {

	public AdBroadCastDialog(Context context, int theme) {
		super(context, theme);
	}

	public AdBroadCastDialog(Context context) {
		super(context);
	}

	public static class Builder {
		private Context context;
		private boolean mCancelable = false;
		/**
		 * Built once per Builder, with slider_feed_list_img as the drawable argument, and reused
		 * by initView for the ad image.
		 */
		protected DisplayImageOptions mOptions = null;
		private DialogInterface.OnClickListener mClickListener;
		/**
		 * Set by create and read by both click handlers when the user clicks, not when the dialog
		 * is built.
		 */
		private int mFrom;

		public Builder(Context context) {
			this.context = context;
			mOptions = ImageManager.getInstance().createImageDisOptions(context, R.drawable.slider_feed_list_img, 0, 0);
		}

		public Builder setButton(DialogInterface.OnClickListener listener) {
			mClickListener = listener;
			return this;
		}

		/**
		 * Only read inside create, so changing it later does not affect a dialog already built.
		 */
		public void setCancelable(boolean bCancle) {
			this.mCancelable = bCancle;
		}

		/**
		 * Each call builds a new dialog and overwrites mFrom. Handlers of dialogs built earlier by
		 * the same Builder read the field, so they see the newest value.
		 */
		public AdBroadCastDialog create(final BroadCastBean item, int from) {
			mFrom = from;
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final AdBroadCastDialog dialog = new AdBroadCastDialog(context,
					R.style.Dialog);
			// Inflated with no parent, so the size comes from the WRAP_CONTENT params given to
			// addContentView below, not from the layout root.
			View layout = inflater.inflate(R.layout.layout_broadcast_ad, null);
			initView(dialog, layout, item);
			// When the flag is false nothing is set, so the dialog keeps the touch-outside
			// behaviour it has by default.
			if (mCancelable) {
				dialog.setCanceledOnTouchOutside(true);
			}
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			return dialog;
		}

		private void initView(final AdBroadCastDialog dialog, View layout,
				final BroadCastBean broadcast) {
			TextView aTitle = (TextView) layout.findViewById(R.id.dialog_title);
			TextView aContent = (TextView) layout
					.findViewById(R.id.dialog_content);
			SelectableRoundedImageView aDImageView = (SelectableRoundedImageView) layout
					.findViewById(R.id.iv_ad_bitmap);
			ImageView aCancelView = (ImageView) layout
					.findViewById(R.id.iv_ad_cancel);
			Button aSeeMoreButton = (Button) layout
					.findViewById(R.id.dialog_btn);
			aSeeMoreButton.setText(broadcast.btn_info);

			RelativeLayout layout1 = (RelativeLayout) layout
					.findViewById(R.id.ll_img_container);
			RelativeLayout layout2 = (RelativeLayout) layout
					.findViewById(R.id.dialog_root);

			ImageManager.getInstance().display(aDImageView, broadcast.img,
					mOptions);

			aTitle.setText(broadcast.title);
			aContent.setText(broadcast.desc);
			// Recorded as soon as the view is built, before the dialog is shown.
			DataStorer.getInstance().addAdHistoryIds(broadcast.broadcast_id);

			aSeeMoreButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					HashMap<String, String> map = new HashMap<String, String>();
					// The event name depends on the page the dialog was created from. Any other
					// mFrom value logs nothing but still navigates and closes.
					switch (mFrom) {
					case GnfConstants.FROM_PAGE_DISCOVER:
						map.put("id", broadcast.broadcast_id);
						MobileAnalytics.onEvent(context,
								"ClickAdsLayer_fromDiscovery", map);
						break;
					case GnfConstants.FROM_PAGE_RECOMMENT:
						map.put("id", broadcast.broadcast_id);
						MobileAnalytics.onEvent(context,
								"ClickAdsLayer_fromHome", map);
						break;

					default:
						break;
					}

					// The match ignores case, so "URL" also opens the link. A null btn_type
					// matches neither branch, and the click only closes the dialog.
					if ("url".equalsIgnoreCase(broadcast.btn_type)) {
						Uri uri = Uri.parse(broadcast.url);
						Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						context.startActivity(intent);
					} else if ("article"
							.equalsIgnoreCase(broadcast.btn_type)) {
						// Failures while building or starting the details screen are printed and
						// swallowed, so the cancel below still runs.
						try {
							Intent intent = new Intent(context,
									XKNewsDetailsActivity.class);
							Bundle bundle = new Bundle();
							bundle.putString("url", UrlContants
									.getDetail(broadcast.article_id));
							intent.putExtras(bundle);
							context.startActivity(intent);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					// Runs after the url and article branches, and also when btn_type matches
					// neither.
					dialog.cancel();
				}
			});

			// The close icon logs a Close event for the same two source pages, then cancels
			// without navigating.
			aCancelView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					HashMap<String, String> map = new HashMap<String, String>();
					switch (mFrom) {
					case GnfConstants.FROM_PAGE_DISCOVER:
						map.put("id", broadcast.broadcast_id);
						MobileAnalytics.onEvent(context,
								"CloseAdsLayer_fromDiscovery", map);
						break;
					case GnfConstants.FROM_PAGE_RECOMMENT:
						map.put("id", broadcast.broadcast_id);
						MobileAnalytics.onEvent(context,
								"CloseAdsLayer_fromHome", map);
						break;

					default:
						break;
					}
					dialog.cancel();
				}
			});

		}
	}
}
