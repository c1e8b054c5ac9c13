/*
 * A keyed list of strings, rendered in insertion order with no sorting, as key = (a, b);.
 */
package app.plist;

import java.util.ArrayList;
import java.util.Collection;

public class StringArray extends ArrayValue {
	private Collection	items;

	public StringArray(String key) {
		super(key);
		items = new ArrayList();
	}
	public void add(String value) {
		items.add(value);
	}
	public Object[] values() {
		return toStringArray();
	}
	public String[] toStringArray() {
		String[] array = new String[items.size()];
		items.toArray(array);
		return array;
	}
	public String render() {
	int count;
	String[] values;
	
		count = items.size();
		values = new String[count];
		items.toArray(values);
		
	StringBuffer buffer = new StringBuffer(32);
	String s;
	
		buffer.append(getQuotedKey() + " = (");
		
		for(int i = 0; i < count; i++) {
			if (i != 0) buffer.append(", ");
			s = values[i];
			// Quotes only values that contain a space or an underscore, fewer cases than
			// Value.quote: "first_name" is quoted but "a.b" is not.
			if (s.indexOf(" ") != -1 || s.indexOf("_") != -1) s = "\"" + s + "\"";
			buffer.append(s);
		}
		buffer.append(");");
		
		return buffer.toString();
	}
}
