/*
 * Constants naming the XMI elements and attributes of UML state machines, events and transitions.
 * Extending UmlModelTags lets an implementing class use the general model names and these under
 * one type. Values with the UML: prefix name elements, and a dot after the element name marks a
 * nested property element. Bare values name attributes.
 */
package xmi.tags;

public interface StateMachineTags extends UmlModelTags {
    public static final String EVENT = "UML:Event";
    public static final String CALL_EVENT = "UML:CallEvent";
    public static final String SIGNAL_EVENT = "UML:SignalEvent";
    public static final String CHANGE_EVENT = "UML:ChangeEvent";
    /**
     * Nested element holding the condition of a change event, just as TIME_EVENT_WHEN holds a
     * TimeExpression.
     */
    public static final String CHANGE_EVENT_EXPRESSION = "UML:ChangeEvent.changeExpression";

    public static final String TIME_EVENT = "UML:TimeEvent";
    public static final String TIME_EVENT_WHEN = "UML:TimeEvent.when";
    public static final String TIME_EXPRESSION = "UML:TimeExpression";

    public static final String SIGNAL = "UML:Signal";
    public static final String SIGNAL_RECEIPT = "UML:SignalReceipt";
    public static final String SIGNAL_SENDING = "UML:SignalSending";

    public static final String STATE = "UML:State";
    public static final String SIMPLE_STATE = "UML:SimpleState";
    public static final String COMPOSITE_STATE = "UML:CompositeState";
    /**
     * Nested element holding the substates of a composite state.
     */
    public static final String COMPOSITE_STATE_SUBVERTEX = "UML:CompositeState.subvertex";
    public static final String SYNCH_STATE = "UML:SynchState";
    public static final String STUB_STATE = "UML:StubState";
    public static final String CALL_STATE = "UML:CallState";
    public static final String ACTION_STATE = "UML:ActionState";
    public static final String SUBACTIVITY_STATE = "UML:SubactivityState";

    public static final String PSEUDOSTATE = "UML:Pseudostate";
    /**
     * Property that tells the kinds of pseudostate apart.
     */
    public static final String PSEUDOSTATE_KIND = "UML:Pseudostate.kind";

    public static final String FINAL_STATE = "UML:FinalState";

    /**
     * Property elements under a State, each holding an action, activity, event or transition that
     * belongs to that state.
     */
    public static final String STATE_ENTRY = "UML:State.entry";
    public static final String STATE_EXIT = "UML:State.exit";
    public static final String STATE_DO_ACTIVITY = "UML:State.doActivity";
    public static final String STATE_DEFERRABLE_EVENT = "UML:State.deferrableEvent";
    public static final String STATE_INTERNAL_TRANSITION = "UML:State.internalTransition";

    public static final String TRANSITION = "UML:Transition";

    /**
     * A guard is wrapped twice: TRANSITION_GUARD holds a Guard, whose GUARD_EXPRESSION holds the
     * expression itself.
     */
    public static final String TRANSITION_GUARD = "UML:Transition.guard";
    public static final String GUARD = "UML:Guard";
    public static final String GUARD_EXPRESSION = "UML:Guard.expression";
    public static final String TRANSITION_EFFECT = "UML:Transition.effect";

    public static final String TRANSITION_TRIGGER = "UML:Transition.trigger";
    public static final String TRANSITION_SOURCE = "UML:Transition.source";
    public static final String TRANSITION_TARGET = "UML:Transition.target";
    public static final String EVENT_PARAMETER = "UML:Event.parameter";

    public static final String SUBMACHINE = "submachine";

    public static final String IS_CONCURRENT = "isConcurrent";
    public static final String TRIGGER = "trigger";
    public static final String SOURCE = "source";
    /**
     * Same value as UmlModelTags.TARGET_REF, so both constants read the same attribute.
     */
    public static final String TARGET = "target";

    public static final String BOUND = "bound";
    public static final String IS_DYNAMIC = "isDynamic";
}
