/*
 * Callback contract built on ModelUtil: a message, a container's dirty state, start and end
 * notices for a lane, container and port reference, and a list of items.
 */
package listener2;

import java.util.ArrayList;

import app.ide.ModelUtil;
import app.model.ContainerElement;
import v.model.PortTypeReference;
import app.shapes.LaneShape;

public abstract class AbstractListener extends ModelUtil {

	public abstract void onMessage(String msg);
	
	public abstract void onStatus(ContainerElement cont, boolean isDirty);

	public abstract void onStart(LaneShape lane, ContainerElement cont, PortTypeReference ref);
	
	public abstract void onEnd(LaneShape lane, ContainerElement cont, PortTypeReference ref);
	
	public abstract void onItems(ArrayList array);

}
