package app.module.ui;

import app.codegen7.ModelLookup;
import app.codesync.CodeElementHolder;
import app.model3.Namespace;
import app.names.Dialog2;
import org.openide.filesystems.FileObject;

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
     * for yet becomes a class of the package, named as the file, created from code ('C').
     */
    public void setFiles(FileObject[] files) {
        this.files = files;
        for (int i = 0, count = files != null ? files.length : 0; i < count; i++) {
            FileObject[] children = files[i] != null ? files[i].getChildren() : null;
            for (int j = 0, size = children != null ? children.length : 0; j < size; j++) {
                if (children[j].isData() && "java".equals(children[j].getExt()) && findClass(children[j].getName()) == null) {
                    Namespace type = getFactory().createClassElement();
                    type.setName(children[j].getName());
                    type.setFlagIndex(0);
                    addSubNamespace(type);
                    type.setQualifiedName(ModelLookup.qualifiedBlockName(type));
                    type.setState('C');
                }
            }
        }
    }

    private Namespace findClass(String name) {
        Namespace[] classes = getNamespaceArray();
        for (int i = 0, count = classes != null ? classes.length : 0; i < count; i++) {
            if (name.equals(classes[i].getName())) {
                return classes[i];
            }
        }
        return null;
    }
}
