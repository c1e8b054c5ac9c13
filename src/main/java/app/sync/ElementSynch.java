package app.sync;

import app.model.ModelElement3;

/**
 * A code element kept in step with a model element, as code synchronisation hands it out: the
 * model element, the element's code signature (and the one it has by default) and the code
 * elements it holds.
 */
public interface ElementSynch {

    ModelElement3 getModelElement();

    String getSignature();

    void setSignature(String signature);

    String getDefaultSignature();

    ElementSynch[] getChildren();
}
