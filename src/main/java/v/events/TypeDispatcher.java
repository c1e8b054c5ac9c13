/*
 * Keeps ActorVisitor listeners for one Parameter2 and sends them change events, handing each
 * listener the old and new SynchBase with that parameter as the target. Each add or remove that
 * changes the set builds a new array with new listeners at index 0, so the backwards dispatch loop
 * calls the earliest-added listener first. An empty set is stored as null.
 */
package v.events;

import app.model3.ModelElement2;
import app.model3.Parameter2;
import app.model3.SynchBase;
import v.visitor.ActorVisitor;
import v.visitor.ElementVisitor;

public class TypeDispatcher extends NotifierBase {
	
	private ActorVisitor[] listeners = null; 
	private Parameter2 target;
	
	public TypeDispatcher(Parameter2 parameter) {
		super();
		target = parameter;
	}
	
	@Override
	public void setSource(ModelElement2 source) {
		// NotifierBase always keeps the source, but target follows it only for a Parameter2 or
		// null; other element types leave the previous target.
		super.setSource(source);
		if(source instanceof Parameter2) {
			target = (Parameter2) source;
		}
		else if(source == null) {
			target = null;
		}
	}
	
	public void clear() {
		removeAllListeners();
	}
	
	/**
	 * Shallow copy typed as ElementVisitor; later changes to the set do not alter it.
	 */
	public ElementVisitor[] copyListeners() {
		if(listeners == null) {
			return new ElementVisitor[0];
		}
		ElementVisitor[] newListeners = new ElementVisitor[listeners.length];
		int l = listeners.length;
		for(int i = 0; i < l; ++i) {
			newListeners[i] = listeners[i];
		}
		return newListeners;
	}
	
	/**
	 * Gives out the live array, not a copy, or a new empty array when the field is null.
	 */
	public ActorVisitor[] getListeners() {
		if(listeners == null) {
			return (new ActorVisitor[0]);
		}
		return (listeners);
	}
	
	public int size() {
		if(listeners == null) {
			return (0);
		}
		return (listeners.length);
	}
	
	private boolean containsListener(ActorVisitor listener) {
		boolean contains = false;
		if(listener != null && listeners != null && listeners.length > 0) {
			int count = listeners.length;
			for(int i = 0; i < count; ++i) {
				if(listeners[i] == listener) {
					contains = true;
					break;
				}
			}
		}
		return (contains);
	}
		
	public void addListener(ActorVisitor listener) {
				 
		if(listener == null) {
			return;
		}
		if(containsListener(listener)) {
			return;
		}
		if(listeners == null) {
			listeners = new ActorVisitor[1];
			listeners[0] = listener;
		}
		else {
			ActorVisitor[] copy = listeners;
			listeners = new ActorVisitor[copy.length + 1];
			listeners[0] = listener;
			int count = copy.length;
			for(int i = 0; i < count; ++i) {
				listeners[i + 1] = copy[i];
			}
		}
	}
	
	public void removeListener(ActorVisitor listener) {
		
		if(listener == null) {
			return;
		}
		if(listeners == null) {
			return;
		}
		if(containsListener(listener) == false) {
			return;
		}
		// The last listener going away returns the field to null, which size and getListeners read
		// as empty.
		if(listeners.length == 1) {
			listeners = null;
			return;
		}
		ActorVisitor[] copy = listeners;
		listeners = new ActorVisitor[copy.length - 1];
		int count = copy.length;
		int next = 0;
		
		for(int i = 0; i < count; ++i) {
			if(listener != copy[i]) {
				listeners[next] = copy[i];
				++next;
			}
		}
	}
	
	public void removeAllListeners() {
		ActorVisitor[] temp = listeners;
		if(temp != null && temp.length > 0) {
			// Nulling slots in place also empties any array dispatchChanged is looping over; its
			// null check then skips them.
			for(int i = temp.length - 1; i >= 0; --i) {
				temp[i] = null; 
			}
		}	
		listeners = null;
	}
	
	public void dispatchChanged(SynchBase oldBase, SynchBase newBase) {

		ActorVisitor[] listeners = this.getListeners();
		for(int i = listeners.length - 1; i >= 0; --i) {
			if(listeners[i] != null) {
				listeners[i].changed(oldBase, newBase, target);
			}
		}
	}
	
	@Override
	protected ElementVisitor[] getListenerArray() {
		return listeners;
	}
}
