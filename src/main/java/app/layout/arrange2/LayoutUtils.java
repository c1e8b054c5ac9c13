/*
 * Static helpers that prepare and order layout elements for the distributors. They filter out
 * listed type names, drop elements whose ancestor is also selected, collapse elements sharing a
 * group name into CompositeElement instances, and sort in place by left or top edge. Each filter
 * returns a new array and leaves its input as it was.
 */
package app.layout.arrange2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import app.diagram.model3.Container2;
import app.diagram.model3.Figure;

public class LayoutUtils {

    // Element types that are left out of layout operations.
    public static final String[] skippedTypes = {
            "CombinedFragment",
            "LoopCombinedFragment",
            "AltCombinedFragment",
            "Continuation"
    };

    /**
     * Sorts in place by ascending left edge; Arrays.sort on objects is stable, so elements with
     * equal x keep their input order.
     */
    public static void sortByX(final Container2[] elements) {
        Arrays.sort(elements, new LeftEdgeComparator());
    }

    public static void sortByY(final Container2[] elements) {
        Arrays.sort(elements, new TopEdgeComparator());
    }

    /**
     * Elements without a group name come first, in input order, followed by one CompositeElement
     * per name in HashMap iteration order. For example, A (no group), B (g), C (no group), D (g)
     * give A, C, then a composite of B and D.
     */
    public static Container2[] groupByName(final Container2[] elements) {
        ArrayList list = new ArrayList(elements.length);
        HashMap groupsMap = new HashMap();

        for (int i = 0; i < elements.length; i++) {
            final Container2 element = elements[i];
            final String elementGroupName = element.getGroupName();
            if (elementGroupName == null) {
                list.add(element);
            }
            else {
                ArrayList groupElementsList = (ArrayList)groupsMap.get(elementGroupName);
                if (groupElementsList == null) {
                    groupElementsList = new ArrayList();
                    groupsMap.put(elementGroupName, groupElementsList);
                }
                groupElementsList.add(element);
            }
        }

        ArrayList containers = new ArrayList(groupsMap.values());
        for (int i = 0, end = containers.size(); i < end; i++) {
            ArrayList container = (ArrayList)containers.get(i);
            list.add(new CompositeElement(
                    (Container2[])container.toArray(new Container2[container.size()])));
        }
        return (Container2[])list.toArray(new Container2[list.size()]);
    }

    public static Container2[] removeNested(final Container2[] elements) {
        ArrayList list = new ArrayList(Arrays.asList(elements));
        // Walks each element's parent chain and drops the element as soon as an ancestor is still
        // in the list. The walk stops at null or at a parent that is not a Container2. For
        // example, P and C, where C's parent is P, give just P.
        for (int i = 0; i < elements.length; i++) {
            Figure parent = elements[i].getParent();
            while (true) {
                if (parent == null) {
                    break;
                }
                if (list.contains(parent)) {
                    list.remove(elements[i]);
                    break;
                }
                if (!(parent instanceof Container2)) {
                    break;
                }
                parent = ((Container2)parent).getParent();
            }
        }
        return (Container2[])list.toArray(new Container2[list.size()]);
    }

    public static Container2[] excludeSkippedTypes(final Container2[] elements) {
        ArrayList list = new ArrayList();
        for (int i = 0; i < elements.length; i++) {
            final Container2 element = elements[i];
            final String elementTypeName = element.getTypeName();

            boolean toAdd = true;
            for (int j = 0; j < skippedTypes.length; j++) {
                // getTypeName must not return null, since equals is called on it; matching is
                // exact and case-sensitive.
                if (elementTypeName.equals(skippedTypes[j])) {
                    toAdd = false;
                    break;
                }
            }
            if (toAdd) {
                list.add(element);
            }
        }
        return (Container2[])list.toArray(new Container2[list.size()]);
    }
}
