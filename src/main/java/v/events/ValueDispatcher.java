/*
 * Keeps LinkVisitor listeners for one SyncableField and sends them change events, either as
 * SynchBase pairs or as plain Object values, and enter or exit events for variables, always with
 * that field as the target argument. Each add or remove that changes the set builds a new array,
 * new listeners go to index 0, an empty set is null, and dispatch walks from the end so the
 * earliest-added listener is called first.
 */
package v.events;

import app.model3.ModelElement2;
import app.model3.SyncableField;
import app.model3.SynchBase;
import app.model3.Variable;
import v.visitor.ElementVisitor;
import v.visitor.LinkVisitor;

public class ValueDispatcher extends NotifierBase {
	
	private LinkVisitor[] listeners = null;
	private SyncableField target;
	
	public ValueDispatcher(SyncableField variable) {
		super();
		target = variable;
	}
	
	@Override
	public void setSource(ModelElement2 source) {
		// The base class always keeps the source, but target changes only for a SyncableField or
		// null; other element types leave the previous field.
		super.setSource(source);
		if(source instanceof SyncableField) {
			target = (SyncableField) source;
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
	public LinkVisitor[] getListeners() {
		if(listeners == null) {
			return (new LinkVisitor[0]);
		}
		return (listeners);
	}
	
	public int size() {
		if(listeners == null) {
			return (0);
		}
		return (listeners.length);
	}
	
	private boolean containsListener(LinkVisitor listener) {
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
		
	public void addListener(LinkVisitor listener) {
				 
		if(listener == null) {
			return;
		}
		// Identity check: an object already registered is not added again.
		if(containsListener(listener)) {
			return;
		}
		if(listeners == null) {
			listeners = new LinkVisitor[1];
			listeners[0] = listener;
		}
		else {
			LinkVisitor[] copy = listeners;
			listeners = new LinkVisitor[copy.length + 1];
			listeners[0] = listener;
			int count = copy.length;
			for(int i = 0; i < count; ++i) {
				listeners[i + 1] = copy[i];
			}
		}
	}
	
	public void removeListener(LinkVisitor listener) {
		
		if(listener == null) {
			return;
		}
		if(listeners == null) {
			return;
		}
		if(containsListener(listener) == false) {
			return;
		}
		// The last listener going away returns the field to null instead of keeping an empty
		// array.
		if(listeners.length == 1) {
			listeners = null;
			return;
		}
		LinkVisitor[] copy = listeners;
		listeners = new LinkVisitor[copy.length - 1];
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
		LinkVisitor[] temp = listeners;
		if(temp != null && temp.length > 0) {
			// Nulling slots in place also empties any array a running dispatch holds, and its null
			// check skips them.
			for(int i = temp.length - 1; i >= 0; --i) {
				temp[i] = null; 
			}
		}	
		listeners = null;
	}
	
	public void dispatchChanged(SynchBase oldBase, SynchBase newBase) {

		LinkVisitor[] listeners = this.getListeners();
		for(int i = listeners.length - 1; i >= 0; --i) {
			if(listeners[i] != null) {
				listeners[i].changed(oldBase, newBase, target);
			}
		}
	}
	
	/**
	 * Same loop as dispatchChanged but with Object arguments, so values of any type reach the
	 * listeners' changed callback.
	 */
	public void dispatchValueChanged(Object oldBase, Object newBase) {

		LinkVisitor[] listeners = this.getListeners();
		for(int i = listeners.length - 1; i >= 0; --i) {
			if(listeners[i] != null) {
				listeners[i].changed(oldBase, newBase, target);
			}
		}
	}
	
	/**
	 * The indexed and plain forms both call enter; the index goes to the visitor unchanged.
	 */
	public void dispatchVariableIndexed(Variable variable, int index) {
		LinkVisitor[] listeners = this.getListeners();
		for(int i = listeners.length - 1; i >= 0; --i) {
			if(listeners[i] != null) {
				listeners[i]
				.enter(variable, target, index);
			}
		}		
	}
	
	public void dispatchVariable(Variable variable) {
		LinkVisitor[] listeners = this.getListeners();
		for(int i = listeners.length - 1; i >= 0; --i) {
			if(listeners[i] != null) {
				listeners[i]
				.enter(variable, target);
			}
		}		
	}
	
	/**
	 * The Reversed form uses exit where the indexed form uses enter.
	 */
	public void dispatchVariableReversed(Variable variable, int index) {
		LinkVisitor[] listeners = this.getListeners();
		for(int i = listeners.length - 1; i >= 0; --i) {
			if(listeners[i] != null) {
				listeners[i]
				.exit(variable, target, index);
			}
		}		
	}
	
	@Override
	protected ElementVisitor[] getListenerArray() {
		return listeners;
	}
}
