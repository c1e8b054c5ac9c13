/*
 * Supplies the UML 1.x behavioral entries of the name-to-handler table on top of Uml13XmiHandler,
 * which is built from an element factory and optional handler parameters. Keys are full UML 1.x
 * metaclass paths such as Behavioral_Elements.State_Machines.State. Values are handler class names
 * taken through Class.getName, so handlers are referenced here only by name. Many element kinds
 * share one handler, so a change to a shared handler reaches every kind mapped to it.
 */
package app.xmi2;

import xmi.behavior.ActionReader;
import xmi.behavior.ActionStateReader;
import xmi.behavior.CallStateImporter;
import xmi.behavior.EventHandler;
import xmi.behavior.GuardHandler;
import xmi.behavior.ObjectFlowStateHandler;
import xmi.behavior.PartitionHandler;
import xmi.behavior.PseudoStateBuilder;
import xmi.behavior.StateBuilder;
import xmi.behavior.StubStateImporter;
import xmi.behavior.SubActivityStateImporter;
import xmi.behavior.SubmachineStateImporter;
import xmi.behavior.SwimLaneImporter;
import xmi.behavior.SynchStateImporter;
import xmi.behavior.TransitionHandler;

/**
 * Maps the behavioral element names of UML 1.x XMI to their handler classes.
 */
public class Uml1Mapping extends Uml13XmiHandler
{
  /**
   * Without arguments, only a new AlternateDiagramHandlerFactory goes to the superclass's
   * one-argument constructor, and no handler parameters are given here.
   */
  public Uml1Mapping ()
  {
	  super (new AlternateDiagramHandlerFactory());
  }
	/**
	 * Same as the two-argument form with null handler parameters.
	 */
	public Uml1Mapping (final ElementFactory factory)
	{
		super (factory, null);
	}

	public Uml1Mapping (final ElementFactory factory, final Object [] params)
	{
		super (factory, params);
	}

	/**
	 * Every entry below is an addition in the UML 1.x naming, keyed by package path and metaclass
	 * name.
	 */
	@Override
	protected void registerExtensionHandlers ()
	{
		// Plain, simple and composite states all go to StateBuilder, so any difference between
		// them is left to that handler.
		registerClassName ("Behavioral_Elements.State_Machines.State", StateBuilder.class.getName ());
		registerClassName ("Behavioral_Elements.State_Machines.SimpleState", StateBuilder.class.getName ());
		registerClassName ("Behavioral_Elements.State_Machines.CompositeState", StateBuilder.class.getName ());

		registerClassName ("Behavioral_Elements.State_Machines.StubState", StubStateImporter.class.getName ());
		registerClassName ("Behavioral_Elements.Activity_Graphs.SubactivityState", SubActivityStateImporter.class
				.getName ());
		registerClassName ("Behavioral_Elements.State_Machines.SubmachineState", SubmachineStateImporter.class
				.getName ());

		// Final states go to PseudoStateBuilder together with pseudostates, not to StateBuilder.
		registerClassName ("Behavioral_Elements.State_Machines.Pseudostate", PseudoStateBuilder.class.getName ());
		registerClassName ("Behavioral_Elements.State_Machines.FinalState", PseudoStateBuilder.class.getName ());

		registerClassName ("Behavioral_Elements.Activity_Graphs.CallState", CallStateImporter.class.getName ());
		registerClassName ("Behavioral_Elements.Activity_Graphs.ActionState", ActionStateReader.class.getName ());
		registerClassName ("Behavioral_Elements.State_Machines.SynchState", SynchStateImporter.class.getName ());

		registerClassName ("Behavioral_Elements.Activity_Graphs.ObjectFlowState", ObjectFlowStateHandler.class.getName ());
		registerClassName ("Behavioral_Elements.State_Machines.Transition", TransitionHandler.class.getName ());
		registerClassName ("Behavioral_Elements.State_Machines.Guard", GuardHandler.class.getName ());

		// The five event kinds share EventHandler, and the seven action kinds that follow share
		// ActionReader.
		registerClassName ("Behavioral_Elements.State_Machines.Event", EventHandler.class.getName ());
		registerClassName ("Behavioral_Elements.State_Machines.CallEvent", EventHandler.class.getName ());
		registerClassName ("Behavioral_Elements.State_Machines.ChangeEvent", EventHandler.class.getName ());
		registerClassName ("Behavioral_Elements.State_Machines.SignalEvent", EventHandler.class.getName ());
		registerClassName ("Behavioral_Elements.State_Machines.TimeEvent", EventHandler.class.getName ());
		registerClassName ("Behavioral_Elements.Common_Behavior.CreateAction", ActionReader.class.getName ());
		registerClassName ("Behavioral_Elements.Common_Behavior.CallAction", ActionReader.class.getName ());
		registerClassName ("Behavioral_Elements.Common_Behavior.ReturnAction", ActionReader.class.getName ());
		registerClassName ("Behavioral_Elements.Common_Behavior.SendAction", ActionReader.class.getName ());
		registerClassName ("Behavioral_Elements.Common_Behavior.UninterpretedAction", ActionReader.class.getName ());
		registerClassName ("Behavioral_Elements.Common_Behavior.TerminateAction", ActionReader.class.getName ());
		registerClassName ("Behavioral_Elements.Common_Behavior.DestroyAction", ActionReader.class.getName ());

		// These two keys differ in path and case. The partition property of ActivityGraph goes to
		// PartitionHandler, while the Partition metaclass itself goes to SwimLaneImporter.
		registerClassName ("Behavioral_Elements.Activity_Graphs.ActivityGraph.partition", PartitionHandler.class.getName ());
		registerClassName ("Behavioral_Elements.Activity_Graphs.Partition", SwimLaneImporter.class.getName ());
	}
}
