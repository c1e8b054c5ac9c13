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

    // the same methods under the names the code sync's tree builder calls

    public default ClassDeclaration newTypeNode () { return createClass(); }

    public default Attribute2 newItemNode () { return createField(); }

    public default ChildNode newEntryNode () { return createConstructor(); }

    public default MethodDeclaration2 newMethodNode () { return createMethod(); }

    public default FieldModel newPropertyNode () { return createParameter(); }
    // and under the names the C++ class builder calls
    public default ClassDeclaration newClassInfo () { return createClass(); }
    public default Attribute2 newVariableInfo () { return createField(); }
    public default ChildNode newTypeParamInfo () { return createConstructor(); }
    public default MethodDeclaration2 newMethodInfo () { return createMethod(); }
    public default FieldModel newFieldInfo () { return createParameter(); }
    // and under the names the model synchronizer calls
    public default ClassDeclaration createClassDeclaration () { return createClass(); }
    public default Attribute2 createAttribute () { return createField(); }
    public default ChildNode createEnumLiteral () { return createConstructor(); }
    public default MethodDeclaration2 createMethodDeclaration () { return createMethod(); }
}
