/*
 * Envelope for a paged list: the T items of one page are in result, and Lombok generates the
 * accessors.
 */
package com.miremex.library.model;

import java.util.List;

import lombok.Data;

/**
 * 分页列表的返回：result为当前页，pageIndex等于maxPage时是最后一页
 */
@Data
public class BaseResultListBean<T> {
    private int code;
    private String message;
    private List<T> result;
    private int pageIndex;
    private int maxPage;
}
