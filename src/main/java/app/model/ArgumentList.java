package app.model;

/**
 * The ordered value specifications passed as arguments, or listed as the values of a property.
 */
public class ArgumentList extends ModelElementList {
    public void add(ValueSpecification2 value) {
        addMetaModelElement(value);
    }

    public void addArgument(ValueSpecification2 value) {
        addMetaModelElement(value);
    }
}
