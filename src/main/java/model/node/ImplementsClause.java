package model.node;

import app.codegen.java.JavaMethod;
import app.codegen.java.JavaModelReaderFactory;
import app.model.ModelElement3;
import uml.reader.Operation2;
import uml.reader.ReaderFactory;

import java.util.Iterator;
import java.util.Vector;

/**
 * An operation of a type in the code model. Its parent entry is the owning TypeNode; its
 * parameters are JavaParameterDetail entries in declaration order.
 */
public class ImplementsClause extends Entry {

    private TypeNode owner;
    private final Vector parameters = new Vector();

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

    public Vector getParameters() {
        return parameters;
    }

    public void addParameter(JavaParameterDetail parameter) {
        if (!parameters.contains(parameter)) {
            parameters.add(parameter);
            parameter.setOwner(this);
        }
    }

    public boolean removeParameter(JavaParameterDetail parameter) {
        boolean removed = parameters.remove(parameter);
        if (removed) {
            parameter.setOwner(null);
        }
        return removed;
    }

    public Operation2 getModelView() {
        return ReaderFactory.getInstance().getOperationReader(this);
    }

    public Operation2 getOperation() {
        return getModelView();
    }

    public JavaMethod getBytecodeView() {
        return JavaModelReaderFactory.getInstance().readOperation(this);
    }

    public JavaMethod getJavaMethod() {
        return getBytecodeView();
    }

    /**
     * The code signature of an operation: its name and its parameters' types, "name(int,String)".
     */
    public static String signatureOf(ModelElement3 operation) {
        StringBuilder signature = new StringBuilder(String.valueOf(operation.getName())).append('(');
        boolean first = true;
        for (Iterator it = operation.childIterator(); it.hasNext();) {
            ModelElement3 child = (ModelElement3) it.next();
            if (!"Parameter".equals(child.getModelType())) {
                continue;
            }
            if (!first) {
                signature.append(',');
            }
            signature.append(JavaParameterDetail.typeOf(child));
            first = false;
        }
        return signature.append(')').toString();
    }

    public void updateCodeSignature() {
        getModelElement().setModelPropertyAsString("codeSignature", signatureOf(getModelElement()));
    }

    /** The code writer of the operation (CodeWriterFactory's); the caller frees it with detach(null). */
    public app.codewriter.MethodNode getMethodNode() {
        return app.codewriter.CodeWriterFactory.getInstance().getOperationWriter(this);
    }

    /** The code writer that edits the operation's parameters; the caller frees it with release(null). */
    public app.codewriter.MethodNode getOperationModelUtil() {
        return getMethodNode();
    }
}
