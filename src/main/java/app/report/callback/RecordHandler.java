package app.report.callback;

import java.util.Map;

/**
 * 回调接口
 */
public interface RecordHandler {

    /**
     * @param record 键值对
     */
    void handle(Map<String, Object> record);

}
