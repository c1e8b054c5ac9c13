/*
 * Rejects elements whose model type is exactly Operation and accepts every other, including a null
 * model type.
 */
package app.report.layout;

import app.doc.tables.ElementPredicate;
import app.model.ModelElement3;

class OperationExclusionFilter implements ElementPredicate {

	final SubsystemRenderer owner;

	OperationExclusionFilter(SubsystemRenderer owner) {
		this.owner = owner;
	}

	public boolean accepts(ModelElement3 element) { return false == "Operation".equals(element.getModelType()); }

}
