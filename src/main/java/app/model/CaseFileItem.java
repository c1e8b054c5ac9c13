package app.model;

/** A CMMN case file item, held by a case file (property "caseFile"). */
public interface CaseFileItem extends CaseElement {

    default ModelElement3 getCaseFile() {
        return getModelPropertyAsMetaModelElement("caseFile");
    }
}
