/*
 * Describes one purchasable SKU with its name, id, image, RMB price, stock, promotion fields and
 * property map; Lombok @Data supplies accessors, equals, hashCode and toString.
 */
package com.miremex.common.bean.buying.commodity;

import java.util.Map;

import lombok.Data;

@Data
public class SkuBean {
	private int isDefault;// 此单品是否为默认单品
	private String stockTips;// 库存显示字段
	private int stockCount; // 库存数量
	private int promotionType;// 促销类型
	private int groupMember;// 参与活动人数
	private int maxBuyCount;
	private int tipsId;
	private int isShowAddCart;
	private String skuName; // 单品名称
	private String skuId; // 单品id
	private String skuImage; // 单品图片
	private double skuPrice; // 单品人民币价格
	private Map<String, String> skuProperty;// 单品属性

	/**
	 * Lombok's equals calls this, so a SkuBean matches only other SkuBean instances.
	 */
	public boolean canEqual(Object other) {
		return other instanceof SkuBean;
	}
}
