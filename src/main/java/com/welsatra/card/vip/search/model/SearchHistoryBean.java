/*
 * Search history entry whose identity is only its content string. Two entries with the same text
 * count as one in sets, maps and list lookups.
 */
package com.welsatra.card.vip.search.model;

import java.io.Serializable;

public class SearchHistoryBean implements Serializable {
    private String content;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchHistoryBean)) {
            return false;
        }
        SearchHistoryBean bean = (SearchHistoryBean) obj;
        // Two null contents are equal, and null never equals non-null text.
        return content != null ? content.equals(bean.content) : bean.content == null;
    }

    public String getContent() {
        return content;
    }

    @Override
    public int hashCode() {
        // Null content hashes to 0, which keeps this in step with equals treating two nulls as
        // equal.
        return content != null ? content.hashCode() : 0;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
