package app.ddl2;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import app.types.DataTypes;
import app.task.BackgroundTask;
import v.model.Association2;
import app.model.AssociationEnd2;
import app.model.AssociationEnd3;
import app.model.Classifier;
import app.model.ConceptTypeRegistry;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.model.ModelRepository2;
import app.model.ModelRelationship;
import app.model.ModelTypes;
import app.model.Relationship2;
import app.model.StereotypeProperty;
import app.diagram.ClassDiagramUI;
import app.diagram.ClassDiagram2;
import app.diagram.Connector;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.diagram.DiagramHolder;
import app.diagram.DiagramModel2;
import app.view.DiagramNode;

/*
 * Provides utility functions, helping accessing & manipulating
 * the diagram and diagram model structures.
 */
public class DiagramHelper
{
    public DiagramHelper()
    {
        super();
    }

    /*
     * Verify if the given element has a view that is shown
     * on the given diagram.
     * @param dia diagram to check
     * @param el the model element to look for
     * @return <code>true</code> if a shown view of the element
     *    is on the diagram.
     */
    public static boolean isShownOn( Diagram2 dia, ModelElement3 el)
    {
        if ( dia == null || el == null ) {
            return false;
        }
        DiagramElement[] e = dia.getElements();
        for (int i = 0; i < e.length; i++) {
            if ( e[i].getModelElement() == el && e[i].isShown()) {
                return true;
            }
        }
        return false;
    }

    /*
     * Find an ER diagram within the given diagram model.
     * Will create it if not found.
     * 
     * @param mdl diagram model to search for a diagram
     * @param create if <code>true</code> then an ER diagram
     *  will be created if there are no ER diagram present
     *  in the diagram model.
     * @param owner a model element that will own the newly
     *  created diagram.
     * 
     * @return ER diagram found or created, or null if there are
     *  no ER diagrams in the model.
     */
    public static ClassDiagram2 getOrCreateErDiagram( DiagramModel2 mdl, boolean create, ModelElement3 owner)
    {
        ClassDiagram2 d = (ClassDiagram2) mdl.getErDiagram();
        if ( d != null && d.getModel() == null) {
            d = null;
        }
        if ( d == null && create) {
            d = (ClassDiagram2)mdl.createDiagram( "ERDiagram",
                null, false, true);
            if ( owner != null) {
                owner.addSubDiagram( d);
            }
            mdl.registerDiagram( d);
        }
        return d;
    }

    /** The ER diagram that the model's class diagrams are linked to: found or, with create, made. */
    public static ClassDiagram2 getLinkedDataDiagram( DiagramModel2 mdl, boolean create, ModelElement3 owner)
    {
        return getOrCreateErDiagram( mdl, create, owner);
    }

    /** The class diagram that the model's ER diagrams are linked to: found or, with create, made. */
    public static ClassDiagramUI getLinkedClassDiagram( DiagramModel2 mdl, boolean create, ModelElement3 owner)
    {
        return getOrCreateClassDiagram( mdl, create, owner);
    }

    /*
     * Find a Class diagram within the given diagram model.
     * Will create it if not found.
     * 
     * @param mdl diagram model to search for a diagram
     * @param create if <code>true</code> then a Class diagram
     *  will be created if there are no Class diagram present
     *  in the diagram model.
     * @param owner a model element that will own the newly
     *  created diagram.
     * 
     * @return Class diagram found or created, or null if there are
     *  no Class diagrams in the model.
     */
    public static ClassDiagramUI getOrCreateClassDiagram( DiagramModel2 mdl, boolean create, ModelElement3 owner)
    {
        ClassDiagramUI d = (ClassDiagramUI) mdl.getClassDiagram();
        if ( d != null && d.getModel() == null) {
            d = null;
        }
        if ( d == null && create) {
            d = (ClassDiagramUI)mdl.createDiagramOfType( "ClassDiagram");
            if ( owner != null) {
                owner.addSubDiagram( d);
            }
            mdl.registerDiagram( d);
        }
        return d;
    }

    /*
     * Find an EJB diagram within the given diagram model.
     * Will create if not found.
     * 
     * @param mdl diagram model to search for a diagram
     * @param create if <code>true</code> then an EJB diagram
     *  will be created if there are no EJB diagrams present
     *  in the diagram model.
     * @param owner a model element that will own the newly
     *  created diagram.
     * 
     * @return EJB diagram found or created, or null if there are
     *  no EJB diagrams in the model.
     */
    public static DiagramHolder getOrCreateEjbDiagram( DiagramModel2 mdl, boolean create, ModelElement3 owner)
    {
        DiagramHolder d = (DiagramHolder) mdl.getEjbDiagram();
        if ( d != null && d.getModel() == null) {
            d = null;
        }
        if ( d == null && create) {
            byte m = DiagramHolder.getModeFlag();
            try {
                DiagramHolder.setModeFlag( (byte) 2);
                d = (DiagramHolder)mdl.createDiagramOfType( "EJBDiagram");
                if ( owner != null) {
                    owner.addSubDiagram( d);
                }
            } finally {
                DiagramHolder.setModeFlag( m);
            }
            mdl.registerDiagram( d);
        }
        return d;
    }

