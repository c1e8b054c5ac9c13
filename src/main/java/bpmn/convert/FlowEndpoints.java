package bpmn.convert;

/**
 * Gives access to the raw endpoint ids of a connection, or null when the attribute is absent.
 */
public interface FlowEndpoints {
	/**
	 * @return The reference to the element originating this flow
	 */
	public String getSourceRef();

	/**
	 * @return The reference to the element this flow is targeted at
	 */
	public String getTargetRef();
}
