/*
 * Section that collects key-value pairs and renders them below its header line, writing one
 * "key:value" line per entry.
 */
package app.report.section;

import java.util.HashMap;
import java.util.Map;

public class KeyValueSection extends Section {
    private Map<String, Object> entries = new HashMap<String, Object>();

    public KeyValueSection(String tag) {
        super("kv");
        this.tag        = tag;
        this.separator  = "linebreak";
    }

    public KeyValueSection put(String key, Object value) {
        // Each value is stored as String.valueOf(value), so null is kept as the text "null";
        // putting an existing key again replaces its earlier value.
        entries.put(key, String.valueOf(value));
        return this;
    }

    public Map<String, Object> getEntries() {
        return entries;
    }

    @Override
    public String render() {
        StringBuilder sb = new StringBuilder(describe());
        sb.append("\n");
        // HashMap iteration order is unspecified, so lines may not follow insertion order.
        for (Map.Entry<String, Object> entry : entries.entrySet()) {
            sb.append(entry.getKey()).append(":").append(entry.getValue()).append("\n");
        }
        return sb.toString();
    }
}
