/*
 * Base for entries that are compared, ordered and hashed by the name a subclass supplies.
 */
package app.model8;

public abstract class NamedEntry implements Comparable {
    public abstract String getName();

    public int compareTo(Object o) {
        // Yields 0 for an argument that is not a NamedEntry and for a null own name, so those
        // entries order as equal to anything. A null other name reaches String.compareTo, which
        // throws NullPointerException.
        if (o instanceof NamedEntry) {
            String thisName = getName();
            if (thisName != null) {
                String otherName = ((NamedEntry) o).getName();
                return thisName.compareTo(otherName);
            }
        }
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (o == null || !o.getClass().equals(this.getClass())) return false;
        String thisName = getName();
        String otherName = ((NamedEntry) o).getName();
        return thisName.equals(otherName);
    }

    @Override
    public int hashCode() {
        String name = getName();
        return name == null ? 0 : name.hashCode();
    }
}
