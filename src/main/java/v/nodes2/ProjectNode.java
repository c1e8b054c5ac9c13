/*
 * Tree node that wraps a ProjectLocation as a project. It reports isProject as true, takes its
 * name from the location, and is equal to another ProjectNode whose location is equal.
 */
package v.nodes2;

import app.model8.ItemProvider;
import app.model.ItemReference;
import teamwork.ui.BaseTreeNode;

public class ProjectNode extends BaseTreeNode implements ItemProvider {

    private final ProjectLocation info;

    public ProjectNode(ProjectLocation info) {
        this.info = info;
        setName(this.info.getName());
    }

    public ProjectLocation getInfo() {
        return info;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        } else if (object instanceof ProjectNode) {
            return info.equals(((ProjectNode) object).getInfo());
        } else {
            return false;
        }
    }

    @Override
    public boolean isProject() {
      // FileNode and ResourceNode both answer false here.
      return true;
    }

    public ItemReference getItem() {
        return getInfo();
    }

}
