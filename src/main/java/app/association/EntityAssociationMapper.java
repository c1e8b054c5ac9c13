/*
 * A property mapper that adds nothing to PropertyAdapter and is built with the registry that owns
 * it.
 */
package app.association;

import app.mapping.impl.PropertyAdapter;
import app.mapping4.ClassMappingRegistry;

public class EntityAssociationMapper extends PropertyAdapter {

    public EntityAssociationMapper( ClassMappingRegistry owner )
    {   super( owner );
    }

}
