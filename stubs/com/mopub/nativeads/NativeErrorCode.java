// Stand-in for the MoPub SDK: native error codes.
package com.mopub.nativeads;

/**
 * Only NETWORK_NO_FILL exists here; MoPub defines many more codes.
 */
public enum NativeErrorCode { NETWORK_NO_FILL }
