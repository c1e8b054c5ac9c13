/*
 * Creates an "ORMAttributeDetail" model, read as an AttributeDetail, and copies its name, lazy
 * flag, persistable flag and formula. Each of those three reads uses the detail's current value as
 * default, so a missing attribute keeps it. resolveReferences then links the columnModel id, but
 * only when it resolves to a Column.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import app.mapping2.AbstractElementMapper;
import app.model.AttributeDetail;
import app.model.Column;
import app.model.ModelElement3;
import app.model.ModelElementDetailReader;
import app.model.ModelProperty;
import app.xml.XmlElement;
import io.uml.xmi.XmiTagNames;
import xmi.model2.XmiPropertyIo;

/**
 * <h3>ORM Attribute Detail Importer</h3>
 * 
 * <h4>Description</h4>
 * 
 * Implementation of the meta model element "ORMAttributeDetail".
 * 
 * 
 */
public class ORMAttributeDetailImporter extends AbstractElementMapper implements
		ModelElementDetailReader, XmiTagNames {

	@Override
	protected void prepare(XmlElement element, DiagramContext context) {

	}

	@Override
	protected ModelElement3 createCore(XmlElement handle, ModelElement3 owner, ModelProperty feature, DiagramContext context) {
		// The cast assumes the "ORMAttributeDetail" type is built as an AttributeDetail.
		AttributeDetail detail = (AttributeDetail) createForHandle(handle,
				"ORMAttributeDetail", XmiPropertyIo.readAnchorName(handle, context),
				context, owner, feature, this);

		XmiPropertyIo.importName(handle, detail, context);
		// Passing the current value as default means an absent attribute keeps the value set at
		// creation.
		detail.setLazy(handle.getBooleanAttribute("lazy", detail.isLazy()));
		detail.setPersistable(handle.getBooleanAttribute("persistable", detail
				.isPersistable()));
		detail.setFormula(handle.getAttribute("formula", detail.getFormula()));
		return detail;

	}

	@Override
	protected void resolveReferences(DiagramContext context) {
		AttributeDetail detail = (AttributeDetail) getElement();

		// Without a columnModel attribute, or when the id resolves to something other than a
		// Column, no column is set.
		String colId = getHandle().getAttribute("columnModel", (String) null);
		if (colId != null) {
			ModelElement3 col = context.findModel(colId);
			if (col != null && (col instanceof Column)) {
				detail.setColumn((Column) col);
			}
		}

	}

}
