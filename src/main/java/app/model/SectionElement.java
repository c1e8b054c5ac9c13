package app.model;

/** A section of a document model, shown as a plain element node. */
public interface SectionElement extends ModelElement3 {
}
