package model.node;

import app.codegen.java.GeneralizationWriter;
import app.codegen.java.JavaModelReaderFactory;
import app.model.Relationship2;
import app.model.ModelElement3;
import uml.reader.Generalization;
import uml.reader.ReaderFactory;

/**
 * A generalization or realization of a type in the code model: the extends or implements clause
 * that names one super type. Its parent entry is the owning TypeNode; kind is the number the
 * clause was read with (what FileFilter2.isSingleClass tells apart).
 */
public class ExtendsClause extends Entry {

    private TypeNode owner;
    private int kind;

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

    public int getKind() {
        return kind;
    }

    public void setKind(int value) {
        kind = value;
    }

    /** The relationship this clause mirrors, or null when its element is not one. */
    public Relationship2 getOwnerHolder() {
        ModelElement3 element = getModelElement();
        return element instanceof Relationship2 ? (Relationship2) element : null;
    }

    /** The classifier of the owning type, the one that names the super type. */
    public ModelElement3 getToClassifier() {
        TypeNode type = getOwner();
        return type == null ? null : type.getModelElement();
    }

    public Generalization getModelView() {
        return ReaderFactory.getInstance().getGeneralizationReader(this);
    }

    public GeneralizationWriter getBytecodeView() {
        return JavaModelReaderFactory.getInstance().readGeneralization(this);
    }

    public GeneralizationWriter getWriter() {
        return getBytecodeView();
    }

    /**
     * The code signature of a generalization: its source and target names, "From->To".
     */
    public static String signatureOf(Relationship2 relationship) {
        ModelElement3 from = relationship.getFromModelElement();
        ModelElement3 to = relationship.getToModelElement();
        return (from == null ? "" : from.getName()) + "->" + (to == null ? "" : to.getName());
    }

    public void updateCodeSignature() {
        ModelElement3 element = getModelElement();
        if (element instanceof Relationship2) {
            element.setModelPropertyAsString("codeSignature", signatureOf((Relationship2) element));
        }
    }

    // what sorts the generalization's super type into a kind (FileFilter2: interface or class)
    private NodeClassifier detail;

    public void setDetail(NodeClassifier value) {
        detail = value;
    }

    public GeneralizationWriter getGeneralizationWriter() {
        return getWriter();
    }

    /** After a synchronization the kind follows the super type again, then the signature. */
    @Override
    public void refresh() {
        Relationship2 relationship = getOwnerHolder();
        if (detail != null && relationship != null && relationship.getFromModelElement() != null) {
            setKind(detail.classify(relationship.getFromModelElement()));
        }
        super.refresh();
    }
}
