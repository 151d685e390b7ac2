/*
 * Builds the attribute rows of the SKU popup in a list, one per SkuPropertyBean, each with a title
 * and a flow layout of selectable values. For each row convert() picks the title, attaches a tag
 * adapter over the bean's values and wires two listeners. Tag clicks are forwarded to the optional
 * OnTagClickListener with the position and the owning bean. Selection changes are written back as
 * isCheck flags on the bean's TagValueDataBean list, so the beans, not the views, hold which
 * values are chosen.
 */
package com.miremex.shopping.skuselect.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.miremex.R;
import com.miremex.common.bean.buying.commodity.SkuPropertyBean;
import com.miremex.common.bean.buying.commodity.TagValueDataBean;
import com.miremex.shopping.commodity_select.adapter.ItemTagAdapter;
import com.miremex.util.addr_edit.common_adapter.BaseCommonAdapter;
import com.miremex.util.addr_edit.common_adapter.CommonViewHolder;
import com.miremex.view.flowlayout.FlowLayout;
import com.miremex.widget.flowlayout.TagFlowLayout;

import java.util.List;
import java.util.Set;

public class ProductSkuListAdapter extends BaseCommonAdapter<SkuPropertyBean> {
    
    private Context mContext ;
    /**
     * Optional; when unset, tag clicks are still handled by the flow layout but nobody is told.
     */
    private OnTagClickListener onTagClickListener ;
    private boolean isHadInit = false ;


    public ProductSkuListAdapter(Context context, List<SkuPropertyBean> data) {
        super(context, data, R.layout.item_commodity_tag);
        mContext = context ;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener){
        this.onTagClickListener = onTagClickListener ;
    }

    /**
     * Runs for each list item; both listeners capture the item's bean, so they act on the right
     * row even after the view is reused.
     */
    @Override
    protected void convert(CommonViewHolder commonViewHolder, final SkuPropertyBean attributeSelectBean) {

        String tagDisPlay = attributeSelectBean.getPropertyNameCn();
        // The Chinese name wins when present; e.g. propertyNameCn empty and propertyName "Size"
        // gives the title "Size".
        if (TextUtils.isEmpty(tagDisPlay)){
            tagDisPlay = attributeSelectBean.getPropertyName();
        }

        commonViewHolder.setText(R.id.title_tv_item_commodity_tag, tagDisPlay);

        TagFlowLayout tagFlowLayout = commonViewHolder.getChildView(R.id.tag_layout_item_commodity_tag);
        List<TagValueDataBean> TagValueDataBeanList = attributeSelectBean.getTagValueDataBeanList();
        // The tag adapter reads the bean's own value list, the same list whose isCheck flags
        // onSelected rewrites below.
        ItemTagAdapter itemTagAdapter = new ItemTagAdapter(mContext, TagValueDataBeanList);
        tagFlowLayout.setAdapter(itemTagAdapter);

        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent, boolean isCheck) {
                if (onTagClickListener != null){
                    onTagClickListener.onTagClick(position,attributeSelectBean,isCheck);
                }

                // Returning false leaves the click unconsumed, so the flow layout's normal
                // selection handling still runs.
                return false;
            }

            @Override
            public void onIndexChange(int preIndex, int currentIndex) {

            }
        });


        // selectPosSet holds tag positions, which match indices into the bean's value list because
        // the tag adapter was built from that list.
        tagFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {

                //重置状态
                for (TagValueDataBean bean :attributeSelectBean.getTagValueDataBeanList()){
                    // Every flag is cleared first so values deselected since the last call do not
                    // stay checked.
                    bean.setIsCheck(false);
                }

                //再次设置状态
                if (selectPosSet.size()>0){
                    // Example: three values and a set of {0, 2} leave the flags as true, false,
                    // true; an empty set leaves all false.
                    for (int index : selectPosSet) {
                        attributeSelectBean.getTagValueDataBeanList().get(index).setIsCheck(true);
                    }
                }
            }

        });

    }

    public interface OnTagClickListener{
        /**
         * isCheck is passed through unchanged from the flow layout's click callback.
         */
        void onTagClick(int clickPosition , SkuPropertyBean attributeSelectBean, boolean isCheck);
    }

}
