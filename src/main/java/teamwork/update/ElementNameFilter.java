/*
 * Project filter that accepts a remote item when DialogUtils.filesEqual judges its local path
 * equal to the name given at construction.
 */
package teamwork.update;

import app.teamwork2.ProjectFilter;
import app.vcs.model.RemoteItem;
import app.branch.DialogUtils;

class ElementNameFilter implements ProjectFilter {
    final String name;
    final ProjectFiles owner;

    /**
     * creates ElementNameFilter instance
     * 
     */
    ElementNameFilter(ProjectFiles aOuter, String aName) {
        super();
        owner = aOuter;
        name = aName;
    }

    public boolean accept(RemoteItem aItem) {
        return DialogUtils.filesEqual(aItem.getLocalPath(), name);
    }
}
