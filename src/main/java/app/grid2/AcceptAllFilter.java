/*
 * Item predicate that accepts every element it is given, whatever the element.
 */
package app.grid2;

import app.model.ModelElement3;

class AcceptAllFilter implements ItemPredicate {
	final TriggerPane view;

	AcceptAllFilter(TriggerPane view) {
		this.view = view;
    }

	@Override
	public boolean accept(ModelElement3 object) {
		return true;
    }
}
