/*
 * Holds a single string value, which stays null until setValue is called.
 */
package doc.value;

public class ValueHolder {

	private String value;
	
	public ValueHolder() {
		
	}
	
	public String getValue() {
		return value;
	}
	
	public void setValue(String value) {
		this.value=value;
	}
	
}
