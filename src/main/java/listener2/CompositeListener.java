/*
 * Forwards each of the five callbacks to every added listener, in the order they were added.
 * Listeners must be NoOpListener or a subclass, so each one can override only the events it needs.
 */
package listener2;

import java.util.ArrayList;

import app.model.ContainerElement;
import v.model.PortTypeReference;
import app.shapes.LaneShape;

public class CompositeListener extends AbstractListener {
	
	private ArrayList listeners;
	
	public CompositeListener() {
		super();
		
		listeners = new ArrayList();
	}
	
	public void addListener(NoOpListener l) {
		listeners.add(l);
	}

	/**
	 * Works on a copy of the list, so a listener added while a callback is running is not called
	 * in that round.
	 */
	private NoOpListener[] getListeners() {
		NoOpListener[] array = new NoOpListener[listeners.size()];
		listeners.toArray(array);
		return array;
	}
	
	public void onMessage(String msg) {
		NoOpListener[] array = getListeners();
		for (int i = 0; i < array.length; i++) {
			(array[i]).onMessage(msg);
		}
	}
	
	public void onStatus(ContainerElement cont, boolean isDirty) {
		NoOpListener[] array = getListeners();
		for (int i = 0; i < array.length; i++) {
			(array[i]).onStatus(cont, isDirty);
		}
	}

	public void onStart(LaneShape lane, ContainerElement cont, PortTypeReference ref) {
		NoOpListener[] array = getListeners();
		for (int i = 0; i < array.length; i++) {
			(array[i]).onStart(lane, cont, ref);
		}
	}
	
	public void onEnd(LaneShape lane, ContainerElement cont, PortTypeReference ref) {
		NoOpListener[] array = getListeners();
		for (int i = 0; i < array.length; i++) {
			(array[i]).onEnd(lane, cont, ref);
		}
	}

	/**
	 * Passes the same list object to each listener, so a change made by one listener is seen by
	 * the listeners after it.
	 */
	public void onItems(ArrayList files) {
		NoOpListener[] array = getListeners();
		for (int i = 0; i < array.length; i++) {
			(array[i]).onItems(files);
		}
	}
}
