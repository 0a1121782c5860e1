// Stand-in for ShareSDK's Platform: a share target, as OnekeyShare's panel reports it to the callback (the real SDK can't be had here).
package cn.sharesdk.framework;

public abstract class Platform {
}
