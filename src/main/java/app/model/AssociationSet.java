package app.model;

/** The associations of a classifier container (its composite property "associations"). */
public interface AssociationSet extends ModelElementCollection {

    default Association[] getAssociations() {
        java.util.List<Association> result = new java.util.ArrayList<>();
        for (ModelElement3 element : toMetaModelElementArray()) {
            if (element instanceof Association) {
                result.add((Association) element);
            }
        }
        return result.toArray(new Association[0]);
    }
}
