/*
 * Builds a small view with a logo, a name, link text and an optional description, and fills it
 * through setData. The constructor inflates and binds the layout itself, so callers take
 * getContentView and add it to their own parent. setData can be called again to replace the
 * content.
 */
package com.miremex.commodity.infodetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miremex.R;
import com.miremex.common.util.nfts.ImageLoader;
import com.miremex.library.StringUtil;

public class MallAndBrandInfoHelper {

    private View contentView;
    private Context mContext;
    @BindView(R.id.logo_iv)
    ImageView logoIv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.arrow_iv)
    ImageView arrowIv;
    /**
     * Public and also returned by getLinktextTv, so callers can reach the link text view directly.
     */
    @BindView(R.id.linktext_tv)
    public TextView linktextTv;
    @BindView(R.id.name_layout)
    RelativeLayout nameLayout;
    @BindView(R.id.desc_tv)
    TextView descTv;

    public View getContentView() {
        return contentView;
    }

    public TextView getLinktextTv() {
        return linktextTv;
    }

    public MallAndBrandInfoHelper(Context context) {
        mContext = context;
        // Inflated without a parent, so the root's layout params take effect only once the caller
        // adds the view to a container.
        contentView = LayoutInflater.from(context).inflate(R.layout.view_mall_and_brand_info, null);
        ButterKnife.bind(this, contentView);
    }

    public void setData(String logo, String name, String linktext, String desc) {
        // The logo is loaded through the shared ImageLoader into logoIv.
        ImageLoader.getImageLoader(mContext).loadImage(logo, logoIv);
        nameTv.setText(name);
        linktextTv.setText(linktext);
        // An empty desc hides the description. A non-empty one sets the text and makes
        // it visible again.
        if (StringUtil.isEmpty(desc)) {
            descTv.setVisibility(View.GONE);
        } else {
            descTv.setText(desc);
            descTv.setVisibility(View.VISIBLE);
        }
    }
}
