/*
 * Represents one HTML tag as a name, a type (open, close or empty) and an attribute map, and
 * serializes itself with toHtml. HtmlWriter decides indentation from the tag's type, and
 * TableRenderer builds the tags and their matching close tags.
 */
package html.builder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class Tag2 {
	/**
	 * Because this is a HashMap, putting the same name twice keeps the last value, and attributes
	 * come out in no fixed order.
	 */
	public Map attributes = new HashMap(); 
	public String name;
	public int type;
	public static final int TYPE_OPEN = 0;
	public static final int TYPE_CLOSE = 1;
	public static final int TYPE_EMPTY = 2;
	
	
	public Tag2(String name, int type){
		this.name=name;
		this.type=type;
	}
	
	public void putAttribute(String name, String value){
		attributes.put(name, value);
	}
	public void setCssClass(String cssClass){
		attributes.put("class", cssClass);
	}

	
	/**
	 * For example, an open td with colspan "2" gives <td colspan="2">, and an empty img with src
	 * "a.png" gives <img src="a.png" />.
	 */
	public String toHtml(){
		StringBuffer s = new StringBuffer();
		if (type == TYPE_OPEN || type == TYPE_EMPTY){
			s.append("<");
		} else if (type == TYPE_CLOSE){
			s.append("</");
		}
		
		s.append(name);
		
		if (attributes.size() > 0) s.append(" ");
		
		for (Iterator i = attributes.keySet().iterator(); i.hasNext();) {
		   Object key = i.next();
		   //get attribute name
		   s.append(key.toString());
		   s.append("=\"");
		   s.append(attributes.get(key));
		   s.append("\"");
		   if (i.hasNext()) {
		      s.append(" ");
		   }
		}
		
		if (type == TYPE_OPEN || type == TYPE_CLOSE){
			s.append(">");
		} else if (type == TYPE_EMPTY){
			s.append(" />");
		}

		return s.toString();
	}



	public int getType() { return type; }
	public String getName() { return name; }
	
	public Tag2 toClosingTag() {
		return new Tag2(getName(), TYPE_CLOSE);
		
	}
	

}
