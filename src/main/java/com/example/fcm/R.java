package com.example.fcm;

/**
 * Generated resource identifiers for this application.
 */
public final class R {

    private R() {
    }

    /**
     * Contains definitions for assets that are string resources.
     * <p>
     * Use {@code getResources().getString(@StringRes)} to retrieve the resource.
     */
    public static final class string {
        private string() {
        }

        /**
         * This is your application name.
         */
        public static final int app_name = 0x7f13002f;
    }
}
