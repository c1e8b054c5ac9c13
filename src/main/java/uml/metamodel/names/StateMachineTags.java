package uml.metamodel.names;

/**
 * The exported constants define the UML tags of various elements, attributes
 * and categories for State Machines.
 */
public interface StateMachineTags {

	/** Event.parameter attribute. */		
	String eventParameter =
		"Behavioral_Elements.State_Machines.Event.parameter";
	/** TimeExpression element tag in XML. */		
	String timeExpression =
		"Foundation.Data_Types.TimeExpression";
	/** Event element tag in XML. */		
	String event =
		"Behavioral_Elements.State_Machines.Event";
	/** CallEvent element tag in XML. */		
	String callEvent =
		"Behavioral_Elements.State_Machines.CallEvent";
	/** SignalEvent element tag in XML. */		
	String signalEvent =
		"Behavioral_Elements.State_Machines.SignalEvent";
	/** ChangeEvent element tag in XML. */		
	String changeEvent =
		"Behavioral_Elements.State_Machines.ChangeEvent";
	/** changeEvent.changeExpression attribute. */		
	String changeEventExpression =
		"Behavioral_Elements.State_Machines.ChangeEvent.changeExpression";
	/** TimeEvent element tag in XML. */		
	String timeEvent =
		"Behavioral_Elements.State_Machines.TimeEvent";
	/** TimeEvent.when attribute. */		
	String timeEventWhen =
		"Behavioral_Elements.State_Machines.TimeEvent.when";
	/** State element tag in XML. */		
    String state =
        "Behavioral_Elements.State_Machines.State";
	/** SimpleState element tag in XML. */		
    String simpleState =
        "Behavioral_Elements.State_Machines.SimpleState";
	/** CompositeState element tag in XML. */		
    String compositeState =
        "Behavioral_Elements.State_Machines.CompositeState";
	/** CompositeState.subvertex atrribute tag. */		
	String compositeStateSubvertex =
		"Behavioral_Elements.State_Machines.CompositeState.subvertex";
    /** CompositeState.isConcurrent attrbute tag. */						
    String compositeStateIsConcurrent =
        "Behavioral_Elements.State_Machines.CompositeState.isConcurrent";
    /** SynchState element tag in XML. */						
    String synchState =
        "Behavioral_Elements.State_Machines.SynchState";
    /** SynchState.bound attribute. */						
    String synchStateBound =
        "Behavioral_Elements.State_Machines.SynchState.bound";
	/** ActionState.dynamicMultiplicity attribute tag. */
	String actionStateDynamicMultiplicity =
		"Behavioral_Elements.Activity_Graphs.ActionState.dynamicMultiplicity";
    /** StubState element tag in XML. */						
    String stubState =
        "Behavioral_Elements.State_Machines.StubState";	
    /** CallState element tag in XML. */
    String callState =
        "Behavioral_Elements.Activity_Graphs.CallState";							
    /** ActionState element tag in XML. */
    String actionState =
        "Behavioral_Elements.Activity_Graphs.ActionState";							
    /** SubactivityState element tag. */
    String subactivityState =
        "Behavioral_Elements.Activity_Graphs.SubactivityState";
    /** SubmachineState element tag. */
    String submachineState =
    	"Behavioral_Elements.State_Machines.SubmachineState";
    /** SubmachineState.submachine atrribute tag. */
	String submachineStateSubmachine =
		"Behavioral_Elements.State_Machines.SubmachineState.submachine";
    /** StateMachine element tag. */
    String stateMachine =
       "Behavioral_Elements.State_Machines.StateMachine";
    /** Pseudostate element tag. */
    String pseudostate =
    	"Behavioral_Elements.State_Machines.Pseudostate";
    /** Pseudostate.kind atrribute tag. */
    String pseudostateKind =
    	"Behavioral_Elements.State_Machines.Pseudostate.kind";
    /** FinalState element tag. */
	String finalState =
		"Behavioral_Elements.State_Machines.FinalState";
	/** State.entry atrribute tag. */
	String stateEntry =
		"Behavioral_Elements.State_Machines.State.entry";
	/** State.exit atrribute tag. */
	String stateExit =
		"Behavioral_Elements.State_Machines.State.exit";
	/** State.doActivity atrribute tag. */
	String stateDoActivity =
		"Behavioral_Elements.State_Machines.State.doActivity";
	/** State.deferrableEvent atrribute tag. */
	String stateDeferrableEvent =
		"Behavioral_Elements.State_Machines.State.deferrableEvent";
	/** State.internalTransition atrribute tag. */
	String stateInternalTransition =
		"Behavioral_Elements.State_Machines.State.internalTransition";
	/** Transition element tag. */
	String transition =
		"Behavioral_Elements.State_Machines.Transition";
	/** Transition.guard attribute tag. */
	String transitionGuard =
		"Behavioral_Elements.State_Machines.Transition.guard";
	/** Guard element tag. */
	String guard =
		"Behavioral_Elements.State_Machines.Guard";
	/** Guard.expression attribute tag. */
	String guardExpression =
		"Behavioral_Elements.State_Machines.Guard.expression";
	/** Transistion.effect attribute tag. */
	String transitionEffect =
		"Behavioral_Elements.State_Machines.Transition.effect";
	/** Transistion.trigger attribute tag. */
	String transitionTrigger =
		"Behavioral_Elements.State_Machines.Transition.trigger";
	/** ActionState.isDynamic attribute tag. */
	String actionStateIsDynamic =
		"Behavioral_Elements.Activity_Graphs.ActionState.isDynamic";
	/** Transition.source attribute tag. */
	String transitionSource =
		"Behavioral_Elements.State_Machines.Transition.source";
	/** Transition.target attribute tag. */
	String transitionTarget =
		"Behavioral_Elements.State_Machines.Transition.target";

}
