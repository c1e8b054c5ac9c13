package model.elements;

import app.model.ModelElementList;

/**
 * The Hibernate parameters that the ORM detail of a parameterized type declares.
 */
public class HibernateDetail extends ModelElementList {

    /** The type definitions among the parameters, in their order. */
    public app.metamodel.MappingGroup[] getItems() {
        return elementsOfClass(app.metamodel.MappingGroup.class);
    }
}
