/*
 * Tree node for a ProjectLocation that is not a project. It is named after the location and shows
 * an icon that FolderIcons picks from the file name of the location's path.
 */
package v.nodes2;

import javax.swing.Icon;

import app.db.SlashPathUtils;
import app.model8.ItemProvider;
import app.model.ItemReference;
import teamwork.ui.FolderIcons;
import teamwork.ui.RepositoryNode;

public class FileNode extends RepositoryNode implements ItemProvider {

    private final ProjectLocation info;

    public FileNode(ProjectLocation info) {
        this.info = info;
        // The name is taken once, at construction.
        setName(this.info.getName());
    }

    public ProjectLocation getInfo() {
        return info;
    }

    @Override
	public boolean equals(Object object) {
        if (object == this) {
            return true;
        } else if (object instanceof FileNode) {
            return info.equals(((FileNode) object).getInfo());
        } else {
            return false;
        }
    }

	@Override
	public Icon getIcon(boolean expanded) {
		// The icon follows the location's path and the expanded state on every call, not the
		// node's name.
		return FolderIcons.getIcon(true, SlashPathUtils.getFileName(info.getPath()), expanded);
	}

    @Override
    public boolean isProject() {
      return false;
    }

    public ItemReference getItem() {
        return getInfo();
    }

}
