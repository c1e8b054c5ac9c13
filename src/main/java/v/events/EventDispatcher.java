/*
 * Keeps ConnectorVisitor listeners for one Namespace and sends them enter and exit events for type
 * parameters, code methods, fields, namespaces, data types and namespace synchs, always passing
 * that namespace (source2) as the second argument. Each add or remove that changes the set builds
 * a new array, new listeners are placed at index 0, and removing the last listener leaves the
 * field null. Each dispatch method reads the array once through getListeners, so adds and removes
 * during a pass only affect later dispatches; removeAllListeners instead nulls slots, which the
 * loops skip.
 */
package v.events;

import app.model3.CodeMethod;
import app.model3.DataTypeSynch;
import app.model3.ModelElement2;
import app.model3.Namespace;
import app.model3.NamespaceSynch;
import app.model3.SyncableField;
import app.model3.TypeParameter2;
import v.visitor.ConnectorVisitor;
import v.visitor.ElementVisitor;

public class EventDispatcher extends NotifierBase implements Notifier {
	
	private ConnectorVisitor[] listeners = null;
	private Namespace source2;
	
	public EventDispatcher(Namespace namespace) {
		source2 = namespace;
	}
	
	@Override
	public void setSource(ModelElement2 source) {
		// The base class always keeps the source, but source2 changes only for a Namespace or
		// null; other element types leave the earlier namespace as the argument sent to listeners.
		super.setSource(source);
		if(source instanceof Namespace) {
			source2 = (Namespace) source;
		}
		else if(source == null) {
			source2 = null;
		}
	}
	
	public void clear() {
		removeAllListeners();
	}
	
	/**
	 * Shallow copy typed as ElementVisitor; it is unaffected by later changes to the registered
	 * set.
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
	public ConnectorVisitor[] getListeners() {
		if(listeners == null) {
			return (new ConnectorVisitor[0]);
		}
		return (listeners);
	}
	
	public int size() {
		if(listeners == null) {
			return (0);
		}
		return (listeners.length);
	}
	
	private boolean containsListener(ConnectorVisitor listener) {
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
		
	public void addListener(ConnectorVisitor listener) {
				 
		if(listener == null) {
			return;
		}
		// Identity comparison, so re-adding an already registered object changes nothing.
		if(containsListener(listener)) {
			return;
		}
		if(listeners == null) {
			listeners = new ConnectorVisitor[1];
			listeners[0] = listener;
		}
		else {
			ConnectorVisitor[] copy = listeners;
			listeners = new ConnectorVisitor[copy.length + 1];
			// Example: with [A] registered, adding B builds [B, A]; a dispatch runs i=1 then i=0,
			// so A is called before B.
			listeners[0] = listener;
			int count = copy.length;
			for(int i = 0; i < count; ++i) {
				listeners[i + 1] = copy[i];
			}
		}
	}
	
	public void removeListener(ConnectorVisitor listener) {
		
		if(listener == null) {
			return;
		}
		if(listeners == null) {
			return;
		}
		if(containsListener(listener) == false) {
			return;
		}
		// The only listener going away returns the field to null rather than an empty array; size
		// and getListeners both treat null as zero listeners.
		if(listeners.length == 1) {
			listeners = null;
			return;
		}
		// addListener rejects duplicates and containsListener confirmed a match, so exactly one
		// entry is skipped and the shorter array fills completely.
		ConnectorVisitor[] copy = listeners;
		listeners = new ConnectorVisitor[copy.length - 1];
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
		ConnectorVisitor[] temp = listeners;
		if(temp != null && temp.length > 0) {
			// Nulling slots first also empties any array a caller got from getListeners, so a
			// dispatch already running skips the remaining listeners through its null check.
			for(int i = temp.length - 1; i >= 0; --i) {
				temp[i] = null; 
			}
		}
		listeners = null;
	}
	
	/**
	 * Each dispatcher snapshots the array, then calls from last to first, meaning oldest listener
	 * first. Names ending in Reversed call the opposite enter or exit from their base method.
	 */
	public void dispatchTypeParameterIndexed(TypeParameter2 modelElement,int index) {
		
		ConnectorVisitor[] listeners = this.getListeners(); 
		for(int i = listeners.length - 1; i >= 0; --i) {
			if(listeners[i] != null) {
				listeners[i].enter(modelElement, source2,index);
			}
		}		
	}
	
