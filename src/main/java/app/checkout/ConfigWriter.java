package app.checkout;

import app.checkin.serial.TeamworkItem;
import app.util.PathUtil;
import app.solsatia.ItemProvider;
import app.xml.XmlElement;

/**
 * Writes what a version-control provider keeps of a project's repository (its locations, entries
 * and options) to the provider's settings file.
 */
public abstract class ConfigWriter {

    /**
     * @param filePath the settings file to write
     * @param provider what the provider keeps of the repository
     * @param hash the entry hash, or the location, that the provider writes with it
     * @param projects the projects checked out
     */
    public abstract void handleEntry(String filePath, ItemProvider provider, String hash, ProjectCollection projects);

    /**
     * Writes the fields that every provider's project entry shares; the provider then adds its
     * own. ConfigReader.readEntry reads them back.
     *
     * @param base the entry hash, or the location, that the provider writes with the entry
     */
    public void writeEntry(XmlElement entry, TeamworkItem item, String base) {
        entry.setAttribute(ConfigReader.PROJECT_ID, item.getProjectId());
        entry.setAttribute(ConfigReader.PROJECT_NAME, item.getProjectName());
        if (item.getDescription2() != null) {
            entry.setAttribute(ConfigReader.DESCRIPTION, PathUtil.toRelativePath(item.getDescription2(), base, true));
        }
        entry.setAttribute(ConfigReader.BRANCH, item.getBranchName());
        entry.setIntAttribute(ConfigReader.REVISION, item.getRevisionNumber());
        entry.setAttribute(ConfigReader.FLAGGED, item.isFlagged());
    }
}
