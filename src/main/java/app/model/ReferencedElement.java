package app.model;

/**
 * A model element that references stand for (a CMMN case file item definition).
 */
public interface ReferencedElement extends ModelElement3 {
}
