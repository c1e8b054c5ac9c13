package app.model;

/** A CMMN case plan model: the stages and tasks of its case (property "case"). */
public interface CasePlanModel extends CaseElement {

    default ModelElement3 getCase() {
        return getModelPropertyAsMetaModelElement("case");
    }
}
