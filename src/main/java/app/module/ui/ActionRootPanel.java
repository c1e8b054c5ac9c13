package app.module.ui;

import java.util.List;

import org.eclipse.jdt.core.dom.AbstractTypeDeclaration;
import org.eclipse.jdt.core.dom.BodyDeclaration;
import org.eclipse.jdt.core.dom.FieldDeclaration;
import org.eclipse.jdt.core.dom.VariableDeclarationFragment;
import org.openide.filesystems.FileObject;

import app.ast2.JavaParser;
import app.codegen7.ModelLookup;
import app.codesync.CodeElementHolder;
import app.evlevia.AdapterRegistry;
import app.model3.AttributeSynch;
import app.model3.Namespace;
import app.model3.SyncableField;
import app.names.Dialog2;

/**
 * Dialog2 element used as the root; its initialize is left empty.
 */
public class ActionRootPanel extends Dialog2 {

    protected ActionRootPanel(CodeElementHolder aParent) {
        super(aParent);
    }

    @Override
    public void initialize() {
    }

    /** The IDE files this root was loaded from. */
    private FileObject[] files;

    /**
     * The package's folders in the IDE: each Java source file in them that the package has no class
     * for yet becomes a class of the package, named as the file, created from code ('C'); each class
     * reads its fields from its file (readFields).
     */
    public void setFiles(FileObject[] files) {
        this.files = files;
        for (int i = 0, count = files != null ? files.length : 0; i < count; i++) {
            FileObject[] children = files[i] != null ? files[i].getChildren() : null;
            for (int j = 0, size = children != null ? children.length : 0; j < size; j++) {
                if (children[j].isData() && "java".equals(children[j].getExt())) {
                    Namespace type = ModelLookup.findChildBlockByName(children[j].getName(), this);
                    if (type == null) {
                        type = getFactory().createClassElement();
                        type.setName(children[j].getName());
                        type.setFlagIndex(0);
                        addSubNamespace(type);
                        type.setQualifiedName(ModelLookup.qualifiedBlockName(type));
                        type.setState('C');
                    }
                    readFields(type, children[j]);
                }
            }
        }
    }

    /**
     * Each field that the class's declaration in the Java file holds and the class lacks becomes a
     * field of the class, created from code ('C'), with its modifiers and its type (qualified by the
     * package where a file of the package declares it); a synchronized class that gains one is
     * updated ('U').
     */
    private void readFields(Namespace type, FileObject file) {
        String text = AdapterRegistry.getInstance().adapter.readText(file);
        for (Object declaration : text != null ? JavaParser.parseUnit(text).types() : List.of()) {
            for (Object body : ((AbstractTypeDeclaration) declaration).getName().getIdentifier().equals(type.getName())
                    ? ((AbstractTypeDeclaration) declaration).bodyDeclarations() : List.of()) {
                for (Object fragment : body instanceof FieldDeclaration ? ((FieldDeclaration) body).fragments() : List.of()) {
                    String name = ((VariableDeclarationFragment) fragment).getName().getIdentifier();
                    if (ModelLookup.findLeafByName(name, type) == null) {
                        String typeName = ((FieldDeclaration) body).getType().toString();
                        AttributeSynch fieldType = getFactory().createInterfaceElement();
                        fieldType.setNames(typeName, file.getParent().getFileObject(typeName, "java") != null
                                && getPackageName().length() > 0 ? getPackageName() + "." + typeName : typeName);
                        SyncableField field = getFactory().createFieldElement();
                        field.setName(name);
                        field.setFlagIndex(((BodyDeclaration) body).getModifiers());
                        field.setFieldType(fieldType);
                        type.addElement(field);
                        field.updateQualifiedName();
                        field.setState('C');
                        if (type.getState() == '2') {
                            type.setState('U');
                        }
                    }
                }
            }
        }
    }
}
