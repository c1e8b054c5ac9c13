package app2.value;

import model.value.ValueDetail;

/**
 * A cell value that lists elements: the text it shows in a table (what the table search matches)
 * and the elements behind it.
 */
public interface ValueWrapper {
	String getText();

	ValueDetail getDetail();
}
