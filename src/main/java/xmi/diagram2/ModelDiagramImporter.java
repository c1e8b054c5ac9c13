/*
 * Imports XMI diagram views into diagram elements and their model elements. computeHandlerKey
 * chooses, by elementClass, which model element a view stands for. Notes, anchors, link
 * attributes, activations, swimlanes and diagram shapes get newly created elements registered with
 * an import handler, while other views resolve to the idref in elementID. After creation,
 * applyPropertyChanges and importChildren walk the child views found by getChildViews: they nest
 * children, attach activations and concurrent lifelines, and keep children below their parent in
 * z-order. applyCaption places the name label from the owned view that matches the name reference.
 */
package xmi.diagram2;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.comment.CommentHelper;
import app.diagram.sequence.ModelElementReader;
import app.diagram12.DiagramElementBuilder;
import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.diagram12.LinkVisitor;
import app.util.Logger;
import app.model.DocumentationProperty;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.TypedElement;
import app.shape.KeyUtil;
import app.shape.NoteShape;
import app.text.TextUtils;
import app.xmi.ModelXmiNames;
import app.xmi.diagram.LinkLayoutApplier;
import app.xmi.diagram.ShapeBoundsApplier;
import app.xmi.importer.XmiImporter;
import app.melvobex.XmiFormatUtils;
import app.xml.XmlElement;
import importer.core.ActivationImportHandler;
import importer.core.BasedOnRelationshipImportHandler;
import importer.core.ElementImportHandler;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.diagram.EdgeGeometry;
import app.diagram.Diagram2;

public class ModelDiagramImporter extends ModelElementReader implements ModelXmiNames{

    @Override
    public String computeIdentifier( XmlElement element, DiagramContext context ) {
        return super.computeIdentifier( element, context );
    }

    @Override
    protected final String computeHandlerKey( XmlElement element, DiagramContext context ) {
        // The elementClass attribute picks the branch; a missing attribute matches none of the
        // literals and falls through to the elementID lookup at the end.
        String elementType = element.getAttribute( "elementClass", (String) null );

        String id = null;

        if ( "Note".equals( elementType ) || "NoteView".equals( elementType )) {
            ModelElement3 element2;
            // A note gets a fresh NOTE model element registered with an ElementImportHandler, and
            // that element's id becomes the handler key.
            element2 = createModelElement( "NOTE", context );

            String text = XmiFormatUtils.childText( element, "text" );
            DocumentationProperty txt = (DocumentationProperty)element2.getModelPropertyByName( "documentation" );
            // Text that does not start with <html> (checked case-insensitively) is treated as
            // plain: it is stored as-is and also converted to HTML. Otherwise the HTML is stored
            // as-is and the plain form is derived from it.
            if ((text != null) && !text.toLowerCase().startsWith( "<html>" )) {
                CommentHelper.setPlainText( element2, txt, text );
                CommentHelper.setHtmlText( element2, txt, XmiFormatUtils.toHtml(text) );
            }
            else {
                CommentHelper.setPlainText( element2, txt, TextUtils.htmlToText(text) );
                CommentHelper.setHtmlText( element2, txt, text );
            }
            id = element2.getId();

            return id;
        }
        else if ( "NoteAnchor".equals( elementType ) || "NoteAnchorView".equals( elementType )) {
            // The anchor is created only when both link end references are present; otherwise this
            // view yields no handler key.
            ModelElement3 anchor = createLinkElement( "Anchor", element, context );
            if (anchor != null) {
                return anchor.getId();
            }
            else {
                return null;
            }
        }
        else if ( "LinkAttributeView".equals( elementType )) {
            // A link attribute view becomes an AssociationClass link between the two ends it
            // names, under the same both-ends rule as anchors.
            ModelElement3 element2 = createLinkElement( "AssociationClass", element, context );
            if (element2 != null) {
                return element2.getId();
            }
            else {
                return null;
            }
        }
        else if ( "Activation".equals( elementType )) {
            // Activations get an ActivationImportHandler, so applyPropertyChanges can later find
            // it by the element id and report the parent through addActivation.
            ModelElement3 element2 = context.getProject().getElementFactory().createElement( "Activation" );
            context.addElement( element2);
            context.getImporter().registerHandler( element2.getId(),
                        new ActivationImportHandler( element2), context );
            id = element2.getId();

            return id;
        }
        else if ( "Swimlane".equals( elementType )) {
            // Swimlanes become ActivitySwimlane2 elements with a plain ElementImportHandler.
            ModelElement3 element2 = context.getProject().getElementFactory().createElement( "ActivitySwimlane2" );
            context.addElement( element2);
            context.getImporter().registerHandler( element2.getId(),
                        new ElementImportHandler( element2), context );
            id = element2.getId();

            return id;
        }
        else if ( "RoleView".equals( elementType )) {
            // Role views produce no handler key.
            return null;
        }
        else if ( "DiagramShape".equals( elementType )) {
            // A DiagramShape view becomes a new DiagramOverview element.
            ModelElement3 element2 = createModelElement("DiagramOverview", context );
            return element2.getId();
        }
        else {
            // Every other view points at an existing model element through elementID's xmi.idref;
            // without that child the key is null.
            return getElementId( element );
        }
    }

