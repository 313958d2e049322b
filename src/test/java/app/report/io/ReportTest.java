/*
 * Checks section rendering and report-file creation. A rendered section starts with the header
 * "section:<name>,<type>,1.0,<separator>" followed by its content line. A newline separator is
 * written as "linebreak", and a text section with no separator set leaves that field empty.
 */
package app.report.io;

import static org.junit.Assert.*;

import app.report.section.KeyValueSection;
import app.report.section.TextSection;
import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ReportTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test public void sectionsRenderAndReportFileIsCreated() {
        assertEquals("section:env,kv,1.0,linebreak\nsdk:21\n", new KeyValueSection("env").put("sdk", 21).render());
        TextSection text = new TextSection("log");
        text.setText("hi");
        assertEquals("section:log,text,1.0,\nhi\n", text.render());
        text.setSeparator("\n");
        assertEquals("section:log,text,1.0,linebreak\nhi\n", text.render());
        // The file sits in a temporary folder, so it doesn't exist before FileCreateTask runs.
        File file = new File(tmp.getRoot(), "report.txt");
        new FileCreateTask(new FileConfig(file.getPath())).run();
        assertTrue(file.exists());
    }
}
