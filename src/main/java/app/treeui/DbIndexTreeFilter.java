/*
 * Tree filter that always accepts a ModelElement4 whose model type is "DBIndex" and leaves every
 * other object to the inherited rule.
 */
package app.treeui;

import app.model.ModelElement4;
import app.evneren.TreeFilter;

class DbIndexTreeFilter extends TreeFilter {
	final ExportExcelDialog dialog;

	DbIndexTreeFilter(ExportExcelDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public boolean accepts(Object obj) {
		return obj instanceof ModelElement4
				&& "DBIndex".equals(((ModelElement4) obj).getModelType()) ? true
				: super.accepts(obj);
	}
}
