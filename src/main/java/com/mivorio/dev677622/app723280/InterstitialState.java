package com.mivorio.dev677622.app723280;

/** When InterstitialHelperBase runs the action it is shown with. */
final class InterstitialState {
    /** Before the ad: at once. */
    static final int BEFORE_AD = 0;
    /** After the ad has been shown; a failure keeps the action waiting. */
    static final int AFTER_AD = 1;
    /** After the ad has been shown or has failed. */
    static final int AFTER_AD_OR_FAILURE = 2;
    /** Together with the ad, at once. */
    static final int WITH_AD = 3;
}
