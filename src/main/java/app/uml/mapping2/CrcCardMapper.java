package app.uml.mapping2;

import app.diagram12.DiagramContext;
import app.mapping2.AbstractElementMapper;
import app.model.CrcCard;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import app.xmi.util.XmiUtil;
import io.uml.xmi.XmiTagNames;
import xmi.model2.XmiPropertyIo;

/**
 * Mapper to model element CRCCard. Tags <code>"superClasses"</code> and <code>"subClasses"</code> are mapped to the
 * CRCCard.superClasses and CRCCard.subClasses properties respectively.
 * 
 * @see CrcCard
 */
public class CrcCardMapper extends AbstractElementMapper implements XmiTagNames {

	@Override
	protected void prepare(XmlElement element, DiagramContext context) {
		// nothing to do
	}

	@Override
	protected ModelElement3 createCore(XmlElement element, ModelElement3 owner, ModelProperty prop, DiagramContext context) {
		CrcCard resultEL = (CrcCard)createElement(element, "CRCCard", XmiPropertyIo.readAnchorName(element, context),
			   							 	     context, owner, prop, this);

		// map name
		XmiPropertyIo.importName(element, resultEL, context);

		// map the specific properties
		XmlElement ext = XmiUtil.getExtension(element);
		if (ext != null) {
			// superClasses
			XmlElement superClassesElt = ext.getChild("superClasses", 0);
			if (superClassesElt != null) {
				String value = superClassesElt.getAttribute("value", (String)null);
				// An absent value attribute leaves the current value; an empty value is stored as
				// is.
				if (value != null) {
					resultEL.setSuperClasses(value);
				}
			}
			// subClasses
			XmlElement subClassesElt = ext.getChild("subClasses", 0);
			if (subClassesElt != null) {
				String value = subClassesElt.getAttribute("value", (String)null);
				if (value != null) {
					resultEL.setSubClasses(value);
				}
			}
		}

		return resultEL;
	}

	@Override
	protected void resolveReferences(DiagramContext ctx) {
		// nothing to do
	}
}
