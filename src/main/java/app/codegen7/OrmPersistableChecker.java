/*
 * Checks whether a model element carries the "ORM Persistable" stereotype, through a lazily
 * created shared instance.
 */
package app.codegen7;

import app.model.ModelElement3;
import app.model.StereotypeProperty;

public class OrmPersistableChecker
{

    private OrmPersistableChecker()
    {
    }

    public static OrmPersistableChecker getInstance()
    {
        if(instance == null)
            instance = new OrmPersistableChecker();
        return instance;
    }

    public boolean isOrmPersistable(ModelElement3 element)
    {
        // The "stereotypes" property must be present, because contains is called on it directly
        // after the cast.
        StereotypeProperty stereotypes = (StereotypeProperty)element.getModelPropertyByName("stereotypes");
        return stereotypes.contains("ORM Persistable");
    }

    public static final String header = "\"Acme Modeler: DO NOT MODIFY THIS FILE!\"";
    private static OrmPersistableChecker instance;
}
