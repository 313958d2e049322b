/*
 * Base of the report sections, holding the tag, name, version and separator that describe() joins
 * into the comma-separated header line subclasses put first in their render output.
 */
package app.report.section;

public abstract class Section {
    String  tag        = "";
    String  version    = "1.0";
    String  separator  = "";
    String  name;

    public Section(String name) {
        this.name = name;
    }

    public void setSeparator(String separator) {
        // A newline separator is stored as the word "linebreak", so the header stays on one line;
        // a null argument throws NullPointerException.
        if (separator.equals("\n")) {
            this.separator = "linebreak";
        } else {
            this.separator = separator;
        }
    }

    String describe() {
        return "section:" + tag + "," + name + "," + version+ "," + separator;
    }

    public abstract String render();
}
