/*
 * Listener whose every callback does nothing. Subclasses override only the events they care about,
 * and CompositeListener accepts only this type.
 */
package listener2;

import java.util.ArrayList;

import app.model.ContainerElement;
import v.model.PortTypeReference;
import app.shapes.LaneShape;

public class NoOpListener extends AbstractListener {

	public void onMessage(String msg) {
		
	}
	
	public void onStatus(ContainerElement cont, boolean isDirty) {
		
	}

	public void onStart(LaneShape lane, ContainerElement cont, PortTypeReference ref) {

	}
	
	public void onEnd(LaneShape lane, ContainerElement cont, PortTypeReference ref) {

	}
	
	public void onItems(ArrayList files) {
		
	}

}
