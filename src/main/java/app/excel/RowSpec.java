/*
 * Row values for one element, the label its children receive as parentLabel, and the children
 * written below it.
 */
package app.excel;

import app.model.ModelElementCollection;

public class RowSpec {

	public final String label;
	public final Object[] values;
	public final ModelElementCollection children;

	public RowSpec(String label, Object[] values, ModelElementCollection children) {
		this.label = label;
		this.values = values;
		this.children = children;
	}
}
