/*
 * Shared base for the dispatchers: it stores the source element and sends int-pair, string-pair
 * and done notifications to whatever array a subclass returns from getListenerArray, walking it
 * from the last index to the first and passing the source with each visit.
 */
package v.events;

import app.model3.ModelElement2;
import v.visitor.ElementVisitor;

public abstract class NotifierBase implements Notifier {
	
	private ModelElement2 source;
	
	public final void notifyIntPair(int x, int y) {
		ElementVisitor[] primaryList = getListenerArray();
		// A null array means no listeners are registered, so nothing is sent.
		if(primaryList != null) {
			int length = primaryList.length;
			ElementVisitor listener;
			for(int i = length - 1; i >= 0; --i) {
				listener = primaryList[i];
				listener.visit(x, y, source);
			}
		}
	}

	public final void notifyCharPair(char x, char y) {
	}

	public final void notifyStringPair(String x, String y) {
		ElementVisitor[] primaryList = getListenerArray();
		if(primaryList != null) {
			int length = primaryList.length;
			ElementVisitor listener;
			for(int i = length - 1; i >= 0; --i) {
				listener = primaryList[i];
				listener.visit(x, y, source);
			}
		}
	}
	
	public final void notifyDone() {
		ElementVisitor[] primaryList = getListenerArray();
		if(primaryList != null) {
			int length = primaryList.length;
			ElementVisitor listener;
			for(int i = length - 1; i >= 0; --i) {
				listener = primaryList[i];
				listener.visit(source);
			}
		}
	}
	
	public void setSource(ModelElement2 source) {
		this.source = source;
	}
	
	/**
	 * Subclasses return their live listener field, which is null when no listeners are registered.
	 */
	protected abstract ElementVisitor[] getListenerArray();
	

}
