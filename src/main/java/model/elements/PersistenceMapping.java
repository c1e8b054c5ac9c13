package model.elements;

import app.model.ModelElementCollection;
import app.model.ModelElementList;

/** The persistence mappings of a class's ORM detail (its composite "persistenceMapping"). */
public class PersistenceMapping extends ModelElementList {

    /** The elements of the held collection, in their order. */
    public static PersistenceMapping of(ModelElementCollection held) {
        PersistenceMapping result = new PersistenceMapping();
        for (int i = 0; i < held.metaModelElementCount(); i++) {
            result.addMetaModelElement(held.getMetaModelElementAt(i));
        }
        return result;
    }
}
