package app.model;

/** An element named by its description rather than by its name. */
public interface DescribedElement extends ModelElement3 {

    String getDescription();
}
