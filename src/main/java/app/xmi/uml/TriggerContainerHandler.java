/*
 * Imports a DBTriggerContainer by creating the element under the given parent and feature and
 * copying its name; there is no preparation step and no references are linked.
 */
package app.xmi.uml;

import app.diagram12.DiagramContext;
import app.lifeline.ModelElementImporter;
import app.xmi.usecase.UseCaseXmiReader;
import app2.model.ElementCreator;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.TriggerContainer;
import app.xml.XmlElement;
import io.uml.xmi.XmiTagNames;

/**
 * XMI importer handler for TriggerContainer.
 */
public class TriggerContainerHandler extends ModelElementImporter implements ElementCreator, XmiTagNames {

	protected void prepare(XmlElement element, DiagramContext context) {
		// no prepare
	}

   @Override
   protected ModelElement3 createCore(XmlElement handle, ModelElement3 parent, ModelProperty feature, DiagramContext context) {
      // The cast requires the "DBTriggerContainer" type to produce a TriggerContainer; otherwise a
      // ClassCastException is thrown here.
      TriggerContainer diaElement = (TriggerContainer) createForHandle(handle, "DBTriggerContainer", UseCaseXmiReader.readName(handle), context, parent, feature, this);
      UseCaseXmiReader.importName(handle, diaElement, context);
      return diaElement;
   }

	protected void resolveReferences(DiagramContext ctx) {
	}

}
