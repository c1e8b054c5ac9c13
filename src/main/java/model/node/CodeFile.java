package model.node;

import java.util.Iterator;
import java.util.Vector;

import app.core.SourceFile;
import app.lexer2.TreeNode2;
import app.model.ModelElement3;
import app.talmeza.Labeled;
import model.tree2.ElementNode;
import model.tree2.NodeHolder;

/**
 * A source file of the code model: the types it declares, in source order, its text source and
 * the syntax tree last parsed from it. The owner is what labels the file's base folder. A type
 * belongs to one file at a time (TypeNode.getTypeItemOrNull).
 */
public abstract class CodeFile implements NodeHolder {

    private final Labeled owner;
    private final Vector types = new Vector();
    private SourceFile source;
    private SourceFile metaElement;
    private TreeNode2 parseTree;
    private ElementNode node;
    private String name;
    private String text;
    private boolean valid = true;
    private boolean saved;
    private boolean expanded;

    public CodeFile(Labeled parent) {
        owner = parent;
    }

    public Labeled getOwner() {
        return owner;
    }

    /** The type that a new model class gets in this file. */
    public abstract TypeNode createForClass(ModelElement3 view);

    /** The type that names the file: its public type, else its first. */
    public abstract TypeNode findMainClass();

    public TypeNode getMainClass() {
        return findMainClass();
    }

    public TypeNode getPrimaryType() {
        return findMainClass();
    }

    /**
     * Renames the file after its main class: name plus the extension the file had (".java"
     * without one).
     */
    public void renameMainClass(String className) {
        String current = getName();
        int dot = current == null ? -1 : current.lastIndexOf('.');
        setName(className + (dot >= 0 ? current.substring(dot) : ".java"));
    }

    /** Adds the type at the end and makes this its file; a type already here is not added again. */
    public boolean addNode(TypeNode type) {
        if (types.contains(type)) {
            return false;
        }
        CodeFile previous = type.getTypeItemOrNull();
        if (previous != null && previous != this) {
            previous.removeNode(type);
        }
        types.add(type);
        type.setTypeItem(this);
        return true;
    }

    public boolean addType(TypeNode type) {
        return addNode(type);
    }

    public boolean removeNode(TypeNode type) {
        boolean removed = types.remove(type);
        if (removed && type.getTypeItemOrNull() == this) {
            type.setTypeItem(null);
        }
        return removed;
    }

    public TypeNode getType(int index) {
        return (TypeNode) types.get(index);
    }

    public TypeNode getDeclaration(int index) {
        return getType(index);
    }

    public int getTypeCount() {
        return types.size();
    }

    public int typeCount() {
        return getTypeCount();
    }

    public boolean hasSingleClass() {
        return getTypeCount() == 1;
    }

    public TypeNode[] getTypes() {
        return (TypeNode[]) types.toArray(new TypeNode[types.size()]);
    }

    public TypeNode[] getClasses() {
        return getTypes();
    }

    public Iterator classIterator() {
        return types.iterator();
    }

    /** The type of that name (its label) or qualified name, or null. */
    public TypeNode findType(String typeName) {
        for (Iterator it = types.iterator(); it.hasNext();) {
            TypeNode type = (TypeNode) it.next();
            if (typeName.equals(type.getLabel())
                    || type.getModelElement() != null && typeName.equals(TypeNode.signatureOf(type.getModelElement()))) {
                return type;
            }
        }
        return null;
    }

    /** The type of that name, or a new one of the file that has no model element yet. */
    public TypeNode findOrCreateType(String typeName) {
        TypeNode type = findType(typeName);
        if (type == null) {
            type = createForClass(null);
        }
        return type;
    }

    public SourceFile getSource() {
        return source;
    }

    public void setSource(SourceFile value) {
        source = value;
    }

    public String getName() {
        return name != null ? name : source != null ? source.getName() : null;
    }

    public void setName(String value) {
        name = value;
        if (source != null) {
            source.setName(value);
        }
    }

    /** The text of the file: its source's text, or the text set on a file without a source. */
    public String getContent() {
        return source != null ? source.getText() : text;
    }

    public void setText(String value) {
        text = value;
        if (source != null) {
            source.setText(value);
        }
    }

    public void setPayload(String value) {
        setText(value);
    }

    /** The root of the file's parse tree. */
    public TreeNode2 getRootNode() {
        return getParseTree();
    }

    public TreeNode2 getParseTree() {
        return parseTree;
    }

    public void setParseTree(TreeNode2 value) {
        parseTree = value;
    }

    /** False once its text failed to parse. */
    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean value) {
        valid = value;
    }

    public boolean isSaved() {
        return saved;
    }

    public void setSaved(boolean value) {
        saved = value;
    }

    @Override
    public ElementNode getNode() {
        return node;
    }

    @Override
    public void setNode(ElementNode value) {
        node = value;
    }

    /** Puts the element node in this file; symbol tells nothing here. */
    @Override
    public void attachNode(ElementNode parent, boolean symbol) {
        setNode(parent);
    }

    @Override
    public SourceFile getMetaElement() {
        return metaElement;
    }

    @Override
    public void setMetaElement(SourceFile element) {
        metaElement = element;
    }

    @Override
    public void setExpanded(boolean expand) {
        expanded = expand;
    }

    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public boolean isSelected() {
        return false;
    }

    /** The file's key: its name. */
    @Override
    public String getKey() {
        return getName();
    }

    /** A nested class is written in the file of its outer class. */
    public boolean registerNestedClass(TypeNode type) {
        return addNode(type);
    }

    /** The Java writer of the package its main class is declared in; the caller frees it. */
    public app.codegen.java.PackageWriter getPackageWriter() {
        return findMainClass().getDeclaration().getSourceView();
    }
}
