package app.xmi.ea;

import app.xmi2.BehavioralElementsMapping;
import importer.postprocess.OrientationPostProcessor;
import xmi.initial.InitialNodeImporter;

/**
 *	This class defines the XML <-> Java Class binding data used to import
 *	EA behavioral elements.
 */
public class EaUml14Mapping extends BehavioralElementsMapping
{
	/**
	 * Diagrams are read through EaDiagramFactory2, which uses the version 1.3 diagram reader.
	 */
	public EaUml14Mapping() { super(new EaDiagramFactory2()); }
	
	@Override	protected void registerExtensionHandlers()
	{
		super.registerExtensionHandlers();
		
		// This runs after super, so it replaces the PseudoStateBuilder registered there for
		// Pseudostate.
		registerClassName("Behavioral_Elements.State_Machines.Pseudostate", InitialNodeImporter.class.getName());
	}

	@Override public void registerDefaultHandlers()
	{
		// The join post-processors are added after the base defaults.
		super.registerDefaultHandlers();
		
	//	register join handlers
		registerSubDiagramHandler("Join", new OrientationPostProcessor());
		registerSubDiagramHandler("JoinNode", new OrientationPostProcessor());
	}
}
