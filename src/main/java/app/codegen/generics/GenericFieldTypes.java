package app.codegen.generics;

import app.codegen.MapCollectionWriter;
import app.codegen.core.FieldGenerator;
import app.model.TableSpec;
import v.orm.OrmAdapter;

/**
 * Generates the field declarations for an entity class using Java 5.0 Generics.
 */
public class GenericFieldTypes extends FieldGenerator {

    /**
     * Map adapters get two type arguments with the key first: an "Integer" key unless the data
     * type is exactly "string", so "Foo" becomes "<String, Foo>" or "<Integer, Foo>"; every other
     * adapter gets "<Foo>".
     */
    protected String instantiationTypeArgs(OrmAdapter converter, TableSpec field, String type) {
        if (converter.getAdapter(field.getTypeName()) instanceof MapCollectionWriter) {
            String keyType = "Integer";
            String dataType = field.getDataType();
            if ("string".equals(dataType))
                keyType = "String";
            // New style Java 5.0 syntax
            return "<" + keyType + ", " + type + ">";
        } else
            // New style Java 5.0 syntax
            return "<" + type + ">";
    }

    /**
     * Builds the same arguments as instantiationTypeArgs, so the declared type and the created
     * instance always carry matching parameters.
     */
    protected String declarationTypeArgs(OrmAdapter converter, TableSpec field, String type) {
        if (converter.getAdapter(field.getTypeName()) instanceof MapCollectionWriter) {
            String keyType = "Integer";
            String dataType = field.getDataType();
            if ("string".equals(dataType))
                keyType = "String";
            // New style Java 5.0 syntax
            return "<" + keyType + ", " + type + ">";
        } else
            // New style Java 5.0 syntax
            return "<" + type + ">";
    }
}
