/*
 * Links one model element to an owning TypeNode and a MethodNode, and hands out four views of
 * itself, each fetched on every call from a singleton factory that is given this node. The code
 * signature kept in the model element's codeSignature property is only the element's plain name.
 */
package model.node;

import app.model.ModelElement3;
import uml.reader.AssociationEnd;
import uml.reader.ReaderFactory;
import app.codewriter.PropertyEditor;
import app.codewriter.CodeWriterFactory;
import app.codegen.java.AssociationEndWriter;
import app.codegen.java.JavaModelReaderFactory;
import app.runtime.ClassRuntimeView;
import app.runtime.RuntimeViewFactory;

public class ClassNode extends Entry {

    private TypeNode classDecl;
    private MethodNode parentFolder;

    public TypeNode getClassDecl() {
        return classDecl;
    }
    public void setClassDecl(TypeNode value) {
        classDecl = value;
    }

    @Override
    public Entry getParentEntry() {
        // The parent entry is whatever setClassDecl last stored, so it is null before that call.
        return getClassDecl();
    }
    public AssociationEnd getModelView() {
        return ReaderFactory.getInstance().getReader(this);
    }

    public PropertyEditor getSourceView() {
        return CodeWriterFactory.getInstance().getWriter(this);        
    }

    public AssociationEndWriter getBytecodeView() {
        return JavaModelReaderFactory.getInstance().readModel(this);    
    }
    public ClassRuntimeView getRuntimeView() {
        return RuntimeViewFactory.getInstance().getView(this);
    }
    public void setMethodNode(MethodNode value) {
        parentFolder = value;
    }
    public MethodNode getMethodNode() {
        return parentFolder;
    }

	// code signature
    public void updateCodeSignature() {
        // An element named owner gets codeSignature owner; TypeNode writes a qualified name
        // instead.
        String signature = signatureOf(getModelElement());
        getModelElement().setModelPropertyAsString("codeSignature", signature);
    }
    public static String signatureOf(ModelElement3 members) {
        return members.getName();
    }


    /** The association the end belongs to, or null once it has none. */
    public v.model.Association2 getAssociation() {
        ModelElement3 element = getModelElement();
        // Only relationship ends have an association; any other element, or none at all, gives
        // null, since instanceof is false for null.
        return element instanceof app.model.RelationshipEnd2 ? ((app.model.RelationshipEnd2) element).getAssociation() : null;
    }
}
