package diagram.imports;

import app.model.ModelElement;
import app.model.ModelElement3;
import app.model.ModelParent;
import model.node.TypeNode;
import source.model.SourceFile;

/**
 * Collects again the model elements of the types a source file declares: each type takes the
 * element of its name that the given model parent now holds.
 */
class ModelCollector {

    private final SourceFile file;

    ModelCollector(SourceFile file) {
        this.file = file;
    }

    void collect(ModelParent parent) {
        for (TypeNode type : file.getTypes()) {
            String name = type.getLabel();
            ModelElement element = name == null ? null : parent.getChildByName(name);
            if (element instanceof ModelElement3) {
                type.setModelElement((ModelElement3) element);
            }
        }
    }
}
