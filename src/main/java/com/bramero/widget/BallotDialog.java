/*
 * Builds a dialog for one BallotInfo that shows its title, its info text split onto lines and its
 * gold count. The top image and the bottom background are picked from the info's dialog field.
 * Builder holds the options, then create inflates dialog_ballot, binds it to the info and returns
 * the dialog. A tap anywhere on the root layout cancels it.
 */
package com.bramero.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bramero.data.BallotInfo;

import im.naodong.gaonengfunaaa.R;

public class BallotDialog extends Dialog {

	public BallotDialog(Context context, int theme) {
		super(context, theme);
	}

	public BallotDialog(Context context) {
		super(context);
	}

	static public class Builder {
		private Context context;
		private DialogInterface.OnClickListener mClickListener;
		/**
		 * Defaults to false; only a true value turns on cancel-on-outside-touch in create.
		 * setCancelable returns void, so it can't be chained like setButton.
		 */
		private boolean mCancelable = false;
		 
		public Builder(Context context) {
			this.context = context;
		}

		public Builder setButton(DialogInterface.OnClickListener listener) {
			mClickListener = listener;
			return this;
		}
		
		public void setCancelable(boolean bCancle){
			 mCancelable = bCancle;
		}

		public BallotDialog create(final BallotInfo item) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Uses the R.style.Dialog theme rather than the platform default.
			final BallotDialog dialog = new BallotDialog(context, R.style.Dialog);
			View layout = inflater.inflate(R.layout.dialog_ballot, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			initView(dialog, layout,item);
			if(mCancelable){
				dialog.setCanceledOnTouchOutside(true);
			}
			dialog.setContentView(layout);
			return dialog;
		}

		private void initView(final BallotDialog dialog, View layout, BallotInfo ballotInfo) {
			LinearLayout rootLayout = (LinearLayout) layout.findViewById(R.id.ballot_root);
			TextView tvTitle = (TextView) layout.findViewById(R.id.ballot_title);
			TextView tvContent = (TextView) layout.findViewById(R.id.ballot_content);
			TextView tvGold = (TextView) layout.findViewById(R.id.ballot_gold);
			RelativeLayout layoutBottom = (RelativeLayout) layout.findViewById(R.id.ballot_bottom);
			ImageView ivTop = (ImageView) layout.findViewById(R.id.ballot_top);
			 
			// Matched exactly and case-sensitively against the literal, so a null or unknown value
			// falls to the else branch and gets the tait images.
			if("ballot_flat".equals(ballotInfo.dialog)){
				layoutBottom.setBackgroundResource(R.drawable.ballot_flat_bottom);
				ivTop.setImageResource(R.drawable.ballot_flat);
			}else if("ballot_fierce".equals(ballotInfo.dialog)){
				layoutBottom.setBackgroundResource(R.drawable.ballot_fierce_bottom);
				ivTop.setImageResource(R.drawable.ballot_fierce);
			}else{
				layoutBottom.setBackgroundResource(R.drawable.ballot_tait_bottom);
				ivTop.setImageResource(R.drawable.ballot_tait);
			}
			
			tvTitle.setText(ballotInfo.title);
			
			// Each comma becomes a line break, so "a,b,c" shows as three lines; a null info throws
			// NullPointerException.
			String content = ballotInfo.info.replace(",", "\n");
			tvContent.setText(content);
			// Concatenating with an empty string turns the gold number into text; passing the
			// number itself would be taken as a resource id.
			tvGold.setText(""+ballotInfo.gold);
			
			rootLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.cancel();
				}
			});
		}
	}

}
