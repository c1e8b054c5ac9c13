/*
 * Creates element schemas by reflection from the class name that DiagramElementClassRegistry gives
 * for a model type. Each schema it creates is kept in a map on the shared instance, and the map is
 * made on first use, so later calls for that type return the same object. A failed creation is not
 * stored, so it is tried again on the next call for that type.
 */
package model.support;

import java.util.HashMap;
import java.util.Map;

import app2.DiagramElementClassRegistry;
import app.schema.ElementSchema;
import app.util.Logger;

public class SchemaRegistry {
	
	private static SchemaRegistry INSTANCE = new SchemaRegistry();
	
	public static SchemaRegistry getInstance(){
		return INSTANCE;
	}

    private Map schemaCache;

    public ElementSchema loadSchema(String modelType){
        ElementSchema result = null;
        if (modelType == null) {
            Logger.logError("modelType null");
            Logger.logStackTrace();
            return null;
        }
        // The first call also creates the map; every call logs failures except for "ModelView".
        if (schemaCache == null) {
            schemaCache = new HashMap();
            try {
                // A name the registry cannot resolve, or a class without a public no-argument
                // constructor, ends in the catch below, and the map stays empty for this type.
                result = (ElementSchema) Class.forName(DiagramElementClassRegistry.instance.getSchemaClassByModelType(modelType)).newInstance();
                schemaCache.put(modelType, result);
            } catch (Throwable e) {
                // schema class missing or not instantiable: result stays null
                logMissingSchema(modelType, e);
            }
        } else {
            // A cached hit returns at once, while a miss falls through to create the schema and
            // store it under this model type.
            result = (ElementSchema) schemaCache.get(modelType);
            if (result != null) {
                return result;
            }
            try {
                result = (ElementSchema) Class.forName(DiagramElementClassRegistry.instance.getSchemaClassByModelType(modelType)).newInstance();
                schemaCache.put(modelType, result);
            } catch (Exception e) {
                logMissingSchema(modelType, e);
            }
        }
        return result;
    }

    private static void logMissingSchema(String modelType, Throwable e) {
        if (!"ModelView".equals(modelType)) {
            Logger.logError("Model's schema not found: " + modelType);
            Logger.logException(e);
        }
    }

}
