package app.model;

/**
 * A literal of an enumeration (model type "EnumerationLiteral"), as the model hands it out: an
 * instance specification of its enumeration, with the value specification that states it.
 */
public interface EnumerationLiteral extends InstanceSpecElement {

    /** The literal's value as text: its specification's text, or null without one. */
    default String getOwnedValue() {
        ValueSpecification specification = getSpecification();
        return specification == null ? null : specification.getText();
    }

    /** Sets the literal's value text, in a specification made on first use. */
    default void setOwnedValue(String value) {
        ValueSpecification specification = getSpecification();
        if (specification == null) {
            if (value == null) {
                return;
            }
            specification = (ValueSpecification) getModelRepository().createElement("CompositeValueSpecification");
            setSpecification(specification);
        }
        specification.setValue(value);
    }

    /** The stereotypes applied to the literal (getStereotypes). */
    default StereotypeSet getStereotypeSet() {
        return getStereotypes();
    }
}
