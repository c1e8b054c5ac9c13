/*
 * Passes a model element that already exists through the import handler lifecycle without building
 * anything. Preparation only fetches the fragment, creation returns the stored model, and
 * reference resolution does nothing. Subclasses such as the activation handler add their own
 * linking on top of this.
 */
package importer.core;

import app.diagram12.DiagramContext;
import app.lifeline.BaseImportHandler;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;

public class ElementImportHandler extends BaseImportHandler {
    public ElementImportHandler(ModelElement3 createModel) {

        setModel(createModel);

    }

    @Override
    protected void prepare(XmlElement imphandler, DiagramContext context) {
        getFragment();

    }

    @Override
    protected ModelElement3 createCore(XmlElement imphandler, ModelElement3 action, ModelProperty property,
                                       DiagramContext context) {

        return getModel();
    }

    @Override
    protected void resolveReferences(DiagramContext context) {

    }
}
