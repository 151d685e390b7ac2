/*
 * Lombok data holder grouping a TraderBean with three KeFuBean lists, one per contact channel; any
 * list stays null until set.
 */
package com.miremex.common.bean.kefu;

import com.miremex.bean.buying.trader.TraderBean;

import java.util.List;

import lombok.Data;

/**
 * 代购商的客服（GetTraderKefuList）：代购商和它的微信、QQ、电话客服
 */
@Data
public class ConsultBean {

    private TraderBean modelTrader;
    private List<KeFuBean> weiXinKefuList;
    private List<KeFuBean> QQKefuList;
    private List<KeFuBean> phoneKefuList;
}