    protected String getElementId( XmlElement element ) {
        // Only the first elementID child is read; the result is null when that child or its
        // xmi.idref attribute is missing.
        XmlElement idRef = element.getChild( "elementID", 0 );
        if (idRef != null) {
            return idRef.getAttribute( "xmi.idref", (String) null );
        }

        return null;
    }

    public String getIdRef( XmlElement element ) {
        return element.getAttribute( "xmi.idref", (String) null );
    }

    public String readIdRef( XmlElement element ) {
        return getIdRef( element );
    }

    /** The id of a view, which the name and end references of the other views point at. */
    public String readElementId( XmlElement element, DiagramContext context ) {
        return computeIdentifier( element, context );
    }

    @Override
    protected void afterCreate( XmlElement element, DiagramContext context ) {

        // Child views are imported only after the superclass's post-creation work has run for this
        // element.
        super.afterCreate( element, context );
        importChildren( element, context );
    }

    /*
    imports the child views of a created shape; concurrent lifelines get a Concurrent element,
    other lifelines are descended into
    */
    private void importChildren( XmlElement element, DiagramContext context ) {
        XmiImporter toolkit = context.getImporter();
        // Child views come from getChildViews, so sequence objects contribute the owned views of
        // their first lifeline and messages contribute none.
        XmlElement[] childElements = getChildViews( element );
        int n = (childElements == null) ? 0 : childElements.length;
        for ( int i = 0; i < n; i++ ) {
            XmlElement child = childElements[ i ];
            boolean bypass = false;
            String elementType = child.getAttribute( "elementClass", (String) null );
            if (elementType != null) {
                // Unsupported classes, as decided by isSupportedClass, are skipped entirely.
                if (!isSupportedClass( elementType )) {
                    bypass = true;
                }
                else if ("LifeLineView".equals( elementType ) || "LifeLineLine".equals( elementType )) {
                    bypass = true;
                    // A concurrent lifeline is still resolved, but setHandlerKey points it at a
                    // new Concurrent element. A plain lifeline is not resolved itself; only its
                    // children are, recursively.
                    if (isConcurrentLifeline( child )) {
                        ModelElement3 ce = createModelElement( "Concurrent", context );
                        toolkit.resolveDiagramElement( child, context, getContext()).setHandlerKey( ce.getId());
                    }
                    else {
                        importChildren( child, context );
                    }
                }
            }
            // Everything not bypassed is resolved as its own diagram element, including views that
            // have no elementClass.
            if (!bypass) {
                toolkit.resolveDiagramElement( child, context, getContext());
            }
        }
    }

    /*
    after the element is created, its child views are applied to it
    */
    @Override
    protected DiagramElement createElement( XmlElement child, DiagramContext context, boolean[] needChildren ) {
        // needChildren is passed through unchanged; the child views are then attached by
        // applyPropertyChanges before any note text is set.
        DiagramElement element = super.createElement( child, context, needChildren );
        if (element != null) {
            applyPropertyChanges( element, child, context );
        }

        if (element instanceof NoteShape) {
            String text = XmiFormatUtils.childText( child, "text" );
            if (text != null) {
                // Plain text is converted to HTML before it goes to the note shape; text that
                // already starts with <html> is set as-is.
                if ((text != null) && !text.toLowerCase().startsWith( "<html>" )) {
                    ((NoteShape)element).setText( XmiFormatUtils.toHtml(text) );
                }
                else {
                    ((NoteShape)element).setText( text );
                }
            }
        }
        return element;
    }

