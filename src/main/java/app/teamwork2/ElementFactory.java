/*
 * Keeps one shared instance, created eagerly when the class loads, whose create method chooses the
 * dialog variant by an integer type.
 */
package app.teamwork2;

import app.branch.DependencyResolveDialog;

public class ElementFactory {

    /**
     * The private constructor keeps this the only instance.
     */
    private static ElementFactory INSTANCE = new ElementFactory();

    public static ElementFactory getInstance() {
        return INSTANCE;
    }

    private ElementFactory() {
    }

    /**
     * Type 0 creates a ContextFilterFactory, any other type a plain dialog.
     */
    public DependencyResolveDialog create(int type) {
        DependencyResolveDialog result;
        if (type == 0) {
            result = new ContextFilterFactory();
        } else {
            result = new DependencyResolveDialog();
        }
        return result;
    }


}
