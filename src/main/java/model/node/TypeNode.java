/*
 * Represents one type in the tree of entries: it sits in a declaring FolderNode, may be enclosed
 * by another TypeNode, and holds lists of fields, methods, constructors, inner types, initializers
 * and imports. resolvePath places the type in the folder tree by walking its model element's
 * parent namespaces from the outermost down, finding or creating a folder for each, and adding the
 * type to the last one. As a tree element its parent is the enclosing type and its children are
 * the constructors. Views come from singleton factories on each call.
 */
package model.node;

import java.util.Stack;
import java.util.Vector;

import app.util.Logger;
import app.model.ModelElement3;
import app.codegen7.ModelUtil;
import app.lexer2.TreeNode2;
import app.parser.AssignNode;
import app.parser.BooleanNode;
import app.parser.ElementNode;
import app.codegen.java.ClassWriter;
import app.codegen.java.JavaModelReaderFactory;
import app.codewriter.ClassCodeWriter;
import app.codewriter.CodeWriterFactory;
import app.codewriter.NamespaceNode;
import uml.reader.ClassElement;
import uml.reader.ReaderFactory;
import app.codereader.ClassCodeReader;
import app.codereader.CodeReaderFactory;
import app.talmeza.GenerateItem;
import app.tree2.TreeElement;
import model.tree2.NodeHolder;
import app.runtime.RuntimeViewFactory;
import app.runtime.TypeRuntimeView;

public class TypeNode extends Entry implements TreeElement, diagram.elements.CodeElement  {
    private FolderNode declaration;
    private TypeNode enclosing;
    private CodeFile typeItem;

    private final Vector fieldList = new Vector();
    private final Vector methodList = new Vector();
    private final Vector ctorList = new Vector();
    private final Vector innerList = new Vector();
    private final Vector initList = new Vector();
    private final Vector importList = new Vector();
    /**
     * Holds the model element's parents, nearest pushed first, as last filled by resolvePath.
     */
    private final Stack pathStack = new Stack();

    public TypeNode() {
    }
    public FolderNode getDeclaration() {
        return declaration;
    }
    public void setDeclaration(FolderNode value) {
        declaration = value;
    }
    public TypeNode getEnclosing() {
        return enclosing;
    }
    public void setEnclosing(TypeNode value) {
        enclosing = value;
    }
    public TypeNode getOutermost() {
        // Follows enclosing links to the top: for C inside B inside A the result is A, and a type
        // with no enclosing type returns itself.
        TypeNode outermost = null;
        TypeNode parent = this;
        while (parent != null) {
            outermost = parent;
            parent = parent.getEnclosing();
        }
        return outermost;
    }
    public void resolvePath() {
        // The stack is rebuilt even when the method returns early below, so getPathStack reflects
        // the last call.
        pathStack.clear();
		ModelElement3 origin = getModelElement();
        ModelElement3 namespaces = origin.getParent();
        
        while(namespaces != null) {
            pathStack.push(namespaces);
            namespaces = namespaces.getParent();
        }
         
        ModelElement3 parent = null;
        FolderNode base = getDeclaration();
        // With no declaring folder, or no root reachable from it, the type is not placed; findRoot
        // throwing is logged at debug level and treated as no root.
        if (base == null) {
            return;
        }
        FolderNode root = null;
        try {
            root = base.findRoot();
        } catch(Throwable ex) {
            Logger.debug(ex);
        }
        if (root == null) {
            return;
        }

        base = root;
        // walk down from the root, finding or creating a folder for each enclosing namespace
        for (int i = pathStack.size() - 1; i >= 0; --i) {
            // Index size-1 is the last pushed, the outermost namespace; for parents b then a the
            // stack is [b, a] and a is visited before b.
            parent = (ModelElement3) pathStack.get(i);
            FolderNode folderCandidate = null;
            NamespaceNode baseView = base.getModelView();
            try {
                folderCandidate = baseView.findFolder(parent);
                if (folderCandidate == null) {
                    folderCandidate = baseView.createFolder(parent);
                }
                
            } catch (Throwable ex) {
                Logger.warn(ex);
            }
            // The view's context is cleared after each use, even when the lookup threw.
            baseView.setContext((FolderNode) null);

            // The found or created folder becomes the base for the next namespace down.
            base = folderCandidate;
        }
        {
            NamespaceNode baseView = base.getModelView();
            try {
                // The type goes into the folder of its innermost namespace, or into the root if
                // its element has no parent.
                baseView.addType(this);
            } catch (Throwable ex) {
                Logger.warn(ex);
            }
            baseView.setContext((FolderNode) null);
        }
    }
    public Stack getPathStack() {
        return pathStack;
    }

    public boolean isValid() {
        // Valid only while the type's file holder points back to this node; a type with no file,
        // or whose file now holds another node, is invalid.
        boolean valid = false;
        NodeHolder holder = getOwnerHolder();
        if (holder != null) {
            valid = (holder.getNode() == this);
        }
        return valid;
    }
    /** The type's declaration in the parse tree of its file. */
    public TreeNode2 getParseTree() {
        return getCodeItem();
    }

    public CodeFile getTypeItemOrNull() {
        return typeItem;
    }
    public NodeHolder getOwnerHolder() {
        // The same CodeFile serves as the NodeHolder that isValid checks.
        return typeItem;
    }
    void setTypeItem(CodeFile item) {
        typeItem = item;
    }

