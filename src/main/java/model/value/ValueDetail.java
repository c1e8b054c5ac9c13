package model.value;

import app.model.ModelElement4;

/**
 * The elements a cell value lists and the mode it is shown in (null for the default), as a
 * {@link app2.value.ValueWrapper} hands them to the report's table writer.
 */
public class ValueDetail {
	public ModelElement4[] items;
	public Integer mode;

	public ModelElement4[] getItems() {
		return items;
	}
}
