/*
 * Models a product detail record: the outer bean carries a DetailEntity, which holds the product's
 * scalar fields as strings plus lists of attribute definitions, attribute records, banner entries
 * and description images. Values are kept as raw text behind plain accessors; the only computed
 * member is AttributesRecordEntity.getStrAttrs, which splits a comma-separated list on first call
 * and caches the pieces and their counted length. The nested classes are inner (non-static), so
 * each instance is tied to an enclosing DetailBean.
 */
package com.bin.fzh.bean;

import android.util.Log;

import java.util.List;

/**
 * Supplies DetailEntity as the type argument of BaseObjectBean.
 */
public class DetailBean extends BaseObjectBean<DetailBean.DetailEntity> {

    /**
     * As an inner class it needs an enclosing DetailBean instance to be constructed, written as
     * bean.new DetailEntity().
     */
    public class DetailEntity {
        private String status;
        private String image;
        /**
         * Fee, weight, counts and times are all stored as text; nothing here parses or validates
         * them, so callers converting to numbers must handle empty or malformed values.
         */
        private String post_fee;
        private String manufacturers;
        private String weight;
        private String url;
        private String uptime;
        private String mallnumber;
        private String sale_count;
        /**
         * Lists stay null until set, and getters hand back the stored list reference, so changes
         * made through it are seen by this entity.
         */
        private List<AttributesRecordEntity> attributes_record;
        private String name;
        private List<AttributesEntity> attributes;
        private String id;
        private List<GoodsBannerEntity> goods_banner;
        private List<GoodsImageEntity> goods_image;

        public List<GoodsImageEntity> getGoods_image() {
            return goods_image;
        }

        public void setGoods_image(List<GoodsImageEntity> goods_image) {
            this.goods_image = goods_image;
        }

        public List<GoodsBannerEntity> getGoods_banner() {
            return goods_banner;
        }

        public void setGoods_banner(List<GoodsBannerEntity> goods_banner) {
            this.goods_banner = goods_banner;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setPost_fee(String post_fee) {
            this.post_fee = post_fee;
        }

        public void setManufacturers(String manufacturers) {
            this.manufacturers = manufacturers;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setUptime(String uptime) {
            this.uptime = uptime;
        }

        public void setMallnumber(String mallnumber) {
            this.mallnumber = mallnumber;
        }

        public void setSale_count(String sale_count) {
            this.sale_count = sale_count;
        }

        public void setAttributes_record(List<AttributesRecordEntity> attributes_record) {
            this.attributes_record = attributes_record;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setAttributes(List<AttributesEntity> attributes) {
            this.attributes = attributes;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getImage() {
            return image;
        }

        public String getPost_fee() {
            return post_fee;
        }

        public String getManufacturers() {
            return manufacturers;
        }

        public String getWeight() {
            return weight;
        }

        public String getUrl() {
            return url;
        }

        public String getUptime() {
            return uptime;
        }

        public String getMallnumber() {
            return mallnumber;
        }

        public String getSale_count() {
            return sale_count;
        }

        public List<AttributesRecordEntity> getAttributes_record() {
            return attributes_record;
        }

        public String getName() {
            return name;
        }

        public List<AttributesEntity> getAttributes() {
            return attributes;
        }

        public String getId() {
            return id;
        }

        public String getStatus() {
            return status;
        }
    }

    /**
     * One product attribute; selected_values is kept as a single string with no splitting done
     * here.
     */
    public class AttributesEntity {
        private String attribute_id;
        private String selected_values;
        private String attribute_name;
        private String id;

        public void setAttribute_id(String attribute_id) {
            this.attribute_id = attribute_id;
        }

        public void setSelected_values(String selected_values) {
            this.selected_values = selected_values;
        }

        public void setAttribute_name(String attribute_name) {
            this.attribute_name = attribute_name;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAttribute_id() {
            return attribute_id;
        }

        public String getSelected_values() {
            return selected_values;
        }

        public String getAttribute_name() {
            return attribute_name;
        }

        public String getId() {
            return id;
        }
    }

    public class GoodsBannerEntity {
        private String image;
        private String goods_name;
        private String name;
        private String goods_id;
        private String href;

        public void setImage(String image) {
            this.image = image;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public void setHref(String href) {
            this.href = href;
        }

        public String getImage() {
            return image;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getName() {
            return name;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getHref() {
            return href;
        }
    }

    /**
     * One entry of attributes_record, pairing an attribute list text with price, quantity, image
     * and ids.
     */
    public class AttributesRecordEntity {
        private String goods_attribute_image;
        private String goods_attribute_list;
        private String goods_price;
        private String goods_quantity;
        private String goods_id;
        private String id;

        /**
         * Cache filled by the first getStrAttrs call; null means the list has not been split yet.
         */
        private String[] strAttrs;

        /**
         * Number of real items in strAttrs; stays 0 until getStrAttrs has run.
         */
        private int strAttrsLen;

        public String[] getStrAttrs() {
            // The split runs once, so a later setGoods_attribute_list leaves strAttrs and
            // strAttrsLen unchanged. goods_attribute_list must be non-null here, and a non-null
            // array from setStrAttrs skips this block, leaving strAttrsLen at its old value.
            if (strAttrs == null) {
                Log.i("attr", "goods_attribute_list: " + goods_attribute_list);
                // The limit -1 keeps trailing empty strings. "a,b," gives ["a","b",""] with length
                // 3, and an empty list gives [""] with length 1.
                strAttrs = goods_attribute_list.split(",", -1);
                strAttrsLen = strAttrs.length;

                // A last comma at the end of the text (or an empty text) leaves an empty last
                // element, which is not counted: "a,b," counts 2, "a,b" counts 2 and "" counts 0.
                if (goods_attribute_list.lastIndexOf(",") == goods_attribute_list.length() - 1) {
                    strAttrsLen--;
                }

                Log.i("attr",
                        "strAttrs.length: " + strAttrs.length + ", goods_attribute_list.lastIndexOf(,): " + goods_attribute_list.lastIndexOf(",")
                        + ", strAttrsLen: " + strAttrsLen);
            }
            // The array still holds the empty trailing piece, so callers should loop up to
            // getStrAttrsLen rather than length.
            return strAttrs;
        }

        public void setStrAttrs(String[] strAttrs) {
            this.strAttrs = strAttrs;
        }

        public void setGoods_attribute_list(String goods_attribute_list) {
            this.goods_attribute_list = goods_attribute_list;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public void setGoods_quantity(String goods_quantity) {
            this.goods_quantity = goods_quantity;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public void setGoods_attribute_image(String goods_attribute_image) {
            this.goods_attribute_image = goods_attribute_image;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGoods_attribute_list() {
            return goods_attribute_list;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getGoods_quantity() {
            return goods_quantity;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_attribute_image() {
            return goods_attribute_image;
        }

        public String getId() {
            return id;
        }

        /**
         * Only meaningful after getStrAttrs has been called; before that it returns 0.
         */
        public int getStrAttrsLen() {
            return strAttrsLen;
        }
    }

    /**
     * One description image with its text content, both kept as plain strings.
     */
    public class GoodsImageEntity {
        private String image;
        private String text_content;

        public void setImage(String image) {
            this.image = image;
        }

        public void setText_content(String text_content) {
            this.text_content = text_content;
        }

        public String getImage() {
            return image;
        }

        public String getText_content() {
            return text_content;
        }
    }
}
