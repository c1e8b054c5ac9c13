package app.sort;

import java.util.Arrays;
import java.util.Comparator;

import app.dialog5.NaturalOrderComparator;
import app.model.ModelElement4;

/**
 * Sorts the rows of the use case and requirement lists. Keys are compared in natural order
 * ("UC2" before "UC10"), a missing key first; the direction is 1 upwards and -1 downwards.
 */
public class SortComparison {

    private SortComparison() {
    }

    public static int compare(ModelElement4 a, ModelElement4 b, SortContext context, int direction) {
        return direction * compareKeys(context.getSortKey(a), context.getSortKey(b));
    }

    /** Sorts the elements by the context's keys, upwards or downwards. */
    public static void sort(ModelElement4[] elements, boolean ascending, final SortContext context) {
        final int direction = ascending == context.isSortable() ? 1 : -1;
        Arrays.sort(elements, new Comparator<ModelElement4>() {
            public int compare(ModelElement4 a, ModelElement4 b) {
                return SortComparison.compare(a, b, context, direction);
            }
        });
    }

    public static void sortByName(ModelElement4[] elements, boolean ascending) {
        sort(elements, ascending, new NameSortContext());
    }

    /** By the user ID that the lists' ID columns show. */
    public static void sortById(ModelElement4[] elements, boolean ascending) {
        sort(elements, ascending, new SortContext() {
            public String getSortKey(ModelElement4 element) {
                if (element.getMetaModelElement() == null) {
                    return null;
                }
                return element.getMetaModelElement().getUserID();
            }
        });
    }

    private static int compareKeys(String a, String b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        return NaturalOrderComparator.compareString(a, b);
    }
}
