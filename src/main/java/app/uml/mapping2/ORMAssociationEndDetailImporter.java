/*
 * createCore builds an "ORMAssociationEndDetail" model with its name and, when present, its
 * columnName. resolveReferences later looks up the foreignKeyModel id through the context and
 * stores the found model as a meta-model-element property.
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
 * <h3>ORM Association End Detail Importer</h3>
 * 
 * <h4>Description</h4>
 * 
 * Implementation of the meta model element "ORMAssociationEndDetail".
 * 
 * 
 */
public class ORMAssociationEndDetailImporter extends AbstractElementMapper
		implements ModelElementDetailReader, XmiTagNames {

	@Override
	protected void prepare(XmlElement element, DiagramContext context) {

	}

	@Override
	protected ModelElement3 createCore(XmlElement handle, ModelElement3 owner,
			ModelProperty feature, DiagramContext context) {
		ModelElement3 detail = createForHandle(handle,
				"ORMAssociationEndDetail", XmiPropertyIo.readAnchorName(handle, context),
				context, owner, feature, this);

		XmiPropertyIo.importName(handle, detail, context);

		// columnName is copied only when present, so an absent attribute leaves the property as
		// created.
		if (handle.hasAttribute("columnName")) {
			detail.setModelPropertyAsString("columnName", handle
					.getAttribute("columnName"));
		}

		return detail;

	}

	@Override
	protected void resolveReferences(DiagramContext context) {

		ModelElement3 detail = getElement();
		XmlElement handle = getHandle();

		// foreignKeyModel
		if (handle.hasAttribute("foreignKeyModel")) {
			ModelElement3 fkModel = context.findModel(handle
					.getAttribute("foreignKeyModel"));
			// An id that does not resolve leaves foreignKeyModel unset, without any error.
			if (fkModel != null) {
				detail
						.setModelPropertyAsMetaModelElement("foreignKeyModel",
								fkModel);
			}
		}

	}

}
