package app.lifeline;

import app.model.ModelElement3;
import app.xml.XmlElement;

/**
 * Base of the import handlers that wrap a model element their caller has already made
 * (importer.core): the wrapped element is the builder's own element, and the XML fragment is the
 * handle it was registered with.
 */
public abstract class BaseImportHandler extends ModelElementImporter {

    public ModelElement3 getModel() {
        return getElement();
    }

    public void setModel(ModelElement3 model) {
        setElement(model);
    }

    public XmlElement getFragment() {
        return getHandle();
    }
}
