/*
 * One upgrade version and its update URL, as read by VersionListParser; either value is null when
 * its attribute is missing.
 */
package app.license5;

public class VersionEntry {

    public final String version;

    public final String updateUrl;

    /**
     * Enabled by default; nothing in VersionListParser changes it.
     */
    private boolean enabled = true;

    public VersionEntry(String version, String updateUrl) {
        this.version = version;
        this.updateUrl = updateUrl;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
