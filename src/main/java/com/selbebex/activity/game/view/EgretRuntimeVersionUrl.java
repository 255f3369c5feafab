/*
 * Builds the address of a runtime version manifest from a branch index and an optional build id.
 * The constructor maps indices 0 to 2 to a test type and keeps the build, while any other index
 * marks the object as not a test and leaves branch null. getUrl joins a job base, the build or a
 * default build segment, and a fixed postfix for the first two types, and returns a fixed test
 * address otherwise. Callers should check isTest first, because getUrl switches on branch and a
 * null branch throws NullPointerException.
 */
package com.selbebex.activity.game.view;

public class EgretRuntimeVersionUrl {

    private boolean test;

    private UrlType branch;

    private String build;

    private static final String EGRET_RUNTIME_VERSION_URL_TEST = "http://runtime.egret-labs.org/test-rw3435d/runtime.php";

    private static final String EGRET_RUNTIME_VERSION_URL_DEV = "http://muffin.egret.com:8080/job/runtime-android-custombranch/";

    private static final String EGRET_RUNTIME_VERSION_URL_BUILD = "http://muffin.egret.com:8080/job/runtime-build-android/";

    private static final String EGRET_RUNTIME_VERSION_BUILD = "lastSuccessfulBuild";

    private static final String EGRET_RUNTIME_VERSION_POSTFIX = "/artifact/out/egret-runtime.json";

    public enum UrlType {
        FEATURE_TEST, BUILD_TEST, REMOTE_TEST, PRODUCTION
    }

    public EgretRuntimeVersionUrl(int branch, String build) {
        // REMOTE_TEST has ordinal 2, so only indices 0, 1 and 2 count as tests; PRODUCTION (3) and
        // negative indices fall to the non-test branch.
        if (branch < 0 || branch > UrlType.REMOTE_TEST.ordinal()) {
            test = false;
        } else {
            test = true;
            this.branch = UrlType.values()[branch];
            this.build = build;
        }
    }

    /**
     * With build "42" the result is base + "42" + postfix; with null or "" it is base + the
     * default build segment + postfix.
     */
    private String setRuntimeVersionUrl(String url, String build) {
        if (build != null && !build.isEmpty()) {
            url = url + build;
        } else {
            url = url + EGRET_RUNTIME_VERSION_BUILD;
        }

        return url + EGRET_RUNTIME_VERSION_POSTFIX;
    }

    public String getUrl() {
        String url;

        switch (branch) {
            case FEATURE_TEST:
                url = setRuntimeVersionUrl(EGRET_RUNTIME_VERSION_URL_DEV, build);
                break;
            case BUILD_TEST:
                url = setRuntimeVersionUrl(EGRET_RUNTIME_VERSION_URL_BUILD, build);
                break;
            // REMOTE_TEST reaches this branch and ignores build.
            default:
                url = EGRET_RUNTIME_VERSION_URL_TEST;
                break;
        }

        return url;
    }

    public boolean isTest() {
        return test;
    }
}
