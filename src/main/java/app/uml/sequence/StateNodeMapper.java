/*
 * Imports state nodes through the base importer and, as an importer provider, exposes the element
 * builder named by the node's entry attribute, or by exit when entry is absent. That builder is
 * looked up in createCore, so getProvider returns null until then, and also when neither attribute
 * is present.
 */
package app.uml.sequence;

import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.diagram12.ElementImporter;
import app.diagram12.ImporterProvider;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xmi.ModelXmiNames;
import app.xml.XmlElement;

public class StateNodeMapper extends ElementImporter implements ModelXmiNames, ImporterProvider {
	
	
	private ElementBuilder entryOrExitState;
	
	@Override
	public ElementBuilder getProvider() {
		return entryOrExitState;
	}
    
	@Override
    protected ModelElement3 createCore(XmlElement node, ModelElement3 annonContainer, ModelProperty owner, DiagramContext context) {
		// Entry takes precedence, and exit is read only when entry is missing.
		String entryName = node.getAttribute("entry", (String) null);
		if (entryName == null) {
			entryName = node.getAttribute("exit", (String) null);
		}
		if (entryName != null) {
			entryOrExitState = context.findElementByName(entryName);
		}
		
		return super.createCore(node, annonContainer, owner, context);
	}

    
}
