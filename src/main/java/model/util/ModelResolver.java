package model.util;

import app.codegen7.ModelUtil;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.RelationshipEnd2;
import app.model3.Namespace;
import app.model3.Namespace2;
import model.sync.ModelSyncer;
import v.model.Association2;

/**
 * Finds or creates the model elements that code read back into the model stands for: classes
 * and packages at the root or under a parent, the class a type name names, and the association a
 * field of a class type becomes.
 */
public final class ModelResolver {

    private static ModelResolver instance;

    public static synchronized ModelResolver getInstance() {
        if (instance == null) {
            instance = new ModelResolver();
        }
        return instance;
    }

    private ModelResolver() {
    }

    /** The class of the qualified name; with create, a missing one is made in its packages. */
    public ModelElement3 findType(String typeName, ModelRepository2 repository, boolean create) {
        return ModelUtil.findClassByName(repository, typeName, create, false);
    }

    /**
     * An association from the class to the class of the type name, whose far end carries the
     * field's name; that end is returned, or null when the type names no class.
     */
    public RelationshipEnd2 addAssociation(ModelElement3 owner, String fieldName, String typeName, ModelSyncer syncer) {
        ModelRepository2 repository = owner.getModelRepository();
        ModelElement3 type = findType(typeName, repository, false);
        if (!(type instanceof Classifier) || !(owner instanceof Classifier)) {
            return null;
        }
        Association2 association = (Association2) repository.createElement("Association", true);
        association.getFrom().setClassifier((Classifier) owner);
        association.getTo().setClassifier((Classifier) type);
        association.getTo().setName(fieldName);
        return association.getTo();
    }

    public ModelElement3 resolveClassUnder(Namespace clazz, ModelElement3 parent) {
        ModelElement3 element = parent.getModelRepository().createElement("Class", true);
        parent.addChild(element);
        return element;
    }

    public ModelElement3 resolveClassIn(Namespace clazz, ModelRepository2 repository) {
        return repository.createElement("Class", true);
    }

    public ModelElement3 resolvePackageUnder(Namespace2 pkg, ModelElement3 parent) {
        ModelElement3 element = parent.getModelRepository().createElement("Package", true);
        parent.addChild(element);
        return element;
    }

    public ModelElement3 resolvePackageIn(Namespace2 pkg, ModelRepository2 repository) {
        return repository.createElement("Package", true);
    }
}
