/*
 * Element names for the version-upgrade list that VersionListParser reads.
 */
package app.license5;

class UpgradeTags {

    public static final String VERSION_UPGRADE_TAG = "VersionUpgrade";

    public static final String NEW_VERSION_TAG = "NewVersion";

    private UpgradeTags() {
    }
}
