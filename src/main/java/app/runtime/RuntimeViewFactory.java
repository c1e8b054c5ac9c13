package app.runtime;

import app.finder.Finder;
import model.node.ClassNode;
import model.node.FolderNode;
import model.node.ImportNode;
import model.node.MethodNode;
import model.node.TypeNode;

/**
 * Hands out the runtime views of the code model's entries, each bound to the entry it is asked
 * for: the finder of a folder, and the views of a type, attribute, association end and import.
 */
public class RuntimeViewFactory {

    private static RuntimeViewFactory instance;

    public static synchronized RuntimeViewFactory getInstance() {
        if (instance == null) {
            instance = new RuntimeViewFactory();
        }
        return instance;
    }

    private RuntimeViewFactory() {
    }

    public Finder getView(FolderNode folder) {
        Finder finder = new Finder();
        finder.setCurrentFolder(folder);
        return finder;
    }

    public TypeRuntimeView getView(TypeNode node) {
        return new TypeRuntimeView(node);
    }

    public MethodRuntimeView getView(MethodNode node) {
        return new MethodRuntimeView(node);
    }

    public ClassRuntimeView getView(ClassNode node) {
        return new ClassRuntimeView(node);
    }

    public ImportRuntimeView getView(ImportNode node) {
        return new ImportRuntimeView(node);
    }
}
