// Stand-in for Facebook share content (outside SDK, not served): the common type of what a share dialog is given.
package com.facebook.share.model;

public abstract class ShareContent {
}