    @Override
    public String getPreferredShapeType( XmlElement child, ModelElement3 context ) {
        // Interfaces inside a Component owner become ComponentInterface shapes, and with no owner
        // ContainmentLink and TextBox map to fixed shape types. Every other case, including a
        // non-Component owner, uses the superclass choice.
        if (context != null) {
            if (context.getModelType().equals( "Component" )) {
                String elementType = child.getAttribute( "elementClass", (String) null );
                if ("Interface".equals( elementType )) {
                    return "ComponentInterface";
                }
            }
        }
        else {
            String elementType = child.getAttribute( "elementClass", (String) null );
            if ("ContainmentLink".equals( elementType )) {
                return "Containment";
            }
            else if ("TextBox".equals( elementType )) {
                return "TextBox";
            }
        }

        return super.getPreferredShapeType( child, context );
    }

    /**
     * Unlike importChildren, which resolves views, this updates each child view through the
     * importer and nests the resulting element under parentElement, recursing for plain lifelines.
     */
    private void applyPropertyChanges( DiagramElement parentElement, XmlElement element, DiagramContext context ) {
        XmiImporter toolkit = context.getImporter();
        XmlElement[] childElements = getChildViews( element );
        int n = (childElements == null) ? 0 : childElements.length;
        for ( int i = 0; i < n; i++ ) {
            XmlElement child = childElements[ i ];
            boolean bypass = false;
            boolean addChild = true;
            String elementType = child.getAttribute( "elementClass", (String) null );
            if (elementType != null) {
                if (!isSupportedClass( elementType )) {
                    bypass = true;
                }
                else if ("LifeLineView".equals( elementType ) || "LifeLineLine".equals( elementType )) {
                    // Lifelines are never nested directly. A concurrent one is appended to the
                    // parent model element's concurrents collection, which is created on first
                    // use.
                    bypass = true;
                    if (isConcurrentLifeline( child )) {
                        DiagramElementBuilder dp = toolkit.updateDiagramElement( child, context );
                        // The lifeline's builder supplies the model element that joins the
                        // parent's concurrents.
                        ModelElement3 lineElement = dp.getElement().getModelElement();
                        ModelElement3 seq = parentElement.getModelElement();
                        ModelElementCollection lineElements = seq.getModelPropertyAsCompositeMetaModelElementCollection( "concurrents" );
                        if (lineElements == null) {
                            lineElements = new ModelElementList();
                            seq.setModelPropertyAsCompositeMetaModelElementCollection( "concurrents", lineElements );
                        }
                        lineElements.addMetaModelElement( lineElement );
                    }
                    else {
                        // the last activation before this lifeline in the parent receives its children
                        XmlElement holder = child.getParent();
                        Iterator itx = holder.getChildren( "mdElement" );
                        XmlElement activation = null;
                        // Sibling mdElement entries are scanned in document order, keeping the
                        // latest Activation seen, and setting itx to null at the lifeline itself
                        // ends the loop. Example: siblings Activation A, Activation B, lifeline L,
                        // Activation C select B.
                        while ((itx != null) && itx.hasNext()) {
                            XmlElement lifeLine = (XmlElement)itx.next();
                            if (lifeLine == child) {
                                itx = null;
                            }
                            else if ("Activation".equals(lifeLine.getAttribute( "elementClass", (String)null))) {
                                activation = lifeLine;
                            }
                        }
                        if (activation != null) {
                            // The activation's builder is looked up by its id attribute; if none
                            // exists, nothing from this lifeline is applied.
                            DiagramElementBuilder lelement = context.getBuilder( activation.getAttributeValue( "id" ));
                            if (lelement != null) {
                                applyPropertyChanges( lelement.getElement(), child, context );
                            }
                        }
                    }
                }
                else if ("Activation".equals( elementType )) {
                    // An activation is updated and reported to its ActivationImportHandler with
                    // the parent's model element. It is then nested under the parent, placed one
                    // step below it in z-order, and kept off the generic path.
                    DiagramElementBuilder dp = toolkit.updateDiagramElement( child, context );
                    ElementBuilder elementHandler = context.findElementByName( dp.getElement().getModelElement().getId());
                    if (elementHandler instanceof ActivationImportHandler) {
                        ((ActivationImportHandler)elementHandler).addActivation( parentElement.getModelElement());
                    }
                    parentElement.addChild( (DiagramNode)dp.getElement());
                    dp.getElement().setZOrder( parentElement.getZOrder()-1 );
                    bypass = true;
                }
                else if ("Class".equals( elementType) && "AssociationClass".equals( element.getAttribute( "elementClass", (String) null))) {
                    addChild = false;
                }
            }
            if (!bypass) {
                DiagramElementBuilder dp = toolkit.updateDiagramElement( child, context );
                // dp may be null. Only DiagramNode results can be nested, so link elements are
                // updated but left unattached.
                if (addChild && (dp != null)) {
                    DiagramElement childElement = dp.getElement();
                    if (childElement != null) {
                        if (childElement instanceof DiagramNode) {
                            // place the child just below its parent in z-order, then renumber its descendants
                            childElement.setZOrder( parentElement.getZOrder()-1 );
                            renumberChildren( childElement );
                            parentElement.addChild( (DiagramNode)childElement );
                        }
                    }
                }
            }
        }
    }

