package app.model;

/** A CMMN case (model type "CMMNCase"): the owner of a case file and a case plan model. */
public interface CaseModel extends CaseElement {
}
