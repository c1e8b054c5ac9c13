/*
 * Orders table items by passing their viewpoints to ViewpointNameComparator. compare casts both
 * arguments, so any other type throws ClassCastException.
 */
package app.viewpoint;

import java.util.Comparator;

import app.model.ViewpointNameComparator;

public class ViewpointComparator implements Comparator {
    private final ViewpointNameComparator comparator = new ViewpointNameComparator();

    public int compareViewpoints(ViewpointItem viewpoint0, ViewpointItem viewpoint1) {
        return comparator.compare(viewpoint0.getViewpoint(), viewpoint1.getViewpoint());
    }

    public int compare(Object arg0, Object arg1) {
        return compareViewpoints((ViewpointItem)arg0, (ViewpointItem)arg1);
    }
}
