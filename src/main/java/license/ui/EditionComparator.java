/*
 * Orders edition names for the product switch list by a fixed rank; FloatingKeyFetcher sorts the
 * editions it collects through this before filling the combo box.
 */
package license.ui;

import java.util.Comparator;

class EditionComparator
    implements Comparator {
    final FloatingKeyFetcher owner;
    EditionComparator(FloatingKeyFetcher thread) {
        this.owner = thread;
    }

    public int compareEditions(String o1, String o2) {
        return rank(o1) - rank(o2);
    }

    /**
     * Strips one trailing " Edition", then maps Enterprise to 1 through Modeler to 4, so "Standard
     * Edition" ranks 3. Unknown names rank -1 and sort ahead of all known ones, and a null name
     * throws NullPointerException.
     */
    public int rank(String o) {
        String s1 = o;
        if (s1.endsWith(" Edition")) {
            s1 = s1.substring(0, s1.length() - " Edition".length());
        }
        int i1 = -1;
        if (s1.equals("Enterprise")) {
            i1 = 1;
        } else if (s1.equals("Professional")) {
            i1 = 2;
        } else if (s1.equals("Standard")) {
            i1 = 3;
        } else if (s1.equals("Modeler")) {
            i1 = 4;
        }
        return i1;
    }

    public int compare(Object o1, Object o2) {
        return compareEditions( (String) o1, (String) o2);
    }
}
