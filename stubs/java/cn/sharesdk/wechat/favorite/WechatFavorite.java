// Stand-in for ShareSDK's WechatFavorite platform: only its name (the real SDK can't be had here).
package cn.sharesdk.wechat.favorite;

public class WechatFavorite {

    public static final String NAME = "WechatFavorite";
}
