/*
 * Orders diagram elements by their "userID" model property, read as dot-separated numbers, so
 * 1.2.10 sorts after 1.2.9. Elements that have a userID sort ahead of those without one. When
 * neither element has one, the name or type order inherited from NameOrderComparator decides.
 */
package app.diagram.sort;

import java.util.StringTokenizer;

import app.diagram.DiagramElement;
import app.model.ModelElement3;

class VersionComparator extends NameOrderComparator {

    VersionComparator() {
        super();
    }

    /**
     * A missing model element gives null, which compare treats the same as a missing userID.
     */
    private String userIdOf(ModelElement3 element) {
        if (element != null) {
            return element.getModelPropertyAsString("userID");
        }
        return null;
    }

    @Override
    public int compare(Object o1, Object o2) {
        if (o1 instanceof DiagramElement && o2 instanceof DiagramElement) {
            DiagramElement e1 = (DiagramElement) o1;
            DiagramElement e2 = (DiagramElement) o2;
            String id1 = userIdOf(e1.getModelElement());
            String id2 = userIdOf(e2.getModelElement());
            if (id1 == null && id2 == null) {
                return super.compare(o1, o2);
            }
            if (id2 == null) {
                return -1;
            }
            if (id1 == null) {
                return 1;
            }
            StringTokenizer tokens1 = new StringTokenizer(id1 == null ? "" : id1, ".");
            StringTokenizer tokens2 = new StringTokenizer(id2 == null ? "" : id2, ".");
            // Segments are compared pair by pair. When every segment of the first id matches, the
            // check after the loop puts the longer id later, so 1.2 against 1.2.3 returns -1.
            while (tokens1.hasMoreTokens()) {
                // The first id still has segments but the second has run out, so the first sorts
                // after it: 1.2.3 against 1.2 returns 1.
                if (!tokens2.hasMoreTokens()) {
                    return 1;
                }
                try {
                    String part1 = tokens1.nextToken();
                    String part2 = tokens2.nextToken();
                    // Both tokens are taken before parsing, so a segment that is not a number
                    // skips that pair on both sides and comparison moves on to the next pair.
                    int integer1 = Integer.parseInt(part1);
                    int integer2 = Integer.parseInt(part2);
                    // Example: 1.10 against 1.9 has equal first segments, then 10 > 9 returns 1.
                    if (integer1 > integer2) {
                        return 1;
                    }
                    else if (integer2 <= integer1) {
                        continue;
                    }
                    else {
                        return -1;
                    }
                }
                catch (Throwable t) {
                    continue;
                }
            }
            if (tokens2.hasMoreTokens()) {
                return -1;
            }
            return 0;
        }
        return 0;
    }
}
