/*
 * Links one model element to an owning TypeNode and to a node of the parsed source, and hands out
 * five views: four from singleton factories given this node, one from a code reader factory given
 * the parse node. Its code signature is the element's plain name.
 */
package model.node;

import app.model.ModelElement3;
import uml.reader.Attribute2;
import uml.reader.ReaderFactory;
import app.codewriter.AttributeEditor;
import app.codewriter.CodeWriterFactory;
import app.codegen.java.AttributeWriter;
import app.codegen.java.JavaModelReaderFactory;
import app.codereader.AttributeCodeReader;
import app.codereader.CodeReaderFactory;
import app.parser.RootNode;
import app.runtime.MethodRuntimeView;
import app.runtime.RuntimeViewFactory;

public class MethodNode extends Entry {

    private TypeNode owner;

    public TypeNode getOwner() {
        return owner;
    }
    public void setOwner(TypeNode value) {
        owner = value;
    }

    @Override
    public Entry getParentEntry() {
        return getOwner();
    }
    public Attribute2 getModelView() {
        return ReaderFactory.getInstance().getReader(this);     
    }

    public AttributeEditor getSourceView() {
        return CodeWriterFactory.getInstance().getWriter(this);        
    }
    public AttributeWriter getBytecodeView() {
        return JavaModelReaderFactory.getInstance().readModel(this);
    }

    public MethodRuntimeView getRuntimeView() {
        return RuntimeViewFactory.getInstance().getView(this);    
    }
    
    public AttributeCodeReader getPrototype() {
        // The stored code item must be a RootNode; any other kind makes the cast throw
        // ClassCastException.
        RootNode codeItem = (RootNode) getCodeItem();
        return CodeReaderFactory.getInstance().getAttributeReader(codeItem);
    }

	// code signature
    public void updateCodeSignature() {
        // An element named size gets codeSignature size, with no owner or type added.
        String signature = signatureOf(getModelElement());
        getModelElement().setModelPropertyAsString("codeSignature", signature);
    }
    public static String signatureOf(ModelElement3 members) {
        return members.getName();
    }


    /** The attribute's declarator in the parsed source. */
    public RootNode getParseTree() {
        return (RootNode) getCodeItem();
    }

    public void setDeclaration(app.parser.MethodDecl declarator) {
        // The declarator replaces the code item that getParseTree and getPrototype read back.
        setCodeItem(declarator);
    }

    public Attribute2 getAttribute() {
        return getModelView();
    }

    public AttributeWriter getAccessor() {
        // Another name for getAttributeWriter, which returns the bytecode view.
        return getAttributeWriter();
    }

    /** The Java writer of the attribute; the caller frees it with release(null). */
    public AttributeWriter getAttributeWriter() {
        return getBytecodeView();
    }
}
