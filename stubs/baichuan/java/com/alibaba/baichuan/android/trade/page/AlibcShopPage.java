/* Stand-in for the Alibaba Baichuan trade SDK's AlibcShopPage (not served): a shop page. */
package com.alibaba.baichuan.android.trade.page;

public class AlibcShopPage extends AlibcBasePage {

    private final String shopId;

    public AlibcShopPage(String shopId) {
        this.shopId = shopId;
    }
}
