/*
 * Maps an XMI association-end element onto the from or to AssociationEnd2 of an AssociationLink.
 * It either reuses that end or creates a new one, then copies in name, multiplicity, aggregation,
 * qualifier and extension flags. create and initialize both lead to resolveEnd, which caches its
 * result in resolvedEnd, so every later call returns the same end. A reentry guard makes a nested
 * call for the same parent return null instead of looping: the resolving flag covers a null parent
 * and the visiting list covers a non-null one. postProcess then sets the end's type, reports and
 * deletes the association when that type is refused, and copies properties onto the link's end
 * when the end has no association.
 */
package app.uml.mapping2;

import app.comment.CommentHelper;
import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.report.ImportError;
import app.xmi.importer.XmiImporter;
import app.model.AssociationEnd2;
import app.model.AssociationEnd3;
import app.model.AssociationLink;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.PackageElement;
import app.model.Qualifier;
import app.model.RelationshipEnd2;
import app2.profile.VersionedProfile;
import app.util.Logger;
import diagram.stereotypes.ElementInitializer;
import diagram.stereotypes.EndNameProvider;
import app.xmi2.AbstractXmiHandler;
import xmi.model2.XmiPropertyIo;
import app.xmi.util.XmiUtil;
import app.xmi.util2.XmiValues;
import app.xml.XmlElement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Handler for association end elements.
 */
public class AssociationEndHandler implements ElementHandler, ElementInitializer {
    
    /**
     * Mapper that owns this handler; its handle is the XML element re-resolved by findElement,
     * initialize and postProcess, and it receives restore once the end is configured.
     */
    private final ElementMapper context ;
    /**
     * Cache of the end found by the first successful resolveEnd; once set, resolveEnd returns it
     * at once without reading the XML again, including from nested calls made while the end is
     * still being configured.
     */
    private AssociationEnd2 resolvedEnd = null ;
    /**
     * Parents whose resolution is in progress; resolveEnd adds the parent before working and
     * removes it in its finally block, so a nested call with the same parent returns null.
     */
    private Collection<ModelElement3> visiting = new ArrayList() ;
    /**
     * Reentry guard playing the role of visiting when resolveEnd runs with a null parent.
     */
    private boolean resolving = false ;
    /**
     * Context recorded by prepare or create; findElement and initialize reuse it because their
     * signatures carry no DiagramContext.
     */
    private DiagramContext loader ;
        
    /**
     * Owner passed to create; findElement resolves against it, and postProcess uses it as the type
     * when no type id is found and it is a PackageElement.
     */
    private ModelElement3 parent ;
    
    /** Creates a new instance of AssociationEndHandler */
    public AssociationEndHandler(ElementMapper context) {
        this.context = context  ;
    }
    
    /**
     * Resolves against the stored parent and registers a found end on the given mapper; on null,
     * including a reentrant call, the mapper's base element is returned instead.
     */
    public ModelElement3 findElement(ElementMapper context) {
        ModelElement3 end ;
        end = resolveEnd( context.getHandle(), parent, loader)  ;  
        if ( end != null) {
            context.setElement( end) ;
            return end ;
        } else {
            return context.getBaseElement() ; 
        }
    }
    
    /**
     * Called through ElementInitializer after resolveEnd registered this handler on the link's
     * EndNameProvider; it works only while nothing is cached, using the given element as parent.
     */
    public void initialize(ModelElement3 base ) {
        if (resolvedEnd == null) {
            resolveEnd( context.getHandle(), base, loader) ;
        }
    }
    
    /**
     * Records ctx and has the repository resolve every ownedAttribute under the extension's first
     * qualifier child before create runs.
     */
    public void prepare(XmlElement ele, DiagramContext ctx) {
        loader = ctx ;
        XmlElement extension =  XmiUtil.getExtension(ele) ;
        if (extension != null) {
            XmlElement qualifier = extension.getChild("qualifier", 0) ;
            if (qualifier != null) {
                Iterator iter = qualifier.getChildren("ownedAttribute") ;
                if (iter != null && iter.hasNext()) {
                    // This local shadows the loader field and holds the repository importer, not
                    // the DiagramContext.
                    XmiImporter loader = ctx.getRepository() ;
                    while (iter.hasNext() ) {
                        loader.resolveElement( (XmlElement)iter.next(), ctx) ;
                    }
                }
            }
        }
    }
    
