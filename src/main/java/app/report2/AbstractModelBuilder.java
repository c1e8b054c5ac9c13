/*
 * Serves as the shared base of model loaders. Every notify, report and fail call is passed
 * unchanged to the ReportBuilder given at construction. Each add*Item call files a supplier in an
 * ObjectIndex and appends it to an ordered element list. A load must call initModel before any
 * add, find or lookup, because both structures are null otherwise. It calls clearModel only after
 * taking the index from getBuilder. Subclasses such as ErwinModelLoader use getElements at the end
 * of a load to reach every supplier that was added.
 */
package app.report2;

import java.util.ArrayList;
import java.util.Collection;

import app.visio.model.Bookmark;
import app.visio.model.Chapter2;
import app.visio.model.Lead;
import app.visio.model.Diagram2;
import app.visio.model.Marker;
import app.visio.model.Path2;
import app.visio.model.SectionGroup;
import app.visio.model.Shape2;
import app.visio.model.Tag2;
import app.visio.events.AttributeSupplier;
import app.visio.events.ColumnSupplier;
import app.visio.events.DomainSupplier;
import app.visio.events.IndexSupplier;
import app.visio.events.KeySupplier;
import app.visio.events.ModelSupplier;
import app.visio.events.ProcedureSupplier;
import app.visio.events.RelationshipSupplier;
import app.visio.events.RoutineSupplier;
import app.visio.events.NameSupplier;
import app.visio.events.DiagramSupplier;
import app.visio.events.ProcessSupplier;
import app.visio.events.SequenceSupplier;
import app.visio.events.TableSupplier;
import app.visio.events.TriggerSupplier;
import app.visio.events.ViewSupplier;
import app.visio.events.Loader;
import app.xml.XmlElement;

public abstract class AbstractModelBuilder {
    /**
     * Index of the model under construction; null before initModel and after clearModel.
     */
    private ObjectIndex builder;
    /**
     * Every supplier passed to an add*Item method, in call order; putItem and removeItem touch
     * only the index, so their arguments never appear here.
     */
    private Collection elements;
    /**
     * Receiver of all notifications, reports and failures; set once and never replaced.
     */
    private ReportBuilder handler;


    //---------------------
    // Constructors
    //---------------------

    public AbstractModelBuilder( ReportBuilder handler) {
        this.handler= handler;
    }   // AbstractModelBuilder.


     protected void initModel() {
        // Fresh instances each time, so calling initModel again discards whatever an earlier,
        // unfinished load had added.
        builder= new ObjectIndex();
        elements= new ArrayList();
    }   // initModel.


    protected void clearModel() {
        // Drops both structures; a caller that wants the index must fetch it with getBuilder
        // before this call, as ErwinModelLoader.loadModel does.
        builder= null;
        elements= null;
    }   // clearModel.



    //---------------------
    // Interface
    //---------------------

    // Notifications
    public void notifyMessage( XmlElement element, String message) {
        // Forwarded as is; the notify, report and fail groups differ only in which handler method
        // and model type they carry, and the fail group passes an Exception instead of a message.
        handler.notifyMessage( element, message);
    }   // notifyMessage.


    public void notifyEntity( Chapter2 entity, XmlElement element,
                               String message) {
        handler.notifyEntity( entity, element, message);
    }   // notifyEntity.


    public void notifyRelationship( Lead relationship,
                                     XmlElement element, String message) {
        handler.notifyRelationship( relationship, element, message);
    }   // notifyRelationship.


    public void notifyDomain( Shape2 domain, XmlElement element,
                               String message) {
        handler.notifyDomain( domain, element, message);
    }   // notifyDomain.


    public void notifyDiagram( Path2 diagram, XmlElement element,
                                String message) {
        handler.notifyDiagram( diagram, element, message);
    }   // notifyDiagram.


    public void notifySubjectArea( Diagram2 subjectArea,
                                   XmlElement element, String message) {
        handler.notifySubjectArea( subjectArea, element, message);
    }   // notifySubjectArea.


    // Exceptions
    public void reportEntity( Chapter2 entity, XmlElement element,
                               String message) {
        handler.reportEntity( entity, element, message);
    }   // reportEntity.


    public void reportRelationship( Lead relationship,
                                     XmlElement element, String message) {
        handler.reportRelationship( relationship, element, message);
    }   // reportRelationship.


    public void reportDomain( Shape2 domain, XmlElement element,
                               String message) {
        handler.reportDomain( domain, element, message);
    }   // reportDomain.


    public void reportDiagram( Path2 diagram, XmlElement element,
                                String message) {
        handler.reportDiagram( diagram, element, message);
    }   // reportDiagram.


    public void reportSubjectArea( Diagram2 subjectArea,
                                   XmlElement element, String message) {
        handler.reportSubjectArea( subjectArea, element, message);
    }   // reportSubjectArea.


    // Catastrophic
    public void failEntity( Chapter2 entity, XmlElement element,
                             Exception exception) {
        handler.failEntity( entity, element, exception);
    }   // failEntity.


    public void failRelationship( Lead relationship,
                                   XmlElement element, Exception exception) {
        handler.failRelationship( relationship, element, exception);
    }   // failRelationship.


    public void failDomain( Shape2 domain, XmlElement element,
                             Exception exception) {
        handler.failDomain( domain, element, exception);
    }   // failDomain.


    public void failDiagram( Path2 diagram, XmlElement element,
                              Exception exception) {
        handler.failDiagram( diagram, element, exception);
    }   // failDiagram.


