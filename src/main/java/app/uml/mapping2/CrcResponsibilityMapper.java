package app.uml.mapping2;

import app.diagram12.DiagramContext;
import app.mapping2.AbstractElementMapper;
import app.model.CrcResponsibility;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import app.xmi.util.XmiUtil;
import io.uml.xmi.XmiTagNames;
import xmi.model2.XmiPropertyIo;

/**
 * Mapper to model element CRCResponsibility. Tag <code>"collaborator"</code> is mapped to the
 * CRCResponsibility.collaborator property (of type string).
 * 
 * @see CrcResponsibility
 */
public class CrcResponsibilityMapper extends AbstractElementMapper implements XmiTagNames {

	@Override
	protected void prepare(XmlElement element, DiagramContext context) {

		// nothing to do
	}

	@Override
	protected ModelElement3 createCore(XmlElement element, ModelElement3 owner, ModelProperty prop, DiagramContext context) {
		CrcResponsibility resp = (CrcResponsibility)createElement(element, "CRCResponsibility", XmiPropertyIo.readAnchorName(element, context),
																 context, owner, prop, this);
		// map name
		XmiPropertyIo.importName(element, resp, context);

		// The collaborator is kept as text rather than as a reference, which is why
		// resolveReferences does nothing.
		XmlElement ext = XmiUtil.getExtension(element);
		if (ext != null) {
			// get collaborator
			XmlElement collaboratorElt = ext.getChild("collaborator", 0);
			if (collaboratorElt != null) {
				String value = collaboratorElt.getAttribute("value", (String)null);
				// Absent value attributes are skipped; duplicates of the tag beyond the first are
				// ignored.
				if (value != null) {
					resp.setCollaborator(value);
				}
			}
		}

		return resp;
	}

	@Override
	protected void resolveReferences(DiagramContext ctx) {
		// nothing to do
	}
}
