package app.model11;

import app.modelapi.Attribute2;
import app.modelapi.ChildNode;
import app.modelapi.ClassDeclaration;
import app.modelapi.FieldModel;
import app.modelapi.MethodDeclaration2;
import app.modelapi.ModelFactory;

/**
 * Creates the concrete app.model11 nodes; TreeBuilder casts each result back to these types, so
 * the two must stay in step.
 */
public
class NodeFactory implements ModelFactory {

    public
    ClassDeclaration newTypeNode() {
        return new TypeNode();
    }

    public
    Attribute2 newItemNode() {
        return new ItemNode();
    }

    public
    ChildNode newEntryNode() {
        return new EntryNode();
    }

    public
    MethodDeclaration2 newMethodNode() {
        return new MethodNode();
    }


    public
    FieldModel newPropertyNode() {
        return new PropertyNode();
    }

}
