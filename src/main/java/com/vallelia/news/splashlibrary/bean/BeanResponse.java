/*
 * Holds a parsed splash response: a status code, an error message and a list of DataBean entries,
 * each with an open flag, a support type, an id and three maps. With only getters and no setters
 * or constructors, the fields can be filled only by reflection, as a JSON deserializer does.
 */
package com.vallelia.news.splashlibrary.bean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 闪屏接口返回的数据
 */
public class BeanResponse {

    private int statusCode;
    private String errorMsg;
    /**
     * Stays null, not empty, when nothing assigns it.
     */
    private List<DataBean> data;

    public int getStatusCode() {
        return statusCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private boolean adIsOpen;
        private String adSupportType;
        private String adVid;
        /**
         * Values are untyped Objects, so readers must check or cast each entry themselves.
         */
        private HashMap<String, Object> customDataMap;
        private HashMap<String, Object> extendDataMap;
        private Map<String, String> oldSelfDataMap;

        public boolean isAdIsOpen() {
            return adIsOpen;
        }

        public String getAdSupportType() {
            return adSupportType;
        }

        public String getAdVid() {
            return adVid;
        }

        public HashMap<String, Object> getCustomDataMap() {
            return customDataMap;
        }

        public HashMap<String, Object> getExtendDataMap() {
            return extendDataMap;
        }

        public Map<String, String> getOldSelfDataMap() {
            return oldSelfDataMap;
        }
    }
}
