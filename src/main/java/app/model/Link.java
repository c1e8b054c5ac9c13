package app.model;

/**
 * A link between two classifier instances: its ends, the classifiers it is an instance of and its
 * specification.
 */
public interface Link extends ModelElement3 {

    Classifier getFrom();

    void setFrom(Classifier from);

    Classifier getTo();

    void setTo(Classifier to);

    ModelElementCollection getClassifiers();

    ValueSpecification getSpecification();

    void setSpecification(ValueSpecification specification);
}
