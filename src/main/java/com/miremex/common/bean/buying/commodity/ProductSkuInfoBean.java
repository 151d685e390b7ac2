/*
 * Carries one product's SKU selection data for display: its properties, every SKU with a default
 * one, tips, and its RMB price range.
 */
package com.miremex.common.bean.buying.commodity;

import java.util.List;

import lombok.Data;

@Data
public class ProductSkuInfoBean {
	private String infoId;
	private String infoTitile;
	private String mainImage;
	private String warnTips;
	private List<SkuTipsBean> skuTipsList;
	private int isShowBrandSize;
	private List<SkuPropertyBean> skuPropertyList;
	private SkuBean defaultSku;
	private List<SkuBean> skuList;
	private double maxPriceRMB;
	private double minPriceRMB;

	/**
	 * Lombok's generated equals calls this on the other object, so only ProductSkuInfoBean
	 * instances can compare equal.
	 */
	public boolean canEqual(Object other) {
		return other instanceof ProductSkuInfoBean;
	}
}
