package model.node;

import app.codegen.java.JavaAttribute;
import app.codegen.java.JavaModelReaderFactory;
import app.model.ModelElement3;
import uml.reader.Parameter2;
import uml.reader.ReaderFactory;

/**
 * A parameter of an operation in the code model. Its parent entry is the owning operation.
 */
public class JavaParameterDetail extends Entry {

    private ImplementsClause owner;

    public ImplementsClause getOwner() {
        return owner;
    }

    public void setOwner(ImplementsClause value) {
        owner = value;
    }

    @Override
    public Entry getParentEntry() {
        return getOwner();
    }

    public String getName() {
        return getEntryName();
    }

    public String getParameterName() {
        return getEntryName();
    }

    public Parameter2 getModelView() {
        return ReaderFactory.getInstance().getParameterReader(this);
    }

    public Parameter2 getParameter() {
        return getModelView();
    }

    public JavaAttribute getBytecodeView() {
        return JavaModelReaderFactory.getInstance().readParameter(this);
    }

    public JavaAttribute getJavaAttribute() {
        return getBytecodeView();
    }

    public JavaAttribute getAttribute() {
        return getBytecodeView();
    }

    /** The operation element that holds a parameter element, or null. */
    public static ModelElement3 getDetailOwner(ModelElement3 parameter) {
        ModelElement3 parent = parameter.getParent();
        return parent != null && "Operation".equals(parent.getModelType()) ? parent : null;
    }

    /** The code signature of a parameter: its name. */
    public static String signatureOf(ModelElement3 parameter) {
        return parameter.getName();
    }

    /** The type name a parameter element holds in its "type" property, or "" without one. */
    static String typeOf(ModelElement3 parameter) {
        String type = parameter.getModelPropertyAsString("type");
        return type == null ? "" : type;
    }

    public void updateCodeSignature() {
        getModelElement().setModelPropertyAsString("codeSignature", signatureOf(getModelElement()));
    }

    /** The code writer of the parameter (CodeWriterFactory's); the caller frees it with detach(null). */
    public app.codewriter.FieldNode getFieldNode() {
        return app.codewriter.CodeWriterFactory.getInstance().getParameterWriter(this);
    }

    /** The Java writer of the parameter; the caller frees it with release(null). */
    public JavaAttribute getParameterWriter() {
        return getBytecodeView();
    }
}
