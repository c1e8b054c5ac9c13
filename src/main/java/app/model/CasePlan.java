package app.model;

/** A CMMN case plan: its case file model and case plan model, and the element lists they hold. */
public interface CasePlan extends CaseElement {

    default CaseFileModel getCaseFileModel() {
        return (CaseFileModel) getModelPropertyAsCompositeMetaModelElement("caseFileModel");
    }

    default CasePlanModel getCasePlanModel() {
        return (CasePlanModel) getModelPropertyAsCompositeMetaModelElement("casePlanModel");
    }

    default ModelElementCollection getPlanElements() {
        return getModelPropertyAsCompositeMetaModelElementCollection("planElements", false);
    }

    default ModelElementCollection getCaseFileElements() {
        return getModelPropertyAsCompositeMetaModelElementCollection("caseFileElements", false);
    }
}
