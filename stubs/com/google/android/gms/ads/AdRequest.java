// Stand-in for Google Mobile Ads (no ad network here): a request carries nothing.
package com.google.android.gms.ads;

public class AdRequest {
}