    /*
    moves every child that is not below its parent in z-order beneath it, recursively
    */
    private void renumberChildren( DiagramElement parent ) {
        int parentZ = parent.getZOrder();
        DiagramNode[] children = parent.getChildren();
        // A null children array is treated as no children.
        int n = (children == null) ? 0 : children.length;
        for ( int i = 0; i < n; i++ ) {
            DiagramElement child = children[ i ];
            // Example: a parent at z 4 with a child at 5 and a grandchild at 7 gives the child 3
            // and then the grandchild 2. A child already at 2 is left alone, and its subtree is
            // not visited.
            if (child.getZOrder() >= parentZ) {
                child.setZOrder( parentZ-1 );
                renumberChildren( child );
            }
        }
    }

    private XmlElement[] getChildViews( XmlElement element ) {
        String type = element.getAttributeValue( "elementClass" );

        /*
        sequence objects and lifelines take their children from the owned views of their
        first lifeline view; messages have no children; everything else collects the owned views,
        regions, parts and operands
        */
        if (!"SequenceObjectView".equals( type ) && !"SequenceLifeline".equals( type )) {
            if (!"SeqMessageView".equals( type ) && !"SeqSelfMessageView".equals( type )) {
                // Containers are read in this fixed order, so owned views come before regions,
                // parts and operands in the result; each container is flattened through
                // collectViews.
                String names[] = new String[]{ "mdOwnedViews", "regions", "parts", "operands" };
                Collection v = new ArrayList();
                for ( int j = 0; j < names.length; j++ ) {
                    XmlElement oViews = element.getChild( names[ j ], 0 );
                    if (oViews != null) {
                        XmlElement[] list = collectViews( oViews );
                        int n = (list == null) ? 0 : list.length;
                        if (n > 0) {
                            for ( int i = 0; i < n; i++ ) {
                                v.add( list[ i ] );
                            }
                        }
                    }
                }
                // Nothing found yields null rather than an empty array.
                if (v.size() > 0) {
                    XmlElement son[] = new XmlElement[ v.size()];
                    v.toArray( son );
                    return son;
                }
                else return null;
            }
            else return null;
        }
        else {
            XmlElement viewHolder = element.getChild( "mdOwnedViews", 0 );
            if (viewHolder != null) {
                Iterator ix = viewHolder.getChildren( "mdElement" );
                if (ix != null) {
                    while (ix.hasNext()) {
                        XmlElement rawElement = (XmlElement)ix.next();
                        String myType = rawElement.getAttributeValue( "elementClass" );
                        // Only the first LifeLineView or LifeLineLine that has an mdOwnedViews
                        // child is used; the return ends the scan.
                        if ("LifeLineView".equals( myType ) || "LifeLineLine".equals( myType )) {
                            XmlElement list = rawElement.getChild( "mdOwnedViews", 0 );
                            if (list != null) {
                                return collectViews( list );
                            }
                        }
                    }
                }
            }
        }

        return null;
    }

