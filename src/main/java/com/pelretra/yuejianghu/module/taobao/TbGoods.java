/*
 * Holds one goods record as a flat Serializable bean whose field names stay in snake_case and
 * whose getters repeat them, as in getZk_final_price. Most prices, fees, rates and coupon times
 * are Strings, so arithmetic or date comparison needs parsing first, while ids and counts are
 * longs. Only isCollect and checked can be changed through setters. The picture list is wrapped in
 * the SmallImage inner class.
 */
package com.pelretra.yuejianghu.module.taobao;

import java.io.Serializable;
import java.util.ArrayList;

public class TbGoods implements Serializable {

    /**
     * A String, so parse it before any arithmetic; a null or non-numeric value makes the parse
     * throw.
     */
    private String commission_rate; // 佣金比率
    private long seller_id; // 卖家id
    /**
     * Null on a fresh instance, and the list sits one level further in, so reading it takes
     * getSmall_images().getString() with a null check at each step.
     */
    private SmallImage small_images;
    private long item_id; // 商品ID
    private String category_name;
    /**
     * Both coupon time fields are Strings rather than timestamps, so ordering or expiry checks
     * need them parsed with a known format.
     */
    private String coupon_end_time; // 优惠券结束时间
    /**
     * Both this and reserve_price are Strings; subtracting the parsed values gives the markdown,
     * for example "129.00" minus "89.00" gives 40.00.
     */
    private String zk_final_price; // 商品在售价格
    /**
     * Divide by coupon_total_count as a double to get the share left: 20 of 80 gives 0.25. Plain
     * long division gives 0.
     */
    private long coupon_remain_count; // 优惠券剩余量
    private String include_dxjh; // 是否包含定向计划
    private long shop_dsr; // 店铺评分
    private String title; // 商品标题
    private String nick; // 卖家昵称
    private String info_dxjh; // 定向计划信息
    private long level_one_category_id; // 一级类目id
    private String short_title; // 商品短标题
    private int user_type; // 卖家类型
    private long category_id; // 商品类目ID
    private String coupon_id; // 优惠券ID
    private String include_mkt; // 是否包含营销计划
    private String shop_title; // 店铺名称
    private String commission_type; // 佣金类型
    private String coupon_amount; // 优惠券面额
    private String coupon_start_time; // 优惠券开始时间
    private String item_url; // 商品地址
    private String pict_url; // 商品主图
    private String coupon_info; // 优惠券使用条件
    private String provcity; // 所在地
    private String url; // 商品链接
    private String level_one_category_name; // 一级类目名称
    private String coupon_start_fee; // 优惠券起用门槛
    private String tk_total_sales; // 推广销量
    private String white_image; // 商品白底图
    private String real_post_fee; // 实际邮费
    private long coupon_total_count; // 优惠券发行总量
    private String item_description; // 商品描述
    private String reserve_price; // 商品一口价格
    private long volume; // 30天销量
    private String coupon_share_url;
    /**
     * Defaults to false and changes only through setChecked.
     */
    private boolean checked; // 是否选中
    /**
     * An int here but a String in JdGoods and PddGoods, so any code handling all three records
     * must convert between the two forms.
     */
    private int isCollect; // 是否收藏

    public String getCategory_name() {
        return category_name;
    }

    public String getZk_final_price() {
        return zk_final_price;
    }

    public long getCoupon_remain_count() {
        return coupon_remain_count;
    }

    public String getInclude_dxjh() {
        return include_dxjh;
    }

    public long getShop_dsr() {
        return shop_dsr;
    }

    public String getTitle() {
        return title;
    }

    public String getNick() {
        return nick;
    }

    public long getLevel_one_category_id() {
        return level_one_category_id;
    }

    public String getShort_title() {
        return short_title;
    }

    public int getUser_type() {
        return user_type;
    }

    public long getCategory_id() {
        return category_id;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public String getInclude_mkt() {
        return include_mkt;
    }

    public String getShop_title() {
        return shop_title;
    }

    public String getCommission_type() {
        return commission_type;
    }

    public long getSeller_id() {
        return seller_id;
    }

    public String getCoupon_amount() {
        return coupon_amount;
    }

    public String getInfo_dxjh() {
        return info_dxjh;
    }

    public long getItem_id() {
        return item_id;
    }

    public String getLevel_one_category_name() {
        return level_one_category_name;
    }

    public long getCoupon_total_count() {
        return coupon_total_count;
    }

    public String getPict_url() {
        return pict_url;
    }

    public String getUrl() {
        return url;
    }

    public String getWhite_image() {
        return white_image;
    }

    public String getCoupon_info() {
        return coupon_info;
    }

    public long getVolume() {
        return volume;
    }

    public String getCoupon_start_fee() {
        return coupon_start_fee;
    }

    public String getReal_post_fee() {
        return real_post_fee;
    }

    public String getProvcity() {
        return provcity;
    }

    public String getTk_total_sales() {
        return tk_total_sales;
    }

    public String getCoupon_share_url() {
        return coupon_share_url;
    }

    public String getItem_url() {
        return item_url;
    }

    public String getCommission_rate() {
        return commission_rate;
    }

    public String getItem_description() {
        return item_description;
    }

    public String getReserve_price() {
        return reserve_price;
    }

    public String getCoupon_start_time() {
        return coupon_start_time;
    }

    public String getCoupon_end_time() {
        return coupon_end_time;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public SmallImage getSmall_images() {
        return small_images;
    }

    /**
     * This is a non-static inner class, so each instance holds a reference to its enclosing
     * TbGoods, and serializing it also serializes that record.
     */
    public class SmallImage implements Serializable {
        private ArrayList<String> string;

        /**
         * Returns the stored list itself, so edits made through it change this record; it is null
         * when unset.
         */
        public ArrayList<String> getString() {
            return string;
        }
    }

}
