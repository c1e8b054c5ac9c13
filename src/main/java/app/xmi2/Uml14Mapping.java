/*
 * Binds the same "UML:" state, event, transition and action tags as Uml13Mapping, but to the
 * app.uml.activity handlers. It also adds UML:Interface and the short keys entryPoint, exitPoint,
 * activityParameter, activityParameterNode and activitySwimlane2. The default constructor uses
 * DiagramFactory, which creates an importer only for "UML:Diagram" nodes. EaProfileMapping extends
 * this class and layers its own bindings and tag naming on top.
 */
package app.xmi2;

import app.uml.activity.ActivityGraphElement;
import app.uml.activity.ActivityParameterHandler;
import app.uml.activity.ActivityParameterNodeHandler;
import app.uml.activity.ActivityPartitionNode;
import app.uml.activity.ActivitySwimlaneHandler;
import app.uml.activity.ComponentInterfaceElement;
import app.uml.activity.EntryExitPointHandler;
import app.uml.activity.EntryPointNode;
import app.uml.activity.ExitPointNode;
import app.uml.activity.FinalNode;
import app.uml.activity.ObjectNodeHandler;
import app.uml.activity.PseudoStateHandler;
import app.uml.activity.StateNodeHandler;
import app.uml.activity.StateTransitionHandler;
import app.uml.activity.TransitionHandler;
import app.uml.activity.TriggerEventHandler;
import app.xmi.uml.PartitionImporter;
import app.xmi.uml.StateVertexImporter;
import app.xmi.uml.SubmachineStateImporter;
import xmi.tags.ActivityNames;
import io.uml.xmi.XmiTagNames;
import uml.metamodel.names.StateMachineTags;

/**
 *	This class defines the XML <-> Java Class binding data used to import
 *	UML state machine and activity elements.
 */
public class Uml14Mapping extends Uml12XmiHandler implements ActivityNames, XmiTagNames, StateMachineTags
{
	/**
	 * DiagramFactory overrides only diagram creation and accepts just "UML:Diagram" nodes.
	 */
	public Uml14Mapping() { super(new DiagramFactory()); }
	/**
	 * The protected constructors leave the choice of factory to subclasses and the package.
	 */
	protected Uml14Mapping(ElementFactory loader) { super(loader); }
	/**
	 * Passes the factory and parameters straight through to the parent.
	 */
	protected Uml14Mapping(ElementFactory loader, Object[] parameters) {
		super(loader, parameters);
	}
	
	/**
	 * There is no super call, so only the bindings listed here are added at this level.
	 */
	@Override	protected void registerExtensionHandlers()
	{
		// Interfaces are bound in this mapping; Uml13Mapping has no such key.
		registerClassName("UML:Interface", ComponentInterfaceElement.class.getName());
	
	//	Add state handlers
		registerClassName("UML:SimpleState", StateNodeHandler.class.getName());
		// Simple, composite, plain, signal, call and synch states all share StateNodeHandler.
		registerClassName("UML:CompositeState", StateNodeHandler.class.getName());

		registerClassName("UML:State", StateNodeHandler.class.getName());
		registerClassName("UML:SignalReceipt", StateNodeHandler.class.getName());
		registerClassName("UML:SignalSending", StateNodeHandler.class.getName());
		
		registerClassName("UML:SubmachineState", SubmachineStateImporter.class.getName());
		// Pseudostates and final states use separate handlers.
		registerClassName("UML:Pseudostate", PseudoStateHandler.class.getName());
		registerClassName("UML:FinalState", FinalNode.class.getName());
		
		registerClassName("UML:CallState", StateNodeHandler.class.getName());
		// Action states keep the app.xmi.uml importer also used by Uml13Mapping.
		registerClassName("UML:ActionState", StateVertexImporter.class.getName());
		registerClassName("UML:SynchState", StateNodeHandler.class.getName());
		
	//	Add stub state connection point
		registerClassName("UML:StubState", EntryExitPointHandler.class.getName());
	//	Add reference for stub state points
		registerClassName("entryPoint", EntryPointNode.class.getName());
		registerClassName("exitPoint", ExitPointNode.class.getName());
		
	//	Add event handlers
		registerClassName("UML:Event", TriggerEventHandler.class.getName());
		registerClassName("UML:CallEvent", TriggerEventHandler.class.getName());
		registerClassName("UML:ChangeEvent", TriggerEventHandler.class.getName());
		registerClassName("UML:SignalEvent", TriggerEventHandler.class.getName());
		registerClassName("UML:TimeEvent", TriggerEventHandler.class.getName());
		
	//	Add transition handlers
		registerClassName("UML:Transition", TransitionHandler.class.getName());
		// Flows are handled exactly like transitions.
		registerClassName("UML:Flow", TransitionHandler.class.getName());
		
		// All eight action kinds share StateTransitionHandler.
		registerClassName("UML:CreateAction", StateTransitionHandler.class.getName()); 
		registerClassName("UML:CallAction", StateTransitionHandler.class.getName()); 
		registerClassName("UML:ReturnAction", StateTransitionHandler.class.getName()); 
		registerClassName("UML:SendAction", StateTransitionHandler.class.getName()); 
		registerClassName("UML:UninterpretedAction", StateTransitionHandler.class.getName()); 
		registerClassName("UML:TerminateAction", StateTransitionHandler.class.getName()); 
		registerClassName("UML:DestroyAction", StateTransitionHandler.class.getName()); 
		registerClassName("UML:ActionSequence", StateTransitionHandler.class.getName()); 

		// Object flow states and activity parameters each get a dedicated handler.
		registerClassName("UML:ObjectFlowState", ObjectNodeHandler.class.getName());
		registerClassName("activityParameter", ActivityParameterHandler.class.getName());
		registerClassName("activityParameterNode", ActivityParameterNodeHandler.class.getName());
		// The partition association role reuses PartitionImporter from app.xmi.uml, while the
		// Partition element uses ActivityPartitionNode.
		registerClassName("UML:ActivityGraph.partition", PartitionImporter.class.getName());		
		registerClassName("UML:Partition", ActivityPartitionNode.class.getName());
		// The second swimlane form, keyed by a short name.
		registerClassName("activitySwimlane2", ActivitySwimlaneHandler.class.getName());
		// ClassifierRole is read as an activity graph element in this mapping.
		registerClassName("UML:ClassifierRole", ActivityGraphElement.class.getName());
	}
}
