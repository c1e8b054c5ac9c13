/*
 * Holds an ordered list of Parameter2 name/value pairs that is read from and written to a
 * "name=value;name=value;" string. Items can also be added, edited or removed by index between
 * parse and serialize.
 */
package app.dbsettings;

import java.util.StringTokenizer;
import java.util.Vector;

public class ParameterList {

	private Vector items = new Vector();
	
	/**
	 * Appends to the current items without clearing them. The split is at the first '=', so
	 * "a=b=c" gives name a and value b=c, and tokens without '=' are skipped. Trimming affects
	 * only the token's ends, so " a = b " keeps name "a " and value " b".
	 */
	public void parse(String paramString) {
		
		StringTokenizer st = new StringTokenizer(paramString, ";");
		String token = null;
		String nm, val;
		int idx;
		
		while( st.hasMoreTokens() ) {
			token = st.nextToken();
			token = token.trim();
			// StringTokenizer already drops empty tokens between semicolons, so only a
			// whitespace-only token reaches this check, and everything after it is ignored.
			if (token.length() <= 0) 
				break;
			idx = token.indexOf("=");
			if (idx >= 0) {
				nm = token.substring(0, idx);
				val = token.substring(idx + 1);
				items.add( new Parameter2(nm, val) );
			}
		}
	}
	
	/**
	 * Every pair, including the last one, ends with ';'. Pairs a=1 and b=2 give "a=1;b=2;", which
	 * parse reads back as the same two pairs.
	 */
	public String serialize() {
		StringBuffer str = new StringBuffer();
		
		for(Object item: items) {
			Parameter2 p = (Parameter2) item;
			str.append( p.getName() ).append("=").append( p.getValue() ).append(";");
		}
		return str.toString();
	}
	
	public void add(String name, String value) {
		
		items.add( new Parameter2(name, value) );
		
	}
	
	public void removeAt(int index) {
		
		items.remove(index);
	}
	
	public void update(int index, String name, String value) {
		
		Parameter2 p = (Parameter2) items.get(index);
		p.setName(name);
		p.setValue(value);
		
	}	
	
	public int size() {
		return items.size();
	}
	
	public Parameter2 get(int index) {
		return (Parameter2) items.get(index);
	}

	public void clear() {
		items.clear();
	}	
}
