/*
 * Creates an "ORMNamedQuery" model with its name and, when the attribute is present, its query
 * text. prepare and resolveReferences are empty, so this importer resolves no children and links
 * no other models.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import app.mapping2.AbstractElementMapper;
import app.model.ModelElement3;
import app.model.ModelElementDetailReader;
import app.model.ModelProperty;
import app.xml.XmlElement;
import io.uml.xmi.XmiTagNames;
import xmi.model2.XmiPropertyIo;

/**
 * <h3>ORM Named Query Importer</h3>
 * 
 * <h4>Description</h4>
 * 
 * Implementation of the meta model element "ORMNamedQuery".
 * 
 * 
 */
public class ORMNamedQueryImporter extends AbstractElementMapper implements
		ModelElementDetailReader, XmiTagNames {

	@Override
	protected void prepare(XmlElement element, DiagramContext context) {

	}

	@Override
	protected ModelElement3 createCore(XmlElement handle, ModelElement3 owner,
			ModelProperty feature, DiagramContext context) {
		ModelElement3 detail = createForHandle(handle, "ORMNamedQuery",
				XmiPropertyIo.readAnchorName(handle, context), context, owner,
				feature, this);

		XmiPropertyIo.importName(handle, detail, context);

		// A missing query attribute leaves the property as created; the query text is stored as a
		// plain string.
		if (handle.hasAttribute("query")) {
			detail.setModelPropertyAsString("query", handle
					.getAttribute("query"));
		}
		return detail;

	}

	@Override
	protected void resolveReferences(DiagramContext context) {

	}

}
