package app.checkout;

import app.checkin.serial.TeamworkItem;
import app.commit.BranchConfigKeys;
import app.util.PathUtil;
import app.solsatia.ItemProvider;
import app.xml.XmlElement;

/**
 * Reads what a version-control provider keeps of a project's repository back from the provider's
 * settings file, the counterpart of ConfigWriter.
 */
public abstract class ConfigReader {

    /**
     * Attributes of the fields that every provider's project entry shares, named as the other
     * teamwork client's entries of the same settings file (app.commit.BranchConfigKeys): the
     * project's name, its project file (the item's description) and its checked-out state (the
     * item's flag).
     */
    static final String PROJECT_ID = BranchConfigKeys.ID, PROJECT_NAME = BranchConfigKeys.NAME,
            DESCRIPTION = BranchConfigKeys.FILE_PATH, BRANCH = "branch", REVISION = BranchConfigKeys.REVISION,
            FLAGGED = BranchConfigKeys.CHECKED_OUT;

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
        String filePath = entry.getAttribute(DESCRIPTION, (String) null);
        if (filePath != null) {
            item.setDescription(PathUtil.toAbsolutePath(filePath, base, false));
        }
        item.setBranchName(entry.getAttribute(BRANCH, item.getBranchName()));
        item.setRevisionNumber(entry.getIntAttribute(REVISION, item.getRevisionNumber()));
        item.setFlagged(entry.getBooleanAttribute(FLAGGED, item.isFlagged()));
    }
}
