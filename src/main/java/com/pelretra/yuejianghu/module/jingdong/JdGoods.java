/*
 * Holds one goods record together with its category, image, price, coupon, shop and commission
 * groups, each a Serializable inner class reached through a getter on the outer object. Only
 * isCollect and checked have setters, and no constructor assigns anything. A fresh instance
 * therefore holds 0, 0.0, false or null in every field, and the nested getters return null until
 * something outside the class fills the fields. Callers read the record and then change the two
 * mutable flags.
 */
package com.pelretra.yuejianghu.module.jingdong;

import java.io.Serializable;
import java.util.ArrayList;

public class JdGoods implements Serializable {

    private String owner; // 京东自营， g：自营， p：pop(京东店铺)
    private String materialUrl; // 推广商品链接
    private String brandName;
    private long comments; // 评论数量
    /**
     * Stored as a fraction, so multiply by 100 for display: 0.97 * 100 gives 97.
     */
    private double goodCommentsShare; // 商品好评率，如0.97，表示97%
    private long inOrderCount30DaysSku; // 30天内引入订单量（sku维度）
    private long inOrderCount30Days; // 30天内引入订单量
    private String skuName; // 商品标题
    /**
     * Kept as a String rather than a boolean, so callers must compare its text; it is one of only
     * two fields the class lets callers change.
     */
    private String isCollect; // 是否收藏
    private long spuid; // 商品spuId
    private long skuId; // 商品skuId
    private String brandCode; // 商品品牌Code
    /**
     * The six group fields stay null on a fresh instance, so a chain such as
     * getPriceInfo().getPrice() throws NullPointerException unless the group was filled.
     */
    private CategoryInfo categoryInfo;
    private ImageInfo imageInfo;
    private PriceInfo priceInfo;
    private CouponInfo couponInfo;
    private ShopInfo shopInfo;
    private CommissionInfo commissionInfo;

    /**
     * Starts as false and changes only through setChecked; no other member reads it.
     */
    private boolean checked; // 是否选中

    public String getOwner() {
        return owner;
    }

    public String getMaterialUrl() {
        return materialUrl;
    }

    public String getBrandName() {
        return brandName;
    }

    public long getComments() {
        return comments;
    }

    public double getGoodCommentsShare() {
        return goodCommentsShare;
    }

    public long getInOrderCount30DaysSku() {
        return inOrderCount30DaysSku;
    }

