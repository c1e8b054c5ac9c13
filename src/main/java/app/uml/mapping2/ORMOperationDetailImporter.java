/*
 * Creates an "ORMOperationDetail" model with its name and, when present, its persistable value.
 * prepare and resolveReferences are empty, so this importer resolves no children and links no
 * other models.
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
 * <h3>ORM Operation Detail Importer</h3>
 * 
 * <h4>Description</h4>
 * 
 * Implementation of the meta model element "ORMOperationDetail".
 * 
 * 
 */
public class ORMOperationDetailImporter extends AbstractElementMapper implements
		ModelElementDetailReader, XmiTagNames {

	@Override
	protected void prepare(XmlElement element, DiagramContext context) {

	}

	@Override
	protected ModelElement3 createCore(XmlElement handle, ModelElement3 owner,
			ModelProperty feature, DiagramContext context) {
		ModelElement3 detail = createForHandle(handle, "ORMOperationDetail",
				XmiPropertyIo.readAnchorName(handle, context), context, owner,
				feature, this);

		XmiPropertyIo.importName(handle, detail, context);

		// persistable is parsed as an integer with getIntAttribute, and only when the attribute is
		// present.
		if (handle.hasAttribute("persistable")) {
			detail.setModelPropertyAsInt("persistable", handle
					.getIntAttribute("persistable"));
		}

		return detail;

	}

	@Override
	protected void resolveReferences(DiagramContext context) {
		// no external references
	}

}
