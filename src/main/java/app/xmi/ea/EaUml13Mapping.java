package app.xmi.ea;

import app.xmi2.Uml1Mapping;
import importer.postprocess.OrientationPostProcessor;
import xmi.initial.InitialNodeImporter;

/**
 *	This class defines the XML <-> Java Class binding data used to import
 *	EA state machine elements.
 */
public class EaUml13Mapping extends Uml1Mapping
{
	/**
	 * Diagrams are read through EaDiagramFactory, which swaps in its own importers.
	 */
	public EaUml13Mapping() { super(new EaDiagramFactory()); }
	
	@Override	protected void registerExtensionHandlers()
	{
		super.registerExtensionHandlers();
		
		// This runs after super, so it replaces the pseudostate handler the base registered under
		// the same key.
		registerClassName("Behavioral_Elements.State_Machines.Pseudostate", InitialNodeImporter.class.getName());
	}

	@Override public void registerDefaultHandlers()
	{
		// The join post-processors are added after the base defaults have been registered.
		super.registerDefaultHandlers();
		
	//	register join handlers
		registerSubDiagramHandler("Join", new OrientationPostProcessor());
		// Both Join and JoinNode get a separate OrientationPostProcessor instance.
		registerSubDiagramHandler("JoinNode", new OrientationPostProcessor());
	}
}
