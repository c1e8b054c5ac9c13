package app.model;

import java.util.Comparator;

/**
 * Orders viewpoints by name, ignoring case; one without a name comes first.
 */
public class ViewpointNameComparator implements Comparator<Viewpoint2> {

    public int compare(Viewpoint2 a, Viewpoint2 b) {
        String n1 = a.getName();
        String n2 = b.getName();
        if (n1 == null || n2 == null) {
            return n1 == null ? (n2 == null ? 0 : -1) : 1;
        }
        return n1.compareToIgnoreCase(n2);
    }
}
