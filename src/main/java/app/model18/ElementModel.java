package app.model18;

public interface ElementModel
{

    public String getName ();
    public void setName (String name);

    /**
     * Modifier bits are stored as given. ElementModelImpl starts them at zero.
     */
    public void setModifiers (int modifier);
    public int getModifiers ();

    // Description
    public String getDescription ();
    public void setDescription (String desc);

    /**
     * Returns the qualified name of the element. For methods, the returned
     * name includes the types of all parameters.
     */
    public String getFullName ();


    // Qualifier (the declarations' qualifier, which the mappings store)
    public String getQualifier ();
    public void setQualifier (String qualifier);

    /** The name the synchronizers match mappings by: the qualified name, with parameter types for methods. */
    public default String getKey () { return getFullName(); }
}
