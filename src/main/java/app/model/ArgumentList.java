package app.model;

/**
 * The value specifications of a list property, such as the arguments of an interaction
 * occurrence, in their order.
 */
public class ArgumentList extends ModelElementList {

    public void add(ValueSpecification2 argument) {
        addMetaModelElement(argument);
    }

    public void addArgument(ValueSpecification2 argument) {
        add(argument);
    }

    public ValueSpecification2[] toArray() {
        return elementsOfClass(ValueSpecification2.class);
    }
}
