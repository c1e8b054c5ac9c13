package app.model;

/** A CMMN case file: the data of its case (property "case"). */
public interface CaseFile extends CaseElement {

    default ModelElement3 getCase() {
        return getModelPropertyAsMetaModelElement("case");
    }
}
