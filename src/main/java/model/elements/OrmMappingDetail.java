package model.elements;

import app.model.ModelElementCollection;
import app.model.ModelElementList;

/** The ORM mapping details that a class holds itself (its composite "ormMappingDetail"). */
public class OrmMappingDetail extends ModelElementList {

    /** The elements of the held collection, in their order. */
    public static OrmMappingDetail of(ModelElementCollection held) {
        OrmMappingDetail result = new OrmMappingDetail();
        for (int i = 0; i < held.metaModelElementCount(); i++) {
            result.addMetaModelElement(held.getMetaModelElementAt(i));
        }
        return result;
    }
}
