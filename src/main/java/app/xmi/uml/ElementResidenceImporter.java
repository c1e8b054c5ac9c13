/*
 * Records which model element resides in which component, and creates no model element of its own.
 * createCore reads the resident and container references, looks up the container's builder by name
 * in the context, and gives the resident id to that builder when it is a ComponentReader. It
 * returns null in every case. prepare and resolveReferences do nothing.
 */
package app.xmi.uml;

import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.lifeline.ModelElementImporter;

public class ElementResidenceImporter extends ModelElementImporter {

	@Override
	protected void prepare(XmlElement handle, DiagramContext context) {
		// do nothing
	}
	@Override
	protected ModelElement3 createCore(XmlElement handle, ModelElement3 parent,
			ModelProperty property, DiagramContext context) {
		String resident = findResidenceRef(handle, "resident", 
			"UML:ElementResidence.resident", "UML:ModelElement");
		if (resident != null) {
			String container = findResidenceRef(handle, "container", 
				"UML:ElementResidence.container", "UML:Component");
			if (container != null) {
				ElementBuilder componentDatum = context.findElementByName(container);
				if (componentDatum != null && componentDatum instanceof ComponentReader)
					((ComponentReader)componentDatum).addChildId(resident);
			}
		}
		return null;
	}
	@Override
	protected void resolveReferences(DiagramContext context) {
		// do nothing
	}

	private String findResidenceRef(XmlElement handle, 
			String attrName, String tag, String refType) {
		// The attribute form wins. Only when it is absent does the method descend to tag and then
		// refType and read xmi.idref, returning null if either child is missing.
		String result = handle.getAttribute(attrName, (String)null);
		if (result == null) {
			handle = handle.getChild(tag, 0);
			if (handle != null)
				handle = handle.getChild(refType, 0);
			if (handle != null) 
				result = handle.getAttributeValue("xmi.idref");
		} 		
		return result;
	}
}
