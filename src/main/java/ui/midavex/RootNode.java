/*
 * Top of the repository tree, holding the location list as its user object. createRepositoryNode
 * is the hook that subclasses override to choose the repository node type. findRepositoryNode
 * casts each child to RepositoryRootNode and returns the first one whose location is equal to the
 * given one.
 */
package ui.midavex;

import java.util.List;

import app.checkin.serial.NamedItem;

public class RootNode extends BaseNode {

    public RootNode(List locations) {
        super("Root");

        setUserObject(locations);
    }

    RepositoryRootNode createRepositoryNode(NamedItem location, RepositoryContext filter) {
        return new RepositoryRootNode(location, filter);
    }

    public NamedItem getLocation() {
        return null;
    }

    public RepositoryRootNode findRepositoryNode(NamedItem location) {
        if (location == null) {
            return null;
        }

        for (int i = 0, n = getChildCount(); i < n; i++) {
            RepositoryRootNode child = (RepositoryRootNode) getChildAt(i);

            if (location.equals(child.getLocation())) {
                return child;
            }
        }
        return null;
    }
}
