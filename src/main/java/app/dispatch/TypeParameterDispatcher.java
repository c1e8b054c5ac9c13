package app.dispatch;

import java.util.Arrays;

import app.model3.ModelElement2;
import app.model3.SynchBase;
import app.model3.TypeParameter2;
import v.events.NotifierBase;
import v.visitor.ElementVisitor;
import v.visitor.PackageVisitor;

/**
 * Listener list of a TypeParameter2: tells its PackageVisitors when the bound is replaced, and
 * carries the element's name, flag and state events through NotifierBase.
 */
public class TypeParameterDispatcher extends NotifierBase {

	private PackageVisitor[] listeners = new PackageVisitor[0];
	private TypeParameter2 target;

	public TypeParameterDispatcher(TypeParameter2 typeParameter) {
		target = typeParameter;
	}

	@Override
	public void setSource(ModelElement2 source) {
		super.setSource(source);
		if (source == null || source instanceof TypeParameter2) {
			target = (TypeParameter2) source;
		}
	}

	public void clear() {
		listeners = new PackageVisitor[0];
	}

	/**
	 * Null and already registered listeners are ignored.
	 */
	public void addListener(PackageVisitor listener) {
		if (listener != null && !Arrays.asList(listeners).contains(listener)) {
			PackageVisitor[] copy = Arrays.copyOf(listeners, listeners.length + 1);
			copy[listeners.length] = listener;
			listeners = copy;
		}
	}

	public void removeListener(PackageVisitor listener) {
		listeners = Arrays.stream(listeners).filter(l -> l != listener).toArray(PackageVisitor[]::new);
	}

	public int countListeners() {
		return listeners.length;
	}

	public PackageVisitor[] getListeners() {
		return listeners.clone();
	}

	public void notifyTypeChanged(SynchBase oldType, SynchBase newType) {
		for (PackageVisitor listener : listeners) {
			listener.changed(oldType, newType, target);
		}
	}

	@Override
	protected ElementVisitor[] getListenerArray() {
		return listeners;
	}
}
