/*
 * Lists reviews received by the user in item_myreceivereview rows: the info title, the review body
 * with any leading @mentions coloured, the review time, the sender's nickname and the info image.
 * Text is parsed as HTML first, and the mention pattern then runs on the resulting plain text, so
 * span offsets line up with what is shown. Images go through the shared ImageLoader singleton,
 * which must already be initialized, as ApplicationUtil.initImageLoader does at startup.
 */
package com.miremex.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.miremex.R;
import com.miremex.library.model.UserReceiveReviewModel;
import com.lidroid.xutils.BitmapUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UserReceiveReviewAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater;
	private ArrayList<UserReceiveReviewModel> item;
	BitmapUtils bitmapUtils;
	int nicknamecolor;
	public DisplayImageOptions options;

	/**
	 * This constructor stores BitmapUtils and leaves options null, and getView hands that value to
	 * ImageLoader as is.
	 */
	public UserReceiveReviewAdapter(Context context,
			ArrayList<UserReceiveReviewModel> paramitem,
			BitmapUtils paramBitmapUtils) {
		layoutInflater = LayoutInflater.from(context);
		item = paramitem;
		bitmapUtils = paramBitmapUtils;
		nicknamecolor=context.getResources().getColor(R.color.xiaomi);

	}

	/**
	 * This constructor supplies the DisplayImageOptions used for every image in getView;
	 * bitmapUtils stays null.
	 */
	public UserReceiveReviewAdapter(Context context,
			ArrayList<UserReceiveReviewModel> paramitem,DisplayImageOptions options) {
		layoutInflater = LayoutInflater.from(context);
		item = paramitem;
		this.options=options;
		nicknamecolor=context.getResources().getColor(R.color.xiaomi);

	}

	public int getCount() {
		return item != null ? item.size() : 0;

	}

	public Object getItem(int arg0) {
		return item.get(arg0);
	}

	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (null == convertView) {
			convertView = layoutInflater
					.inflate(R.layout.item_myreceivereview, null);
			holder = new ViewHolder();
			holder.infotitle = (TextView) convertView
					.findViewById(R.id.infotitle_myreceiviereview);
			holder.content = (TextView) convertView
					.findViewById(R.id.reviewcontent_myreceiviereview);
			holder.time = (TextView) convertView
					.findViewById(R.id.time_myreceiviereview);
			holder.nickname = (TextView) convertView
					.findViewById(R.id.nickname_myreceiviereview);
			holder.imageview = (ImageView) convertView
			.findViewById(R.id.image_myreceiviereview); 
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.infotitle.setText(item.get(position).getInfoTitle());
		//取出文本
		String reviewcontent = item.get(position).getReviewContent(); 
		SpannableString spannableString = new SpannableString(Html.fromHtml(reviewcontent));
	
		//使用正则表达式找出开头被@的昵称
		Pattern pattern =Pattern.compile("^(@[a-zA-Z\\d_\\u4e00-\\u9fa5]{2,16} )+");
		
	
		// Anchored at the start, the group repeats over consecutive "@name " tokens. Each name is
		// 2 to 16 letters, digits, underscores or CJK ideographs, followed by one space. Example:
		// "@abc @de_1 hi" matches indices 0 to 11, covering both mentions and their trailing
		// spaces.
		Matcher matcher =pattern.matcher(spannableString);
		
		//将所有标记都设置颜色
	
		while(matcher.find())
		{
			// Because of the ^ anchor, find succeeds at most once, at index 0. A single span
			// therefore covers the whole run of leading mentions, and mentions later in the text
			// stay uncoloured.
			int start = matcher.start();
			int end = matcher.end();
			spannableString.setSpan(new ForegroundColorSpan(nicknamecolor), start, end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );

		}
		holder.content.setText(spannableString);
		holder.time.setText(item.get(position).getReviewTime());
		// Wraps the nickname as 来自“name”, meaning the review came from that user.
		holder.nickname.setText("来自“"+item.get(position).getNickName()+"”");
		ImageLoader.getInstance().displayImage(item.get(position).getInfoImage(), holder.imageview, options);
		
		return convertView;
	}

	public static class ViewHolder {
		public TextView infotitle;
		public TextView content;
		public TextView time;
		public TextView nickname;
		public ImageView imageview;
	}
}
