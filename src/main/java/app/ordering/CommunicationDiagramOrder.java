/*
 * Orders "CommunicationDiagram" elements by the sequence numbers of their message flows. The flows
 * are sorted with SequenceNumberComparator, and each one contributes its sending object, then
 * itself, then its receiving object. Elements not reached through any flow follow afterwards, and
 * the result goes back into the array passed to sortEndpoints.
 */
package app.ordering;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import app.diagram.sort.SortStrategy;
import app.model.ActionElement;
import app.model.MessageFlow;
import app.diagram.Connector;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.view.DiagramNode;

/**
 * A diagram sorting algorithm based on the sequence numbers
 * of the messages between objects.
 * 
 * @see app.diagram.sort.SortStrategy
 */
public class CommunicationDiagramOrder
extends SortStrategy
{
	private Comparator comparator = new SequenceNumberComparator(this);
	
	/**
	 * Only applies to CommunicationDiagram instances.
	 */
	protected boolean canSort(Diagram2 target)
	{
		return ("CommunicationDiagram".equals(target.getDiagramType()));
	}

	protected void sortEndpoints(Diagram2 target, DiagramElement[] children)
	{
		ElementList list = new ElementList(children);
		
		ArrayList flows = new ArrayList();
		MessageFlow[] flowArray;

		for (int ii = 0; ii < children.length; ++ii) {
			if (children[ii] instanceof MessageFlow) {
				flows.add(children[ii]);
			}
		}
		
		// Arrays.sort on an object array is stable, so flows with equal or unparsable numbers keep
		// their order in children; numbers compare as integers, so "2" sorts before "10".
		flowArray = (MessageFlow[]) flows.toArray(new MessageFlow[flows.size()]);
		
		Arrays.sort(flowArray, comparator);
		
		for (int ii = 0; ii < flowArray.length; ++ii) {
			orderMessage(flowArray[ii], list);
		}
		
		// Children not placed by any message group follow them.
		list.addAll(children);
		
		list.copyTo(children);
	}
	
	/**
	 * The flow's parent must be a Connector and its model an ActionElement, or the casts throw
	 * ClassCastException. The end whose model is the very object returned by getFromModelElement,
	 * compared by reference, is taken as the sender; otherwise the target is taken as the sender.
	 */
	private void orderMessage(MessageFlow flow, ElementList list)
	{
		Connector connector = (Connector) flow.getParent();
		DiagramNode node1, node2, origin, destination;
		ActionElement element;

		node1 = connector.getSource();
		node2 = connector.getTarget();
		element = (ActionElement) flow.getModel();
		origin = destination = null;

		// find the origin object.
		if (node1.getModel() == element.getFromModelElement()) {
			origin = node1;
			destination = node2;
		} else {
			origin = node2;
			destination = node1;
		}
		
		list.add(origin);
		list.add((DiagramElement) flow);
		list.add(destination);
	}
}
