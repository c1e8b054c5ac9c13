/*
 * Maps one model class element to and from a class declaration. It carries the class's final and
 * static flags, its class annotations, its EJB bean settings, and a primary-key flag and a managed
 * flag. loadFromElement fills these fields from the model element and applyToElement writes them
 * back to it. readFrom and writeTo move the same fields between the mapper and a TypeNode
 * declaration. matchesElement and matchesModel compare the fields with each side, so a pair with
 * no differences can be detected. setInheritanceText and addRealizations store their text on the
 * element's code detail and create that detail when it is absent.
 */
package app.association;

import java.lang.reflect.Modifier;

import app.model18.ClassDeclaration;
import v.codesync.MessageRouter;
import app.codesync5.ActionBatch;
import model.convert.ModelUtils;
import app.ejb.mapping2.AnnotationTypes;
import app.ejb.mapping2.EjbBeanSettings;
import app.ejb.mapping2.ModelHelper;
import app.message.ErrorReport;
import app.report.LogMessage;
import app.mapping.impl.ModelClass;
import app.mapping4.AttributeMapping;
import app.model.AssociationEnd3;
import app.signature.MemberList;
import app.mapping4.ClassMappingRegistry;
import app.model.AnnotationList;
import app.model.Classifier;
import app.model.DependencyKind;
import app.model.Generalization;
import app.model.Generalization2;
import app.model.ModelRepository2;
import app.model.PackageElement;
import app.model.Relationship2;
import app.model.StereotypeSet;
import app.model11.TypeNode;
import app.model12.Annotation2;
import app.model12.AnnotationSet;
import app.rules.MethodRuleSet;
import app.signature.ClassKind;
import app.signature.TypeSpec;

public class EntityClassMapper extends ModelClass {

    /**
     * Returns the class annotations, which may be null; both match methods treat null as equal to
     * an empty set.
     */
    public AnnotationSet getMetaModel2()
    {	return this.metaModel;
    }
    public void setMetaModel( AnnotationSet annotations )
    {	this.metaModel = annotations;
    }
    /**
     * loadFromElement reuses and clears an existing set rather than replacing it, while readFrom
     * always replaces it with a fresh copy or with null.
     */
    private AnnotationSet metaModel;

    // codeDetail
    public void setModifiers( int modifiers )
    {   this.modifiers = modifiers;
    }
    
    /**
     * Returns the modifier bit mask, as opposed to getModifiers, which returns beanType.
     */
    public int getModifiers2()
    {   return this.modifiers;
    }
    /**
     * Bit mask built from java.lang.reflect.Modifier constants; writeTo and readFrom carry it
     * through the declaration's size property.
     */
    private int modifiers;

    // beanSettings
    public EjbBeanSettings getBeanSettings()
    {   return this.beanSettings;
    }
    public void setBeanSettings( EjbBeanSettings table )
    {   this.beanSettings = table;
    }
    /**
     * Null when the class is not treated as a bean; applyToElement saves these settings when
     * present and strips the bean stereotypes when absent.
     */
    private EjbBeanSettings beanSettings;

    // primaryKey
    public boolean isPrimaryKey()
    {   return this.primaryKey;
    }
    public void setPrimaryKey( boolean flag )
    {   this.primaryKey = flag;
    }
    /**
     * Mirrors whether the element has the "Entity Bean Primary Key" stereotype.
     */
    private boolean primaryKey;

    // managed
    public boolean isManaged()
    {   return this.managed;
    }
    public void setManaged( boolean flag )
    {   this.managed = flag;
    }
    /**
     * Mirrors ModelHelper's ORM-component flag for the element.
     */
    private boolean managed;

    /**
     * Returns beanType, not the modifier mask that getModifiers2 returns.
     */
    public short getModifiers()
    {   return this.beanType;
    }
    /**
     * A non-zero value makes writeTo copy it to the declaration and stop before writing
     * anything else; loadFromElement sets 1 for an entity-stereotyped element without bean
     * settings.
     */
    public void setModifiers( short value )
    {   this.beanType = value;
    }
    /**
     * Reset to 0 at the start of the bean-settings step of each loadFromElement.
     */
    private short beanType;
    
