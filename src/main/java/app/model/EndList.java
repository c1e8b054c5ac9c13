package app.model;

import v.model.ForeignKeyMappingList;

/**
 * The foreign keys that map an association end, under the name the foreign key association
 * builder reads them by.
 */
public class EndList extends ForeignKeyMappingList {

    public EndList(ModelElementCollection keys) {
        super(keys);
    }
}
