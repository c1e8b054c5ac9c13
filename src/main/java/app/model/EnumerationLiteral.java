package app.model;

/**
 * A literal of an enumeration (model type "EnumerationLiteral"), as the model hands it out: an
 * instance specification of its enumeration, with the value specification that states it.
 */
public interface EnumerationLiteral extends InstanceSpecElement {

    /** The stereotypes applied to the literal (getStereotypes). */
    default StereotypeSet getStereotypeSet() {
        return getStereotypes();
    }
}