    public EntityClassMapper( ClassMappingRegistry owner )
    {   super( owner );
    }

    /**
     * When the element has no code detail, the modifiers and annotations keep whatever values they
     * held before, because both steps are skipped.
     */
    @Override
    public void loadFromElement( PackageElement element )
    {   super.loadFromElement( element );

        // modifiers
        Generalization2 codeDetail = element.getCodeDetail();
        // Only FINAL and STATIC are collected. For example, a final static class gives FINAL |
        // STATIC = 16 | 8 = 24.
        if ( codeDetail != null )
        {   int modifiers = 0;
            if ( codeDetail.isFinal() )
            {   modifiers |= Modifier.FINAL;
            }
            if ( codeDetail.isStatic() )
            {   modifiers |= Modifier.STATIC;
            }
            this.setModifiers( modifiers );
        }

        // ORM Object
        codeDetail = element.getCodeDetail();
        if ( codeDetail != null )
        {   AnnotationList annotations = codeDetail.getAnnotations();
            AnnotationSet original = this.getMetaModel2();

            // An existing set is cleared even when the element now has no annotations, so it ends
            // up empty rather than null.
            if ( original != null )
            {   original.clear();
            }
            // A new set is created only when there is at least one meta-model element to copy, so
            // a mapper that never had annotations keeps a null set.
            if ( annotations != null && annotations.metaModelElementCount() > 0 )
            {   if ( original == null )
                {   original = new AnnotationSet();
                    this.setMetaModel( original );
                }
                ModelUtils.copyAnnotations( annotations, original );
            }
        }

        // EJB settings
        this.setModifiers( (short) 0 );
        // For a detected bean type, any existing settings object is reused and reloaded from the
        // element, with this mapper passed along.
        if ( EjbBeanSettings.detectBeanType( element ) != 0 )
        {   EjbBeanSettings table = this.getBeanSettings();
            if ( table == null )
            {   table = new EjbBeanSettings();
                this.setBeanSettings( table );
            }
            table.load( element, this );
        }
        else
        {   this.setBeanSettings( null );

            // An entity stereotype without a detectable bean type cannot be generated, so a
            // non-zero beanType short-circuits writeTo and an error is reported.
            if ( EjbBeanSettings.isUnmappedEntity( element ) )
            {   this.setModifiers( (short) 1 );

                // The report goes through the shared MessageRouter at level 4. Loading still goes
                // on to set the primary-key and managed flags.
                ErrorReport msg = new LogMessage();
                msg.setLevel( 4 );
                msg.setMessage( "Fail to generate the class [" + element.getFullyQualify() + "]. Please make sure it is mapped with an entity." );
                MessageRouter.getInstance().handle( msg );
            }
        }

        // other stereotype
        this.setPrimaryKey( element.getStereotypes().hasStereotype( "Entity Bean Primary Key" ) );

        this.setManaged( ModelHelper.getInstance().isORMComponent( element ) );
    }

