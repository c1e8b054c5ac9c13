/*
 * Orders EventFlow objects by ascending flow-of-event index, so an index of 1 sorts before 3.
 */
package doc.writer;

import java.util.Comparator;

import app.dordario.EventFlow;

class ElementOrderComparator implements Comparator {
	
	final UseCaseExporter owner;
	
	ElementOrderComparator(UseCaseExporter owner) {
		this.owner=owner;
	}
	/**
	 * Both arguments must be EventFlow instances, otherwise the casts throw ClassCastException.
	 */
	public int compare(Object o1, Object o2) {			
		return ((EventFlow)o1).getFlowOfEventIndex()-((EventFlow)o2).getFlowOfEventIndex();
	}
				
}