    // swimlane cells are flattened into their owned views
    private XmlElement[] collectViews( XmlElement viewList ) {
        // Recursion flattens nested cells too: a SwimlaneCell inside a SwimlaneCell is expanded,
        // and the cells themselves never appear in the result.
        Collection collector = new ArrayList();
        Iterator itx = viewList.getChildren( "mdElement" );
        if (itx != null) {
            while (itx.hasNext()) {
                XmlElement childElement = (XmlElement)itx.next();
                String className = childElement.getAttribute( "elementClass", (String) null );
                if ((className != null) && "SwimlaneCell".equals( className )) {
                    XmlElement cViews = childElement.getChild( "mdOwnedViews", 0 );
                    if (cViews != null) {
                        XmlElement[] list = collectViews( cViews );
                        int n = (list == null) ? 0 : list.length;
                        for ( int i = 0; i < n; i++ ) {
                            collector.add( list[ i ] );
                        }
                    }
                }
                else {
                    collector.add( childElement );
                }
            }
        }
        // An empty result is null, matching getChildViews.
        if (collector.size() > 0) {
            XmlElement[] son = new XmlElement[ collector.size()];
            collector.toArray( son );
            return son;
        }
        else return null;
    }


    /**
     * Creates an element of the given type through the project's factory, adds it to the context
     * and registers an ElementImportHandler under its id; note, Concurrent and DiagramOverview
     * elements are made this way.
     */
    private ModelElement3 createModelElement( String elementType, DiagramContext context ) {
        ModelElement3 vod = context.getProject().getElementFactory().createElement( elementType );
        context.addElement( vod);
        context.getImporter().registerHandler( vod.getId(),
                    new ElementImportHandler( vod), context );
        return vod;
    }

    private ModelElement3 createLinkElement( String linkType, XmlElement element, DiagramContext context ) {
        String linkEnd1 = null, linkEnd2 = null;
        XmlElement linkHolder1 = element.getChild( "linkFirstEndID", 0 );
        XmlElement linkHolder2 = element.getChild( "linkSecondEndID", 0 );
        // Both linkFirstEndID and linkSecondEndID must exist and carry an xmi.idref; if either is
        // missing, no element is created and null is returned.
        if ((linkHolder1 != null) && (linkHolder2 != null)) {
            linkEnd1 = getIdRef( linkHolder1 );
            linkEnd2 = getIdRef( linkHolder2 );
        }

        if ((linkEnd1 != null) && (linkEnd2 != null)) {
            ModelElement3 anchor = context.getProject().getElementFactory().createElement( linkType );
            context.addElement( anchor);
            // The BasedOnRelationshipImportHandler receives both end ids together with the new
            // link element.
            context.getImporter().registerHandler( anchor.getId(),
                        new BasedOnRelationshipImportHandler( anchor, linkEnd1, linkEnd2), context );
            return anchor;
        }

        return null;
    }

    private boolean isConcurrentLifeline( XmlElement element ) {
        XmlElement value = element.getChild( "lifeLineConcurrent", 0 );
        // Both flags are read from the xmi.value attribute, and a missing child or attribute
        // counts as false. Example: concurrent true with hidden true gives false, while concurrent
        // true with no hidden child gives true.
        if ((value != null) && value.getBoolean( getValueAttributeKey(), false )) {
            // hidden lifelines are not treated as concurrent
            value = element.getChild( "lifeLineHidden", 0 );
            return (value == null) || (!value.getBoolean( getValueAttributeKey(), false ));
        }
        else return false;
    }

    @Override
    protected LinkVisitor createHandler( DiagramElement newElement ) {
        // Nodes get their bounds applied, and every other element gets link layout applied.
        if (newElement instanceof DiagramNode) {
            return new ShapeBoundsApplier();
        }
        else return new LinkLayoutApplier();
    }