    /**
     * Writes the fields back onto the model element, and the annotation sync records its changes
     * in the action batch. When the element has an ORM-stereotyped generalization, this mapper
     * first drops its bean settings and persistence annotations, so the later steps write the
     * element without them.
     */
    @Override
    public void applyToElement( PackageElement element, ActionBatch actions )
    {   super.applyToElement( element, actions );

        // Disconnect ORM data in the model element
        if ( this.hasOrmGeneralization( element ) )
        {   if ( this.getBeanSettings() != null )
            {   this.setBeanSettings( null );
                
                // Clear attribute element mappers
                AttributeMapping[] columns = this.getAttributes();
                // Each attribute is cast to AssociationMapping and each association to
                // OperationElement, which are the types EntityMapperFactory creates for them.
                if ( columns != null )
                {   for ( AttributeMapping column : columns )
                    {   ((AssociationMapping)column).setElementMapper( null );
                    }
                }
                // Clear association details
                app.mapping4.AssociationMapping[] associations = this.getAssociations();
                if ( associations != null )
                {   for ( app.mapping4.AssociationMapping op : associations )
                    {   ((OperationElement)op).setDetail( null );
                    }
                }
            }

            // Remove persistence annotations
            AnnotationSet annotations = this.getMetaModel2();
            // Only annotations that isPersistenceAnnotation accepts are removed from this mapper's
            // own set; all others stay.
            if ( annotations != null )
            {   Annotation2[] values = annotations.toArray();
                if ( values != null )
                {   for ( Annotation2 value : values )
                    {   if ( isPersistenceAnnotation( value.getKey() ) )
                        {   annotations.remove( value );
                        }
                    }
                }
            }
        }

        // modifiers
        ModelRepository2 models = element.getModelRepository();
        Generalization2 codeDetail = element.getCodeDetail();
        // The code detail is created when missing, so the modifiers have a target and the
        // annotation sync below can call getCodeDetail without a null check.
        if ( codeDetail == null )
        {   codeDetail = (Generalization2) models.createElement( "JavaClassCodeDetail" );
            element.setCodeDetail( codeDetail );
        }
        // Only the FINAL and STATIC bits reach the element; any other bits in the mask are
        // ignored.
        codeDetail.setFinal( Modifier.isFinal( this.modifiers ) );
        codeDetail.setStatic( Modifier.isStatic( this.modifiers ) );

        // ORM Object
        final AnnotationSet source = this.getMetaModel2();
        final AnnotationSet target;

        // A null set is synced as an empty one. Otherwise named-query annotations are left out, so
        // a set holding Entity, Table and NamedQueries syncs only Entity and Table.
        if ( source == null )
        {   target = new AnnotationSet();
        }
        else
        {   AnnotationSet copy = new AnnotationSet();
            Annotation2[] annotations = source.toArray();
            if ( annotations != null )
            {   for ( Annotation2 annotation : annotations )
                {   Object key = annotation.getKey();
                    // Named-query annotations are only skipped for the sync; they stay in this
                    // mapper's own set.
                    if ( key.equals( AnnotationTypes.namedQueriesAnnotation ) ||
                            key.equals( AnnotationTypes.namedQueryAnnotation ) )
                    {   // Skipped
                    }
                    else
                    {   copy.add( annotation );
                    }
                }
            }
            target = copy;
        }

        ModelUtils.syncAnnotations( target, element.getCodeDetail().getAnnotations(), models, actions );

        // EJB settings
        EjbBeanSettings table = this.getBeanSettings();
        // With settings, they are saved and, for bean type 1, the managed flag is also written
        // through ModelHelper. Without settings, the four bean stereotypes are removed instead.
        if ( table != null )
        {   table.save( this, element );

            if ( table.getBeanType() == 1 )
            {   ModelHelper.getInstance().setORMComponent( element, this.isManaged() );
            }
        }
        else
        {   // Remove stereotypes
            StereotypeSet stereotypes = element.getStereotypes();
            stereotypes.removeStereotype( "ORM Persistable" );
            stereotypes.removeStereotype( "Entity Bean" );
            stereotypes.removeStereotype( "Session Bean" );
            stereotypes.removeStereotype( "Message Driven Bean" );
        }

        // Primary Key stereotype
        StereotypeSet stereotypes = element.getStereotypes();
        // ensureHasStereotype is given the repository, so it can add the stereotype when the
        // element lacks it.
        if ( this.isPrimaryKey() )
        {   stereotypes.ensureHasStereotype( "Entity Bean Primary Key", models );
        }
        else
        {   stereotypes.removeStereotype( "Entity Bean Primary Key" );
        }
    }

    /**
     * True for names under javax.persistence or org.hibernate.annotations, or for an exact match
     * with one of the listed short names. For example, "javax.persistence.Entity" and "Entity"
     * both match, while "entity" does not.
     */
    private boolean isPersistenceAnnotation( TypeSpec spec )
    {   return (
            spec.getName().startsWith( "javax.persistence." ) ||
            spec.getName().startsWith( "org.hibernate.annotations." ) ||

            "Entity".equals( spec.getName() ) ||
            "Table".equals( spec.getName() ) ||
            "Embeddable".equals( spec.getName() ) ||
            "Inheritance".equals( spec.getName() ) ||
            "DiscriminatorColumn".equals( spec.getName() ) ||
            "DiscriminatorValue".equals( spec.getName() ) ||

            "PrimaryKeyJoinColumns".equals( spec.getName() ) ||
            "PrimaryKeyJoinColumn".equals( spec.getName() ) ||

            "Proxy".equals( spec.getName() ) ||
            "IdClass".equals( spec.getName() ) ||
            "Cache".equals( spec.getName() ) ||

            "SecondaryTables".equals( spec.getName() ) ||
            "AssociationOverride".equals( spec.getName() ) ||
            "AssociationOverrides".equals( spec.getName() ) ||
            "MappedSuperclass".equals( spec.getName() )
        );
    }

