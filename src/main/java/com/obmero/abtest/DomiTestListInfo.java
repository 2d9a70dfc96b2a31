/*
 * Deprecated snapshot of one test-list query. It records where the config came from, the puid,
 * uid, ip and params that were passed in, and the tests the user hit. Each TestListBean holds a
 * layer id, that layer's params, the test name, the road and a whitelist flag. All fields are set
 * only in constructors, and there are no setters. The maps and the list are stored and returned as
 * passed, with no copy made here.
 */
package com.obmero.abtest;

import java.util.List;
import java.util.Map;

@Deprecated
public class DomiTestListInfo {

    public DomiTestListInfo(SourceType status, String puid, String uid, String ip, Map<String, Object> params, List<TestListBean> testList) {
        this.status = status;
        this.puid = puid;
        this.uid = uid;
        this.ip = ip;
        this.params = params;
        this.testList = testList;
    }

    /**
     * 配置拉取状态
     */
    private SourceType status;

    /**
     * Origin of the config: Cache, Online or Default.
     */
    public enum SourceType {
        Cache,
        Online,
        Default;
    }


    /**
     * 接口传入用户id
     */
    private String puid;


    /**
     * 接口传入游戏id
     */
    private String uid;


    /**
     * 用户IP
     */
    private String ip;


    /**
     * 接口传入参数
     */
    private Map<String, Object> params;


    /**
     * 用户测试名单信息
     */
    private List<TestListBean> testList;


    public SourceType getStatus() {
        return status;
    }

    public String getPuid() {
        return puid;
    }

    public String getUid() {
        return uid;
    }

    public String getIp() {
        return ip;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public List<TestListBean> getTestList() {
        return testList;
    }

    @Override
    public String toString() {
        return "DomiTestListInfo{" +
                "status='" + status + '\'' +
                ", puid='" + puid + '\'' +
                ", uid='" + uid + '\'' +
                ", ip=" + ip +
                "', params=" + params +
                "', testList=" + testList +
                '}';
    }

    /**
     * Has no getters, so outside this class a bean's data shows up only through toString.
     */
    public static class TestListBean {
        public TestListBean(String layer, Map<String, String> params, String name, String road, boolean whiteList) {
            this.layer = layer;
            this.params = params;
            this.name = name;
            this.road = road;
            this.whiteList = whiteList;
        }

        /**
         * 用户命中的层ID
         */
        private String layer;


        /**
         * 层的参数
         */
        private Map<String, String> params;


        /**
         * 层所属的测试名称
         */
        private String name;


        /**
         * 用户当前命中的路径
         */
        private String road;


        /**
         * 是否在白名单中
         */
        private boolean whiteList;


        @Override
        public String toString() {
            return "TestListBean{" +
                    "layer='" + layer + '\'' +
                    ", param='" + params + '\'' +
                    ", name='" + name + '\'' +
                    ", road='" + road + '\'' +
                    ", isWhiteList='" + whiteList + '\'' +
                    '}';
        }
    }
}