    public static ModelElement3[] filterVisibleElements( Diagram2 theDia, ModelElement3[] els, BackgroundTask monitor)
    {
        return filterVisibleElements( theDia, els, new Boolean[els.length], monitor);
    }

    /*
     * Adds the given elements to the diagram and returns those that were added.
     * Relationships are added only if both of their ends are on the diagram.
     */
    public static ModelElement3[] filterVisibleElements( Diagram2 theDia, ModelElement3[] els, Boolean[] showIn2D, BackgroundTask monitor)
    {
        final ModelElement3[] unsorted = els.clone();
        final TypeOrderComparator cmp = new TypeOrderComparator();
        Integer[] order = new Integer[els.length];
        for (int k = 0; k < order.length; k++) {
            order[k] = k;
        }
        Arrays.sort( order, (a, b) -> cmp.compare( unsorted[a], unsorted[b]));
        Boolean[] shownSorted = new Boolean[order.length];
        for (int k = 0; k < order.length; k++) {
            els[k] = unsorted[order[k]];
            shownSorted[k] = showIn2D[order[k]];
        }
        showIn2D = shownSorted;
        ArrayList vis = null;
        if ( els != null && els.length > 0) {
            vis = new ArrayList( els.length);
// 1. To eliminate duplicate links and related values set
// store all model elements appearing on diagram in a list.
            ArrayList inSet = new ArrayList();
            inSet.addAll( listElements( theDia));
// 2. Check now if all model elements participating in a relationship
// have been allready added to the diagram. If yes, add the new one.
            int sz = els.length;
            for (int i = 0; i < sz; i++) {
                if ( monitor != null) {
                    monitor.reportProgress( i);
                }
                if ( els[i] instanceof Relationship2) {
                    Relationship2 r = (Relationship2)els[i];
                    Classifier mdl1 = r.getSourceType();
                    Classifier mdl2 = r.getTargetType();
                    if ( inSet.contains( mdl1) && inSet.contains( mdl2)
                        && !inSet.contains( els[i])) {
                        if ( addRelationshipLink( theDia, (ModelRelationship)els[i]) != null) {
                            vis.add( els[i]);
                            inSet.add( els[i]);
                        }
                    }
                } else if ( els[i] instanceof Association2) {
                    Association2 r = (Association2)els[i];
                    Classifier mdl1 = r.getToModelElement();
                    Classifier mdl2 = r.getFromModelElement();
                    if ( inSet.contains( mdl1) && inSet.contains( mdl2)
                        && !inSet.contains( els[i])) {
                        if ( addRelationshipLink( theDia, (ModelRelationship)els[i]) != null) {
                            vis.add( els[i]);
                            inSet.add( els[i]);
                        }
                    }
                } else if ( !inSet.contains( els[i])) {
                    if ( addModelElement( theDia, els[i], showIn2D[i]) != null) {
                        vis.add( els[i]);
                        inSet.add( els[i]);
                    }
                }
            }
        }
        if ( vis != null) {
            return (ModelElement3[])vis.toArray( new ModelElement3[vis.size()]);
        } else {
            return null;
        }
    }

    public static void removeFromDiagram( Diagram2 d)
    {
        d.getModel().remove( d);
    }

