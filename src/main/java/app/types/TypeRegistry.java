package app.types;

import app.model.DataType2;

/**
 * The data types of a model: its registry entries are the types whose columns carry a length, the
 * ones a column's length is taken for.
 */
public class TypeRegistry {

    /** The registry of the data types; it is made with the model, so create changes nothing. */
    public TypeRegistry getDataTypeRegistry(boolean create) {
        return this;
    }

    public DataType2[] getRegistryEntries() {
        return DataTypes.getSizedTypes();
    }
}
