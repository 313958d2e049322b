/*
 * Carries a file path that only this package can read.
 */
package app.report.io;

public class FileConfig {
    final String path;

    public FileConfig(String path) {
        this.path = path;
    }
}
