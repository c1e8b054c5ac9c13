/*
 * Attribute names read from each upgrade entry by VersionListParser.
 */
package app.license5;

class VersionEntryTags {

    public static final String VERSION_TAG = "version";

    public static final String UPDATE_URL_TAG = "updateURL";

    private VersionEntryTags() {
    }
}
