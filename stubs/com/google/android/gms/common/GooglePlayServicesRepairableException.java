package com.google.android.gms.common;

/** Stand-in for Google Play services' exception of this name, which the stand-in client never throws. */
public class GooglePlayServicesRepairableException extends Exception {
}
