package app.codegen.generics;

import app.codegen.MapCollectionWriter;
import app.codegen.core.AccessorGenerator;
import app.model.Field2;
import v.orm.OrmAdapter;

/**
 * This is used to generate the field accessor methods for an entity class using Java 5.0 Generics.
 */
public class GenericAccessorTypes extends AccessorGenerator {

    /**
     * The key type comes from the field's spec data type; only the exact lower-case "string" gives
     * a String key, and everything else, null included, gives Integer.
     */
    protected String accessorTypeArgs(OrmAdapter converter, Field2 field, String type) {
        if (converter.getAdapter(field.getTypeName()) instanceof MapCollectionWriter) {
            String keyType = "Integer";
            String dataType = field.getSpec().getDataType();
            if ("string".equals(dataType))
                keyType = "String";
            // New style Java 5.0 syntax
            return "<" + keyType + ", " + type + ">";
        } else
            // New style Java 5.0 syntax
            return "<" + type + ">";
    }
}
