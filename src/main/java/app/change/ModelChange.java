/*
 * Base for every queued model edit. It holds a value, a second value read through getRoot, and the
 * repository the change applies to. Subclasses supply a kind label, a ticket label and execute.
 */
package app.change;

import app.codesync.ModificationTracker;
import app.model.ModelRepository2;
import model.sync.UpdateContext;

public abstract class ModelChange {

	private Object value;
	private Object auxValue;
	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}
	
	/**
	 * Returns auxValue, which subclasses read as the new setting or as the element being created.
	 */
	public Object getRoot() {
		return this.auxValue;
	}

	public void setAuxValue(Object auxValue) {
		this.auxValue = auxValue;
	}

	abstract public String flushListeners();
	abstract public String currentTicket();
	
	public boolean equals(Object obj) { // compare change details
		boolean result = false;
		if (obj instanceof ModelChange) {
			ModelChange c = (ModelChange) obj;
			if (this.flushListeners().equals(c.flushListeners())) {
				String ticket = this.currentTicket();
				String other  = c.currentTicket();
				// Tickets match when both are null or both are equal. Values and roots are then
				// compared by reference, so two changes holding distinct but equal strings are not
				// equal.
				if (ticket == null || other == null ? (ticket == null && other == null) : ticket.equals(other)) {
					result = this.getValue() == c.getValue() && this.getRoot() == c.getRoot();
				}
			}
		}
		return result;
	}
	
	private ModelRepository2 container;
	public void setContainer(ModelRepository2 m) {container = m;}
	public ModelRepository2 getContainer() {return container;}
	public ModelRepository2 getRepository() {return container;}
	
	abstract public void execute(ModificationTracker session, UpdateContext update);

}
