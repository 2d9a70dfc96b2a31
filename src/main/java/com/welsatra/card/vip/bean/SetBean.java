/*
 * Holds a list of modules. Each item mixes public fields (type, name, id, icon, is_index_show)
 * with private ones reached through accessors. The right-top text and the sub-name each exist as a
 * camelCase field and a snake_case field. Their getters prefer the snake_case value when it is
 * non-empty.
 */
package com.welsatra.card.vip.bean;

import java.util.List;

public class SetBean {

    /**
     * Public and null until assigned; no accessor wraps it.
     */
    public List<Item> moduleList;

    public static class Item {

        public String type;
        public String name;
        public String id;
        private String params;
        private String rightTopText;
        /**
         * Only this snake_case field has a setter; this class never writes rightTopText.
         */
        private String right_top_text;
        /**
         * Primitive, so an unset sort reads as 0.
         */
        private int sort;
        private String subName;
        private String sub_name;
        private String context;
        private String clientUrl;

        public String getClientUrl() {
            return clientUrl;
        }

        public void setClientUrl(String clientUrl) {
            this.clientUrl = clientUrl;
        }

        public String getContext() {
            return context;
        }

        public void setContext(String context) {
            this.context = context;
        }

        public String icon;
        public String is_index_show;

        public String getParams() {
            return params;
        }

        public void setParams(String params) {
            this.params = params;
        }

        public String getRight_top_text() {
            // Example: with right_top_text "" and rightTopText "New", the getter returns "New";
            // with right_top_text "Hot", it returns "Hot" whatever rightTopText holds.
            if(right_top_text != null && !right_top_text.isEmpty()){
                return right_top_text;
            }
            return rightTopText;
        }

        public void setRight_top_text(String right_top_text) {
            this.right_top_text = right_top_text;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public String getSub_name() {
            // Same fallback as getRight_top_text: a null or empty sub_name yields subName, which
            // can itself be null.
            if(sub_name != null && !sub_name.isEmpty()){
                return sub_name;
            }
            return subName;
        }

        public void setSub_name(String sub_name) {
            this.sub_name = sub_name;
        }
    }
}
