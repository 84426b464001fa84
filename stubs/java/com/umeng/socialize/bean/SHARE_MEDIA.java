// Stand-in for the Umeng share SDK (com.umeng.socialize.bean): the platforms the app names.
package com.umeng.socialize.bean;

/**
 * Only three constants. Umeng's enum has many more platforms, so valueOf with any other name
 * throws here.
 */
public enum SHARE_MEDIA {
    QQ,
    WEIXIN,
    SINA
}
