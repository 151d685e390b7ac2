package com.miremex.util.currency;

/**
 * 货币表
 */
public interface CurrencyDao {

    /**
     * @param currencyId 货币编号，如 "1"
     * @return 货币名称，未知的编号返回 ""
     */
    String getCurrencyName(String currencyId);
}
