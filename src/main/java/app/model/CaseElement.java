package app.model;

/** A CMMN element of a case model; the model tree shows it as a plain model node. */
public interface CaseElement extends ModelElement3 {
}