    public long getInOrderCount30Days() {
        return inOrderCount30Days;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public long getSpuid() {
        return spuid;
    }

    public long getSkuId() {
        return skuId;
    }

    public String getBrandCode() {
        return brandCode;
    }

    public ShopInfo getShopInfo() {
        return shopInfo;
    }

    public CouponInfo getCouponInfo() {
        return couponInfo;
    }

    public ImageInfo getImageInfo() {
        return imageInfo;
    }

    public CategoryInfo getCategoryInfo() {
        return categoryInfo;
    }

    public PriceInfo getPriceInfo() {
        return priceInfo;
    }

    public CommissionInfo getCommissionInfo() {
        return commissionInfo;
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

    /**
     * This is a non-static inner class, so each instance carries a hidden reference to its
     * enclosing JdGoods and can only be created through one. Serializing it also serializes that
     * enclosing record. The three id and name pairs run from level 1, the broadest, to level 3.
     */
    public class CategoryInfo implements Serializable {
        private long cid1; // 一级类目ID
        private String cid1Name; // 一级类目Name
        private long cid2; // 二级类目ID
        private String cid2Name; // 二级类目Name
        private long cid3; // 三级类目ID
        private String cid3Name; // 三级类目Name

        public String getCid1Name() {
            return cid1Name;
        }

        public String getCid2Name() {
            return cid2Name;
        }

        public String getCid3Name() {
            return cid3Name;
        }

        public long getCid1() {
            return cid1;
        }

        public long getCid2() {
            return cid2;
        }

        public long getCid3() {
            return cid3;
        }
    }

    public class ImageInfo implements Serializable {
        private ArrayList<Image> imageList; // 图片数组

        /**
         * Returns the stored list itself rather than a copy, so adding or removing through it
         * changes this record; it is null when the list was never set.
         */
        public ArrayList<Image> getImageList() {
            return imageList;
        }

        /**
         * Nested two levels deep, so an Image keeps a reference to its ImageInfo, which in turn
         * keeps one to the JdGoods.
         */
        public class Image implements Serializable {
            private String url; // 图片地址

            public String getUrl() {
                return url;
            }
        }

    }

    public class PriceInfo implements Serializable {
        private double price;
        private double lowestPrice;
        private double lowestCouponPrice;
        /**
         * Kept as an int code whose values are not defined in this class, so compare it only
         * against codes from the data source.
         */
        private int lowestPriceType; // 最低价格类型

        public double getPrice() {
            return price;
        }

        public double getLowestPrice() {
            return lowestPrice;
        }

        public double getLowestCouponPrice() {
            return lowestCouponPrice;
        }

        public int getLowestPriceType() {
            return lowestPriceType;
        }
    }

    public class CouponInfo implements Serializable {
        private ArrayList<Coupon> couponList;

        /**
         * Same sharing as getImageList: the live list or null, never an empty default.
         */
        public ArrayList<Coupon> getCouponList() {
            return couponList;
        }

        public class Coupon implements Serializable {
            /**
             * The four timestamps form two windows: getStartTime to getEndTime bounds when the
             * coupon can be claimed, and useStartTime to useEndTime bounds when it can be spent.
             */
            private long useStartTime; // 使用开始时间，时间戳
            private long useEndTime; // 使用结束时间，时间戳
            private long getStartTime; // 领券开始时间，时间戳
            private long getEndTime; // 领券结束时间，时间戳
            private double quota; // 券消费限额
            private int bindType; // 券种类
            private int platformType; // 券平台类型
            /**
             * An int rather than a boolean, so test it against the expected number instead of
             * treating it as a flag.
             */
            private int isBest; // 是否最优券
            private int hotValue; // 热度值
            private double discount; // 券面额
            private String link; // 优惠券链接

            public long getUseStartTime() {
                return useStartTime;
            }

            public long getUseEndTime() {
                return useEndTime;
            }

            /**
             * The doubled prefix in getGetStartTime comes from the field already being named
             * getStartTime; the same applies to getGetEndTime.
             */
            public long getGetStartTime() {
                return getStartTime;
            }

            public long getGetEndTime() {
                return getEndTime;
            }

            public double getQuota() {
                return quota;
            }

            public int getBindType() {
                return bindType;
            }

            public int getPlatformType() {
                return platformType;
            }

            public int getIsBest() {
                return isBest;
            }

            public int getHotValue() {
                return hotValue;
            }

            public double getDiscount() {
                return discount;
            }

            public String getLink() {
                return link;
            }
        }
    }

    public class ShopInfo implements Serializable {
        private long shopId; // 店铺ID
        private double shopLevel; // 店铺等级
        private String shopName; // 店铺名称

        public String getShopName() {
            return shopName;
        }

        public long getShopId() {
            return shopId;
        }

        public double getShopLevel() {
            return shopLevel;
        }
    }

    /**
     * commission and couponCommission are amounts, while commissionShare and plusCommissionShare
     * are ratios, so do not add a share to an amount.
     */
    public class CommissionInfo implements Serializable {
        private double commission; // 佣金
        private double commissionShare; // 佣金率
        private double couponCommission; // 券后佣金
        private double plusCommissionShare;// Plus会员佣金比例

        public double getCommission() {
            return commission;
        }

        public double getCommissionShare() {
            return commissionShare;
        }

        public double getCouponCommission() {
            return couponCommission;
        }

        public double getPlusCommissionShare() {
            return plusCommissionShare;
        }
    }

}
