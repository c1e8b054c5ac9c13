/*
 * Orders diagram elements by the project-tree sort type, which is read from the global options
 * registry on every comparison. Type 0 compares display names; type 1 compares model types and
 * breaks ties by display name. Any other sort type, and any argument that is not a diagram
 * element, compares equal, so a stable sort keeps their input order. VersionComparator extends
 * this class and falls back to it.
 */
package app.diagram.sort;

import java.util.Comparator;

import app.diagram.DiagramElement;
import app.settings2.OptionsRegistry;

class NameOrderComparator implements Comparator {

    public int compare(Object o1, Object o2) {
        if (o1 instanceof DiagramElement && o2 instanceof DiagramElement) {
            DiagramElement e1 = (DiagramElement) o1;
            DiagramElement e2 = (DiagramElement) o2;
            // The setting is read on each call, so a change applies to the next sort without a new
            // comparator.
            switch (OptionsRegistry.getInstance().getProjectTreeOptions().getSortType()) {
                case 0:
                    String str1 = SortStrategy.getDisplayName(e1, false);
                    String str2 = SortStrategy.getDisplayName(e2, false);
                    // A null display name is treated as empty, which sorts before any non-empty
                    // name.
                    if (str1 == null) {
                        str1 = "";
                    }
                    if (str2 == null) {
                        str2 = "";
                    }
                    return str1.compareTo(str2);
                case 1:
                    String type1 = null;
                    String type2 = null;
                    if (e1.getModelElement() != null) {
                        type1 = e1.getModelElement().getModelType();
                    }
                    if (e2.getModelElement() != null) {
                        type2 = e2.getModelElement().getModelType();
                    }
                    // Elements with no model element, or no model type, sort after typed ones.
                    if (type1 == null && type2 == null) {
                        return 0;
                    }
                    if (type2 == null) {
                        return -1;
                    }
                    if (type1 == null) {
                        return 1;
                    }
                    // When both model types are the same, the result falls back to display-name
                    // order.
                    int i = type1.compareTo(type2);
                    if (i == 0) {
                        String str1a = SortStrategy.getDisplayName(e1, false);
                        String str2a = SortStrategy.getDisplayName(e2, false);
                        if (str1a == null) {
                            str1a = "";
                        }
                        if (str2a == null) {
                            str2a = "";
                        }
                        return str1a.compareTo(str2a);
                    }
                    return i;
            }
        }
        return 0;
    }
}
