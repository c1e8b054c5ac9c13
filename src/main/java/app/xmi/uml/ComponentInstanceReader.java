/*
 * Imports ComponentInstance elements and links them to the resident elements they list. createCore
 * creates the element and collects the xmi.idref of each child under
 * UML:ComponentInstance.resident into a list of ids. resolveReferences later looks each id up in
 * the context and adds the model found as a child of the created element, so the ids must be
 * gathered before resolution runs.
 */
package app.xmi.uml;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.lifeline.ModelElementImporter;
import app.xmi.usecase.UseCaseXmiReader;
import app.model.ChildOwner;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import importer.core.NameList;

/**
 * XMIReader for ComponentInstance elements.
 */
public class ComponentInstanceReader extends ModelElementImporter
									 implements ChildOwner {

	/**
	 * Created on the first resident id found; while it stays null, resolveReferences does nothing.
	 */
	private NameList residentIds = null;

	@Override
	public void loadDiagram(XmlElement handle,
							   DiagramContext context) {
	}

	@Override
	protected ModelElement3 createCore(XmlElement handle,
									   ModelElement3 owner,
									   ModelProperty property,
									   DiagramContext context) {
		// Create the ComponentInstance element.
		ModelElement3 componentInstance = createComponentInstance(handle,
															   owner,
															   property,
															   context);
		// Resolve resident elements
		XmlElement residentElements = handle.getChild("UML:ComponentInstance.resident", 0);
		if (residentElements != null) {
			Iterator iter = residentElements.getChildren();
			if (iter != null
					&& iter.hasNext()) {
				String residentId;
				while (iter.hasNext()) {
					// Resident children without an xmi.idref attribute are skipped.
					residentId = ((XmlElement) iter.next()).getString("xmi.idref", (String) null);
					if (residentId != null) {
						if (residentIds == null) {
							residentIds = new NameList();
						}
						residentIds.addName(residentId);
					}
				}
			}
		}
		return componentInstance;
	}

	// Creates the ComponentInstance element for the passed handle.
	private ModelElement3 createComponentInstance(XmlElement handle,
											    ModelElement3 owner,
											    ModelProperty property,
											    DiagramContext context) {
		// Create the ComponentInstance element.
		ModelElement3 componentInstance = createForHandle(handle,
													   "ComponentInstance",
													   UseCaseXmiReader.readName(handle),
													   context,
													   owner,
													   property,
													   this);
		// Import properties
		UseCaseXmiReader.importName(handle, componentInstance, context);
		return componentInstance;
	}

	@Override
	protected void resolveReferences(DiagramContext context) {
		if (residentIds != null) {
			ModelElement3 owner = getElement();
			String[] ids = residentIds.getNames();
			// A null name array counts as zero ids, so the loop is skipped.
			int count = (ids == null ? 0 : ids.length);
			for (int index = 0; index < count; index++) {
				// Ids that match no model in the context are dropped without error.
				ModelElement3 child = context.findModel(ids[index]);
				if (child != null) {
					owner.addChild(child);
				}
			}
		}
	}

}
