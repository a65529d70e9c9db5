package com.app.vnews.response;

import com.google.gson.annotations.SerializedName;

/**
 * apk_version.php: the version name of the newest app on the store.
 */
public class VersionUpdatePojo {

    @SerializedName("apk_version")
    private String apkVersion;

    public String getApkVersion() {
        return apkVersion;
    }
}
