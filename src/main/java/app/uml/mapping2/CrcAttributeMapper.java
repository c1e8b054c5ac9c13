package app.uml.mapping2;

import app.diagram12.DiagramContext;
import app.mapping2.AbstractElementMapper;
import app.model.CrcAttribute;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import io.uml.xmi.XmiTagNames;
import xmi.model2.XmiPropertyIo;

/**
 * Mapper to model element CRCAttribute. Only the name is mapped.
 * 
 * @see CrcAttribute
 */
public class CrcAttributeMapper extends AbstractElementMapper implements XmiTagNames {

	@Override
	protected void prepare(XmlElement element, DiagramContext context) {
		// nothing to do
	}

	@Override
	protected ModelElement3 createCore(XmlElement element, ModelElement3 owner, ModelProperty prop, DiagramContext context) {
		// Only the name is imported; extension tags of the source element are ignored for CRC
		// attributes.
		CrcAttribute attr = (CrcAttribute)createElement(element, "CRCAttribute", XmiPropertyIo.readAnchorName(element, context),
												     	context, owner, prop, this);
		// map name
		XmiPropertyIo.importName(element, attr, context);

		return attr;
	}

	@Override
	protected void resolveReferences(DiagramContext ctx) {
		// nothing to do
	}
}
