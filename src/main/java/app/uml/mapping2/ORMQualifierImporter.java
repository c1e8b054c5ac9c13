/*
 * createCore builds an "ORMQualifier" model and copies only its name. resolveReferences gathers
 * the models named by the children of the attributes element into the plain attributes collection
 * and writes that collection back.
 */
package app.uml.mapping2;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.mapping2.AbstractElementMapper;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementDetailReader;
import app.model.ModelElementList;
import app.model.ModelProperty;
import app.xml.XmlElement;
import io.uml.xmi.XmiTagNames;
import xmi.model2.XmiPropertyIo;

/**
 * <h3>ORM Qualifier Importer</h3>
 * 
 * <h4>Description</h4>
 * 
 * Implementation of the meta model element "ORMQualifier".
 * 
 * 
 */
public class ORMQualifierImporter extends AbstractElementMapper implements
		ModelElementDetailReader, XmiTagNames {

	@Override
	protected void prepare(XmlElement element, DiagramContext context) {

	}

	@Override
	protected ModelElement3 createCore(XmlElement handle, ModelElement3 owner,
			ModelProperty feature, DiagramContext context) {
		ModelElement3 detail = createForHandle(handle, "ORMQualifier",
				XmiPropertyIo.readAnchorName(handle, context), context, owner,
				feature, this);

		XmiPropertyIo.importName(handle, detail, context);

		return detail;

	}

	@Override
	protected void resolveReferences(DiagramContext context) {
		ModelElement3 detail = getElement();

		XmlElement handle = getHandle();

		// Only the first attributes child is read. Without one, the attributes property is not
		// touched.
		XmlElement attributes = handle.getChild("attributes", 0);
		if (attributes != null) {
			ModelElementCollection attributeObjs = detail
					.getModelPropertyAsMetaModelElementCollection("attributes");

			// An existing collection is extended; a new ModelElementList is used only when none is
			// set.
			if (attributeObjs == null) {
				attributeObjs = new ModelElementList();
			}

			Iterator<XmlElement> attr = attributes.getChildren();
			while (attr.hasNext()) {
				XmlElement attribute = attr.next();

				// The children are read through xmi:idref, unlike the named queries in
				// ORMClassDetailImporter, which are found by their own xmi:id. An idref that does
				// not resolve is skipped.
				ModelElement3 o = context.findModel(attribute
						.getAttribute("xmi:idref"));
				if (o != null) {
					attributeObjs.addMetaModelElement(o);
				}
			}
			detail.setModelPropertyAsMetaModelElementCollection("attributes",
					attributeObjs);
		}
	}

}
