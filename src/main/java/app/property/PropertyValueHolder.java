/*
 * Read and write access to one property value, plus a modifiability flag.
 */
package app.property;

public interface PropertyValueHolder {
	
	boolean isModifiable();
	
	Object getValue();
    
    void setValue(Object anObject);

}
