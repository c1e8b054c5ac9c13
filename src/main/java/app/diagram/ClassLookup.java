package app.diagram;

import app.model.ModelElement3;
import app.model.ModelRepository2;

/**
 * Finds the package a qualified name ("p.q") stands for, one package a segment, from the
 * repository's root packages or from an element of the model.
 */
public final class ClassLookup {

    private ClassLookup() {
    }

    /**
     * The package of the dotted name among the repository's root packages; with create, the
     * packages that are missing are made. Null when one is missing and create is off.
     */
    public static ModelElement3 find(String qualifiedName, ModelRepository2 repository, boolean create) {
        String[] names = qualifiedName.split("\\.");
        ModelElement3 current = repository.findRoot("Package", names[0].trim());
        if (current == null) {
            if (!create) {
                return null;
            }
            current = repository.createElement("Package", true);
            current.setNameForCreate(names[0].trim());
        }
        return descend(current, names, 1, create);
    }

    /**
     * The package of the dotted name, looked for inside the anchor first (the element the name is
     * written in), then from the repository's root packages.
     */
    public static ModelElement3 findFrom(String qualifiedName, ModelRepository2 repository, ModelElement3 anchor, boolean create) {
        if (anchor != null) {
            ModelElement3 found = descend(anchor, qualifiedName.split("\\."), 0, false);
            if (found != null) {
                return found;
            }
        }
        return find(qualifiedName, repository, create);
    }

    private static ModelElement3 descend(ModelElement3 from, String[] names, int start, boolean create) {
        ModelElement3 current = from;
        for (int i = start; i < names.length && current != null; i++) {
            String name = names[i].trim();
            ModelElement3 child = current.getChildByName("Package", name);
            if (child == null && create) {
                child = current.createChild("Package", name);
            }
            current = child;
        }
        return current;
    }
}
