/*
 * Reads an ERwin-style XML export into an ObjectIndex. loadModel walks fixed sections of the model
 * element in a set order: domains, subtype symbols, entities, relationships, subject areas, then
 * diagrams. Each element goes to a read* method that builds a parser with this loader as its
 * callback. Parsers call back through register, the inherited add, find and notify methods, and
 * the readAttribute, findShape and findPath hooks, so all state lives in the inherited index and
 * element list for one loadModel call. Afterwards every collected supplier is released and the
 * index is detached and returned.
 */
package app.report2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.parse.model.AttributeLoader;
import app.parse.model.DiagramLoader;
import app.parse.model.DomainLoader;
import app.parse.model.EntityParser;
import app.parse.model.EntityTableLoader;
import app.parse.model.RelationshipLoader;
import app.parse.model.RelationshipParser;
import app.parse.model.RelationshipShapeLoader;
import app.parse.model.SubjectAreaParser;
import app.parse.model.TableLoader;
import app.visio.model.Chapter2;
import app.visio.model.Lead;
import app.visio.model.Diagram2;
import app.visio.model.Path2;
import app.visio.model.Shape2;
import app.visio.model.Step;
import app.visio.model.Tag2;
import app.visio.util.ShapeParser;
import app.visio.events.DiagramSupplier;
import app.visio.events.KeySupplier;
import app.visio.events.Loader;
import app.visio.events.RoutineSupplier;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

