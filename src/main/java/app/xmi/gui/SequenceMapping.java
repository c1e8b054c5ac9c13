package app.xmi.gui;

import app.uml.xmi.handlers.UmlTagRegistry;
import app.xmi.DiagramMarker;
import app.interactions.ActivationElement;

/**
 *	Extends <code>UmlTagRegistry</code> with a handler for behavior execution specifications
 *	read through the gui diagram factory
 */
public class SequenceMapping extends UmlTagRegistry implements DiagramMarker
{
	/**
	 * Diagrams and link lines are read through GuiDiagramFactory.
	 */
	public SequenceMapping() { super(new GuiDiagramFactory()); }
	

	@Override	protected void registerExtensionHandlers()
	{
		// The base registrations run first, so the entry below is added on top of them or replaces
		// an existing key.
		super.registerExtensionHandlers();
		registerClassName("uml:BehaviorExecutionSpecification", ActivationElement.class.getName());
	}
}
