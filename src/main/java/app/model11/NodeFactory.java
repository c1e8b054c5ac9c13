/*
 * Implements ModelFactory by returning a new model11 node on each call. Each create method
 * delegates to its new counterpart, so both names give the same concrete types, which TreeBuilder
 * casts back to TypeNode, ItemNode, EntryNode, MethodNode and PropertyNode.
 */
package app.model11;

import app.model18.Attribute2;
import app.model18.ChildNode;
import app.model18.ClassDeclaration;
import app.model18.FieldModel;
import app.model18.MethodDeclaration2;
import app.model18.ModelFactory;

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

    public
    ClassDeclaration createClass() {
        return newTypeNode();
    }

    public
    Attribute2 createField() {
        return newItemNode();
    }

    /**
     * The constructor slot yields an EntryNode, the node TreeBuilder uses for enum constants.
     */
    public
    ChildNode createConstructor() {
        return newEntryNode();
    }

    public
    MethodDeclaration2 createMethod() {
        return newMethodNode();
    }

    public
    FieldModel createParameter() {
        return newPropertyNode();
    }
}
