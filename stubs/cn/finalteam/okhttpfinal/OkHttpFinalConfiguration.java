/* Stand-in for the okhttpfinal library (not served by any registry): written from this app's calls. */
package cn.finalteam.okhttpfinal;

/** Settings handed to OkHttpFinal.init: the timeout (milliseconds) and debug logging. */
public class OkHttpFinalConfiguration {

    final long timeout;
    final boolean debug;

    private OkHttpFinalConfiguration(Builder builder) {
        this.timeout = builder.timeout;
        this.debug = builder.debug;
    }

    public static class Builder {
        private long timeout = OkHttpFinal.DEFAULT_TIMEOUT;
        private boolean debug;

        /** Connect, read and write timeout in milliseconds. */
        public Builder setTimeout(long timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public OkHttpFinalConfiguration build() {
            return new OkHttpFinalConfiguration(this);
        }
    }
}
