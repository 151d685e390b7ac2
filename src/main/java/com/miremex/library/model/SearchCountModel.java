/*
 * Lombok @Data bean with one int count per channel.
 */
package com.miremex.library.model;

import lombok.Data;

/**
 * 关键词在各频道的搜索结果数
 */
@Data
public class SearchCountModel {
    private int RecommendCount;
    private int HaitaoCount;
    private int DiscoveryCount;
}