    public void failSubjectArea( Diagram2 subjectArea,
                                  XmlElement element, Exception exception) {
        handler.failSubjectArea( subjectArea, element, exception);
    }   // failSubjectArea.


    // Model Accumulation.
    protected ObjectIndex getBuilder() {
        // Returns the live index, not a copy, so add*Item calls made afterwards still change the
        // returned object until clearModel.
        return builder;
    }   // getBuilder.


    protected Loader[] getElements() {
        // The array is sized to the current count, so toArray fills it in place and returns it;
        // e.g. after three add calls it holds those three suppliers in call order. It is a
        // snapshot: later adds do not appear in it.
        Loader[] builders= new Loader[ elements.size()];
        elements.toArray( builders);
        return builders;
    }   // getElements.


    public final void addHeaderItem( IndexSupplier index) {
        // Index methods do not share the item names: this one files the supplier with addTable,
        // and each add*Item below likewise pairs with one fixed index method, registering there
        // first and then appending to the element list.
        builder.addTable( index);
        elements.add( index);
    }   // addHeaderItem.


    public final void addKeyItem( ProcedureSupplier procedure) {
        builder.addView( procedure);
        elements.add( procedure);
    }   // addKeyItem.


    public final void addNamedItem( NameSupplier name, String value) {
        builder.addNamedEntry( name, value);
        elements.add( name);
    }   // addNamedItem.


    public final void addFieldItem( KeySupplier key) {
        builder.addIndex( key);
        elements.add( key);
    }   // addFieldItem.


    public final void addPropertyItem( ProcessSupplier process) {
        builder.addTrigger( process);
        elements.add( process);
    }   // addPropertyItem.


    public final void removeItem( String name) {
        // Nothing is taken out of the element list; the name is recorded in the index as an
        // ignored code, which is what hasItem then reports.
        builder.addIgnoredCode( name);
    }   // removeItem.


    public final boolean hasItem( String name) {
        // True only for names earlier passed to removeItem, not for names of added items.
        return builder.isIgnoredCode( name);
    }   // hasItem.


    public final void putItem( String name, KeySupplier key) {
        // Stored in the index under the given name but not appended to the element list, so
        // getElements never returns this supplier.
        builder.addLocalIndex( name, key);
    }   // putItem.


    public final void addBlockItem( AttributeSupplier attribute) {
        builder.addSynonym( attribute);
        elements.add( attribute);
    }   // addBlockItem.


    public final void addMarkerItem( RoutineSupplier routine) {
        builder.addSequence( routine);
        elements.add( routine);
    }   // addMarkerItem.


    public final void addLinkItem( SequenceSupplier sequence) {
        builder.addProcedure( sequence);
        elements.add( sequence);
    }   // addLinkItem.


    public final void addIndexItem( ViewSupplier view) {
        builder.addRole( view);
        elements.add( view);
    }   // addIndexItem.


    public final void addAttributeItem( ModelSupplier model) {
        builder.addPackage( model);
        elements.add( model);
    }   // addAttributeItem.


    public final void addGroupItem( ColumnSupplier column) {
        builder.addGroup( column);
        elements.add( column);
    }   // addGroupItem.


    public final void addJoinItem( TriggerSupplier trigger) {
        builder.addMapping( trigger);
        elements.add( trigger);
    }   // addJoinItem.


    public final void addCellItem( DomainSupplier domain) {
        builder.addLink( domain);
        elements.add( domain);
    }   // addCellItem.


    public final void addOptionItem( DiagramSupplier diagram) {
        builder.addRoutine( diagram);
        elements.add( diagram);
    }   // addOptionItem.


    public final void addDataItem( TableSupplier table) {
        builder.addConstraint( table);
        elements.add( table);
    }   // addDataItem.


    public final void addEntryItem( RelationshipSupplier relationship) {
        builder.addDomain( relationship);
        elements.add( relationship);
    }   // addEntryItem.


    // Dictionary.
    public final String getProperty( String id) {
        // Each dictionary look-up delegates to one index getter; what an unknown id yields is
        // decided by ObjectIndex.
        return builder.getNamedEntryName( id);
    }   // getProperty.


    public final Chapter2 findEntity( String id) {
        return builder.getIndexModel( id);
    }   // findEntity.


    public final SectionGroup findColumn( String id) {
        return builder.getPackageModel( id);
    }   // findColumn.


    public final Lead findSubject( String id) {
        return builder.getSynonymModel( id);
    }   // findSubject.


    public final Bookmark findRelation( String id) {
        return builder.getProcedureModel( id);
    }   // findRelation.


    public final Marker findIdentifier( String id) {
        return builder.getViewModel( id);
    }   // findIdentifier.


    public final Diagram2 findDiagram( String code) {
        return builder.getRoutineModel( code);
    }   // findDiagram.


    public final Shape2 findShape( String id) {
        return builder.getConstraintModel( id);
    }   // findShape.


    public final Tag2 findKeyGroup( String id) {
        return builder.getGroupModel( id);
    }   // findKeyGroup.


    public final String lookupString( String code) {
        return builder.getGroupName( code);
    }   // lookupString.

    // The look-ups under the names the symbol parsers call them by.
    public final SectionGroup getView( String id) {
        // Aliases of findColumn, findRelation and findIdentifier; they return the same objects, so
        // changing a finder changes its alias too.
        return findColumn( id);
    }   // getView.


    public final Bookmark findRoutine( String id) {
        return findRelation( id);
    }   // findRoutine.


    public final Marker findPackage( String id) {
        return findIdentifier( id);
    }   // findPackage.

}   // AbstractModelBuilder.
