/*
 * Builds a "Multiplicity" model from an XMI element and copies its name and its ordered and unique
 * flags. prepare and resolveReferences are empty, so this importer resolves no children and links
 * no other models.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import app.mapping2.AbstractElementMapper;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import io.uml.xmi.XmiTagNames;
import xmi.model2.XmiPropertyIo;

/**
 * 
 * <h3>Multiplicity Importer</h3>
 * 
 * <h4>Description</h4>
 * 
 * Implementation of the meta model element "Multiplicity".
 * 
 * 
 */
public class MultiplicityImporter extends AbstractElementMapper implements
		XmiTagNames {

	@Override
	protected void prepare(XmlElement element, DiagramContext context) {

	}

	@Override
	protected ModelElement3 createCore(XmlElement element, ModelElement3 owner,
			ModelProperty feature, DiagramContext context) {
		ModelElement3 multiplicity = createForHandle(element, "Multiplicity",
				XmiPropertyIo.readAnchorName(element, context), context, owner,
				feature, this);
		XmiPropertyIo.importName(element, multiplicity, context);
		// For both flags the XMI attribute name and the model property name are identical, so
		// "ordered" and "unique" appear twice.
		XmiPropertyIo.importBoolean(element, multiplicity, "ordered", "ordered");
		XmiPropertyIo.importBoolean(element, multiplicity, "unique", "unique");
		return multiplicity;
	}

	@Override
	protected void resolveReferences(DiagramContext context) {

	}

}
