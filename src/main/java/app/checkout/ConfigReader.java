package app.checkout;

import app.checkin.serial.TeamworkItem;
import app.solsatia.ItemProvider;
import app.xml.XmlElement;

/**
 * Reads what a version-control provider keeps of a project's repository back from the provider's
 * settings file, the counterpart of ConfigWriter.
 */
public abstract class ConfigReader {

    /** Attributes of the fields that every provider's project entry shares. */
    static final String PROJECT_ID = "projectId", PROJECT_NAME = "projectName", NAME = "name",
            DESCRIPTION = "description", BRANCH = "branch", REVISION = "revision", FLAGGED = "flagged";

    /**
     * @param filePath the settings file to read
     * @param provider filled with what the file holds
     * @param path the project's path that the entries are read against
     * @param projects the projects checked out, filled from the file
     * @return false where the file could not be read
     */
    public abstract boolean handleEntry(String filePath, ItemProvider provider, String path, ProjectCollection projects);

    /**
     * Reads back the fields that ConfigWriter.writeEntry wrote; an absent attribute leaves the
     * item's value as it is.
     *
     * @param base the entry hash, or the location, that the provider read the entry with
     */
    public void readEntry(XmlElement entry, TeamworkItem item, String base) {
        String projectId = entry.getAttribute(PROJECT_ID, (String) null);
        if (projectId != null) {
            item.setProjectId(projectId);
        }
        String projectName = entry.getAttribute(PROJECT_NAME, (String) null);
        if (projectName != null) {
            item.setProjectName(projectName);
        }
        item.setName(entry.getAttribute(NAME, (String) null));
        item.setDescription(entry.getAttribute(DESCRIPTION, (String) null));
        item.setBranchName(entry.getAttribute(BRANCH, item.getBranchName()));
        item.setRevisionNumber(entry.getIntAttribute(REVISION, item.getRevisionNumber()));
        item.setFlagged(entry.getBooleanAttribute(FLAGGED, item.isFlagged()));
    }
}
