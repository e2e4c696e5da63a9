// Stand-in for Google Analytics for Android: builds an exception hit as a map of its fields.
package com.google.android.gms.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public class HitBuilders {

    public static class ExceptionBuilder {

        private final Map<String, String> hit = new LinkedHashMap<>();

        /**
         * The real builder uses Measurement Protocol keys such as &t; this stub uses plain names.
         */
        public ExceptionBuilder() {
            hit.put("type", "exception");
        }

        public ExceptionBuilder setDescription(String description) {
            hit.put("description", description);
            return this;
        }

        public ExceptionBuilder setFatal(boolean fatal) {
            hit.put("fatal", String.valueOf(fatal));
            return this;
        }

        public Map<String, String> build() {
            return new LinkedHashMap<>(hit);
        }
    }
}
