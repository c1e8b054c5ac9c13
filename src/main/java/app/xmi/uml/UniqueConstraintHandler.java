/*
 * Imports a DBUniqueConstraint: createCore creates it with its name, and resolveReferences walks
 * the "column" children of its "columns" block, resolving each xmi.idref through the context and
 * adding the elements found to the constraint's "columns" collection.
 */
package app.xmi.uml;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.lifeline.ModelElementImporter;
import app.xmi.usecase.UseCaseXmiReader;
import app2.model.ElementCreator;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelProperty;
import app.xml.XmlElement;
import io.uml.xmi.XmiTagNames;

/**
 * XMI importer handler for UniqueConstraint.
 */
public class UniqueConstraintHandler extends ModelElementImporter implements ElementCreator, XmiTagNames {

	protected void prepare(XmlElement element, DiagramContext context) {
		// no prepare
	}

   @Override
   protected ModelElement3 createCore(XmlElement handle, ModelElement3 parent, ModelProperty feature, DiagramContext context) {
      ModelElement3 diaElement = createForHandle(handle, "DBUniqueConstraint", UseCaseXmiReader.readName(handle), context, parent, feature, this);
      UseCaseXmiReader.importName(handle, diaElement, context);
      return diaElement;
   }

	protected void resolveReferences(DiagramContext ctx) {
		XmlElement handle = getHandle();
		ModelElement3 diaElement = getElement();
		
		XmlElement columns = handle.getChild("columns", 0);
		if(columns != null ) {
			Iterator cols = columns.getChildren("column");
			// Nothing happens when the block is missing or has no column children; a fallback list
			// is created only when the element reports no columns collection.
			if(cols != null && cols.hasNext() ) {
				ModelElementCollection columnList = diaElement.getModelPropertyAsMetaModelElementCollection("columns");
				if ( columnList == null ) {
					columnList = new ModelElementList();				
				}
				while (cols.hasNext()) {
					XmlElement col = (XmlElement) cols.next();
					String id = col.getValue("xmi.idref");
					// Unlike IndexHandler, this adds any resolved element kind, not only columns;
					// blank or unknown ids are skipped.
					if(id != null && ! "".equals(id)) {
						ModelElement3 column = ctx.findModel(id);
						if(column != null) {
							columnList.addMetaModelElement(column);
						}
					}
				}
			}
		}
	}
}
