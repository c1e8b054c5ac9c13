/*
 * Keeps TransitionVisitor listeners for one Namespace2 and sends them enter and exit events for
 * Namespace and Namespace2 references, with that Namespace2 as the target argument. Each add or
 * remove that changes the set builds a new array, new listeners are placed at index 0, and an
 * emptied set becomes null. Dispatch reads the array once and runs from the end, so the
 * earliest-added listener is called first.
 */
package v.events;

import app.model3.ModelElement2;
import app.model3.Namespace;
import app.model3.Namespace2;
import v.visitor.ElementVisitor;
import v.visitor.TransitionVisitor;

public class ReferenceDispatcher extends NotifierBase {
	
	private TransitionVisitor[] listeners = null; 
	private Namespace2 target;
	
	public ReferenceDispatcher(Namespace2 reference) {
		super();
		target = reference;
	}
	
	@Override
	public void setSource(ModelElement2 source) {
		// The base class always keeps the source, but target follows it only for a Namespace2 or
		// null; other element types leave the old target.
		super.setSource(source);
		if(source instanceof Namespace2) {
			target = (Namespace2) source;
		}
		else if(source == null) {
			target = null;
		}
	}
	
	public void clear() {
		removeAllListeners();
	}
		
	/**
	 * Gives out the live array, not a copy, or a new empty array when nothing is registered;
	 * removeAllListeners can later null its slots.
	 */
	public TransitionVisitor[] getListeners() {
		if(listeners == null) {
			return (new TransitionVisitor[0]);
		}
		return (listeners);
	}
	
	public int size() {
		if(listeners == null) {
			return (0);
		}
		return (listeners.length);
	}
	
	private boolean containsListener(TransitionVisitor listener) {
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
		
	public void addListener(TransitionVisitor listener) {
				 
		if(listener == null) {
			return;
		}
		// Membership is by identity, so a repeated add is ignored.
		if(containsListener(listener)) {
			return;
		}
		if(listeners == null) {
			listeners = new TransitionVisitor[1];
			listeners[0] = listener;
		}
		else {
			TransitionVisitor[] copy = listeners;
			listeners = new TransitionVisitor[copy.length + 1];
			// Example: registering A, then B, then A again gives [B, A], since the second A is
			// rejected above.
			listeners[0] = listener;
			int count = copy.length;
			for(int i = 0; i < count; ++i) {
				listeners[i + 1] = copy[i];
			}
		}
	}
	
	public void removeListener(TransitionVisitor listener) {
		
		if(listener == null) {
			return;
		}
		if(listeners == null) {
			return;
		}
		if(containsListener(listener) == false) {
			return;
		}
		// Removing the only listener sets the field back to null instead of keeping an empty
		// array.
		if(listeners.length == 1) {
			listeners = null;
			return;
		}
		TransitionVisitor[] copy = listeners;
		listeners = new TransitionVisitor[copy.length - 1];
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
		TransitionVisitor[] temp = listeners;
		if(temp != null && temp.length > 0) {
			// Nulling slots in place also affects any array a dispatch is looping over, whose null
			// check then skips the cleared listeners.
			for(int i = temp.length - 1; i >= 0; --i) {
				temp[i] = null; 
			}
		}
		listeners = null;
	}
	
	/**
	 * The plain dispatch calls exit; the Reversed form calls enter.
	 */
	public void dispatchNamespace2(Namespace2 reference) {
		
		TransitionVisitor[] listeners= this.getListeners();
		for(int i= listeners.length - 1; i >= 0; --i) {
			if(listeners[i] != null) {
				listeners[i].exit(reference, target);
			}
		}
	}
	
	public void dispatchNamespace2Reversed(Namespace2 reference) {
		
		TransitionVisitor[] listeners= this.getListeners();
		for(int i= listeners.length - 1; i >= 0; --i) {
			if(listeners[i] != null) {
				listeners[i].enter(reference, target);
			}
		}
	}
	
	/**
	 * Namespace references follow the same split as Namespace2 ones: this form exits and the
	 * Reversed form enters.
	 */
	public void dispatchNamespace(Namespace reference) {
	
		TransitionVisitor[] listeners= this.getListeners();
		for(int i= listeners.length - 1; i >= 0; --i) {
			if(listeners[i] != null) {
				listeners[i].exit(reference, target);
			}
		}
	}
	
	public void dispatchNamespaceReversed(Namespace reference) {
	
		TransitionVisitor[] listeners= this.getListeners();
		for(int i= listeners.length - 1; i >= 0; --i) {
			if(listeners[i] != null) {
				listeners[i].enter(reference, target);
			}
		}
	}
	
	@Override
	protected ElementVisitor[] getListenerArray() {
		return listeners; 
	}
}