    /**
     * create (resolve) end
     * @param ele xmlelement represents an end
     * @param parent the owner of the end
     * @param ctx the loader
     * @return the model element for end
     */
    public ModelElement3 create(XmlElement ele, ModelElement3 parent, ModelProperty mp, DiagramContext ctx, ElementBuilder builder) {
        // Storing ctx and parent lets findElement and initialize repeat the resolution later;
        // because the result is cached, only the first call that finds an end does the work.
        loader = ctx ;
        this.parent = parent ;
        return resolveEnd(ele, parent, ctx) ;
    }
    
    /**
     * Returns the cached end, or null on reentry; otherwise it finds the owning link, picks or
     * creates the from or to end, configures it, caches it and returns it.
     */
    private ModelElement3 resolveEnd(XmlElement ele, ModelElement3 parent, DiagramContext ctx) {
        if ( resolvedEnd !=  null) {
            return resolvedEnd ;
        }
        // Returning null here lets findElement fall back to the base element instead of recursing
        // for a parent already under resolution.
        if  ( (parent == null && resolving) || (parent != null && visiting.contains(parent)) ) {
            return null ;
        }
        
        if ( parent == null) {
            resolving = true ;
        } else {
            visiting.add(parent) ;
        }
        try {
            // Binding id of this element; it is compared with the provider's display and default
            // names and with the alias-mapped ids of the link's ends.
            String idKey = ctx.getBindingId( ele) ;
            
            // 99 means the end is not determined yet, 97/98 means it is the from or to end
            int endRole = 99 ;     
            // A link parent is used as is unless the link id found below resolves to an
            // AssociationLink.
            AssociationLink link = null ;
            if (parent instanceof AssociationLink) {
                link = (AssociationLink) parent ;
            }
            
            // resolve link
            String linkId = ElementMapper.findAssociation( ele, ctx) ;
            // When the element names no association, every EndNameProvider builder is scanned, and
            // one whose display or default name equals this element's id supplies its root
            // element's id; the loop never breaks, so the last match wins.
            if (linkId == null ) {
                String id = ctx.getBindingId( ele) ;
                
                // the association is not referenced directly, look it up from the builders naming this end
                ElementBuilder[] builders = ctx.getAllElements() ;
                // A null builder array gives zero iterations and leaves linkId null.
                int max = builders == null ? 0 : builders.length ;
                ElementBuilder builder ;
                EndNameProvider end ;
                for (int i = 0 ; i < max ; i ++) {
                    builder = builders[i] ;
                    if (builder instanceof EndNameProvider) {
                        end = ( EndNameProvider) builder ;
                        if (id.equals( end.getDisplayName())) {
                            linkId = ctx.getBindingId( end.getRootElement()) ;
                        } else if (id.equals( end.getDefaultName())) {
                            linkId = ctx.getBindingId( end.getRootElement()) ;
                        }
                    }
                } // end for
            }
            
            if ( linkId != null) {
                // The link's provider fixes the role: a matching display name gives 97 (from) and
                // a matching default name gives 98 (to); registering this handler as its
                // initializer lets the provider call initialize later.
                ElementBuilder builder = ctx.findElementByName( linkId) ;
                if (builder instanceof EndNameProvider) {
                    EndNameProvider endNameProvider = (EndNameProvider) builder ;
                    if (idKey.equals( endNameProvider.getDisplayName())) {
                        endRole = 97 ;
                    } else if (idKey.equals( endNameProvider.getDefaultName())) {
                        endRole = 98 ;
                    }
                    endNameProvider.setInitializer( this) ;
                }
                // The resolved model replaces the link only when it is an AssociationLink;
                // otherwise the parent link, if any, stays.
                ModelElement3 linkElement = ctx.resolveModelOf( linkId) ;
                if (linkElement != null && linkElement instanceof AssociationLink) {
                    link = (AssociationLink) linkElement ;
                }
            }
            
            AssociationEnd2 end2 = null ;
            if (link != null) {
                RelationshipEnd2  from = link.getFrom() ;
                RelationshipEnd2  to = link.getTo() ;
                // An end is taken from the link when the role was fixed above, or when that side
                // is an AssociationEnd whose id equals the alias of idKey; the from side is tested
                // first, and end2 stays null if neither side matches.
                if (endRole == 97 || (from != null && from.getModelType().equals("AssociationEnd") && from.getId().equals( ctx.aliasOf( idKey))) ){
                    end2 = (AssociationEnd2)from ;
                } else if (endRole == 98 ||( to != null && to.getModelType().equals( "AssociationEnd") && to.getId().equals( ctx.aliasOf( idKey))) ) {
                    end2 = (AssociationEnd2)to ;
                } 
            }
            
            boolean isResolving = false ;
            if (link != null) {
                // A new end is made when none matched, or when the matched end's id differs from
                // idKey and the link has a model binding; the role is then reset from the side
                // end2 occupies. Example: end2 null and both link ends null gives role 97, then
                // 98, so the new end becomes the to end.
                if ( end2 == null || (end2 != null && !idKey.equals(end2.getId()) && ctx.hasModelBinding( link))) {
                    isResolving = true ;
                    if (end2 == link.getFrom()) {
                        endRole = 97 ;
                    }
                    if (end2 == link.getTo() ) {
                        endRole = 98 ;
                    }
                }
            }
            
            if ( isResolving ) {
                end2 = (AssociationEnd2) ElementBuilder.createForHandle(ele, "AssociationEnd", XmiPropertyIo.readAnchorName( ele, ctx), ctx, null, null, null) ;
                // Every role other than 97, including the undetermined 99, attaches the new end as
                // the to end.
                if (endRole == 97) {
                    link.setFrom( end2 ) ;
                } else {
                    link.setTo( end2 ) ;
                }
            }
            
            if (end2 != null) {
                ctx.markDirty( end2) ;
                configureEnd(end2, ele, ctx) ;
                // Caching before the qualifier and ownership steps means a nested resolveEnd
                // triggered by those steps gets this end back instead of null.
                resolvedEnd = end2 ;

                // import qualifier
                Qualifier qualifierHolder = end2.getQualifier() ;
                // Direct qualifier children of the element are imported into the end's existing
                // qualifier; when the end has none, they are skipped.
                if (qualifierHolder != null) {
                    Iterator subIter = ele.getChildren("qualifier") ;
                    while (subIter.hasNext()) {
                        XmlElement subEle = (XmlElement) subIter.next() ;
                        ctx.getRepository().resolveOwnedElement( subEle, qualifierHolder, null, ctx) ;
                    }
                }
                
                try {
                    boolean valueIdFound = false ;
                    
                    // Ownership is set only when the validator is not a VersionedProfile or its
                    // isNameValid is false; otherwise the end's current ownership is kept.
                    if (!(ctx.getValidator() instanceof VersionedProfile) || !((VersionedProfile) ctx.getValidator()).isNameValid()) {
                        boolean isAttributeTag = false ;
                        if (ele.getTagName().equals("ownedAttribute")) {
                            isAttributeTag = true ;
                        }
                        
                       
                        // For a tag other than ownedAttribute, the end counts as owned when its id
                        // is among the association builder's navigableOwnedEnd tokens.
                        if (!isAttributeTag && linkId != null) {
                            String id = ctx.getBindingId( ele) ;
                            if (id != null) {
                                ElementBuilder builder = ctx.findElementByName( linkId) ;
                                if (builder != null) {
                                    String[] ids = XmiValues.getTokenValues(builder.getHandle(), "navigableOwnedEnd" ) ;
                                    int max = ids == null ? 0 : ids.length ;
                                    for (int i = 0 ; i < max ; i ++) {
                                        if (id.equals( ids[i])) {
                                            valueIdFound = true ;
                                        }
                                    }
                                }
                            }
                        }
                        // Example: an ownedAttribute tag, or an id listed in navigableOwnedEnd,
                        // gives ownership 0; any other end element whose id is not listed gives 1.
                        if (isAttributeTag || valueIdFound) {
                            end2.setOwnership( 0) ;
                        } else {
                            end2.setOwnership( 1) ;
                        }
                    }
                } catch (Exception ex) {
                    // A failure in the ownership step is only logged, so restore below still runs.
                    Logger.error( ex) ;
                }
                // restore runs for each end resolved here, after configuration and qualifier
                // import.
                context.restore( ele, end2, ctx) ;
            } 
        } finally {
            // The finally block releases the reentry guard even when resolution throws, so a later
            // call for the same parent can proceed.
            if ( parent == null) {
                resolving = false ;
            } else {
                visiting.remove( parent) ;
            }
        }
        // Null when no link or no end was found; otherwise the cached end.
        return resolvedEnd ;
    }
    

