/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which no package registry serves and
 * whose service can't be reached here. Only the members that the app calls.
 */
package com.umeng.socialize.media;

/** What setShareMedia takes: an image or a platform's content. */
public interface UMediaObject {
}
