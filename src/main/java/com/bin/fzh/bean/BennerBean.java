/*
 * List reply of banner items, each with an id, an image source and a link. Because the item class
 * is not static, every item keeps a reference to the BennerBean it was created from.
 */
package com.bin.fzh.bean;

/**
 * The home page banners. BennerItemBean is an inner class: HomeFragment builds its items with
 * bannerData.new BennerItemBean().
 */
public class BennerBean extends BaseBean<BennerBean.BennerItemBean> {

    public class BennerItemBean {
        private String id;
        private String src;
        private String href;

        public void setId(String id) {
            this.id = id;
        }

        public String getSrc() {
            return src;
        }

        public void setSrc(String src) {
            this.src = src;
        }

        public String getHref() {
            return href;
        }
    }
}
