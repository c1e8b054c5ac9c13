/*
 * Creates the mapper objects for an entity class and its members, each bound to the given owner
 * registry. The element-taking methods delegate to the owner-only ones and cast the result to a
 * concrete type, so those casts fail if an owner-only method returns a different class. Only
 * createClass reads its element argument; the other methods ignore theirs.
 */
package app.association;

import app.ejb.mapping2.EjbBeanSettings;
import app.mapping4.AttributeMapping;
import app.mapping4.ClassMapping;
import app.mapping4.ClassMappingRegistry;
import app.mapping4.MappingFactory;
import app.mapping4.OperationMapping;
import app.mapping4.ParameterMapping;
import app.model.AssociationEnd3;
import app.model.Operation;
import app.model.Parameter2;
import app.model.PackageElement;
import app.model.Property;
import app.model.StereotypeSet;

public class EntityMapperFactory implements MappingFactory {

    public EntityMapperFactory()
    {
    }

    /**
     * Gives the new class mapper an empty EjbBeanSettings when the element has any of the three
     * bean stereotypes. loadFromElement reuses that object when it detects a bean type and drops
     * it otherwise.
     */
    public ClassMapping createClass( ClassMappingRegistry owner, PackageElement element )
    {   EntityClassMapper entity = (EntityClassMapper) this.createClass( owner );

        // Init bean stettings
        StereotypeSet stereotypes = element.getStereotypes();
        if ( stereotypes.hasStereotype( "Entity Bean" ) ||
                stereotypes.hasStereotype( "Session Bean" ) ||
                stereotypes.hasStereotype( "Message Driven Bean" ) )
        {   entity.setBeanSettings( new EjbBeanSettings() );
        }

        return entity;
    }

    public AttributeMapping createAttribute( ClassMappingRegistry owner, AssociationEnd3 element )
    {   return (AssociationMapping) this.createAttribute( owner );
    }

    public OperationMapping createAssociationMapper( ClassMappingRegistry owner, Property element )
    {   return (EntityAssociationMapper) this.createOperation( owner );
    }

    /**
     * Operation elements are mapped by the OperationElement that createAssociation makes, which is
     * the type applyToElement casts each association to.
     */
    public app.mapping4.AssociationMapping createOperationMapper( ClassMappingRegistry owner, Operation element )
    {   return (OperationElement) this.createAssociation( owner );
    }

    public ParameterMapping createParameterMapper( ClassMappingRegistry owner, Parameter2 param )
    {   return (ParameterElement) this.createParameter( owner );
    }

    public ClassMapping createClass( ClassMappingRegistry owner )
    {   return new EntityClassMapper( owner );
    }

    /**
     * Attribute mappers are AssociationMapping instances, which is the type applyToElement casts
     * each attribute to.
     */
    public AttributeMapping createAttribute( ClassMappingRegistry owner )
    {   return new AssociationMapping( owner );
    }

    public OperationMapping createOperation( ClassMappingRegistry owner )
    {   return new EntityAssociationMapper( owner );
    }

    public app.mapping4.AssociationMapping createAssociation( ClassMappingRegistry owner )
    {   return new OperationElement( owner );
    }

    public ParameterMapping createParameter( ClassMappingRegistry owner )
    {   return new ParameterElement( owner );
    }

}
