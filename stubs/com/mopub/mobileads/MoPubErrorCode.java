// Stand-in for the MoPub SDK: interstitial error codes.
package com.mopub.mobileads;

/**
 * Only NO_FILL exists here; MoPub defines many more.
 */
public enum MoPubErrorCode { NO_FILL }
