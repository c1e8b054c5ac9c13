/*
 * Creates an "ORMAssociationDetail" model and copies each optional XMI attribute that is present
 * into a property. Four attributes are stored as integers, and collectionType is stored as a
 * string selection. A missing attribute leaves its property untouched. There are no children to
 * resolve and no references to link.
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
 * <h3>ORM Association Detail Importer</h3>
 * 
 * <h4>Description</h4>
 * 
 * Implementation of the meta model element "ORMAssociationDetail".
 * 
 */
public class ORMAssociationDetailImporter extends AbstractElementMapper
		implements ModelElementDetailReader, XmiTagNames {

	@Override
	protected void prepare(XmlElement element, DiagramContext context) {

	}

	@Override
	protected ModelElement3 createCore(XmlElement handle, ModelElement3 owner,
			ModelProperty feature, DiagramContext context) {
		ModelElement3 detail = createForHandle(handle, "ORMAssociationDetail",
				XmiPropertyIo.readAnchorName(handle, context), context, owner,
				feature, this);

		XmiPropertyIo.importName(handle, detail, context);

		// The XMI attribute is read as "fromLazyInitialzationOptions" but stored under
		// "fromLazyInitializationOptions". Each spelling must match its own side, and the "to"
		// variant below works the same way.
		if (handle.hasAttribute("fromLazyInitialzationOptions")) {
			detail.setModelPropertyAsInt("fromLazyInitializationOptions",
					handle.getIntAttribute("fromLazyInitialzationOptions"));
		}

		if (handle.hasAttribute("toLazyInitialzationOptions")) {
			detail.setModelPropertyAsInt("toLazyInitializationOptions",
					handle.getIntAttribute("toLazyInitialzationOptions"));
		}

		// cache and persistable are parsed as integers with getIntAttribute.
		if (handle.hasAttribute("cache")) {
			detail.setModelPropertyAsInt("cache",
					handle.getIntAttribute("cache"));
		}

		if (handle.hasAttribute("persistable")) {
			detail.setModelPropertyAsInt("persistable",
					handle.getIntAttribute("persistable"));
		}

		if (handle.hasAttribute("collectionType")) {
			// collectionType is copied as text into a string-selection property rather than
			// parsed.
			detail.setModelPropertyAsStringSelection("collectionType",
					handle.getStringAttribute("collectionType"));
		}

		return detail;

	}

	@Override
	protected void resolveReferences(DiagramContext context) {
		// no external references
	}

}