	public void dispatchTypeParameter(TypeParameter2 modelElement) {
		
		ConnectorVisitor[] listeners = this.getListeners(); 
		for(int i = listeners.length - 1; i >= 0; --i) {
			if(listeners[i] != null) {
				listeners[i].enter(modelElement, source2);
			}
		}		
	}
	
	public void dispatchTypeParameterReversed(TypeParameter2 modelElement,int index) {
		
		ConnectorVisitor[] listeners = this.getListeners(); 
		for(int i = listeners.length - 1; i >= 0; --i) {
			if(listeners[i] != null) {
				listeners[i].exit(modelElement, source2,index);
			}
		}		
	}
	
	/**
	 * Here the base method calls exit and the Reversed variant calls enter, the reverse of the
	 * type parameter and data type pairs.
	 */
	public void dispatchCodeMethod(CodeMethod codeMethod) {

		// A visitor that throws ends the loop, so listeners added earlier have already been called
		// and the rest are not.
		ConnectorVisitor[] listeners = this.getListeners(); 
		for(int i = listeners.length - 1; i >= 0; --i) {
			if(listeners[i] != null) {
				listeners[i].exit(codeMethod, source2);
			}
		}
	}
	
	public void dispatchCodeMethodReversed(CodeMethod codeMethod) {

		ConnectorVisitor[] listeners = this.getListeners(); 
		for(int i = listeners.length - 1; i >= 0; --i) {
			if(listeners[i] != null) {
				listeners[i].enter(codeMethod, source2);
			}
		}
	}
	
	public void dispatchField(SyncableField field) {

		ConnectorVisitor[] listeners = this.getListeners(); 
		for(int i = listeners.length - 1; i >= 0; --i) {
			if(listeners[i] != null) {
				listeners[i].exit(field, source2);
			}
		}
	}
	
	public void dispatchFieldReversed(SyncableField field) {

		ConnectorVisitor[] listeners = this.getListeners(); 
		for(int i = listeners.length - 1; i >= 0; --i) {
			if(listeners[i] != null) {
				listeners[i].enter(field, source2);
			}
		}
	}
	
	public void dispatchNamespace(Namespace namespace) {

		ConnectorVisitor[] listeners = this.getListeners(); 
		for(int i = listeners.length - 1; i >= 0; --i) {
			if(listeners[i] != null) {
				listeners[i].exit(namespace, source2);
			}
		}
	}
	
	public void dispatchNamespaceReversed(Namespace namespace) {

		ConnectorVisitor[] listeners = this.getListeners(); 
		for(int i = listeners.length - 1; i >= 0; --i) {
			if(listeners[i] != null) {
				listeners[i].enter(namespace, source2);
			}
		}
	}
	
	public void dispatchDataType(DataTypeSynch dataType) {

		ConnectorVisitor[] listeners = this.getListeners(); 
		for(int i = listeners.length - 1; i >= 0; --i) {
			if(listeners[i] != null) {
				listeners[i].enter(dataType, source2);
			}
		}
	}
	
	public void dispatchDataTypeReversed(DataTypeSynch dataType) {

		ConnectorVisitor[] listeners = this.getListeners(); 
		for(int i = listeners.length - 1; i >= 0; --i) {
			if(listeners[i] != null) {
				listeners[i].exit(dataType, source2);
			}
		}
	}
	
	public void dispatchNamespaceSynch(NamespaceSynch dataType) {

		ConnectorVisitor[] listeners = this.getListeners(); 
		for(int i = listeners.length - 1; i >= 0; --i) {
			if(listeners[i] != null) {
				listeners[i].enter(dataType, source2);
			}
		}
	}
	
	public void dispatchNamespaceSynchReversed(NamespaceSynch dataType) {

		ConnectorVisitor[] listeners = this.getListeners(); 
		for(int i = listeners.length - 1; i >= 0; --i) {
			if(listeners[i] != null) {
				listeners[i].exit(dataType, source2);
			}
		}
	}
	
	@Override
	protected ElementVisitor[] getListenerArray() {
		return listeners; 
	}
	
}
