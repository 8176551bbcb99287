package com.mivorio.dev494370.app503942;

public enum AppStore {
    GOOGLE_PLAY(0),
    AMAZON_APP_STORE(1),
    SAMSUNG_APP_STORE(2);

    /**
     * Only ever compared against zero in detectStore, so which store has code 0 decides the
     * result.
     */
    private final int code;

    private AppStore(int code) {
        this.code = code;
    }

    /** Returns the first store whose code is 0, falling back to Google Play. */
    public static AppStore detectStore() {
        if (GOOGLE_PLAY.code == 0)
            return GOOGLE_PLAY;
        if (AMAZON_APP_STORE.code == 0)
            return AMAZON_APP_STORE;
        if (SAMSUNG_APP_STORE.code == 0)
            return SAMSUNG_APP_STORE;

        // Reached only if no code is 0; with the current codes GOOGLE_PLAY already matches first.
        return GOOGLE_PLAY;
    }
}
