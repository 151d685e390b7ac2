/*
 * Request body carrying the inherited identity fields plus the BillSkuBean list to check; it is
 * built with a Context for the super constructor.
 */
package com.miremex.common.bean.post;

import android.content.Context;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 检查优惠码（checkDiscountCode）的请求体
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class DiscountCodeListPostBean extends BasePostBean {

    private List<BillSkuBean> commitDiscountCode;

    public DiscountCodeListPostBean(Context context) {
        super(context);
    }
}
