package app.uml.mapping2;

import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.mapping2.AbstractElementMapper;
import app.model.Declarable;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.UserTask;
import app.xml.XmlElement;
import app.xmi.property.PropertyExporter;
import app.xmi.util.XmiUtil;
import io.uml.xmi.XmiTagNames;
import xmi.model2.XmiPropertyIo;

/**
 * Mapper to the BPUserTask model element. Tags <code>"inMessage"</code> and <code>"outMessage"</code> are mapped to
 * the UserTask.inMessage and the UserTask.outMessage property respectively; tag <code>"performers"</code> is mapped
 * to the performer property. Tag <code>"implementation"</code> is mapped to the implementation property.
 * 
 * @see UserTask
 */
public class BpmnUserTaskMapper extends AbstractElementMapper implements Declarable, XmiTagNames {

	@Override
	protected void prepare(XmlElement elt, DiagramContext ctx) {
		// nothing to do
	}

	@Override
	protected ModelElement3 createCore(XmlElement element, ModelElement3 owner, ModelProperty prop, DiagramContext context) {
		UserTask resultET = (UserTask)createElement(element, "BPUserTask", XmiPropertyIo.readAnchorName(element, context),
				  									context, owner, prop, this);

		XmiPropertyIo.importName(element, resultET, context);

		// import extensions
		XmlElement ext = XmiUtil.getExtension(element);
		if (ext != null) {

			// get performer
			TaskMapper.copyProperty(resultET, "performer", ext, "performers", context);

			// map implementation
			XmlElement xmlElt = ext.getChild("implementation", 0);
			if (xmlElt != null) {
				// Only the first child is used; "ownedMember" takes precedence and
				// "packagedElement" is the fallback when it is absent.
				XmlElement xmlImplSvc = xmlElt.getChild("ownedMember", 0);
				// there may be an ownedMember
				if (xmlImplSvc == null) {
					// if not, look for a packagedElement
					xmlImplSvc = xmlElt.getChild("packagedElement", 0);
				}
				if (xmlImplSvc != null) {
					// get the implementation model property
					ModelProperty implProp = resultET.getModelPropertyByName("implementation");
					// resolve the implementation element
					ElementBuilder bld = context.getRepository().resolveOwnedElement(xmlImplSvc, null, implProp, context);
					if (bld != null && bld.getElement() != null) {
						resultET.setImplementation(bld.getElement());
					}
				}
			}

			// import properties
			PropertyExporter.importProperties(element, ext, resultET, context);
		}

		return resultET;
	}

	@Override
	protected void resolveReferences(DiagramContext context) {
		ModelElement3 modelElement = getElement();
		XmlElement element = getXmlElement();

		// get the extensions
		XmlElement ext = XmiUtil.getExtension(element);
		if (ext != null) {
			// inMessage 
			XmlElement inMessageElt = ext.getChild("inMessage", 0);
			// Messages are resolved here, not in createCore, because the referenced message may be
			// created later in the import.
			if (inMessageElt != null) {
				String intId = inMessageElt.getAttribute("idref", (String)null);
				if (intId != null) {
					// findModel may return null for an unknown id, and that null is stored as the
					// property value.
					ModelElement3 message = context.findModel(intId);
					modelElement.setModelPropertyAsMetaModelElement("inMessage", message);
				}
			}
			// outMessage 
			XmlElement outMessageElt = ext.getChild("outMessage", 0);
			if (outMessageElt != null) {
				String outId = outMessageElt.getAttribute("idref", (String)null);
				if (outId != null) {
					ModelElement3 message = context.findModel(outId);
					modelElement.setModelPropertyAsMetaModelElement("outMessage", message);
				}
			}
		}

		// Runs after the messages are set, so extension properties see the resolved references.
		if (ext != null) {
			PropertyExporter.applyProperties(element, ext, modelElement, context);
		} 
	}
}
