package app.dordario;

import java.util.ArrayList;

import app.model5.ModelElement2;

/**
 * An object within the textual description of a use case, representing a group of flows
 * each of which is a flow of events.
 */
public class FlowGroup extends ModelElement2 {

	/**
	 * setName runs before field initializers finish only if the superclass calls it; the flows
	 * list is created after this line's super call.
	 */
	public FlowGroup(String name){
		setName(name);
	}
   /**
    * Created at declaration, so every constructor path has a non-null list.
    */
   private ArrayList flows = new ArrayList();

	/**
	 * Add a flow to this FlowGroup object's list of flows
	 *
	 * @param flow - an EventFlow object
	 */
	public void addFlow(EventFlow flow) {
		this.flows.add(flow);
	}

	/**
	 * Get the flows held by this FlowGroup
	 *
	 * @return EventFlow[] - an array of EventFlow objects
	 */
	public EventFlow[] getFlows() {
		return (EventFlow[]) this.flows.toArray(new EventFlow[this.flows.size()]);
	}

	@Override
	public String defaultValueFor(String property) {
		return "";
	}
}
