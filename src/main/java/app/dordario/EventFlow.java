package app.dordario;

import java.util.ArrayList;

import app.model5.ModelElement2;

/**
 * An object representing the non-compound form of a flow within a flow grouping, ie it
 * is like as single use case description, consisting of a flow of events.
 */
public class EventFlow extends ModelElement2 {

	private ArrayList events;

	/**
	 * Create a new EventFlow instance
	 */
	public EventFlow() {
		super();
		this.events = new ArrayList();
	}

	/**
	 * Get the index of this flow within its parent flow group
	 *
	 * @return int - the index of this flow within its parent flow group
	 */
	public int getFlowOfEventIndex() {
		// Throws NumberFormatException when the index was never set, because the empty default
		// does not parse.
		return Integer.parseInt(super.findProperty(UseCaseKeys.flowOfEventIndexKey).getValue());
	}

	/**
	 * Set the index of this flow within its parent flow group
	 *
	 * @param index - the index of this flow within its parent flow group
	 */
	public void setFlowOfEventIndex(int index) {
		// The index is stored as decimal text, e.g. 3 becomes "3".
		super.setProperty(UseCaseKeys.flowOfEventIndexKey, index + "");
	}

	/** The flow's position within its flow group, as the flow index. */
	public void setSequence(int index) {
		setFlowOfEventIndex(index);
	}

	/**
	 * Add an event to this EventFlow object's list of events
	 *
	 * @param event - a FlowEvent object
	 */
	public void addEvent(FlowEvent event) {
		// Events keep insertion order, which getEvents returns unchanged.
		this.events.add(event);
	}

	/**
	 * Get the FlowEvent objects held by this EventFlow
	 *
	 * @return FlowEvent[] - an array of FlowEvent objects
	 */
	public FlowEvent[] getEvents() {
		return (FlowEvent[]) this.events.toArray(new FlowEvent[this.events.size()]);
	}

	@Override
	public String defaultValueFor(String property) {
		return "";
	}
}
