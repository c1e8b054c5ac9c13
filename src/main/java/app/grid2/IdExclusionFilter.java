/*
 * Item predicate that rejects an element whose id equals any id that the pane's editable model
 * lists as excluded for its "DBTrigger" child model type. When that list is null, every element
 * passes.
 */
package app.grid2;

import app.model.ModelElement3;

class IdExclusionFilter implements ItemPredicate {
	final TriggerPane view;

	IdExclusionFilter(TriggerPane view) {
		this.view = view;
    }

	@Override
	public boolean accept(ModelElement3 object) {
		boolean accepted = true;
		app.schema.EditableModel editable = (app.schema.EditableModel) view.getView();
		String[] excluded = editable.getChildModelType("DBTrigger").getExcludedIds(editable);

		if (excluded != null) {
			int n = excluded.length;

			String id = object.getId();

			for (int i = 0; accepted && i < n; i++) {
				accepted = !id.equals(excluded[i]);
            }
        }

		return accepted;
    }
}
