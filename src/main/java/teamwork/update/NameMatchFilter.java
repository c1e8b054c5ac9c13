/*
 * Accepts a remote item whose alias equals the stored name exactly, case included; a null alias is
 * rejected.
 */
package teamwork.update;

import app.teamwork2.ProjectFilter;
import app.vcs.model.RemoteItem;

class NameMatchFilter implements ProjectFilter {
    final String name;
    final ProjectFiles owner;

    NameMatchFilter(ProjectFiles aOuter, String aName) {
        super();
        owner = aOuter;
        name = aName;
    }

    public boolean accept(RemoteItem aItem) {
        return name.equals(aItem.getAlias());
    }
}
