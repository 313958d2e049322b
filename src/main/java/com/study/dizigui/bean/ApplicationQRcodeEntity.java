/*
 * Holds a QRcodeEntity in a data field, on top of whatever BaseEntity adds. The nested class
 * carries four string values: an application id, an id, a scene and a QR code URL. Each value is
 * read and written through plain accessors.
 */
package com.study.dizigui.bean;

public class ApplicationQRcodeEntity extends BaseEntity{


    private QRcodeEntity data;

    public QRcodeEntity getData() {
        return data;
    }

    public void setData(QRcodeEntity data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an outer instance. Every field starts as null
     * until its setter runs.
     */
    public static class QRcodeEntity {

        private String applicationId;
        private String id;
        private String scene;
        private String wxQrcodeUrl;

        public String getApplicationId() {
            return applicationId;
        }

        public String getId() {
            return id;
        }

        public String getScene() {
            return scene;
        }

        public String getWxQrcodeUrl() {
            return wxQrcodeUrl;
        }

        public void setApplicationId(String applicationId) {
            this.applicationId = applicationId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setScene(String scene) {
            this.scene = scene;
        }

        public void setWxQrcodeUrl(String wxQrcodeUrl) {
            this.wxQrcodeUrl = wxQrcodeUrl;
        }
    }
}
