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

    /**
     * The abstract and static flags of the declaration (0x1 abstract, 0x2 static), as the
     * declaration writer hands them to the modifiers it writes.
     */
    public int getPosition ();
    public void setPosition (int flags);
    public default void setDimensions (int flags) { setPosition(flags); }

    /** The name the declaration has in the source. */
    public default String getSourceName () { return getName(); }

    /** The doc comment, kept as the description. */
    public default void setDocComment (String doc) { setDescription(doc); }
    public default String getDocumentation () { return getDescription(); }

    /** The name the synchronizers match mappings by: the qualified name, with parameter types for methods. */
    public default String getKey () { return getFullName(); }
}
