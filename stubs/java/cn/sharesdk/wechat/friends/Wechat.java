// Stand-in for ShareSDK's Wechat platform: only its name (the real SDK can't be had here).
package cn.sharesdk.wechat.friends;

public class Wechat {

    public static final String NAME = "Wechat";
}
