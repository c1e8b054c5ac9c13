/*
 * Builds and renders a keyed plist dictionary of Value, DictValue and array items. Entries are
 * stored in insertion order and sorted by key only when rendered; depth counts the nesting level
 * and sets the tab indent. The boolean symbols are static and shared by every Dict, so useYesNo or
 * useTrueFalse changes both how booleans are written and how they are read back.
 */
package app.plist;

import java.util.Arrays;

public class Dict {
/**
 * Example of the shared mode: after useYesNo, putBoolean writes "Y"; after useTrueFalse,
 * getBoolean reads that "Y" as false.
 */
private static String	trueText = "T";
private static String	falseText = "F";
	
	public Dict() {
	}
	public static void useTrueFalse() {
		trueText = "T";
		falseText = "F";
	}
	public static void useYesNo() {
		trueText = "Y";
		falseText = "N";
	}
	public static final String symbolFor(boolean value) {
		return value ? trueText : falseText;
	}
	public static final boolean isTrueSymbol(String value) {
		return value.equals(trueText);
	}
	
private int						depth = 0;	// Used to control nesting level during render.
private final ItemList			entries = new ItemList();
private boolean					inline = false;
	
	void addDepth(int value) {
		depth += value;
	}
	public int getDepth() {
		return depth;
	}
	public void setInline(boolean flag) {
		inline = flag;
	}
	public void putString(String key, String value, boolean forceQuote) {
		entries.add(new Value(key, value, forceQuote));
	}
	public void putString(String key, String value) {
		entries.add(new Value(key, value, false));
	}
	public void putBoolean(String key, boolean value) {
		putString(key, symbolFor(value));
	}
	public void putInt(String key, int value) {
		putString(key, String.valueOf(value));
	}
	public void putDict(String key, Dict value) {
		// Depth is added from the parent's depth at insertion time, so call order matters. A child
		// put into a root of depth 0 gets 1, but a grandchild put into that child before the child
		// joins the root keeps 1.
		value.addDepth(getDepth() + 1);
		entries.add(new DictValue(key, value));
	}
	public void add(Item item) {
		entries.add(item);
	}
	public Item[] getItems() {
		return entries.toArray();
	}
	public Item getItem(String key) {
	Item[] items;
	int count;
	
		items = getItems();
		
		count = items == null ? 0 : items.length;
		for(int i = 0; i < count; i++) {
		
			if (key.equals(items[i].getKey())) return items[i];
		}
		return null;
	}
	private Value getLeaf(String key) {
		// Casts the found item, so a key naming a dict or an array throws ClassCastException.
		return (Value)getItem(key);
	}
	public String getString(String key) {
	Value value = getLeaf(key);
	
		if (value != null) return value.getValue();
		
		return null;
	}
	public int getInt(String key, int defaultValue) {
	Value value = getLeaf(key);
	
		// Parses with Integer.parseInt, so a non-numeric value throws; the default applies only
		// when the key is absent.
		if (value != null) return value.getInt();
		
		return defaultValue;
	}
	public boolean getBoolean(String key, boolean defaultValue) {
	Value value = getLeaf(key);
	
		if (value != null) return value.isTrue();
		
		return defaultValue;
	}
	private DictValue getDictEntry(String key) {
		return (DictValue)getItem(key);
	}
	public Dict getDict(String key) {
	DictValue de = getDictEntry(key);
	
		if (de != null) return de.getValue();
		
		return null;
	}
	public ArrayValue getArray(String key) {
		return (ArrayValue)getItem(key);
	}
	public String render() {
	Item[] items = entries.toArray();
	int count;
	
		Arrays.sort(items, new KeyComparator(this));
	
		count = items == null ? 0 : items.length;
		if (count > 0) {
		StringBuffer buffer = new StringBuffer();
		Item i;
		
			buffer.append("{");
			// Inline mode puts every entry on one line, each followed by a space, as in {a = 1; }.
			if (!inline) buffer.append(Item.NEWLINE);
			
			for(int idx = 0; idx < count; idx++) {
				
				// Each entry line gets one tab plus one per depth level; the closing brace gets
				// only the depth tabs.
				if (!inline) buffer.append(Item.INDENT);
				
				i = items[idx];

				if (!inline) {
				int depth = getDepth();
				
					for(int k = 0; k < depth; k++) buffer.append(Item.INDENT);
				}
				buffer.append(i.render());
				if (!inline) 
					buffer.append(Item.NEWLINE);
				else
					buffer.append(" ");
			}
			if (!inline) {
			int depth = getDepth();
			
				for(int idx = 0; idx < depth; idx++) buffer.append(Item.INDENT);
			}
			buffer.append("}");
			
			return buffer.toString();
		}
		return "{}";
	}
}
