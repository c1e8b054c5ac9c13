/*
 * Base class for project writers that provides the shared serialisation of a project item's state
 * and of the checkout options. writeItemState stores each item's identity, its
 * local-path-dependent status and its checkout fields as attributes. writeOptions stores the
 * manager's CheckoutSettings under an Option element and omits several values that equal the
 * defaults BaseProjectReader.readOptions assumes. Subclasses implement save and call these methods
 * from it.
 */
package app.project.settings;

import app.model8.CheckoutSettings;
import app.sync2.TeamworkManager;
import app.util.Logger;
import teamwork.ui.ProjectItem;
import app.util.PathUtil;
import app.xml.XmlElement;

/**
 * Save operation for the project file.
 */
public abstract class AbstractProjectWriter implements ProjectKeys, ProjectWriter {
    
    public abstract boolean save(String branchFilePath, String pathBase, TeamworkManager manager);
    
    public void writeItemState(XmlElement node, ProjectItem pi, String pathBase) {
        // The id attribute is written only when loadDescription returns non-null. This matches
        // readItemState, which sets a description only when the attribute is present.
        String id = pi.loadDescription(false);
        if (id != null) {
            node.setValue(idKey, id);
        }
        
        node.setValue(nameKey, pi.getName());
        
        // Path-related status is written only for items with a local path. The path is stored
        // relative to pathBase and is resolved against it again on load.
        if (pi.getLocalPath() != null) {
            node.setValue(filePathKey, PathUtil.toRelativePath(pi.getLocalPath(), pathBase, true));
            // The item's flags go under the revision key, and its timestamp goes under dateTime.
            node.setInt(ProjectKeys.revisionKey, pi.getFlags());
            node.setValue(ProjectKeys.dateTimeKey, pi.getTimestamp());
            node.setValue(ProjectKeys.lastLocalStatusProjectModifiedDateKey, pi.getSyncTime());
            node.setInt(ProjectKeys.lastLocalStatusKey, pi.getSyncStatus());
            node.setInt(ProjectKeys.lastServerRevisionKey, pi.getHeadRevision());
        }
        
        node.setValue(ProjectKeys.checkedOutKey, pi.isSelected());
        node.setValue(ProjectKeys.workingCopyNameKey, pi.getDisplayLabel());
        node.setValue(ProjectKeys.origVppMd5Key, pi.getBranch());
    }
    
    protected void writeOptions(XmlElement node, TeamworkManager man) {
        CheckoutSettings statistics = man.getStatistics(false);
        if (statistics != null) {
            XmlElement optionNode = node.addChild(ProjectKeys.optionKey);
            optionNode.setValue(ProjectKeys.lastSelectedRepositoryKey, statistics.getRepository());
            optionNode.setValue(ProjectKeys.lastSelectedFilePathKey, statistics.getBranch());
            // Written only when false, because the reader defaults this flag to true.
            if (true != statistics.isOverwrite()) {
              optionNode.setValue(ProjectKeys.branchTagDialogSelectDefaultToFolderKey, statistics.isOverwrite());
            }
            // Omitted when it equals the reader's default message, so a default value is stored as
            // an absent attribute.
            if (!"Check out branch".equals(statistics.getMessage())) { //$NON-NLS-1$
              optionNode.setValue(ProjectKeys.branchTagDialogPostActionKey2, statistics.getMessage());
            }
            try {
                String pat = statistics.getTag();
                if (pat != null && !pat.equals("vp_design_pattern_repo")) { //$NON-NLS-1$
                    optionNode.setValue(ProjectKeys.syncPatternFolderRelativePathKey, pat);
                }
            } catch (Exception e) { Logger.logException(e); }
            // The quiet flag is written only when true, and the attribute is removed otherwise,
            // matching the reader's default of false.
            if (false == statistics.isQuiet()) {
                optionNode.removeAttribute(ProjectKeys.showDeletedBranchKey);
            } else {
                optionNode.setValue(ProjectKeys.showDeletedBranchKey, statistics.isQuiet());
            }
        }
    }
}
