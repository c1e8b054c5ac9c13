/*
 * Keeps UseCaseVisitor listeners for one Variable and sends them change events with that variable
 * as the target. Each add or remove that changes the set builds a new array instead of editing the
 * old one, so an array a dispatch is already looping over stays as it was; only removeAllListeners
 * clears slots in place. New listeners go to index 0 and dispatch walks from the end, so the
 * earliest-added listener is called first. The inherited notify methods reach the same array
 * through getListenerArray.
 */
package v.events;

import app.model3.ModelElement2;
import app.model3.SynchBase;
import app.model3.Variable;
import v.visitor.ElementVisitor;
import v.visitor.UseCaseVisitor;

public class CountDispatcher extends NotifierBase {
	
	private UseCaseVisitor[] listeners = null; 
	private Variable target;
	
	public CountDispatcher(Variable variable) {
		super();
		target = variable;
	}
	
	@Override
	public void setSource(ModelElement2 source) {
		// NotifierBase always stores the source, but target follows it only for a Variable or
		// null; any other element type leaves the previous target in place.
		super.setSource(source);
		if(source instanceof Variable) {
			target = (Variable) source;
		}
		else if(source == null) {
			target = null;
		}
	}
	
	public void clear() {
		removeAllListeners();
	}
	
	/**
	 * Returns a new array holding the same references, so later adds, removes or clears do not
	 * change what the caller holds.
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
	 * Returns the live array itself or a fresh empty array when none are registered;
	 * removeAllListeners can later null the slots of the returned array.
	 */
	public UseCaseVisitor[] getListeners() {
		if(listeners == null) {
			return (new UseCaseVisitor[0]);
		}
		return (listeners);
	}
	
	public int size() {
		if(listeners == null) {
			return (0);
		}
		return (listeners.length);
	}
	
	private boolean containsListener(UseCaseVisitor listener) {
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
		
	public void addListener(UseCaseVisitor listener) {
				 
		if(listener == null) {
			return;
		}
		// Membership is by identity, so the same object added twice is kept once.
		if(containsListener(listener)) {
			return;
		}
		if(listeners == null) {
			listeners = new UseCaseVisitor[1];
			listeners[0] = listener;
		}
		else {
			UseCaseVisitor[] copy = listeners;
			listeners = new UseCaseVisitor[copy.length + 1];
			listeners[0] = listener;
			int count = copy.length;
			for(int i = 0; i < count; ++i) {
				listeners[i + 1] = copy[i];
			}
		}
	}
	
	public void removeListener(UseCaseVisitor listener) {
		
		if(listener == null) {
			return;
		}
		if(listeners == null) {
			return;
		}
		if(containsListener(listener) == false) {
			return;
		}
		if(listeners.length == 1) {
			listeners = null;
			return;
		}
		UseCaseVisitor[] copy = listeners;
		listeners = new UseCaseVisitor[copy.length - 1];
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
		UseCaseVisitor[] temp = listeners;
		if(temp != null && temp.length > 0) {
			for(int i = temp.length - 1; i >= 0; --i) {
				temp[i] = null; 
			}
		}	
		listeners = null;
	}
	
	public void dispatchChanged(SynchBase oldBase, SynchBase newBase) {

		UseCaseVisitor[] listeners = this.getListeners();
		for(int i = listeners.length - 1; i >= 0; --i) {
			UseCaseVisitor listener = listeners[i];
			// This check skips slots that removeAllListeners nulled while this loop was holding
			// the old array.
			if(listener != null) {
				listener.changed(oldBase, newBase, target);
			}
		}
	}
	
	@Override
	protected ElementVisitor[] getListenerArray() {
		return listeners;
	}
}
