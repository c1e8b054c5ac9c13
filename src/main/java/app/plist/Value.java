/*
 * A keyed string leaf that renders as key = value; and reads back as an int or a boolean.
 */
package app.plist;

public class Value extends Item {
	private String	value;
	private boolean	forceQuote;
	
	public Value(String key, String value, boolean forceQuote) {
		super(key);
		this.value = value;
		this.forceQuote = forceQuote;
	}
	public String getValue() {
		return value;
	}
	public boolean isTrue() {
		// Uses the Dict symbols in force now, not the ones in force when the value was written.
		return Dict.isTrueSymbol(value);
	}
	public int getInt() {
		return Integer.parseInt(value);
	}
	public String render() {
	String k, v;
	
		k = getQuotedKey();
		v = quote(value, forceQuote);
			
		return k + " = " + v + ";";
	}
	public static final String quote(String s, boolean forceQuote) {
		// Example: a-b renders quoted and ab bare; keys pass through the same check via
		// Item.getQuotedKey.
		if (forceQuote || 
			s.length() == 0 ||
			s.indexOf(" ") != -1 || 
			s.indexOf("_") != -1 || 
			s.indexOf(".") != -1 || 
			s.indexOf(",") != -1 || 
			s.indexOf("'") != -1 || 
			s.indexOf("-") != -1) s = "\"" + s + "\"";
		return s;
	}
	public static final String quote(String s) {
		return quote(s, false);
	}
}
