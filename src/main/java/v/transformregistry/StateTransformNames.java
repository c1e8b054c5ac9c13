/*
 * Holds one scope key that TransformRegistry registers for action states.
 */
package v.transformregistry;

public class StateTransformNames {
	public static final String ACTION_STATE_TO_FLOW = "ActionStateToFlowOfEvent";
}