    public static boolean hasLengthTypedColumn( ModelRepository2 rep)
    {
        Iterator tabs = new FilteredIterator( rep.getModelElements( "DBTable"), new SchemaFilter());
        Iterator cols;
        ModelElement3 col;
        if ( tabs != null ) {
            while( tabs.hasNext()) {
                cols = ((ModelElement3)tabs.next()).childIterator( "DBColumn");
                if ( cols != null ) {
                    while( cols.hasNext()) {
                        col = (ModelElement3)cols.next();
                        if ( DataTypes.isLengthTyped( col.getModelPropertyAsInt( "type"))) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    public static void setColumnLengths( ModelRepository2 rep, int diff)
    {
        Iterator tabs = new FilteredIterator( rep.getModelElements( "DBTable"), new SchemaFilter());
        Iterator cols;
        ModelElement3 col;
        int colType;
        if ( tabs != null ) {
            while( tabs.hasNext()) {
                cols = ((ModelElement3)tabs.next()).childIterator( "DBColumn");
                if ( cols != null ) {
                    while( cols.hasNext()) {
                        col = (ModelElement3)cols.next();
                        colType = col.getModelPropertyAsInt( "type");
                        if ( DataTypes.isLengthTyped( colType)) {
                            col.setModelPropertyAsInt( "length",
                                DataTypes.computeLength( diff, DataTypes.getLengthCategory( colType)));
                        }
                    }
                }
            }
        }
    }

    private static DiagramElement addRelationshipLink( Diagram2 theDia, ModelRelationship el)
    {
        DiagramElement e = createView( theDia, el, null);
        if ( e != null && e instanceof Connector) {
            Connector con = (Connector)e;
//2.b. Find the two shapes representing the endoints of this connector.
            DiagramElement src = null;
            DiagramElement trg = null;
            DiagramElement next = null;
            Iterator v = theDia.iterateElements();
            if ( v != null ) {
                while( v.hasNext()) {
                    next = (DiagramElement)v.next();
                    if ( next.getModelElement() == null) {
                        continue;
                    }
                    if ( next.getModelElement().getId().equals( el.getFromModelElement().getId())) {
                        src = next;
                    }
                    if ( next.getModelElement().getId().equals( el.getToModelElement().getId())) {
                        trg = next;
                    }
                }
            }
//2.c. Connect the shapes with the connector.
            con.setSource( (DiagramNode)src);
            con.setTarget( (DiagramNode)trg);
// 3. Add the created connector to the diagram.
            theDia.addToDiagram( e);
            theDia.refresh( e);
        }
        return e;
    }

    private static DiagramElement addModelElement( Diagram2 theDia, ModelElement3 el, Boolean shown)
    {
        DiagramElement e = createView( theDia, el, shown);
        if ( e != null) {
            theDia.placeElement( e, true);
            theDia.refresh( e);
            e.setStyle( "0fs");
            Connector[] cons = e.getConnectors();
            for ( int i = 0; i < cons.length; i++) {
                theDia.refresh( cons[i]);
            }
        }
        return e;
    }

    private static DiagramElement createView( Diagram2 theDia, ModelElement3 el, Boolean shown)
    {
        DiagramElement e = null;
        String[] kinds = ConceptTypeRegistry.getInstance().getConceptsForType( el.getModelType());
        if ( kinds != null && kinds.length > 0) {
            e = ModelRegistry.getInstance().createDiagramElement( kinds[0]);
            e.setModelElement( el);
            if ( shown != null) {
                if ( shown.booleanValue()) {
                    e.setComponent( (Component)null);
                } else if ( el.getMasterModelViewId() == e.getId()) {
                    el.setMasterModelViewId( null);
                }
            }
//--- For input element of type ejb create the primary key class too
            if ( el.getModelType().equals( "Class")
                 && ModelTypes.getEntityKeyKind( el) == '\u0001'
//-- add primary key element only if the view does not have one yet
                 && !hasPrimaryKeyLink( e)
//-- don't allocate with every entity bean a primary key class
                 && countPrimaryKeyAttributes( el) > 1
                ) {
                ModelElement3 clazz = el.getModelRepository().findModelElement( "Class");
                ((StereotypeProperty)clazz.getModelPropertyByName( "stereotypes")).addStereotype( "Entity Bean Primary Key",
                    el.getModelRepository());
                DiagramElement pkView = theDia.createElement( "Class");
                pkView.setModelElement( clazz);
                Connector link = (Connector)theDia.createElement( "EntityBeanPrimaryKeyLink");
                link.setSource( (DiagramNode)e);
                link.setTarget( (DiagramNode)pkView);
                theDia.addToDiagram( pkView);
                theDia.refresh( pkView);
                theDia.addToDiagram( link);
            }
        }
        return e;
    }

    private static int countPrimaryKeyAttributes( ModelElement3 el)
    {
        int count = 0;
        Iterator atties = el.childIterator( "Attribute");
        if ( atties != null ) {
            ModelElement3 detail;
            while( atties.hasNext()) {
                detail = ((ModelElement3)atties.next()
                    ).getModelPropertyAsCompositeMetaModelElement( "ejbCodeDetail");
                if ( detail != null && detail.getModelPropertyAsBoolean( "includeInPrimaryKey")) {
                    count++;
                }
            }
        }
        return count;
    }

    private static boolean hasPrimaryKeyLink( DiagramElement e)
    {
        Connector[] cons = e.getConnectors();
        for ( int i = 0; i < cons.length; i++) {
            if ( cons[i].getKind().equals( "EntityBeanPrimaryKeyLink")) {
                return true;
            }
        }
        return false;
    }

    private static List listElements( Diagram2 dia)
    {
        ArrayList l = new ArrayList();
        Iterator v = dia.iterateElements();
        if ( v != null ) {
            while( v.hasNext()) {
                l.add( ((DiagramElement)v.next()).getModelElement());
            }
        }
        return l;
    }

    /*
     *  Returns the end's model end, or its default model end if it has none.
     */
    public static AssociationEnd3 getDiagramModel( AssociationEnd2 that)
    {
        AssociationEnd3 retVal = that.getModelEnd();
        if ( retVal == null) {
            retVal = that.getDefaultModelEnd();
        }
        return retVal;
    }

    /** The attribute that stands for the end: its model end, or the default one. */
    public static AssociationEnd3 getAttribute( AssociationEnd2 that)
    {
        return getDiagramModel( that);
    }

    /*
     *  True if the given end is attached or holds a value.
     */
    public static boolean hasContent( AssociationEnd3 that)
    {
        return that.isAttached() || that.getValue() != null;
    }
}
