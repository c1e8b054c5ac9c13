package app.xmi.uml;

import app.diagram12.DiagramContext;
import app.lifeline.ModelElementImporter;
import app2.model.NameBinder;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;

/**
 * Binds an XMI reference id to the model element it resolves to, or to the
 * element's name when no model is found.
 */
@Deprecated
public class NameBindingHandler extends ModelElementImporter implements NameBinder {

   protected void prepare(XmlElement element, DiagramContext context) {
   	// no prepare 
   }
   
	/**
	 * Creates no new element; it returns the existing element bound to the id, or null.
	 */
	public ModelElement3 createCore(XmlElement handle, ModelElement3 parent, ModelProperty feature, DiagramContext context) {
		return bindName(handle, context);
   }

	private ModelElement3 bindName(XmlElement handle, DiagramContext context) {
		// When the id resolves to no model element, the XMI name is stored under that id in its
		// place, so the context data may hold either a ModelElement3 or a String.
		String refId = context.getBindingId(handle);
		ModelElement3 element = context.findModel(refId);
		if(element != null ) {
			context.putData(refId, element);
		} else {
			// not found by its id: bind the name instead
			String name = handle.getString("name");
			context.putData(refId, name);
		}
	   return element;
   }

	public void resolveReferences(DiagramContext context) {
	   // no references 
   }
}
