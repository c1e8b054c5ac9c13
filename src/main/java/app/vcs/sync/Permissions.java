/*
 * Permission names that the code looks up by string; ALL_PERMISSIONS lists both, read before
 * update.
 */
package app.vcs.sync;

public interface Permissions {
    public static final String READ_PROJECT = "Read project";
    public static final String UPDATE_PROJECT = "Update project";

    public static final String[] ALL_PERMISSIONS = {
            READ_PROJECT,
            UPDATE_PROJECT
    };
}