    /**
     * set all the information to this end model element.
     * @param end model element for import
     * @param ele xmlelement
     * @param ctx loader
     */
    protected void configureEnd(AssociationEnd2 end, XmlElement ele, DiagramContext ctx) {
        // Name, multiplicity, visibility and navigability come straight from the element; a
        // missing isDerived keeps the end's current value.
        XmiPropertyIo.importName( ele, end, ctx) ;
        XmiPropertyIo.importMultiplicity( ele, end, ctx) ;
        XmiPropertyIo.importVisibility( ele, end, ctx) ;
        XmiPropertyIo.importNavigable( ele, end, ctx) ;
        end.setDerived(  XmiUtil.readBoolean( ele, "isDerived", Boolean.valueOf( end.isDerived())) ) ;
        
        // type information
        XmiUtil.readTypeInfo( ele, end, ctx) ;
        
        // imports aggregation and composition
        if (ctx.getRepository().isEligibleModel( "6.2.1", ctx)) {
            // Aggregation is read from this element itself when the repository reports the model
            // eligible for "6.2.1".
            XmiPropertyIo.importAggregation( ele, end, ctx) ;
        } else {
            // read the aggregation from the paired end
            String associationId = ElementMapper.findAssociation( ele, ctx) ;
            // Otherwise aggregation is read from the paired end: the association's provider maps
            // this element's id to a paired name, and that builder's XML handle is imported; a
            // missing pair or handle leaves aggregation untouched.
            if (associationId != null) {
                ElementBuilder builder = ctx.findElementByName( associationId) ;
                if (builder instanceof EndNameProvider) {
                    EndNameProvider provider = (EndNameProvider) builder ;
                    String id = ctx.getBindingId( ele) ;
                    String id2 = provider.getPairedName( id) ;
                    if (id2 != null) {
                        builder = ctx.findElementByName( id2) ;
                        if (builder != null  &&  builder.getHandle() != null) {
                            XmiPropertyIo.importAggregation( builder.getHandle() , end, ctx) ;
                        }
                    }
                }
            }
        }

        // The extension element carries the qualifier, the getter and setter flags and the ORM
        // detail.
        XmlElement extension = XmiUtil.getExtension(ele) ;
        if (extension != null) {
            XmlElement qualifier = extension.getChild("qualifier", 0) ;
            AssociationEnd2 qualifierOwner ;
            
            if (qualifier != null) {
                qualifierOwner = end ;
                ElementBuilder builder ;
                // When the repository has no builder for the qualifier and it carries no xmi:type,
                // a QualifierMapper is created and registered under its xmi:id, if present, so
                // later lookups find it.
                builder = ctx.getRepository().resolveElement( qualifier,	ctx) ;
                if (builder == null && !qualifier.hasAttribute("xmi:type")) {
                    builder = new QualifierMapper() ;
                    String id = qualifier.getAttribute(  "xmi:id", (String) null ) ;
                    if (id != null) {
                        ctx.getRepository().registerElement( id, builder, ctx) ;
                    }
                }

                
                // Only a QualifierMapper builder is imported into the end's qualifier property,
                // and the end's qualifier is set only when that builder's element is a Qualifier.
                if (builder != null  && builder instanceof QualifierMapper) {
                    ctx.getRepository().resolveOwnedElement( qualifier, null, end.getModelPropertyByName("qualifier"), ctx) ;
                    if (builder.getElement() != null && builder.getElement() instanceof Qualifier){
                        qualifierOwner.setQualifier(
                                (Qualifier)builder.getElement()) ;
                    }
                }
            }
            
            XmlElement getter = extension.getChild("hasGetter", 0) ;
            if (getter != null) {
                // The flag keeps its current value when xmi:value is absent; hasSetter below
                // follows the same rule.
                end.setHasGetter( getter.getBooleanAttribute("xmi:value", end.hasGetter())) ;
            }
            
            XmlElement setter = extension.getChild("hasSetter", 0) ;
            if (setter != null) {
                end.setHasSetter( setter.getBooleanAttribute("xmi:value", end.hasSetter())) ;
            }
            
            XmlElement ormElement =	extension.getChild("ormDetail", 0) ;
            if (ormElement != null) {
				// ORM detail is resolved as an owned element of the end's ormDetail property and
				// stored only when resolution returns a builder.
				ElementBuilder res = ctx.getRepository().resolveOwnedElement( ormElement, null, end.getModelPropertyByName("ormDetail"), ctx) ;
				if (res != null) {
                    end.setModelPropertyAsCompositeMetaModelElement("ormDetail", res.getElement()) ;
                }
            }
        }
    }
    
