/*
 * Runnable that creates an empty file at the configured path when none exists yet, printing any
 * exception's stack trace instead of passing it to the caller.
 */
package app.report.io;

import java.io.File;

class FileCreateTask implements Runnable {

    final FileConfig config;

    FileCreateTask(FileConfig config) {
        this.config = config;
    }

    @Override
    public void run() {
        try {
            File file = new File(config.path);
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
