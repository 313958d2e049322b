/*
 * Serializable data holder for a paged list of CourseDo items with status, timestamp and error
 * fields. The outer object, DataList and DictionaryArrayBean all implement Serializable, so the
 * whole graph can be written by Java serialization. That works only if each CourseDo in the list
 * can be serialized as well.
 */
package com.study.dizigui.bean;

import java.io.Serializable;
import java.util.List;

public class CourseListEntity  implements Serializable {

    private DataList data;
    private DictionaryArrayBean dictionaryArray;
    private String errorId;
    private String errorMsg;
    private int statusCode;
    private int timeStamp;

    /**
     * Exposed as getDataList and setDataList rather than getData and setData, though the backing
     * field is named data.
     */
    public DataList getDataList() {
        return data;
    }

    public DictionaryArrayBean getDictionaryArray() {
        return dictionaryArray;
    }

    /**
     * Stored as a String but returned as Object, so callers need a cast to use string methods. The
     * same holds for getErrorMsg.
     */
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

    public void setDataList(DataList data) {
        this.data = data;
    }

    public void setDictionaryArray(DictionaryArrayBean dictionaryArray) {
        this.dictionaryArray = dictionaryArray;
    }

    public void setErrorId(String errorId) {
        this.errorId = errorId;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setTimeStamp(int timeStamp) {
        this.timeStamp = timeStamp;
    }

    /**
     * Static and Serializable on its own, so it can be created and serialized apart from the outer
     * class.
     */
    public static class DataList implements Serializable{

        private Object draw;
        private int recordsTotalPage;
        private List<CourseDo> data;

        public List<CourseDo> getData() {
            return data;
        }

        public Object getDraw() {
            return draw;
        }

        public int getRecordsTotalPage() {
            return recordsTotalPage;
        }

        public void setData(List<CourseDo> data) {
            this.data = data;
        }

        public void setDraw(Object draw) {
            this.draw = draw;
        }

        public void setRecordsTotalPage(int recordsTotalPage) {
            this.recordsTotalPage = recordsTotalPage;
        }
    }

    /**
     * Has no fields, so serializing it writes no data of its own.
     */
    public static class DictionaryArrayBean implements Serializable{
    }
}
