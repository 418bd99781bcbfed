/*
 * Static build constants; as compile-time constants, their values are inlined into code reading
 * them.
 */
package app.buildinfo;

public final class BuildInfo {
    public static final boolean debug = false;
    public static final String applicationId = "com.example.WECHAT_APP_ID";
    public static final String buildType = "release";
    public static final String appId = "WECHAT_APP_ID";
}
