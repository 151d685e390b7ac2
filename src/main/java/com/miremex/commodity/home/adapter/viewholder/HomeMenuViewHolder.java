/*
 * Shows one main-menu entry on the home page: its name text, and its icon image loaded through the
 * shared ImageLoader from the model's image address. Clicking the item does nothing in this
 * holder.
 */
package com.miremex.commodity.home.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.miremex.R;
import com.miremex.common.adapter.viewholder.CommonBaseViewHolder;
import com.miremex.common.bean.homeshow.MainMenuModel;
import com.miremex.common.util.nfts.ImageLoader;

public class HomeMenuViewHolder extends CommonBaseViewHolder<MainMenuModel> {
    @BindView(R.id.image_iv_mainmenu)
    ImageView imageIvMainmenu;
    @BindView(R.id.name_mainmenu)
    TextView nameMainmenu;

    public HomeMenuViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_mainmenu);
    }

    @Override
    public void onItemClickListener(View view) {

    }

    @Override
    public void setData(MainMenuModel mainMenuModel) {
        // The model is not checked for null; passing null throws on this first getter call.
        nameMainmenu.setText(mainMenuModel.getIcoName());
        ImageLoader.getImageLoader(mContext).loadImage(mainMenuModel.getIcoImage(), imageIvMainmenu);
    }
}
