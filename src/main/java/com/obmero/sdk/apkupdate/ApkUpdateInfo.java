/*
 * Parses and holds one update instruction from JSON: either download the listed files, or send the
 * user to a shop link. parse fills the object field by field and collects each download entry that
 * parses. It keeps the result only if isValid accepts it, so callers get either a usable instance
 * or null. DownloadFileBean and ShopInfo are the nested records for the two methods, built only
 * through their fromJson factories, and getDownloadFileByType scans the collected list in order.
 */
package com.obmero.sdk.apkupdate;

import com.base.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApkUpdateInfo {


    public static final String METHOD_DOWNLOAD = "DOWNLOAD";

    public static final String METHOD_SHOP = "SHOP";

    /**
     * Created empty by the instance initializer so parse can add entries without a null check;
     * setDownloadFiles replaces the whole list.
     */
    private List<DownloadFileBean> download_files;
    private ShopInfo shop_info;

    private String method;
    private String message_url;
    /**
     * parse requires the is_mandatory key, so every instance it returns carries the JSON value
     * rather than this default.
     */
    private boolean is_mandatory = false;

    {
        download_files = new ArrayList<>();
    }

    public static class ShopInfo {
        String type;
        String url;

        String package_name = "";

        private ShopInfo() {

        }

        public String getPackageName() {
            return package_name;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        @Override
        public String toString() {
            return "ShopInfo{" +
                    "type='" + type + '\'' +
                    ", url='" + url + '\'' +
                    ", package_name='" + package_name + '\'' +
                    '}';
        }

        /**
         * Returns null for a null object, or when type or url is missing or not a
         * string-convertible value. package_name is optional and falls back to the empty string
         * set on the field.
         */
        public static ShopInfo fromJson(JSONObject json) {
            if (null != json) {
                try {
                    ShopInfo shopInfo = new ShopInfo();
                    shopInfo.type = json.getString("type");
                    shopInfo.url = json.getString("url");
                    shopInfo.package_name = json.optString("package_name", shopInfo.package_name);

                    return shopInfo;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            return null;
        }

    }

    private ApkUpdateInfo() {

    }

    /**
     * Accepts DOWNLOAD only when at least one entry has type APK, so an OBB-only list fails.
     * Accepts SHOP only when shop_info parsed, and rejects any other method, including null.
     * Example: DOWNLOAD with files [OBB, APK] returns true at the second entry.
     */
    private boolean isValid() {
        if (METHOD_DOWNLOAD.equals(method)) {
            for (DownloadFileBean file : download_files) {
                if (DownloadFileBean.TYPE_APK.equals(file.type)) {
                    return true;
                }
            }

        } else if (METHOD_SHOP.equals(method)) {
            if (null != shop_info)
                return true;
        }

        return false;
    }

    public void setDownloadFiles(List<DownloadFileBean> download_files) {
        this.download_files = download_files;
    }

    public String getMessageUrl() {
        return message_url;
    }

    public String getMethod() {return method;}

    public ShopInfo getShopInfo() {
        return shop_info;
    }


    public boolean isMandatory() {

        return is_mandatory;
    }

    @Override
    public String toString() {
        return "ApkUpdateInfo{" +
                "method='" + method + '\'' +
                ", shop_info='" + shop_info + '\'' +
                ", message_url='" + message_url + '\'' +
                ", is_mandatory=" + is_mandatory +
                ", download_files=" + download_files +
                '}';
    }

    /**
     * The required keys method, message_url and is_mandatory make this return null when absent, as
     * do malformed JSON and a download_files element that is not an object. shop_info and
     * download_files themselves are optional. Entries that fail DownloadFileBean.fromJson are
     * skipped rather than failing the whole parse.
     */
    public static ApkUpdateInfo parse(String json) {
        try {
            ApkUpdateInfo update = new ApkUpdateInfo();
            JSONObject root = new JSONObject(json);

            update.method = root.getString("method");
            update.shop_info = ShopInfo.fromJson(root.optJSONObject("shop_info"));
            update.message_url = root.getString("message_url");
            update.is_mandatory = root.getBoolean("is_mandatory");

            JSONArray array = root.optJSONArray("download_files");
            if (null != array) {
                final int num = array.length();
                for (int i = 0; i < num; i++) {
                    DownloadFileBean item = DownloadFileBean.fromJson(array.getJSONObject(i));
                    if (null != item) {
                        update.download_files.add(item);
                    }
                }
            }

            // Validity is checked only after every field is filled, since it depends on both the
            // method and the collected files.
            return update.isValid() ? update : null;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public List<DownloadFileBean> getDownloadFiles() {
        return download_files;
    }

    /**
     * Returns the first entry whose type equals fileType exactly (case-sensitive), or null for a
     * blank argument or no match.
     */
    public DownloadFileBean getDownloadFileByType(String fileType) {
        if (StringUtil.isBlank(fileType)) {
            return null;
        }
        for (DownloadFileBean fileBean : download_files) {
            if (fileType.equals(fileBean.getType())) {
                return fileBean;
            }
        }

        return null;
    }


    public static class DownloadFileBean {
        public static final String TYPE_APK = "APK";
        public static final String TYPE_OBB = "OBB";

        private String type;
        private String url;
        private String md5;

        private DownloadFileBean() {

        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        @Override
        public String toString() {
            return "DownloadFilesBean{" +
                    "type='" + type + '\'' +
                    ", url='" + url + '\'' +
                    ", md5='" + md5 + '\'' +
                    '}';
        }

      public   String getMd5() {
            return md5;
        }

        /**
         * All three keys are required; a missing type, url or md5 yields null, which parse treats
         * as an entry to skip.
         */
        public static DownloadFileBean fromJson(JSONObject json) {
            if (null != json) {
                try {
                    DownloadFileBean fileBean = new DownloadFileBean();
                    fileBean.type = json.getString("type");
                    fileBean.url = json.getString("url");
                    fileBean.md5 = json.getString("md5");
                    return fileBean;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            return null;
        }

    }
}
