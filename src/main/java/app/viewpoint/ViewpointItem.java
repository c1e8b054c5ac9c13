/*
 * A table item that holds a viewpoint as its user object. The ViewpointNameListener registered at
 * construction keeps its displayed name current.
 */
package app.viewpoint;

import app.model.Viewpoint2;

public class ViewpointItem extends app.tree.TreeItem {

    public ViewpointItem(Viewpoint2 viewpoint) {
        super(viewpoint.getName(), null, viewpoint);
        viewpoint.addListener(new ViewpointNameListener(this));
    }

    public Viewpoint2 getViewpoint() {
        return (Viewpoint2)getUserObject();
    }
}
