/*
 * Abstract base holding one Namespace element, from which subclasses derive a simple name and a
 * qualified name.
 */
package ejb.naming;

import app.model3.Namespace;

public abstract class ElementNaming {
    private Namespace element;
    public abstract String getName();
    public abstract String getQualifiedName();
    protected ElementNaming(Namespace element) {
        this.element = element;
    }
    public Namespace getElement() {
        return this.element;
    }
}
