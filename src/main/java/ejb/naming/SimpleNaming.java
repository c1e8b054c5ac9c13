/*
 * Uses the element's own name for both the simple and the qualified name, so no container is
 * prepended.
 */
package ejb.naming;

import app.model3.Namespace;

public class SimpleNaming extends ElementNaming {
    public SimpleNaming(Namespace element) {
        super(element);
    }

    @Override
    public String getName() {
    	return getElement().getName();
    }

    @Override
    public String getQualifiedName() {
    	return getElement().getName();
    }
}
