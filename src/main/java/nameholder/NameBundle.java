/*
 * Holds a name with an optional qualifier and label in mutable fields. The constructors chain so
 * that each adds one field to the one before it, and any field not passed stays null.
 */
package nameholder;

public class NameBundle
{
    private String name;
    private String label;
    private String qualifier;

    public NameBundle(String name) {
        // The qualifier is set to null here and the label keeps its default, so a bundle built
        // from a name alone has both of them null.
        this.qualifier = null;
        this.name = name;
    }

    public NameBundle(String name, String qualifier) {
        this(name);
        this.qualifier = qualifier;
    }

    public NameBundle(String name, String qualifier, String label) {
        this(name, qualifier);
        this.label = label;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLabel() {
        return this.label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getQualifier() {
        return this.qualifier;
    }

    public void setQualifier(String qualifier) {
        this.qualifier = qualifier;
    }
}
