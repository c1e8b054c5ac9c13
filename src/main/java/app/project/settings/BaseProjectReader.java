/*
 * Base class for project readers that restores a project item's stored state and the checkout
 * options written by AbstractProjectWriter. readItemState resolves the stored relative path
 * against the base path, takes the revision from the stored attribute or from the local file, and
 * applies defaults for missing sync fields. readOptions fills the manager's CheckoutSettings from
 * the Option element. Subclasses call these methods while building items from their own format.
 */
package app.project.settings;

import java.io.File;

import app.model8.CheckoutSettings;
import app.sync2.TeamworkManager;
import app.util.Logger;
import teamwork.ui.ProjectItem;
import app.util.PathUtil;
import app.project.VersionReader;
import app.xml.XmlElement;

public abstract class BaseProjectReader implements ProjectKeys {
    
    public void readItemState(XmlElement node, ProjectItem pi, String basePath) {
        // A missing id leaves the item's existing description unchanged, because of the check
        // further down.
        String description = node.getString(idKey, null);

        String path = node.getString(filePathKey, null);
        if (path != null) {
            // Stored paths are relative to the project base, and PathUtil.resolvePath turns them
            // back into a local path.
            path = PathUtil.resolvePath(path, basePath, false);
        }

        boolean checkedOut = node.getBoolean(checkedOutKey);

        String label = node.getString(workingCopyNameKey);
        
        // The revision is chosen in this order: the stored attribute, else the version read from
        // the local file at path, else 0.
        int revision;
        if (node.hasAttribute(revisionKey)) {
            revision = node.getInt(revisionKey);
        } else if (path != null) {
            // no stored revision: read it from the local project file
            revision = VersionReader.readVersion(new File(path)).getRevision();
        } else {
            revision = 0;
        }
        
        long timeStamp = node.getLong(dateTimeKey);
        String branchName = node.getString(origVppMd5Key);

        // Missing sync fields default to a time of -1, a status of 0 and a head revision of -1.
        long syncTime = node.getLong(lastLocalStatusProjectModifiedDateKey, -1);
        int syncStatus = node.getInt(lastLocalStatusKey, 0);
        int headRevision = node.getInt(lastServerRevisionKey, -1);

        if (description != null) {
            pi.setDescription(description);
        }
        
        pi.setLocalPath(path);
        pi.setSelected(checkedOut);
        pi.setLabel(label);
        pi.setTimestamp(timeStamp);
        // The chosen revision is stored as the item's flags.
        pi.setFlags(revision);
        pi.setBranch(branchName);
        pi.setSyncState(syncStatus, syncTime);

        pi.setHeadRevision(headRevision);
    }

    public void readOptions(XmlElement node, TeamworkManager manager) {
        XmlElement optionNode = node.getChild(ProjectKeys.optionKey, 0);
        if (optionNode != null) {
            // Statistics are obtained only when an Option element exists.
            CheckoutSettings results = manager.getStatistics(true);
            
            results.setRepository(optionNode.getString(ProjectKeys.lastSelectedRepositoryKey, null));
            results.setBranch(optionNode.getString(ProjectKeys.lastSelectedFilePathKey, null));
            // These defaults mirror the values writeOptions omits: overwrite true, the default
            // message below, and quiet false.
            results.setOverwrite(optionNode.getBoolean(ProjectKeys.branchTagDialogSelectDefaultToFolderKey, true));
            results.setMessage(optionNode.getString(ProjectKeys.branchTagDialogPostActionKey2, "Check out branch")); //$NON-NLS-1$

            try {
                String pat = optionNode.getString(ProjectKeys.syncPatternFolderRelativePathKey, null);
                if (pat != null) {
                    results.setTag(pat);
                }
            } catch (Exception e) { Logger.logException(e); }
            
            results.setQuiet(optionNode.getBoolean(ProjectKeys.showDeletedBranchKey, false));
        }
    }        
}
