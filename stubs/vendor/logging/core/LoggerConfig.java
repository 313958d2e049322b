// Stand-in for the maker's logger settings (vendor.logging.core.LoggerConfig): on/off, lowest priority, max message size in KB, tag.
package vendor.logging.core;

public class LoggerConfig {
    final boolean enabled;
    final int level;
    final int maxSize;
    final String tag;

    private LoggerConfig(Builder b) {
        enabled = b.enabled;
        level = b.level;
        maxSize = b.maxSize;
        tag = b.tag;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private boolean enabled = true;
        private int level;
        private int maxSize = 4;
        private String tag = "Logger";

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setLevel(int level) {
            this.level = level;
            return this;
        }

        public Builder setMaxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public LoggerConfig build() {
            return new LoggerConfig(this);
        }
    }
}
