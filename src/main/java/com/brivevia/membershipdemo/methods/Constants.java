package com.brivevia.membershipdemo.methods;

/**
 * Values shared across the app.
 */
public class Constants {

    /** Folder (under the app's storage) of the image cache. */
    public static final String FILE_PATH = "MembershipCard/Cache";

    /** What HttpMethod answers when a request timed out. */
    public static final String timeoutException = "timeoutException";

    /**
     * Address of the REST server. The system property "membership.base_url" points the app at
     * another server (the tests and the start command use a local one).
     */
    public static String BASE_URL = System.getProperty("membership.base_url", "https://api.example/ecardapi/");
}
