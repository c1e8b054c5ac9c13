package app.model18;

/**
 * Factory methods for creating the different model elements.
 */
public interface ModelFactory
{

    /**
     * Each create method returns a new, empty element that is not yet attached to any parent.
     */
    public ClassDeclaration createClass ();

    public Attribute2 createField ();

    public ChildNode createConstructor ();

    public MethodDeclaration2 createMethod ();

    public FieldModel createParameter ();

}