    /*
    reads the value attribute as a decimal number and truncates it; if that fails, the attribute
    is read as an integer with the given default
    */
    public final int getIntAttribute( XmlElement element, int defaultValue ) {
        String rawValue = element.getAttribute( getValueAttributeKey(), (String) null );
        if (rawValue != null) {
            try {
                // Parsing as a double first accepts values like "12.7", which intValue truncates
                // to 12; "-3.9" gives -3.
                Double them = Double.valueOf( Double.parseDouble( rawValue ));
                return them.intValue();
            }
            catch (Exception ex) {
                // A parse failure, such as a non-numeric string, is logged as ignored, and the
                // integer read with defaultValue decides the result.
                Logger.logIgnored();
                // nothing, just fall through
            }
        }

        // This is also reached when the attribute is missing, so defaultValue applies then.
        return element.getInt( getValueAttributeKey(), defaultValue );
    }

    public final boolean getBooleanAttribute( XmlElement element, boolean defaultValue ) {
        return element.getBoolean( getValueAttributeKey(), defaultValue );
    }

    public String getValueAttributeKey() {
        return "xmi.value";
    }

    public static boolean isSupportedElement( XmlElement element ) {
        return isSupportedClass( element.getAttribute( "elementClass", (String) null ));
    }

    public static boolean isSupportedClass( String className ) {
        // A view without elementClass counts as supported.
        if (className == null) {
            return true;
        }
        // Views of these classes are skipped by importChildren and applyPropertyChanges.
        String ignoreClasses[] = {"Role", "GeneralizationSet", "MessageSignature", "LifeLineLine"};
        for ( int i = 0; i < ignoreClasses.length; i++ ) {
            if (className.equals( ignoreClasses[ i ] )) {
                return false;
            }
        }

        return true;
    }

    // positions the name label from the owned view that matches the name reference
    @Override
    protected void applyCaption( XmlElement element, DiagramElement newElement, DiagramContext context ) {
        if (newElement != null) {
            // For elements implementing KeyUtil, the elementID reference is looked up as a type
            // name. When found, its id becomes the type id of the model element, which must then
            // be a TypedElement.
            if (newElement instanceof KeyUtil) {
                String elementId = getElementId( element );
                if (elementId != null) {
                    Diagram2 type = context.findTypeByName( elementId );
                    if (type != null) {
                        ((TypedElement)newElement.getModelElement()).setTypeId( type.getId());
                    }
                }
            }
            // The name reference comes from nameID, else linkNameID, else roleNameID; with none of
            // them the superclass places the caption.
            XmlElement nameTag = element.getChild( "nameID", 0 );
            if (nameTag == null) {
                nameTag = element.getChild( "linkNameID", 0 );
            }
            if (nameTag == null) {
                nameTag = element.getChild( "roleNameID", 0 );
            }
            if (nameTag == null) {
                super.applyCaption( element, newElement, context );
            }
            else {
                String id = getIdRef( nameTag );
                if (id != null) {
                    XmlElement mdOwned = element.getChild( "mdOwnedViews", 0 );
                    if (mdOwned != null) {
                        Iterator itx = mdOwned.getChildren( "mdElement" );
                        if (itx != null) {
                            while (itx.hasNext()) {
                                XmlElement moem = (XmlElement)itx.next();
                                // Each owned view's identifier is computed the same way as any
                                // view's handler key and compared with the name reference; the
                                // first match supplies the label bounds.
                                if (id.equals( computeIdentifier( moem, context))) {
                                    Rectangle bounds = ShapeBoundsApplier.readGeometry( moem, new Rectangle());
                                    if (bounds != null) {
                                        newElement.getLabelGeometry().setBounds( bounds.x, bounds.y, bounds.width, bounds.height );
                                    }
                                    if (newElement.getModelElement() != null) {
                                        String text = CommentHelper.getName( newElement.getModelElement());
                                        // Visibility is read only when the model element has a
                                        // non-empty name, and the current visibility is the
                                        // default when the visible value cannot be read.
                                        if ((text != null) && (text.length() > 0)) {
                                            XmlElement vis = moem.getChild( "visible", 0);
                                            if (vis != null) {
                                                EdgeGeometry eg = newElement.getLabelGeometry();
                                                eg.setVisibility( getIntAttribute( vis, eg.getVisibility()));
                                            }
                                        }
                                    }
                                    // Returning at the first match ignores later owned views with
                                    // the same id. A reference with no match leaves the label
                                    // untouched and does not call the superclass.
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
