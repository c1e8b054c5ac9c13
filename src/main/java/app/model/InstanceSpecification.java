package app.model;

/**
 * An instance specification: the classifiers it is an instance of, its slots and its
 * specification.
 */
public interface InstanceSpecification extends ModelElement3 {

    ModelElementCollection getClassifiers();

    ModelElementCollection getSlots();

    ValueSpecification getSpecification();

    void setSpecification(ValueSpecification specification);
}
