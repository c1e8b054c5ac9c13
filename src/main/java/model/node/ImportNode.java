/*
 * Links one model element to the TypeNode that owns it and hands out four views of itself, each
 * fetched on every call from a singleton factory given this node.
 */
package model.node;

import uml.reader.Dependency;
import uml.reader.ReaderFactory;
import app.codewriter.NamedNode;
import app.codewriter.CodeWriterFactory;
import app.codegen.java.ImportWriter;
import app.codegen.java.JavaModelReaderFactory;
import app.runtime.ImportRuntimeView;
import app.runtime.RuntimeViewFactory;

public class ImportNode extends Entry {

    private TypeNode owner;

    public Dependency getModelView() {
        return ReaderFactory.getInstance().getReader(this);
    }

    public NamedNode getSourceView() {
        return CodeWriterFactory.getInstance().getWriter(this);        
    }

    public ImportWriter getBytecodeView() {
        return JavaModelReaderFactory.getInstance().readModel(this);    
    }
    public ImportRuntimeView getRuntimeView() {
        return RuntimeViewFactory.getInstance().getView(this);
    }

    public TypeNode getOwner() {
        return owner;
    }
    public void setOwner(TypeNode value) {
        owner = value;
    }
    @Override
    public String getLabel() {
        // Import nodes return null as their label instead of a text of their own.
        return null;
    }

    @Override
    public Entry getParentEntry() {
        // The parent entry is the owner from setOwner, null until it is set.
        return getOwner();
    }
    /** The Java writer of the import; the caller frees it with release(null). */
    public ImportWriter getImportWriter() {
        return getBytecodeView();
    }
}