public class ErwinModelLoader
        extends  AbstractModelBuilder
         implements  ErwinTags {
    

    //---------------------
    // Constructors
    //---------------------

    public ErwinModelLoader( ReportBuilder reportBuilder) {
        super( reportBuilder);
    }   // ErwinModelLoader..


    //---------------------
    // Interface
    //---------------------

    public ObjectIndex loadModel( File xmlFile) {
        XmlElement root= new XmlDocument2()
                                    .withFile( xmlFile).getRootElement();
        XmlElement model= root.findChild( rootTag, 0);
        // When the root lacks EMX:Model the method reports on the root and returns null before
        // initModel, so no index exists for that call.
        if( model == null) {
            notifyMessage( root,
                         "Invalid ER Xml File. EMX:Model not found." );
            return null;
        }   // if.
        // Must precede any section read, since parser callbacks add to and look up in the index it
        // creates.
        initModel();
        // The model name comes from ModelEnvProps/Target_Server; when that element is absent the
        // name is left unset.
        XmlElement modelProperties= model.findChild( envPropsTag, 0);
        if( modelProperties != null) {
            getBuilder().setName(
                              ShapeParser.readNamedValue(
                                              modelProperties, targetServerTag));
        }   // if.
        XmlElement domainManager= model.findChild( domainGroupsTag, 0);
        if( domainManager != null) {
            Iterator list= domainManager.childrenNamed( domainTag);
            while( list.hasNext()) {
                readDomain( (XmlElement) list.next());
            }   // while
        }   // if.
        XmlElement subtypeContainer=
                   model.findChild( subtypeGroupsTag, 0);
        // Subtype symbols are not parsed here: only the Long_Id of each props element is recorded
        // as an ignored code, before entities and relationships are read, so any hasItem check
        // made while those parse already sees every such id. Symbols without props or Long_Id are
        // skipped.
        if( subtypeContainer != null) {
            Iterator subtypeList=
                         subtypeContainer.childrenNamed( subtypeSymbolTag);
            while( subtypeList.hasNext()) {
                XmlElement parent=
                           ((XmlElement) subtypeList.next())
                                .findChild( subtypeSymbolPropsTag, 0);
                if( parent != null) {
                    String parentCode=
                              ShapeParser.readNamedValue(
                                                   parent, longIdTag);
                    if( parentCode != null) {
                        removeItem( parentCode);
                    }   // if.
                }   // if.
            }   // while.
        }   // if.
        XmlElement entityContainer=
                   model.findChild( entityGroupsTag, 0);
        if( entityContainer != null) {
            Iterator entityList=
                         entityContainer.childrenNamed( entityTag);
            while( entityList.hasNext()) {
                readEntityAttributes( (XmlElement) entityList.next());
            }   // while
        }   // if.
        XmlElement relationshipContainer=
                   model.findChild( relationshipGroupsTag, 0);
        if( relationshipContainer != null) {
            Iterator relationshipList=
                         relationshipContainer
                                .childrenNamed( relationshipTag);
            while( relationshipList.hasNext()) {
                readRelationship( (XmlElement) relationshipList.next());
            }   // while.
        }   // if.
        XmlElement subjectAreaContainer=
                           model.findChild( subjectAreaGroupsTag, 0);
        if( subjectAreaContainer != null) {
            Iterator subjectAreaList=
                      subjectAreaContainer
                                 .childrenNamed( subjectAreaTag);
            while( subjectAreaList.hasNext()) {
                readSubjectArea( (XmlElement) subjectAreaList.next());
            }   // while.
        }   // if.
        // Diagrams come from two places, the model-level ER_Diagram_Groups and those inside each
        // Subject_Area, and are read only after every entity, relationship and subject area, so
        // look-ups made during a diagram load find them registered. E.g. one top-level diagram and
        // two subject areas holding one each give three readDiagram calls, top-level first.
        Collection diagramList= new ArrayList();
        XmlElement diagramContainer=
                   model.findChild( ErDiagramTags.erDiagramGroupsTag, 0);
        if( diagramContainer != null) {
            Iterator diagramIterator=
                     diagramContainer
                                 .childrenNamed( ErDiagramTags.erDiagramTag);
            while( diagramIterator.hasNext()) {
                diagramList.add( diagramIterator.next());
            }   // while.
        }   // if.
        // The subject area section is fetched again for this second pass; subject areas were
        // parsed above, and here only their nested diagrams are collected.
        XmlElement subjectAreaContainer2=
                           model.findChild( subjectAreaGroupsTag, 0);
        if( subjectAreaContainer2 != null) {
            Iterator subjectAreaList=
                      subjectAreaContainer2
                                 .childrenNamed( subjectAreaTag);
            while( subjectAreaList.hasNext()) {
                Iterator drawingGroupIterator=
                                 ((XmlElement) subjectAreaList.next())
                                        .childrenNamed(
                                                           ErDiagramTags.erDiagramGroupsTag);
                while( drawingGroupIterator.hasNext()) {
                    Iterator drawingIterator =
                                      ((XmlElement)
                                               drawingGroupIterator.next())
                                                .childrenNamed(
                                                            ErDiagramTags.erDiagramTag);
                    while( drawingIterator.hasNext()) {
                        diagramList.add( drawingIterator.next());
                    }   // while.
                }   // while.
            }   // while.
        }   // if.
        Iterator diagramList2=
                     diagramList.iterator();
        while( diagramList2.hasNext()) {
            readDiagram( (XmlElement) diagramList2.next());
        }   // while
        // Every supplier added during the load gets release, in the order added; getElements never
        // returns null, so count is simply its length.
        Loader[] list= getElements();
        int count= (list==null)? 0 : list.length;
        for( int i=0; i<count; i++) {
            list[ i].release();
        }   // for.
        // The index is fetched before clearModel nulls the field, then returned to the caller.
        ObjectIndex output= getBuilder();
        clearModel();
        return output;
    }   // loadModel.


    public Chapter2 readEntityAttributes(
                                  XmlElement entity) {
        // Each read* method follows one pattern: build a parser over the element with this loader
        // as callback, run load, return its result; the result getter's name varies by parser,
        // here getKey.
        EntityParser loader= new EntityParser( entity, this);
        loader.load();
        return loader.getKey();
    }   // readEntityAttributes.


    public Step readSubtypeSymbol(
                                  XmlElement subtypeElement) {
        // Subtype symbols go through AttributeLoader, which readAttribute also uses.
        AttributeLoader loader=
                            new  AttributeLoader(
                                subtypeElement, this);
        loader.load();
        return loader.getAttribute();
    }   // readSubtypeSymbol.


    public Lead readRelationship(
                                  XmlElement relationship) {
        RelationshipParser loader=
                                 new  RelationshipParser(
                                     relationship, this);
        loader.load();
        return loader.getRoutine();
    }   // readRelationship.


    public Tag2 readDomain(
                                  XmlElement domain) {
        DomainLoader loader=
                                 new  DomainLoader( domain, this);
        loader.load();
        return loader.getDomain();
    }   // readDomain.


    public Diagram2 readSubjectArea(
                                    XmlElement subjectArea) {
        SubjectAreaParser loader=
                            new  SubjectAreaParser(
                                            subjectArea, this);
        loader.load();
        return loader.getDiagram();
    }   // readSubjectArea.


    public Shape2 readKeyGroup(
                                  XmlElement keyGroup) {
        TableLoader loader= new  TableLoader( keyGroup, this);
        loader.load();
        return loader.getTable();
    }   // readKeyGroup.


    public Path2 readKeyGroupMember(
                                    XmlElement keyGroupMember) {
        RelationshipLoader loader=
                            new  RelationshipLoader(
                                               keyGroupMember, this);
        loader.load();
        return loader.getRelationship();
    }   // readKeyGroupMember.


    public Diagram2 readDiagram(XmlElement diagram) {
        DiagramLoader loader= new  DiagramLoader( diagram, this);
        loader.load();
        return loader.getDiagram();
    }   // readDiagram.


    public Shape2 readShape(XmlElement shape) {
        EntityTableLoader loader= new  EntityTableLoader( shape, this);
        loader.load();
        return loader.getTable();
    }   // readShape.


    public Path2 readDrawingObject(XmlElement drawingObject) {
        RelationshipShapeLoader loader=
                   new  RelationshipShapeLoader(
                                     drawingObject, this);
        loader.load();
        return loader.getRelationship();
    }   // readDrawingObject.

    // Registration, by the kind of object the parser supplies.
    public void register( KeySupplier entity) {
        // Overloads are chosen by the argument's static type: a KeySupplier is filed via
        // addFieldItem, a RoutineSupplier via addMarkerItem, a DiagramSupplier via addOptionItem.
        addFieldItem( entity);
    }   // register.


    public void register( RoutineSupplier relationship) {
        addMarkerItem( relationship);
    }   // register.


    public void register( DiagramSupplier subjectArea) {
        addOptionItem( subjectArea);
    }   // register.


    // The look-ups the parsers make of objects they meet inside another one.
    public Step readAttribute( XmlElement attribute) {
        return readSubtypeSymbol( attribute);
    }   // readAttribute.


    public Shape2 findShape( XmlElement drawingEntity) {
        // This overload parses the element anew with EntityTableLoader on each call rather than
        // looking up a stored shape; the inherited final findShape(String) is the look-up by id.
        return readShape( drawingEntity);
    }   // findShape.


    public Path2 findPath( XmlElement drawingRelationship) {
        // Like findShape, this parses each time, so two calls on the same element give two
        // separate loads.
        return readDrawingObject( drawingRelationship);
    }   // findPath.

}   // ErwinModelLoader.
