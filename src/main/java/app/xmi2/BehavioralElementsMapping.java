/*
 * Binds fully qualified UML 1.x behavioral tag names, plus a few short keys, to builder and
 * handler classes. These cover states, events, transitions, actions and activity-graph parts. The
 * constructors only choose the element factory and parameters passed to the parent, and
 * registerExtensionHandlers supplies the bindings. EaUml14Mapping extends this class, calls these
 * registrations through super and then registers the Pseudostate key again with another importer.
 */
package app.xmi2;

import xmi.behavior.SwimLaneImporter;
import app.xmi.statemachine.ConnectionPointBuilder;
import app.xmi.statemachine.PseudoStateBuilder;
import app.xmi.statemachine.StateBuilder;
import app.xmi.statemachine.SubmachineStateBuilder;
import app.xmi.statemachine.TransitionBuilder;
import app.xmi.statemachine.ActionEventHandler;
import app.xmi.statemachine.ActivityParameter;
import app.xmi.statemachine.ActivityParameterNode;
import app.xmi.statemachine.ActivityStateHandler;
import app.xmi.statemachine.ActivitySwimlane;
import app.xmi.statemachine.EntryPointElement;
import app.xmi.statemachine.EntryPointVertex;
import app.xmi.statemachine.ObjectNode;
import app.xmi.statemachine.PartitionHandler;
import app.xmi.statemachine.TriggerEvent;

/**
 *	This class defines the XML <-> Java Class binding data used to import
 *	behavioral elements.
 */
public class BehavioralElementsMapping extends Uml13XmiHandler
{
	/**
	 * Without arguments, the parent receives an AlternateDiagramHandlerFactory.
	 */
	public BehavioralElementsMapping() { super(new AlternateDiagramHandlerFactory()); }
	/**
	 * This form forwards a null parameter array to the parent.
	 */
	protected BehavioralElementsMapping(ElementFactory loader) { super(loader, null); }
	/**
	 * Lets subclasses pass both their own factory and parameters through to the parent.
	 */
	protected BehavioralElementsMapping(ElementFactory loader, Object[] parameters) {
		super(loader, parameters);
	}
	
	/**
	 * This method does not call super.registerExtensionHandlers, so only the keys below are added
	 * at this level.
	 */
	@Override	protected void registerExtensionHandlers()
	{
	//	Add state handlers
		registerClassName("Behavioral_Elements.State_Machines.SimpleState", StateBuilder.class.getName());
		// Simple, composite and plain states, along with call and synch states, share
		// StateBuilder.
		registerClassName("Behavioral_Elements.State_Machines.CompositeState", StateBuilder.class.getName());
		registerClassName("Behavioral_Elements.State_Machines.State", StateBuilder.class.getName());
		registerClassName("Behavioral_Elements.State_Machines.SubmachineState", SubmachineStateBuilder.class.getName());
		// Pseudostates and final states share one builder.
		registerClassName("Behavioral_Elements.State_Machines.Pseudostate", PseudoStateBuilder.class.getName());
		registerClassName("Behavioral_Elements.State_Machines.FinalState", PseudoStateBuilder.class.getName());
		registerClassName("Behavioral_Elements.Activity_Graphs.CallState", StateBuilder.class.getName());
		registerClassName("Behavioral_Elements.Activity_Graphs.ActionState", ActionEventHandler.class.getName());
		registerClassName("Behavioral_Elements.State_Machines.SynchState", StateBuilder.class.getName());
		// Stub states get a connection-point builder.
		registerClassName("Behavioral_Elements.State_Machines.StubState", ConnectionPointBuilder.class.getName());
	
		// entryPoint and exitPoint are short keys without the package prefix, so they match only
		// tag names produced in exactly that form.
		registerClassName("entryPoint", EntryPointElement.class.getName());
		registerClassName("exitPoint", EntryPointVertex.class.getName());
		
	//	Add event handlers
		registerClassName("Behavioral_Elements.State_Machines.Event", TriggerEvent.class.getName());
		// All five event kinds share TriggerEvent, so the handler must tell them apart itself if
		// the kind matters.
		registerClassName("Behavioral_Elements.State_Machines.CallEvent", TriggerEvent.class.getName());
		registerClassName("Behavioral_Elements.State_Machines.ChangeEvent", TriggerEvent.class.getName());
		registerClassName("Behavioral_Elements.State_Machines.SignalEvent", TriggerEvent.class.getName());
		registerClassName("Behavioral_Elements.State_Machines.TimeEvent", TriggerEvent.class.getName());
		
	//	Add transition handler
		registerClassName("Behavioral_Elements.State_Machines.Transition", TransitionBuilder.class.getName());
		
		// All seven action kinds are routed to ActivityStateHandler.
		registerClassName("Behavioral_Elements.Common_Behavior.CreateAction", ActivityStateHandler.class.getName()); 
		registerClassName("Behavioral_Elements.Common_Behavior.CallAction", ActivityStateHandler.class.getName()); 
		registerClassName("Behavioral_Elements.Common_Behavior.ReturnAction", ActivityStateHandler.class.getName()); 
		registerClassName("Behavioral_Elements.Common_Behavior.SendAction", ActivityStateHandler.class.getName()); 
		registerClassName("Behavioral_Elements.Common_Behavior.UninterpretedAction", ActivityStateHandler.class.getName()); 
		registerClassName("Behavioral_Elements.Common_Behavior.TerminateAction", ActivityStateHandler.class.getName()); 
		registerClassName("Behavioral_Elements.Common_Behavior.DestroyAction", ActivityStateHandler.class.getName()); 

	//	Activity models
		registerClassName("Behavioral_Elements.Activity_Graphs.ObjectFlowState", ObjectNode.class.getName());
		// Short keys for activity parameters and parameter nodes, with no package prefix.
		registerClassName("activityParameter", ActivityParameter.class.getName());
		registerClassName("activityParameterNode", ActivityParameterNode.class.getName());
		// The ActivityGraph.partition key is handled by PartitionHandler, while the Partition key
		// two lines below goes to SwimLaneImporter.
		registerClassName("Behavioral_Elements.Activity_Graphs.ActivityGraph.partition", PartitionHandler.class.getName());
		
		// SwimLaneImporter here is the xmi.behavior one.
		registerClassName("Behavioral_Elements.Activity_Graphs.Partition", SwimLaneImporter.class.getName());
		// A short key for a second swimlane form, with its own handler class.
		registerClassName("activitySwimlane2", ActivitySwimlane.class.getName());
	}
}
