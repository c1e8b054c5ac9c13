package app.model;

/**
 * The arguments (value specifications) of a call or of a list-valued property, in their order;
 * callers add an argument under several names.
 */
public class ArgumentList extends ModelElementList {

    public void add(ModelElement3 argument) {
        addMetaModelElement(argument);
    }

    public void addArgument(ModelElement3 argument) {
        add(argument);
    }

    /** The value specifications held, leaving out any other element. */
    public ValueSpecification2[] toArray() {
        return elementsOfClass(ValueSpecification2.class);
    }
}
