/*
 * Section holding one text body; render passes the header line plus a newline, the text and a
 * closing newline to TextUtils.concat.
 */
package app.report.section;

/**
 * 文本节
 */
public class TextSection extends Section {

    private String text;

    public TextSection(String tag) {
        super("text");
        this.tag = tag;
    }

    @Override
    public String render() {
        return app.common.util.text.TextUtils.concat(new StringBuilder().append(describe()).append("\n"), text, "\n");
    }

    public void setText(String text) {
        this.text = text;
    }
}
