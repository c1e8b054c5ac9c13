/*
 * Maps an XMI attribute element to an AssociationEnd3 created as an "Attribute". create reads the
 * name, visibility, changeability, multiplicity, aggregation, boolean flags, ordering and default
 * value, then Java and ORM details from the extension. The type is read during create but applied
 * only in postProcess, through the TypeReference kept in typeRef, so postProcess must follow
 * create on the same instance.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.model.AssociationEnd3;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.Multiplicity;
import app.model.Visibility;
import importer.core.TypeReference;
import xmi.model2.XmiPropertyIo;
import app.xmi.util.XmiUtil;
import app.xml.XmlElement;

public class AttributeHandler implements ElementHandler {

    /**
     * Mapper whose element postProcess types and which is passed to mapAnnotations.
     */
    private ElementMapper context ;
    /**
     * Type information read in create; it stays null until create runs, and postProcess then skips
     * typing.
     */
    private TypeReference typeRef ;
    /** Creates a new instance of AttributeHandler */
    public AttributeHandler( ElementMapper context) {
        this.context = context;
    }
    
    
    /**
     * Attributes need no lookup; the mapper's base element is used as is.
     */
    public ModelElement3 findElement(ElementMapper context ) {
        return context.getBaseElement() ;   
    }
    
    public void prepare(XmlElement ele, DiagramContext ctx) {}
    
    public ModelElement3 create(XmlElement ele, ModelElement3 parent, ModelProperty mp, DiagramContext ctx, ElementBuilder builder) {
        AssociationEnd3 assocEnd = (AssociationEnd3) ElementBuilder.createForHandle(ele, "Attribute", XmiPropertyIo.readAnchorName( ele, ctx), ctx, parent, mp, builder) ;
        XmiPropertyIo.importName( ele, assocEnd, ctx) ;
        XmiPropertyIo.importVisibility( ele, assocEnd, ctx) ;
        XmiPropertyIo.importChangeability( ele, assocEnd,  "JavaAttributeCodeDetail", ctx) ;
        XmiPropertyIo.importMultiplicity( ele, assocEnd, ctx) ;
        XmiPropertyIo.importAggregation( ele, assocEnd, ctx) ;
        assocEnd.setLeaf(   XmiUtil.readBoolean( ele, "isLeaf", Boolean.valueOf( assocEnd.isLeaf()) ).booleanValue()) ;
        // When isStatic is present it picks STATIC or INSTANCE scope; when absent, owner scope is
        // imported instead.
        Boolean b = XmiUtil.readBoolean( ele, "isStatic", (Boolean)null ) ;
        if (b != null) {
            assocEnd.setScope( b.booleanValue() ? Visibility.STATIC : Visibility.INSTANCE) ;
        } else {
            XmiPropertyIo.importOwnerScope( ele, assocEnd, ctx) ;
        }
        
        // import order and uniqueness
        Boolean isOrdered = XmiUtil.readBoolean( ele, "isOrdered", (Boolean) null) ;
        Boolean isUnique = XmiUtil.readBoolean( ele, "isUnique", (Boolean)null) ;
        // An ordering multiplicity is needed only when isOrdered or isUnique is present; an
        // existing one is reused and only the given flags change. Example: only isUnique="true"
        // sets unique and leaves ordered as it was.
        if (isOrdered != null || isUnique != null) {
            Multiplicity mul = assocEnd.getOrdering() ;
            if (mul == null) {
                mul = (Multiplicity)ctx.getProject().getModelFactory().createModel( "Multiplicity", false) ;
                ctx.markDirty( mul ) ;
                assocEnd.setOrdering( mul) ;
            } 
            if (isOrdered != null) {
                mul.setOrdered( isOrdered.booleanValue()) ;
            }
            if (isUnique != null) {
                mul.setUnique( isUnique.booleanValue()) ;
            }
        }
        
        // Each flag falls back to the attribute's current value when the XML lacks it.
        assocEnd.setReadOnly(  XmiUtil.readBoolean( ele, "isReadOnly", Boolean.valueOf( assocEnd.isReadOnly())).booleanValue() ) ;
        assocEnd.setDerived( XmiUtil.readBoolean( ele, "isDerived", Boolean.valueOf( assocEnd.isDerived())).booleanValue() ) ;
        assocEnd.setDerivedUnion( XmiUtil.readBoolean( ele, "isDerivedUnion", Boolean.valueOf( assocEnd.isDerivedUnion()))) ;
        assocEnd.setID(  XmiUtil.readBoolean( ele, "isID", Boolean.valueOf( assocEnd.isID())).booleanValue()) ;
        XmiUtil.setDefaultValue( ele, assocEnd, "initialValue", ctx) ;
        // buildType is an overridable hook; by default it reads the type info through XmiUtil and
        // returns it for postProcess.
        typeRef = buildType( ele, assocEnd, ctx) ;
        configureAttribute( ele, assocEnd, ctx) ;
        return assocEnd ;
    }

    protected TypeReference buildType(XmlElement ele, ModelElement3 assocEnd, DiagramContext ctx) {
        return XmiUtil.readTypeInfo( ele, assocEnd, ctx) ;
    }

    /**
     * Reads the extension children; the Java flags go into a JavaAttributeCodeDetail obtained or
     * created on demand.
     */
    protected void configureAttribute(XmlElement ele, AssociationEnd3 attribute, DiagramContext ctx) {
        XmlElement extension =   XmiUtil.getExtension( ele) ;
        XmlElement subElement ;
        if (extension != null) {
            subElement =	extension.getChild("javaTransient", 0) ;
            if (subElement != null) {
                // The transient flag is stored as whether xmi:value is true; javaVolatile below
                // follows the same rule.
                XmiPropertyIo.getOrCreatePrineVio( attribute, "JavaAttributeCodeDetail", ctx)
                        .setModelPropertyAsBoolean( "javaTransient", subElement.isAttributeTrue("xmi:value")) ;
            }
            subElement =	extension.getChild("javaVolatile", 0) ;
            if (subElement != null) {
                XmiPropertyIo.getOrCreatePrineVio( attribute, "JavaAttributeCodeDetail", ctx)
                        .setModelPropertyAsBoolean( "javaVolatile", subElement.isAttributeTrue("xmi:value")) ;
            }
            ClassifierMapper.mapAnnotations(ele, attribute, "JavaAttributeCodeDetail" , ctx, context) ;
            subElement =	extension.getChild("ormDetail", 0) ;
            if (subElement != null) {
                // The resolved owned element's model is stored as the ormDetail composite
                // property.
                attribute.setModelPropertyAsCompositeMetaModelElement( "ormDetail", ctx.getRepository().resolveOwnedElement(
                        subElement, null, attribute.getModelPropertyByName( "ormDetail"), ctx).getElement()) ;
            }
            
            subElement =	extension.getChild("isDerived", 0) ;
            if (subElement != null) {
                attribute.setDerived( subElement.getBooleanAttribute("xmi:value", attribute.isDerived())) ;
            }
            // The visible flag is read from the child named isVisble and keeps its current value
            // when xmi:value is absent.
            subElement =	extension.getChild("isVisble", 0) ;
            if (subElement != null) {
                attribute.setVisible(subElement.getBooleanAttribute( "xmi:value", attribute.isVisible())) ;
            }
            subElement =	extension.getChild("hasGetter", 0) ;
            if (subElement != null) {
                attribute.setHasGetter( subElement.getBooleanAttribute("xmi:value", attribute.hasGetter())) ;
            }
            subElement =	extension.getChild("hasSetter", 0) ;
            
            if (subElement != null) {
                attribute.setHasSetter( subElement.getBooleanAttribute("xmi:value", attribute.hasSetter())) ;
            }
        }
    }

    
    /**
     * Applies the type read in create to the element's "type" property once all elements exist.
     */
    public void postProcess(DiagramContext ctx, ElementMapper context) {
        ModelElement3 assocEnd = this.context.getElement() ;
        if (typeRef != null) {
            XmiUtil.applyTypeInfo( assocEnd, "type", typeRef, ctx) ;
        }
    }
    /**
     * Marks this handler as attribute kind, unlike the association-end and null handlers.
     */
    public boolean isAttributeKind() {
        return true ;
    }
}
