/*
 * Keeps a name string plus a table of string attributes backed by a Hashtable.
 */
package document.bit;

import java.util.Enumeration;
import java.util.Hashtable;

// this will handle the attributes of the document object tag

public class ElementAttributes{
	private Hashtable name = new Hashtable();
	private String attributes;
	public ElementAttributes(){
		
	}
	public ElementAttributes(final String value){
		this.setName(value);
	}
	public void setName(final String value){
		this.attributes = value;
	}
	public String getName(){
		return this.attributes;
	}
	/**
	 * Hashtable.put throws NullPointerException for a null name or value; a repeated name replaces
	 * the earlier value.
	 */
	public void setAttribute(final String att,final String val){
		this.name.put(att, val);
	}
	public Enumeration getAttributeNames(){
		return this.name.keys();
	}
	/**
	 * A null key makes Hashtable.get throw; that is caught here, so null comes back just as for an
	 * unknown name.
	 */
	public String getAttribute(final String key){
		try{
			return (String)(this.name.get(key));
		}catch(Exception e){
			return null;	
		}
	}
}
