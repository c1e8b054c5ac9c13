package xmi.behavior;

import app.diagram12.DiagramContext;
import xmi.element.ModelElementImporter;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.CallBehaviorProvider;
import app.uml.xmi.props.XmiPropertyReader;
import uml.metamodel.names.ExtensionTags;
import app.xml.XmlElement;

/**
 * The type of importer for <code>GeneralDurationConstraint</code> elements. The
 * constraint text is read from an additional <code>constraint</code> element.
 */
public class DurationConstraintHandler2 extends ModelElementImporter
		implements CallBehaviorProvider, ExtensionTags {

	/**
	 * Expected override from ModelElementImporter.
	 */
	@Override
	public void loadDiagram(XmlElement handle, DiagramContext context) {
		// diagram update not needed
	}
	
	/**
	 * Expected override from ModelElementImporter.
	 */
	@Override
	protected ModelElement3 createCore(XmlElement handle, ModelElement3 owner, ModelProperty targetProp, DiagramContext context) {

		// The type string passed here decides which model element the repository creates, so it
		// must match the GeneralDurationConstraint type name.
		ModelElement3 element = createForHandle(handle, "GeneralDurationConstraint", 
				XmiPropertyReader.peekName(handle), context, owner, targetProp, this);
		
		// Only the first constraint child is read; a missing child or a missing xmi.value leaves
		// the constraint property untouched rather than clearing it.
		XmlElement data = handle.getChild("constraint", 0);
		if (data != null) {
			String constraint = data.getAttributeValue("xmi.value");
			if (constraint != null) {
				element.setModelPropertyAsString("constraint", constraint);
			}
		}
		
		// Name is read last, after the constraint text, so it overrides whatever name the element
		// was created with.
		XmiPropertyReader.readName(handle, element, context);
		
		return element;
	}
	
	/**
	 * Expected override from ModelElementImporter.
	 */
	@Override
	protected void finish (DiagramContext context) {
		// placeholder.
	}
}
