/*
 * Chooses tree icons by name. The three standard Subversion layout folders each get a pair of
 * icons picked by the open flag, and non-folder names ending in .vpp get the project file icon.
 * All seven icons are loaded once, when the class initialises, and any other name yields null.
 */
package teamwork.ui;

import javax.swing.Icon;

import app.altalix.IconLoader;

public class FolderIcons
{
    private static final Icon trunkOpenIcon;
    private static final Icon trunkCloseIcon;
    private static final Icon branchOpenIcon;
    private static final Icon branchCloseIcon;
    private static final Icon tagOpenIcon;
    private static final Icon tagCloseIcon;
    private static final Icon vpFileIcon;

    static
    {
        trunkOpenIcon = IconLoader.loadIcon("icons/teamworkserver/TrunkOpenFolder.png");
        trunkCloseIcon = IconLoader.loadIcon("icons/teamworkserver/TrunkCloseFolder.png");
        branchOpenIcon = IconLoader.loadIcon("icons/teamworkserver/BranchOpenFolder.png");
        branchCloseIcon = IconLoader.loadIcon("icons/teamworkserver/BranchCloseFolder.png");
        tagOpenIcon = IconLoader.loadIcon("icons/teamworkserver/TagOpenFolder.png");
        tagCloseIcon = IconLoader.loadIcon("icons/teamworkserver/TagCloseFolder.png");
        vpFileIcon = IconLoader.loadIcon("icons/VPFile16.png");
    }

    /**
     * Folder names are matched case-sensitively against the SvnLocator constants. A null name
     * returns null for folders but throws NullPointerException for non-folders at endsWith.
     */
    public static Icon getIcon(boolean isFolder, String name, boolean open)
    {
        if (isFolder)
        {
            String folderName = name;
            if (SvnLocator.TRUNK_FOLDER.equals(folderName))
            {
                if (open)
                    return trunkCloseIcon;
                else
                    return trunkOpenIcon;
            }
            else if (SvnLocator.BRANCHES_FOLDER.equals(folderName))
            {
                if (open)
                    return branchCloseIcon;
                else
                    return branchOpenIcon;
            }
            else if (SvnLocator.TAGS_FOLDER.equals(folderName))
            {
                if (open)
                    return tagCloseIcon;
                else
                    return tagOpenIcon;
            }
        }
        else if (name.endsWith(".vpp"))
            return vpFileIcon;
        // Reached by folders with any other name and by files not ending in .vpp, for example
        // "model.txt".
        return null;
    }
}