    /**
     * Works on the mapper's current element, or resolves one through findElement when none is set
     * yet.
     */
    public void postProcess(DiagramContext ctx, ElementMapper context) {
        XmlElement ele = this.context.getHandle() ;

        AssociationEnd2 end2 = (AssociationEnd2) this.context.getElement(); 
        if ( end2== null ) {
            end2 = (AssociationEnd2 ) findElement( context ) ;
        }
        
        if (end2 != null) {
            // The type id comes from lookupTypeName; without one, a PackageElement parent becomes
            // the type.
            String typeId = lookupTypeName( ele, ctx) ;
            ModelElement3 model = null ;
            if (typeId != null) {
                model = ctx.resolveModel( typeId, context, end2.getAssociation()) ;
            } else if (parent instanceof PackageElement) {
                model = parent ;
            }
            
            if (model != null ) {
                if (model instanceof Classifier) {
                    // For a type that is also a PackageElement, the end's qualifier is moved under
                    // it only when the qualifier holds at least one Attribute.
                    if (model instanceof PackageElement) {
                        Qualifier owner = end2.getQualifier() ;
                        if ( owner != null && owner.childrenCount("Attribute") > 0) {
                            model.addChild( owner) ;
                        }
                    }
                    end2.setType( (Classifier ) model) ;
                    
                    // A referencedAttribute extension names the model to use when it is an
                    // AssociationEnd3; a jaltatorModel child also schedules a ModelElementCallback
                    // that resolves it later from the embedded model.
                    XmlElement attributeNav = XmiUtil.getExtension( ele) ;
                    if (attributeNav != null) {
                        XmlElement eleAttribute = attributeNav.getChild("referencedAttribute", 0) ;
                        if (eleAttribute != null) {
                            ModelElement3 me = ctx.findModel( eleAttribute.getAttributeValue("xmi:value")) ;
                            if (me instanceof AssociationEnd3) {
                                end2.setReferencedAttribute( (AssociationEnd3) me) ;
                            }
                            try {
                                XmlElement aux =	eleAttribute.getChild("jaltatorModel", 0) ;
                                if (aux != null) {
                                    ctx.addCallback(	new ModelElementCallback( aux, end2, ctx)) ;
                                }
                            } catch (Exception ex) {
                                Logger.error( ex) ;
                            }
                        }
                    }
                }
                
                // When setType did not leave the model as the type, for example because the model
                // is not a Classifier, an ImportError naming the From or To side is registered,
                // the whole association is deleted, and postProcess stops.
                if (end2.getType() != model) {
                    if (end2.getAssociation() != null) {
                        String end ;
                        if (end2 == end2.getAssociation().getFrom()) {
                            end = "From" ;
                        } else {
                            end = "To" ;
                        }
                        
                        ImportError error = new ImportError( end2.getAssociation(), ctx.getProject().getModelFactory(), 2,
                                " does not allow set "+end +" model to " +ImportError.describe( model),
                                ele) ;
                        if (end2 == end2.getAssociation().getFrom()) {
                            error.setFromModel( model) ;
                        } else {
                            error.setToModel( model) ;
                        }
                        ctx.registerItem( error) ;
                        end2.getAssociation().delete( null) ;
                    }
                    return ;
                }
            }
            
            try {
                // For an end with no association, its properties are copied onto the link end that
                // matches this element: the from end when the provider's display name equals the
                // element's binding id, the to end otherwise.
                if (end2.getAssociation() == null) {
                    String associationId = ElementMapper.findAssociation( ele, ctx) ;
                    
                    if (associationId != null) {
                        AssociationLink link ;
                        ElementBuilder builder ;
                        
                        // value model is association link.
                        ModelElement3 model3 = ctx.resolveModelOf( associationId) ;
                        if (model3 != null && model3 instanceof AssociationLink) {
                            link = (AssociationLink) model3 ;
                            builder = ctx.findElementByName( associationId) ;
                            
                            if (builder instanceof EndNameProvider) {
                                AssociationEnd2 newEnd ;
                                EndNameProvider endNameProvider = (EndNameProvider) builder ;
                                String displayName = endNameProvider.getDisplayName() ;
                                
                                // pick the end of the link that matches this element
                                if (displayName != null  &&  displayName.equals( ctx.getBindingId( ele))) {
                                    newEnd = link.getFrom() ;
                                } else {
                                    newEnd = link.getTo() ;
                                }
                                
                                // Each copied value overwrites what the link end held before.
                                newEnd.setType( end2.getClassifier()) ;
                                CommentHelper.applyComment(newEnd, CommentHelper.readComment( end2)) ;
                                newEnd.setAggregation( end2.getAggregation()) ;
                                newEnd.setMultiplicity( end2.getMultiplicity()) ;
                                newEnd.setReadOnly( end2.isReadOnly()) ;
                                newEnd.setDerivedUnion( end2.isDerivedUnion()) ;
                                newEnd.setVisibility( end2.getVisibility()) ;
                                newEnd.setNavigability( end2.getNavigability()) ;
                                newEnd.setOwnerScope( end2.getOwnerScope()) ;
                                
                                newEnd.setChangeability( end2.getChangeability()) ;
                                newEnd.setOwnership( end2.getOwnership()) ;  
                                
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                // Failures while copying are logged and do not propagate.
                Logger.error( ex) ;
            } 
        }
    }
    
    /**
     * With a VersionedProfile validator whose isNameValid and isVersionInRange511aTo601 both hold,
     * the type is read from the paired end's element; once that element is found, its value is
     * returned even when null. In every other case it is read from this element's own type
     * attribute.
     */
    private final String lookupTypeName(XmlElement ele, DiagramContext ctx) {
        String typeId ;
        AbstractXmiHandler handler = ctx.getValidator() ;
        if (handler instanceof VersionedProfile  &&  ((VersionedProfile)handler).isNameValid() && ((VersionedProfile)handler).isVersionInRange511aTo601()) {
            String associationId = ElementMapper.findAssociation( ele, ctx) ;
            if (associationId != null) {
                ElementBuilder builder = ctx.findElementByName( associationId) ;
                if (builder != null && builder instanceof EndNameProvider) {
                    EndNameProvider provider = (EndNameProvider) builder ;
                    String id = ctx.getBindingId( ele) ;
                    String id2 = provider.getPairedName( id) ;
                    if (id2 != null) {
                        builder = ctx.findElementByName( id2) ;
                        if (builder != null  &&  builder.getHandle() != null) {
                            typeId = XmiUtil.readString(builder.getHandle(), "type", null , ctx) ;
                            return typeId ;
                        }
                    }
                }
            }
        }
        return XmiUtil.readString(ele, "type", null , ctx)  ;
    }
    
    /**
     * Association ends never count as attribute kind; AttributeHandler returns true.
     */
    public boolean isAttributeKind() {
        return false ;
    }
}