    public ClassElement getModelView() {
        return ReaderFactory.getInstance().getReader(this);
    }

    public ClassCodeWriter getSourceView() {
        return CodeWriterFactory.getInstance().getWriter(this);        
    }

    public ClassWriter getBytecodeView() {
        return JavaModelReaderFactory.getInstance().readModel(this);    
    }
    public TypeRuntimeView getRuntimeView() {
        return RuntimeViewFactory.getInstance().getView(this);
    }
    public ClassCodeReader getCodeReader() {
        // The reader is chosen by the kind of parse node: AssignNode, ElementNode and BooleanNode
        // each get their own reader; any other kind throws RuntimeException naming its class.
        TreeNode2 codeItem = getCodeItem();
        if (codeItem instanceof AssignNode) {
            return CodeReaderFactory.getInstance().getClassReader((AssignNode) codeItem);
        } else if (codeItem instanceof ElementNode) {
            return CodeReaderFactory.getInstance().getTypeReader((ElementNode) codeItem);
        } else if (codeItem instanceof BooleanNode) {
            return CodeReaderFactory.getInstance().getInterfaceReader((BooleanNode) codeItem);
        } else {
            throw new RuntimeException(codeItem.getClass().getName());
        }
    }

    public Vector getFields() {
        return fieldList;
    }
    public Vector getMethods() {
        return methodList;
    }
    public Vector getCtors() {
        return ctorList;
    }
    public Vector getInners() {
        return innerList;
    }
    public Vector getInits() {
        return initList;
    }
    public Vector getImports() {
        return importList;
    }

    @Override
    public Entry getParentEntry() {
        return getDeclaration();
    }

    private GenerateItem genItem;
    public GenerateItem getPayload() {
        return genItem;        
    }

    public void setPayload(GenerateItem value) {
        // Clearing an existing payload is logged as an error but still done.
        if (value == null && genItem != null) {
            Logger.error("set null genItem.....");
        }
        genItem = value;            
    }
    
    public boolean isReadOnly() {
        // Without a declaring folder the answer is false. Otherwise the type is passed to
        // removeType with false on the folder's model view, and true is returned even when that
        // call throws.
        FolderNode owner = getDeclaration();
        if (owner == null) {
            return false;
        }
        NamespaceNode baseView = owner.getModelView();
        try {
            baseView.removeType(this, false);
        } catch (Throwable ex) {
            Logger.warn(ex);
        }
        baseView.setContext((FolderNode) null);
        return true;
    }
    public boolean isNestedInClass() {
        boolean result = false;
        ModelElement3 parent = getModelElement().getParent();
        // Only a parent whose model type is exactly Class counts; a parent of any other type, or
        // none, gives false.
        if (parent != null && "Class".equals(parent.getModelType())) {
            result = true;
        }
        return result;
    }
    public boolean hasEnclosing() {
        return getEnclosing() != null;
    }
    public TreeElement getParentNode() {
        return getEnclosing();       
    }
    /**
     * Counts as a leaf when it has no constructors. A node with at least one constructor is not a
     * leaf.
     */
    public boolean isLeaf() {
        return getCtors().size() == 0;  
    }
    public void updateSignature() {
        getModelElement().setModelPropertyAsString("codeSignature", signatureOf(getModelElement()));            
    } 
    public TreeElement[] getChildNodes() {
        // The children are the constructors, matching isLeaf; the array length equals the
        // constructor count.
        return (TreeElement[]) getCtors().toArray(new TreeElement[getCtors().size()]);
    }
    public static String signatureOf(ModelElement3 members) {
        // Unlike ClassNode and MethodNode, a type's signature is its qualified name from
        // ModelUtil.
        return ModelUtil.getQualifiedName(members);
    }  

    /** The reader of the class's model element (the model view); the caller frees it. */
    public ClassElement getClassElement() {
        return getModelView();
    }

    /** The code writer of the class (its source view); the caller frees it with detach(null). */
    public ClassCodeWriter getClassWriter() {
        return getSourceView();
    }

    public ClassCodeWriter getClassEditor() {
        return getSourceView();
    }

    @Override
    public void updateCodeSignature() {
        updateSignature();
    }

    /** The Java writer of the class (its bytecode view); the caller frees it with release(null). */
    public ClassWriter getWriter() {
        return getBytecodeView();
    }

    /** The code writer that edits the class's members; the caller frees it with release(null). */
    public ClassCodeWriter getModelUtil() {
        return getSourceView();
    }

    /** The file the type is written in. */
    public CodeFile getCodeFile() {
        return getTypeItemOrNull();
    }

    /** The class declaration the type was read from. */
    public TreeNode2 getClassDecl() {
        return getCodeItem();
    }

    /** The type's source is about to change: its file is no longer saved. */
    public void beginEdit() {
        CodeFile file = getTypeItemOrNull();
        if (file != null) {
            file.setSaved(false);
        }
    }

    /** The generation item of the class: its payload. */
    public GenerateItem getGenerateItem() {
        return getPayload();
    }

    /** A type is shown while it mirrors a model element. */
    public boolean isVisible() {
        return getModelElement() != null;
    }
}
