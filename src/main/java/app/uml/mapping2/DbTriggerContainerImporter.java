/*
 * Creates a DBTriggerContainer element and imports its name. There are no references to resolve
 * and no preparation.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import app.mapping2.AbstractElementMapper;
import app.model.ModelElement3;
import app.model.ModelImportable;
import app.model.ModelProperty;
import app.model.TriggerContainer;
import io.uml.xmi.XmiTagNames;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;

/**
 * Importer: DBTriggerContainer.
 */
public class DbTriggerContainerImporter extends AbstractElementMapper implements ModelImportable, XmiTagNames {
    @Override
    protected void prepare(XmlElement element, DiagramContext context) {
        // Nothing specific to do yet.
    }

    @Override
    protected ModelElement3 createCore(XmlElement element, ModelElement3 parent,
                                       ModelProperty parentProperty, DiagramContext context) {
        // The result is cast to TriggerContainer, so createElement must return that type for
        // DBTriggerContainer.
        TriggerContainer e = (TriggerContainer)createElement(element, "DBTriggerContainer",
        		XmiPropertyIo.readAnchorName(element, context), context, parent, parentProperty, this);
        XmiPropertyIo.importName(element, e, context);
        return e;
    }

	@Override
	protected void resolveReferences(DiagramContext context) {
		// Nothing more to do yet.
	}
}
