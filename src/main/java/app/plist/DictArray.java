/*
 * A keyed array of dicts that renders them sorted by name, one per line when there are two or
 * more.
 */
package app.plist;

import java.util.Arrays;

public class DictArray extends ArrayValue {
	private DictList	items;
	
	public DictArray(String key, int depth) {
		super(key, depth);
		items = new DictList();
	}
	public void add(Dict dict) {
		// Each dict's depth grows by this array's depth plus one at the time it is added.
		dict.addDepth(getDepth() + 1);
		items.add(dict);
	}
	public Object[] values() {
		return getItems();
	}
	public Dict[] getItems() {
		return items.toArray();
	}
	public String render() {
	StringBuffer buffer = new StringBuffer();
	Dict[] items;
	int count;
	boolean compact;
	
		items = this.items.toArray();
		Arrays.sort(items, new NameComparator(this));
		
		buffer.append(getQuotedKey() + " = (");
		
		count = items == null ? 0 : items.length;
		// With fewer than two dicts the whole array stays on one line, as in key = ({...}); or key
		// = ();.
		compact = count < 2;
		
		if (!compact) buffer.append(NEWLINE);
		for(int i = 0; i < count; i++) {
		Dict dict = items[i];
		
			if (!compact) {
				int depth = getDepth() + 1;
				for(int k = 0; k < depth; k++) buffer.append(INDENT);
			}
		
			buffer.append(dict.render());
			if (i < count - 1) buffer.append(", ");
			
			if (!compact) buffer.append(NEWLINE);
		} 
		if (!compact) {
		int depth = getDepth();
		
			for(int i = 0; i < depth; i++) buffer.append(INDENT);
		}
		buffer.append(");");
		
		return buffer.toString();
	}
}
