/*
 * Keeps NodeVisitor listeners for one CodeMethod and sends them enter, exit and change events for
 * parameters and type parameters, with that method as the target argument. Each add or remove that
 * changes the set builds a new array, new listeners go to index 0, an emptied set becomes null,
 * and dispatch walks from the end so the earliest-added listener is called first. Each dispatch
 * reads the array once, so adds and removes during a pass only affect later dispatches.
 */
package v.events;

import app.model3.CodeMethod;
import app.model3.ModelElement2;
import app.model3.Parameter2;
import app.model3.SynchBase;
import app.model3.TypeParameter2;
import v.visitor.ElementVisitor;
import v.visitor.NodeVisitor;

public class RangeDispatcher extends NotifierBase {
	
	private NodeVisitor[] listeners = null;
	private CodeMethod target;
	
	public RangeDispatcher(CodeMethod method) {
		super();
		target = method;
	}
	
	@Override
	public void setSource(ModelElement2 source) {
		// NotifierBase gets every source, but target changes only for a CodeMethod or null, so
		// other element types keep the previous method as the target.
		super.setSource(source);
		if(source instanceof CodeMethod) {
			target = (CodeMethod) source;
		}
		else if(source == null) {
			target = null;
		}
	}
	
	public void clear() {
		removeAllListeners();
	}
	
	/**
	 * Shallow copy typed as ElementVisitor; later changes to the registered set do not alter it.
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
	public NodeVisitor[] getListeners() {
		if(listeners == null) {
			return (new NodeVisitor[0]);
		}
		return (listeners);
	}
	
	public int size() {
		if(listeners == null) {
			return (0);
		}
		return (listeners.length);
	}
	
	private boolean containsListener(NodeVisitor listener) {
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
		
	public void addListener(NodeVisitor listener) {
				 
		if(listener == null) {
			return;
		}
		// Identity check: an object already registered is not added a second time.
		if(containsListener(listener)) {
			return;
		}
		if(listeners == null) {
			listeners = new NodeVisitor[1];
			listeners[0] = listener;
		}
		else {
			NodeVisitor[] copy = listeners;
			listeners = new NodeVisitor[copy.length + 1];
			listeners[0] = listener;
			int count = copy.length;
			for(int i = 0; i < count; ++i) {
				listeners[i + 1] = copy[i];
			}
		}
	}
	
	public void removeListener(NodeVisitor listener) {
		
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
		// as zero listeners.
		if(listeners.length == 1) {
			listeners = null;
			return;
		}
		NodeVisitor[] copy = listeners;
		listeners = new NodeVisitor[copy.length - 1];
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
		NodeVisitor[] temp = listeners;
		// Nulling the old slots also empties any array a running dispatch holds, and its null
		// check then skips the rest.
		if(temp != null && temp.length > 0) {
			for(int i = temp.length - 1; i >= 0; --i) {
				temp[i] = null; 
			}
		}
		listeners = null;
	}
	
	/**
	 * Unlike the type parameter pair, the indexed parameter dispatch calls exit and its
	 * Reversed form calls enter.
	 */
	public void dispatchParameterIndexed(Parameter2 parameter, int index) {
		
		NodeVisitor[] listeners = this.getListeners();
		for(int i = listeners.length - 1; i >= 0; --i) {
			if(listeners[i] != null) {
				listeners[i].exit(parameter, target, index);
			}
		}		
	}
	
	public void dispatchParameter(Parameter2 parameter) {
		
		NodeVisitor[] listeners = this.getListeners();
		for(int i = listeners.length - 1; i >= 0; --i) {
			if(listeners[i] != null) {
				listeners[i].enter(parameter, target);
			}
		}		
	}
	
	public void dispatchParameterReversed(Parameter2 parameter, int index) {
		
		NodeVisitor[] listeners = this.getListeners();
		for(int i = listeners.length - 1; i >= 0; --i) {
			if(listeners[i] != null) {
				listeners[i].enter(parameter, target, index);
			}
		}		
	}
	
	public void dispatchTypeParameterIndexed(TypeParameter2 parameter, int index) {
		
		NodeVisitor[] listeners = this.getListeners();
		for(int i = listeners.length - 1; i >= 0; --i) {
			if(listeners[i] != null) {
				listeners[i].enter(parameter, target, index);
			}
		}		
	}
	
	public void dispatchTypeParameter(TypeParameter2 parameter) {
		
		NodeVisitor[] listeners = this.getListeners();
		for(int i = listeners.length - 1; i >= 0; --i) {
			if(listeners[i] != null) {
				listeners[i].enter(parameter, target);
			}
		}		
	}
	
	public void dispatchTypeParameterReversed(TypeParameter2 parameter, int index) {
		
		NodeVisitor[] listeners = this.getListeners();
		for(int i = listeners.length - 1; i >= 0; --i) {
			if(listeners[i] != null) {
				listeners[i].exit(parameter, target, index);
			}
		}		
	}
	
	public void dispatchChanged(SynchBase oldBase, SynchBase newBase) {

		NodeVisitor[] listeners = this.getListeners();
		for(int i = listeners.length - 1; i >= 0; --i) {
			if(listeners[i] != null) {
				// target is null after setSource(null) and is passed to the visitors as it is.
				listeners[i].changed(oldBase, newBase, target);
			}
		}
	}
	
	@Override
	protected ElementVisitor[] getListenerArray() {
		return listeners;
	}
}
