/*
 * Describes an element with no property names, and hasComments reports false.
 */
package app.model.namelist;

public class EmptyPropertyNames extends PropertySet {

    @Override
    protected boolean hasComments() {
        return false;
    }

    @Override
    protected String[] buildPropertyNames() {
        return new String[0];
    }
}
