/*
 * Tree filter that also accepts any ModelElement4 whose model type is exactly "DBIndex"; any other
 * object is judged by the inherited TreeFilter rule.
 */
package app.excelimport;

import app.evneren.TreeFilter;
import app.model.ModelElement4;

class DbIndexFilter extends TreeFilter {
	final ExcelImporter owner;

	DbIndexFilter(ExcelImporter excelImporter) {
		super();
		owner = excelImporter;
	}
	
	@Override
	public boolean accepts(Object obj) {
		if (obj instanceof ModelElement4 && "DBIndex".equals(((ModelElement4)obj).getModelType()))
			return true;
		
		return super.accepts(obj);
	}
}
