package app.xmi.uml;

import app.diagram12.DiagramContext;
import app.lifeline.ModelElementImporter;
import app2.model.NameBinder;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;

/**
 * Records the name of an XMI element under its xmi.id; creates no model element.
 */
public class IdNameBindingHandler extends ModelElementImporter implements NameBinder {

   protected void prepare(XmlElement element, DiagramContext context) {
   	// no prepare 
   }
   
	public ModelElement3 createCore(XmlElement handle, ModelElement3 parent, ModelProperty feature, DiagramContext context) {
		return bindIdentifier(handle, parent, context);
   }

	private ModelElement3 bindIdentifier(XmlElement handle, ModelElement3 parent, DiagramContext context) {
	   // The stored name is null when the handle has no name attribute; the caller always gets
	   // null back.
	   context.putValue(handle.getString("xmi.id"), handle.getAttribute("name", null));
	   return null;
   }

	public void resolveReferences(DiagramContext context) {
	   // no references 
   }
}
