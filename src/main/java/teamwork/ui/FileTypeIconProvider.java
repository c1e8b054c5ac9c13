package teamwork.ui;

import javax.swing.Icon;
import javax.swing.UIManager;

/**
 * Icons of the files that the change trees list by name, when the file itself is not at hand: the
 * look and feel's file icon (its folder icon for a name ending in '/'), with the same overlays as
 * IconFactory gives model items. A conflict shows the conflict mark; else a local change shows its
 * state letter, and a change on the server its check-out letter.
 */
public class FileTypeIconProvider
{
    public Icon getIcon(String fileName, char state, boolean local, boolean remote, boolean conflict)
    {
        boolean folder = (fileName != null) && fileName.endsWith("/");
        Icon icon = UIManager.getIcon(folder ? "FileView.directoryIcon" : "FileView.fileIcon");

        if (icon == null)
        {
            icon = new teamwork.icons.PlaceholderIcon();
        }
        if (conflict)
        {
            icon = new ModelConflictIcon(icon);
        }
        else if (local)
        {
            icon = new StateOverlayIcon(icon, state);
        }
        else if (remote)
        {
            icon = new CheckOutStateIcon(icon, state);
        }
        return icon;
    }
}
