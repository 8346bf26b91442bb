/*
 * Holds one goods record as a flat Serializable bean. Amounts and ids are long or int, text is
 * String, and tag and category ids sit in ArrayLists. Field names mix camelCase and snake_case,
 * and each getter copies its field name exactly, as in getCat_id and getCoupon_price. Only
 * isCollect and checked have setters, and every other field keeps 0, false or null unless set from
 * outside the class.
 */
package com.pelretra.yuejianghu.module.pinduoduo;

import java.io.Serializable;
import java.util.ArrayList;

public class PddGoods implements Serializable {

    private long couponTotalQuantity; // 优惠券总数量
    private long couponDiscount; // 优惠券面值
    /**
     * Per-mille value: 150 means 150 / 1000 = 15%. Both operands are long, so 150 / 1000 gives 0;
     * divide by 1000.0 to keep the fraction.
     */
    private long promotionRate; // 佣金比例 [千分比]
    /**
     * Like the other list fields, this is null when absent, and its getter hands back the stored
     * list itself, so changes made through it affect this record.
     */
    private ArrayList<Integer> activityTags; // 参与类型
    private long mallId; // 店铺id
    private String mallName; // 店铺名称
    private long couponEndTime; // 优惠券结束时间
    private ArrayList<String> unified_tags; // 统一标签
    /**
     * In fen, so divide by 100.0 for yuan: 1990 becomes 19.90. Integer division by 100 would drop
     * the 0.90.
     */
    private long minNormalPrice; // 普通销售模式，商品最小单买价格，单位分
    /**
     * A String, while catIds holds Long values, so matching one against the other needs a
     * conversion first.
     */
    private String cat_id; // 商品类目
    private long market_fee;
    private ArrayList<Long> catIds; // 商品中间类目
    private long create_at; // 创建时间
    private String goodsName; // 商品名称
    /**
     * Together with couponTotalQuantity this gives the share still unclaimed: 30 remaining of 100
     * total is 30 / 100.0 = 0.3. Dividing the two longs directly gives 0.
     */
    private long couponRemainQuantity; // 优惠券剩余数量
    private long couponStartTime; // 优惠券开始时间
    private ArrayList<Integer> goods_labels; // 商品其他属性的自定义标签
    private String goodsImageUrl; // 商品主图
    private String realtime_sales_tip; // 实时销量提示
    private String goodsThumbnailUrl; // 商品缩略图
    private long couponMinOrderAmount; // 满多少可以使用优惠券
    private String lgstTxt; // 物流文本。
    private ArrayList<Long> optIds; // 商品对应标签
    private long predictPromotionRate; // 预估佣金比例
    private String optId; // 优选频道的id，对应标签
    private String optName; // 优选频道名称
    private String salesTip; // 销量提示
    /**
     * Same unit as minNormalPrice, so the two can be compared directly: 1590 against 1990 is a
     * 400-fen gap, or 4.00 yuan.
     */
    private long minGroupPrice; // 拼团商品价格，单位为分
    private String merchantType; // 店铺类型
    /**
     * Read through isHasCoupon. This flag is stored separately from the coupon amount and count
     * fields, and nothing in this class keeps them in agreement.
     */
    private boolean hasCoupon; // 是否有优惠券
    private String servTxt; // 服务评分文本。
    private int subsidy_amount; // 补贴金额
    private String descTxt; // 描述评分。
    private long coupon_price; // 优惠券后价格
    private long goods_rate;
    private int goods_type;
    private String search_id; // 搜索id，调详情传入
    private int shareRate;
    private String share_desc;
    private String qr_code_image_url;
    private String goodsDesc; // 商品描述
    private String goodsSign; // 商品标识
    /**
     * A String, like the one in JdGoods, and changed only through setIsCollect.
     */
    private String isCollect; // 是否收藏
    /**
     * Defaults to false and changes only through setChecked.
     */
    private boolean checked; // 是否选中

    public ArrayList<Integer> getActivityTags() {
        return activityTags;
    }

    public String getCat_id() {
        return cat_id;
    }

    public ArrayList<Long> getCatIds() {
        return catIds;
    }

    public long getCouponDiscount() {
        return couponDiscount;
    }

    public long getCouponEndTime() {
        return couponEndTime;
    }

    public long getCouponMinOrderAmount() {
        return couponMinOrderAmount;
    }

    public long getCoupon_price() {
        return coupon_price;
    }

    public long getCouponRemainQuantity() {
        return couponRemainQuantity;
    }

    public long getCouponStartTime() {
        return couponStartTime;
    }

    public long getCouponTotalQuantity() {
        return couponTotalQuantity;
    }

    public long getCreate_at() {
        return create_at;
    }

    public String getDescTxt() {
        return descTxt;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public String getGoodsImageUrl() {
        return goodsImageUrl;
    }

    public ArrayList<Integer> getGoods_labels() {
        return goods_labels;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public long getGoods_rate() {
        return goods_rate;
    }

    public String getGoodsSign() {
        return goodsSign;
    }

    public String getGoodsThumbnailUrl() {
        return goodsThumbnailUrl;
    }

    public int getGoods_type() {
        return goods_type;
    }

    public boolean isHasCoupon() {
        return hasCoupon;
    }

    public String getLgstTxt() {
        return lgstTxt;
    }

    public long getMallId() {
        return mallId;
    }

    public String getMallName() {
        return mallName;
    }

    public long getMarket_fee() {
        return market_fee;
    }

    public String getMerchantType() {
        return merchantType;
    }

    public long getMinGroupPrice() {
        return minGroupPrice;
    }

    public long getMinNormalPrice() {
        return minNormalPrice;
    }

    public String getOptId() {
        return optId;
    }

    public ArrayList<Long> getOptIds() {
        return optIds;
    }

    public String getOptName() {
        return optName;
    }

    public long getPredictPromotionRate() {
        return predictPromotionRate;
    }

    public long getPromotionRate() {
        return promotionRate;
    }

    public String getQr_code_image_url() {
        return qr_code_image_url;
    }

    public String getRealtime_sales_tip() {
        return realtime_sales_tip;
    }

    public String getSalesTip() {
        return salesTip;
    }

    public String getSearch_id() {
        return search_id;
    }

    public String getServTxt() {
        return servTxt;
    }

    public String getShare_desc() {
        return share_desc;
    }

    public int getShareRate() {
        return shareRate;
    }

    public int getSubsidy_amount() {
        return subsidy_amount;
    }

    public ArrayList<String> getUnified_tags() {
        return unified_tags;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

}
