/*
 * Returns defaultValue when the key is absent; the map cannot store null, so null always means
 * absent.
 */
package app.model.callback;

public class StatusSource extends Listener {

    public Object getParam(String key, Object defaultValue) {
        Object value = get(key);
        return value == null ? defaultValue : value;
    }
}
