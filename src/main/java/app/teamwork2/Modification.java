package app.teamwork2;

/**
 * Stores the property name and its values as given; values may be null.
 */
public class Modification {
    
    /** The name of the property to set. */
    private final String address;
    /** Values to set on the named property. */
    private final Object[] values;
    
    
    /**
     * Create a modification item.
     * 
     * @param address The name of the property to modify.
     * @param values The values to set on the identified property.
     */
    public Modification(String address, Object[] values) {
        this.address = address;
        this.values = values;
    }
    
    
    /**
     * Return the name of the property that has been modified.
     *
     * @return the property name.
     */
    public String getAddress() {
        return address;
    }
    
    
    /**
     * Return the values to set on the property.
     *
     * @return An array of values. May be <b>null</b>
     */
    public Object[] getValues() {
        return values;
    }
}
