// Stand-in for ezy update's UpdateInfo (not served by any registry): what an update check found.
package ezy.boost.update;

/**
 * The newest version on offer and how to offer it.
 */
public class UpdateInfo {

    /** A newer version than the installed one exists. */
    public boolean hasUpdate;
    /** The user may not put the update off. */
    public boolean isForce;
    /** The user may choose to skip this version. */
    public boolean isIgnorable;
    /** Offer it with a notification instead of a dialog. */
    public boolean isSilent;
    public String updateContent;
    public String versionName;
    public int versionCode;
    /** Where the new package is downloaded from. */
    public String url;
    public String md5;
    /** Size of the package in bytes. */
    public long size;
}
