/*
 * Extends BaseBean with a title and content; equals and hashCode ignore parent fields because
 * callSuper is false.
 */
package com.miremex.common.bean.usercenter;

import com.miremex.ui.usercenter.bean.BaseBean;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 常见问题（海淘流程页）的一条：标题和内容
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class FaqMessagesModel extends BaseBean {

    private String strTitle;
    private String strContent;
}
