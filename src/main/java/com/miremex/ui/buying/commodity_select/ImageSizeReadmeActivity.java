/*
 * Turns a 1-based intent extra into one index, which picks both the title from a string array and
 * the image from a matching drawable table.
 */
package com.miremex.ui.buying.commodity_select;

import android.os.Bundle;
import android.widget.ImageView;

import com.miremex.R;
import com.miremex.base.common.BackBnBaseActivity;

/**
 * 尺码说明：extra size_readme 为 1/2/3，对应 R.array.size_readme_list 的第1~3项，显示对应的尺码表图片
 */
public class ImageSizeReadmeActivity extends BackBnBaseActivity {

    /**
     * Order must match R.array.size_readme_list, so one index picks a title and its image.
     */
    private static final int[] SIZE_README_IMAGES = {
            R.drawable.size_readme_1, R.drawable.size_readme_2, R.drawable.size_readme_3};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_image_size_readme);

        // 没有 size_readme 时显示第一张
        int index = getIntent().getIntExtra("size_readme", 1) - 1;
        // An extra of 2 gives index 1, which selects the second title and size_readme_2; the extra
        // must stay within 1 to 3.
        setTitle(getResources().getStringArray(R.array.size_readme_list)[index]);
        ImageView imageView = (ImageView) findViewById(R.id.iv_size_readme);
        imageView.setImageResource(SIZE_README_IMAGES[index]);
    }
}
