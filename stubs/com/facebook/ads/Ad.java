// Stand-in for Facebook Audience Network (outside SDK, not served): the type that ad listeners are handed.
package com.facebook.ads;

public interface Ad {
}
