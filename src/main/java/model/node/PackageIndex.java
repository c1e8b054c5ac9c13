package model.node;

import app.model.ModelElement3;
import app.model.ModelRepository2;

/**
 * Finds the classes and packages of a project's model by name, as the code synchronizer looks up
 * the outermost package or class of a class tree entry.
 */
public class PackageIndex {

    private final ModelRepository2 repository;

    public PackageIndex(ModelRepository2 repository) {
        this.repository = repository;
    }

    public ModelElement3 findClass(String name) {
        return repository.findElement("Class", name);
    }

    public ModelElement3 findPackage(String name) {
        return repository.findElement("Package", name);
    }
}
