/*
 * List reply of app versions; each entity holds a version name, an apk path and release notes, all
 * as plain strings.
 */
package com.bin.fzh.bean;

/**
 * The newest version of the app: version name, apk url (relative to MP3_URL) and what is new.
 */
public class VersionBean extends BaseBean<VersionBean.VersionEntity> {

    public static class VersionEntity {
        private String version;
        private String url;
        private String content;

        public String getVersion() {
            return version;
        }

        public String getUrl() {
            return url;
        }

        public String getContent() {
            return content;
        }
    }
}
