/*
 * Holds the type string that FlowOfEventMessage returns from getType.
 */
package v.flowconst;

public interface SequenceConstants {
	public static final String FLOW_OF_EVENT_TO_SEQUENCE_MESSAGE = "FlowOfEventToSequenceMessage";
}