    /**
     * Casts the element to Classifier and returns true at the first Generalization whose own
     * stereotypes include "ORM Implementation"; it returns false when there are no relationships
     * or none qualify.
     */
    private boolean hasOrmGeneralization( PackageElement element )
    {   boolean result = false;
        Relationship2[] relations = ((Classifier)element).toToRelationshipArray();
        if ( relations != null )
        {   outer : for ( Relationship2 relation : relations )
            {   if ( relation.getModelType().equals( "Generalization" ) )
                {   StereotypeSet set = ((Generalization)relation).getStereotypes( false );
                    if ( set != null && set.hasStereotype( "ORM Implementation" ) )
                    {   result = true;
                        break outer;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Returns false at the first field that differs from the element. The checks run in this
     * order: the base class, modifiers, annotations, bean settings, the primary-key flag, then the
     * managed flag. It returns true only when all of them agree.
     */
    @Override
    public boolean matchesElement( PackageElement element )
    {   boolean state = super.matchesElement( element );

        if ( state == false )
        {   return state;
        }

        // Check modifiers
        Generalization2 codeDetail = element.getCodeDetail();
        int modifiers = this.getModifiers2();
        // With a code detail, only the FINAL and STATIC bits are compared. Without one, any
        // non-zero mask fails, even one whose bits lie outside those two.
        if ( codeDetail != null )
        {   state = (codeDetail.isFinal() == Modifier.isFinal( modifiers ));
            if ( state == false )
            {   return state;
            }
            state = (codeDetail.isStatic() == Modifier.isStatic( modifiers ));
            if ( state == false )
            {   return state;
            }
        }
        else
        {   if ( modifiers != 0 )
            {   return false;
            }
        }

        // Check metamodel
        codeDetail = element.getCodeDetail();
        AnnotationSet metamodel = this.getMetaModel2();
        if ( codeDetail != null )
        {   AnnotationSet set = new AnnotationSet();
            ModelUtils.copyAnnotations( codeDetail.getAnnotations(), set );

            if ( metamodel == null )
            {   state = (set.isEmpty());
                if ( state == false )
                {   return state;
                }
            }
            else
            {   if ( metamodel.equals( set ) == false )
                {   return false;
                }
            }
        }
        else
        {   if ( metamodel != null )
            {   if ( metamodel.isEmpty() == false )
                {   return false;
                }
            }
        }

        // EJB
        EjbBeanSettings settings = this.getBeanSettings();
        // When there are no settings, the element must also have no detectable bean type.
        if ( settings != null )
        {   if ( settings.matchesModel( element ) == false )
            {   return false;
            }
        }
        else
        {   if ( EjbBeanSettings.detectBeanType( element ) != 0 )
            {   return false;
            }
        }

        StereotypeSet stereotypes = element.getStereotypes();

        // PK
        state = (this.isPrimaryKey() == stereotypes.hasStereotype( "Entity Bean Primary Key" ));
        if ( state == false )
        {   return false;
        }

        // managed
        state = (this.isManaged() == ModelHelper.getInstance().isORMComponent( element ));
        if ( state == false )
        {   return false;
        }

        return true;
    }

    /**
     * Copies the fields onto the declaration, which must be a TypeNode. The method-rule set is
     * built before the base class writes to the declaration, and its rules are applied last, after
     * every field has been set.
     */
    @Override
    public void writeTo( ClassDeclaration target )
    {   TypeNode entityBean = (TypeNode) target;
        MethodRuleSet manager = new MethodRuleSet( entityBean );

        super.writeTo( target );

        if ( this.getModifiers() != 0 )
        {   entityBean.setModifiers( this.getModifiers() );
            return;
        }

        // Modifiers
        entityBean.setSize( this.getModifiers2() );

        // ORM metamodel
        final AnnotationSet targetMeta;

        // The declaration's return type holds its annotation set. An existing set is cleared and
        // refilled in place, and a new one is created only when this mapper has annotations. With
        // no annotations here, the declaration's set is emptied but kept.
        targetMeta = entityBean.getReturnType();
        AnnotationSet sourceMeta = this.getMetaModel2();
        if ( sourceMeta != null )
        {   AnnotationSet valueSet = targetMeta;
            if ( valueSet == null )
            {   valueSet = new AnnotationSet();
                entityBean.setReturnType( valueSet );
            }

            valueSet.clear();
            valueSet.addAll( sourceMeta );
        }
        else
        {   if ( targetMeta != null )
            {   targetMeta.clear();
            }
        }
        
        // Bean settings
        EjbBeanSettings table = this.getBeanSettings();
        // The settings object is given this mapper along with the declaration to write its own
        // part.
        if ( table != null )
        {   table.applyTo( entityBean, this );
        }

        // Other stereotype
        entityBean.setPrimaryKey( this.isPrimaryKey() );
        entityBean.setManaged( this.isManaged() );

        // Apply method rules
        manager.applyMethodRules( this );
    }

    /**
     * Reloads the fields from a TypeNode declaration, the reverse of writeTo. Before the base
     * read, when the parent is of kind CLASS, the model element's dependency kind is copied onto
     * the declaration; DependencyKind.DEFAULT's value is used when the element or its kind is
     * null.
     */
    @Override
    public void readFrom( ClassDeclaration source )
    {
        // find the associated model element and fetch its dependency kind
        if (this.getParent() != null && ClassKind.CLASS.equals(this.getParent().getKind()))
        {
        	PackageElement el = (PackageElement)this.getModelElement();
        	DependencyKind dep= el !=null? el.getDependencyKind():null;
        	source.setDependencyKind(dep !=null? dep.getValue():DependencyKind.DEFAULT.getValue());
        }
        super.readFrom( source );

        TypeNode entityBean = (TypeNode) source;

        // Modifiers
        this.modifiers = entityBean.getSize();

        // Bean info
        final AnnotationSet sourceMeta = entityBean.getReturnType();
        // Bean settings are kept only when the declaration carries one of the annotations
        // hasBeanAnnotation checks. Otherwise they are set to null, which leads applyToElement to
        // remove the bean stereotypes.
        if ( hasBeanAnnotation( sourceMeta ) )
        {   EjbBeanSettings table = this.getBeanSettings();

            if ( table == null )
            {   table = new EjbBeanSettings();
                this.setBeanSettings( table );
            }

            table.readFrom( entityBean, this );
        }
        else
        {   this.setBeanSettings( null );
        }

        // metamodel code
        AnnotationSet metaCopy = null;
        // The mapper stores its own set, so adding to or removing from the declaration's set
        // afterwards does not change this mapper; a null source leaves the metamodel null.
        if ( sourceMeta != null )
        {   metaCopy = new AnnotationSet();
            metaCopy.addAll( sourceMeta );
        }
        this.setMetaModel( metaCopy );

        // stereotypes
        this.setPrimaryKey( entityBean.isPrimaryKey() );
        this.setManaged( entityBean.isManaged() );
    }

    /**
     * Compares against the declaration; a declaration set without an entity, embeddable,
     * mapped-superclass or session/message bean annotation requires no bean settings, and any
     * other set requires them.
     */
    @Override
    public boolean matchesModel( ClassDeclaration declaration )
    {   boolean state = super.matchesModel( declaration );

        if ( state == false )
        {   return state;
        }

        // Here the whole modifier mask is compared with the declaration's size, unlike
        // matchesElement, which compares only the FINAL and STATIC bits.
        TypeNode model = (TypeNode) declaration;

        // Check modifiers
        state = (this.getModifiers2() == model.getSize());
        if ( state == false )
        {   return state;
        }

        // Check metamodel
        if ( this.getMetaModel2() == null )
        {   state = (model.getReturnType() == null || model.getReturnType().isEmpty());
            if ( state == false )
            {   return state;
            }
        }
        else
        {   if ( this.getMetaModel2().equals( model.getReturnType() ) == false )
            {   return false;
            }
        }

        AnnotationSet metaModel = model.getReturnType();
        EjbBeanSettings table = this.getBeanSettings();

        if ( !hasBeanAnnotation( metaModel ) )
        {   state = (table == null);
            if ( state == false )
            {   return state;
            }
        }
        else if ( table == null )
        {   return false;
        }
        else
        {   state = table.matchesSource( model );
            if ( state == false )
            {   return state;
            }
        }

        // other stereotype
        state = (model.isPrimaryKey() == this.isPrimaryKey());
        if ( state == false )
        {   return state;
        }

        // managed
        state = (model.isManaged() == this.isManaged());
        if ( state == false )
        {   return state;
        }

        return true;
    }

    /**
     * False for a null set; true when the set holds any of the six entity, embeddable,
     * mapped-superclass, stateful, stateless or message-driven keys.
     */
    private static boolean hasBeanAnnotation( AnnotationSet meta )
    {   return meta != null && (
                meta.containsKey( AnnotationTypes.entityAnnotation ) ||
                meta.containsKey( AnnotationTypes.embeddableAnnotation ) ||
                meta.containsKey( AnnotationTypes.mappedSuperclassAnnotation ) ||
                meta.containsKey( AnnotationTypes.statefulAnnotation ) ||
                meta.containsKey( AnnotationTypes.statelessAnnotation ) ||
                meta.containsKey( AnnotationTypes.messageDrivenAnnotation ) );
    }

    /**
     * Returns null when the element has no code detail; reading never creates one.
     */
    @Override
    public String getInheritanceText( PackageElement element )
    {   String result = null;

        if ( element.getCodeDetail() != null )
        {   result = element.getCodeDetail().getCodeName();
        }

        return result;
    }

    /**
     * Returns null when the element has no code detail, and reads back the text that
     * addRealizations stores.
     */
    @Override
    public String documentationOf( PackageElement element )
    {   String result = null;

        if ( element.getCodeDetail() != null )
        {   result = element.getCodeDetail().getCodeDocumentation();
        }

        return result;
    }

    /**
     * Creates the code detail on demand so the names of the supertypes that name no class of the
     * model can be kept on an element that had none.
     */
    @Override
    public void setInheritanceText( PackageElement element, String value )
    {   Generalization2 codeDetail = element.getCodeDetail();
        if ( codeDetail == null )
        {   codeDetail = (Generalization2) element.getModelRepository().createElement( "JavaClassCodeDetail" );
            element.setCodeDetail( codeDetail );
        }

        codeDetail.setCodeName( value );
    }

    /**
     * Creates the code detail on demand, as setInheritanceText does, and stores the value as that
     * detail's documentation.
     */
    @Override
    public void addRealizations( PackageElement element, String value )
    {   Generalization2 codeDetail = element.getCodeDetail();
        if ( codeDetail == null )
        {   codeDetail = (Generalization2) element.getModelRepository().createElement( "JavaClassCodeDetail" );
            element.setCodeDetail( codeDetail );
        }

        codeDetail.setCodeDocumentation( value );
    }


    /**
     * Returns the same value as getModifiers2.
     */
    public int getMappedFlags() {
        return getModifiers2();
    }

    /**
     * Returns the same set as getMetaModel2, which may be null.
     */
    public AnnotationSet getMappedAnnotations() {
        return getMetaModel2();
    }

    /** The class annotations, as setMetaModel. */
    public void setAnnotations( AnnotationSet annotations )
    {   setMetaModel( annotations );
    }

    /** The types the class extends. */
    public MemberList getParentTypes()
    {   return getExtends();
    }

    /**
     * Looks up the attribute's mapping through findAttribute.
     */
    public AttributeMapping getAttributeMapping( AssociationEnd3 attribute )
    {   return findAttribute( attribute );
    }

    /** The kind of entity the class was validated as, as the mapping file stores it ("validType"). */
    private short validType;

    /**
     * This field is kept only through this getter and its setter; the load, apply, read, write and
     * match methods leave it unchanged.
     */
    public short getValidType() {
        return validType;
    }

    public void setValidType(short validType) {
        this.validType = validType;
    }
}
