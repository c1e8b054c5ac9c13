/*
 * Binds UML 1.3-style "UML:" tag names for states, pseudostates, events, transitions, guards,
 * actions and activity partitions to importer classes. The constructors pick the element factory,
 * defaulting to AlternateDiagramHandlerFactory. registerExtensionHandlers holds every binding at
 * this level. EaUml13ClassMapping extends this class and adds its own keys after calling these
 * through super.
 */
package app.xmi2;

import app.xmi.uml.ActionImporter;
import app.xmi.uml.ActivityObjectImporter;
import app.xmi.uml.EventImporter;
import app.xmi.uml.FinalImporter;
import app.xmi.uml.GuardHandler;
import app.xmi.uml.PseudoStateImporter;
import app.xmi.uml.StateImporter;
import app.xmi.uml.StubStateImporter;
import app.xmi.uml.SubActivityStateImporter;
import app.xmi.uml.SubmachineStateImporter;
import app.xmi.uml.SwimLaneImporter;
import app.xmi.uml.SynchStateImporter;
import app.xmi.uml.TransitionImporter;
import app.xmi.uml.CallStateHandler;
import app.xmi.uml.StateVertexImporter;
import app.xmi.uml.ObjectFlowStateReader;
import app.xmi.uml.PartitionImporter;
import xmi.tags.ActivityNames;
import uml.metamodel.names.StateMachineTags;

/**
 *	This class defines the XML <-> Java Class binding data used to import
 *	UML state machine and activity elements.
 */
public class Uml13Mapping extends Uml12XmiHandler implements ActivityNames, StateMachineTags
{
	/**
	 * The default factory is AlternateDiagramHandlerFactory.
	 */
	public Uml13Mapping() { super(new AlternateDiagramHandlerFactory()); }
	/**
	 * Public constructors let callers outside the package choose the element factory.
	 */
	public Uml13Mapping(ElementFactory loader) { super(loader); }
	/**
	 * Forwards both factory and parameters unchanged to the parent.
	 */
	public Uml13Mapping(ElementFactory loader, Object[] parameters) {
		super(loader, parameters);
	}
	
	/**
	 * There is no super call, so the parent's own registerExtensionHandlers bindings are not
	 * invoked from here.
	 */
	@Override	protected void registerExtensionHandlers()
	{
	//	Add state handlers
		registerClassName("UML:State", StateImporter.class.getName());
		// Signal receipt and signal sending are treated as ordinary states and share
		// StateImporter.
		registerClassName("UML:SignalReceipt", StateImporter.class.getName());
		registerClassName("UML:SignalSending", StateImporter.class.getName());
		
		registerClassName("UML:SimpleState", StateImporter.class.getName());
		registerClassName("UML:CompositeState", StateImporter.class.getName());
		// Stub, subactivity and submachine states each get their own importer.
		registerClassName("UML:StubState", StubStateImporter.class.getName());
		registerClassName("UML:SubactivityState", SubActivityStateImporter.class.getName());
		registerClassName("UML:SubmachineState", SubmachineStateImporter.class.getName());
		// Pseudostates and final states use different importers here.
		registerClassName("UML:Pseudostate", PseudoStateImporter.class.getName());
		registerClassName("UML:FinalState", FinalImporter.class.getName());
		
		// Call states, action states and synch states each go to a different importer.
		registerClassName("UML:CallState", CallStateHandler.class.getName());
		registerClassName("UML:ActionState", StateVertexImporter.class.getName());
		registerClassName("UML:SynchState", SynchStateImporter.class.getName());
		
		registerClassName("UML:ObjectFlowState", ObjectFlowStateReader.class.getName());
	
	//	Add transition and guard handlers
		registerClassName("UML:Transition", TransitionImporter.class.getName());
		// UML:Flow shares the transition importer, so flows and transitions are read the same way.
		registerClassName("UML:Flow", TransitionImporter.class.getName());
		// Guards have their own handler.
		registerClassName("UML:Guard", GuardHandler.class.getName());
		
		// All five event kinds share EventImporter.
		registerClassName("UML:Event", EventImporter.class.getName());
		registerClassName("UML:CallEvent", EventImporter.class.getName());
		registerClassName("UML:ChangeEvent", EventImporter.class.getName());
		registerClassName("UML:SignalEvent", EventImporter.class.getName());
		registerClassName("UML:TimeEvent", EventImporter.class.getName());
		
		// Eight action kinds, including ActionSequence, share ActionImporter.
		registerClassName("UML:CreateAction", ActionImporter.class.getName()); 
		registerClassName("UML:CallAction", ActionImporter.class.getName()); 
		registerClassName("UML:ReturnAction", ActionImporter.class.getName()); 
		registerClassName("UML:SendAction", ActionImporter.class.getName()); 
		registerClassName("UML:UninterpretedAction", ActionImporter.class.getName()); 
		registerClassName("UML:TerminateAction", ActionImporter.class.getName()); 
		registerClassName("UML:DestroyAction", ActionImporter.class.getName()); 
		registerClassName("UML:ActionSequence", ActionImporter.class.getName()); 
	
	//	Activity model
		registerClassName("UML:ActivityGraph.partition", PartitionImporter.class.getName());
		registerClassName("UML:Partition", SwimLaneImporter.class.getName());
		// ClassifierRole is read as an activity object here.
		registerClassName("UML:ClassifierRole", ActivityObjectImporter.class.getName());
   }
}
