// Stand-in for ShareSDK's Platform: a share target; none is available here (the real SDK can't be had here).
package cn.sharesdk.framework;

public abstract class Platform {
}
