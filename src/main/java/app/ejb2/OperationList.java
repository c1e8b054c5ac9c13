/*
 * Holds distinct EjbMethodHandler items in insertion order for one builder; its kind, fixed at
 * construction, makes accepts true only for 'm', whereas PassthroughOperationList accepts
 * everything.
 */
package app.ejb2;

import java.util.ArrayList;

import ejb.action.EjbMethodHandler;
import app.ejb.naming.ModelCollector;
import app.model.ModelElement3;

public class OperationList extends ModelCollector {
	private char kind;
	private ArrayList items = new ArrayList();
	final OperationListBuilder builder;
	
	OperationList(OperationListBuilder outer, char kind) {
		builder = outer;
		this.kind = kind;
	}

	public void addItem(EjbMethodHandler item) {
		if (items.contains(item) == false) {
			items.add(item);
		}
	}
	
	/**
	 * Returns a new array copy of the items.
	 */
	public EjbMethodHandler[] getItems() {
		EjbMethodHandler [] results = new EjbMethodHandler[items.size()];
		items.toArray(results);
		return results;
	}
	public boolean accepts(ModelElement3 element) {
		return (this.kind == 'm');
	}
}
