/*
 * Plain holder of a version name and numeric version code, readable through its fields or getters.
 */
package app.update.model;

public class VersionInfo {
    public String versionName;
    public int versionCode;

    public int getVersionCode() {
        return versionCode;
    }
    public String getVersionName() {
        return versionName;
    }
}
