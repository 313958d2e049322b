/*
 * Plain data holder for a paged list of course albums. The outer object keeps status, timestamp,
 * error fields and a DataBeanX. DataBeanX keeps a draw value, a total page count and a list of
 * DataBean albums. Each album has private fields behind accessors plus three public fields that
 * callers set directly. Two derived getters build display text: one joins the lesson count with a
 * duration formatted by TimeUtil, and the other returns a fixed percentage.
 */
package com.study.dizigui.bean;

import java.util.List;

import app.util.time.TimeUtil;

public class CourseAlbumEntity {


    private DataBeanX data;
    private DictionaryArrayBean dictionaryArray;
    private Object errorId;
    private Object errorMsg;
    private int statusCode;
    private int timeStamp;

    public DataBeanX getData() {
        return data;
    }

    public DictionaryArrayBean getDictionaryArray() {
        return dictionaryArray;
    }

    public Object getErrorId() {
        return errorId;
    }

    public Object getErrorMsg() {
        return errorMsg;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public int getTimeStamp() {
        return timeStamp;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public void setDictionaryArray(DictionaryArrayBean dictionaryArray) {
        this.dictionaryArray = dictionaryArray;
    }

    public void setErrorId(Object errorId) {
        this.errorId = errorId;
    }

    public void setErrorMsg(Object errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setTimeStamp(int timeStamp) {
        this.timeStamp = timeStamp;
    }

    /**
     * Static nested class, with DataBean nested one level deeper, so the album type's full name is
     * CourseAlbumEntity.DataBeanX.DataBean.
     */
    public static class DataBeanX {

        private Object draw;
        private int recordsTotalPage;
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public Object getDraw() {
            return draw;
        }

        public int getRecordsTotalPage() {
            return recordsTotalPage;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public void setDraw(Object draw) {
            this.draw = draw;
        }

        public void setRecordsTotalPage(int recordsTotalPage) {
            this.recordsTotalPage = recordsTotalPage;
        }

        public static class DataBean {

            private String caCoverImageUrl;
            private String caId;
            private String caName;
            private int caNo;
            private String caSchoolYearId;
            /**
             * Public with no accessors. getTotalNumATime reads this and caTotalDuration at call
             * time, so both must be set before it runs, or it uses the zero defaults.
             */
            public int caTotalNumber;
            public long caTotalDuration;
            public String studyTime;

            public String getCaCoverImageUrl() {
                return caCoverImageUrl;
            }

            public String getCaId() {
                return caId;
            }

            public String getCaName() {
                return caName;
            }

            public int getCaNo() {
                return caNo;
            }

            public String getCaSchoolYearId() {
                return caSchoolYearId;
            }

            public void setCaCoverImageUrl(String caCoverImageUrl) {
                this.caCoverImageUrl = caCoverImageUrl;
            }

            public void setCaId(String caId) {
                this.caId = caId;
            }

            public void setCaName(String caName) {
                this.caName = caName;
            }

            public void setCaNo(int caNo) {
                this.caNo = caNo;
            }

            public void setCaSchoolYearId(String caSchoolYearId) {
                this.caSchoolYearId = caSchoolYearId;
            }

            /**
             * Builds the text from the lesson count, the suffix "节课 " and the formatted duration.
             * For caTotalNumber 12 the result starts with "12节课 ", and the rest is whatever
             * formatDuration gives for caTotalDuration.
             */
            public String getTotalNumATime() {
                return caTotalNumber+"节课 "+ TimeUtil.INSTANCE.formatDuration(caTotalDuration);
            }

            /**
             * Returns the constant "5%" for every album, whatever the studyTime field holds.
             */
            public String getStudyTime(){
                return "5%";
            }
        }
    }

    /**
     * No fields, so an instance holds nothing.
     */
    public static class DictionaryArrayBean {
    }
}
