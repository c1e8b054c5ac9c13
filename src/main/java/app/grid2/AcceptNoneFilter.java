/*
 * Item predicate that rejects every element it is given, whatever the element.
 */
package app.grid2;

import app.model.ModelElement3;

class AcceptNoneFilter implements ItemPredicate {
	final TriggerPane view;

	AcceptNoneFilter(TriggerPane view) {
		this.view = view;
    }

	@Override
	public boolean accept(ModelElement3 object) {
		return false;
    }
}
