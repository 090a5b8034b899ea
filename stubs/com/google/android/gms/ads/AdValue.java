// Stand-in for Google Mobile Ads (outside SDK, not served): what a shown ad earned.
package com.google.android.gms.ads;

public final class AdValue {
}
