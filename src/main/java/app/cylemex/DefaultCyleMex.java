package app.cylemex;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ddl2.OrmUtils;
import app.undo4.UndoManager2;
import app.settings2.OptionsRegistry;
import app.diagram.layout3.ElementMapper;
import app.orm.ersyn.ErsynStore;
import app.orm.ersyn.SynchronizationState2;
import app.attrmap.AssociationMapper;
import app.attrmap.TableSync;
import peltarex.ClassMapper;
import peltarex.ForeignKeyAssociationBuilder;
import naming.ConfigurableNamingStrategy;
import rename.RenameHandler;
import app.util.Logger;
import app.project.Project2;
import app.session.Session;
import app.session.TransactionHelper;
import v.model.Association2;
import app.model.ClassElement;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ModelRelationship;
import app.model.ModelRepository2;
import app.model.NameUtil;
import app.model.ORMClassDetail;
import app.model.ModelUtil;
import app.model.Relationship2;
import app.mapping.ElementSetBuilder;

/**
 * Implementation of the CyleMex
 */

public class DefaultCyleMex implements CyleMex
{

  /**
   * This field and the one below are replaced on every call to createMappingContext, so the
   * instance keeps no state from one call to the next and must not be shared by concurrent calls.
   */
  private SynchronizationState2 ormModel = null;
  private ErsynStore ormEnvironment = null;

  public DefaultCyleMex() {
  }

  /**
   * Add an ORM Mapping of a Class Element to a Table.
   *
   * @param classElement The Class Element to Map
   * @param tableElement The Table to Map
   */
  public void addClassMapping(ModelElement3 classElement,
                              ModelElement3 tableElement) {
    ModelRepository2 repository = classElement.getModelRepository();
    Project2 project = repository.getProject();

    //Create the Rename Handler for the project
    RenameHandler renameHandler = createMappingContext(project, null);

    ModelElement3 ormDetail = ModelUtil.getOrCreateDetail(tableElement,
        "ORMClassDetail", repository);

    // The properties are only changed while the undo manager records
    UndoManager2 undoManager = UndoManager2.getCurrent();
    // The two links are written only while undo recording is idle. Without that, the name change
    // is still recorded and saved but the links are not set.
    if ( (undoManager != null) && undoManager.isEnabled() &&
        !undoManager.isRunning()) {
      //Remember and update the table model
      ModelProperty tmProperty = ormDetail.getModelPropertyByName(
          "tableModel");
      undoManager.remember(tmProperty);
      // The table side points to the class and the class side points to the table; both are set
      // together so the pair stays symmetric.
      ormDetail.setModelPropertyAsMetaModelElement("tableModel", classElement);

      //Remember the class
      ModelProperty tcProperty = classElement.getModelPropertyByName(
          "classModel");
      undoManager.remember(tcProperty);
      classElement.setModelPropertyAsMetaModelElement("classModel",
          tableElement);

    }
    //Perform the map operation
    renameHandler.recordNameChange(classElement, tableElement, 0);

    //Save the Map Information
    ormEnvironment.save(project);
  }

  /**
   * Add an ORM Mapping of an Attribute Element to a Column.
   *
   * @param attribute The Class Attribute Element to Map
   * @param column    The Table Column to Map
   */
  public void addAttributeMapping(ModelElement3 attribute, ModelElement3 column) {
    ModelRepository2 repository = attribute.getModelRepository();
    Project2 project = repository.getProject();

    //Create the Rename Handler for the project
    RenameHandler renameHandler = createMappingContext(project, null);

    ModelElement3 ormDetail = ModelUtil.getOrCreateDetail(column,
        "ORMAttributeDetail", repository);

    // The properties are only changed while the undo manager records
    UndoManager2 undoManager = UndoManager2.getCurrent();
    // Same guard as for class mappings: with no active undo manager, or while it is replaying,
    // these properties stay unchanged.
    if ( (undoManager != null) && undoManager.isEnabled() &&
        !undoManager.isRunning()) {
      //Remember and update Column
      ModelProperty tmProperty = ormDetail.getModelPropertyByName(
          "columnModel");
      undoManager.remember(tmProperty);
      ormDetail.setModelPropertyAsMetaModelElement("columnModel", attribute);

      //Remember and update Persistable
      ModelProperty persistableProperty = ormDetail.getModelPropertyByName(
          "persistable");
      undoManager.remember(persistableProperty);
      // Marking the column persistable is part of the mapping; removeAttributeMapping clears it
      // back to 0.
      ormDetail.setModelPropertyAsInt("persistable", 1 /*true*/);

      //Remember and update Attribute
      ModelProperty tcProperty = attribute.getModelPropertyByName(
          "attributeModel");
      undoManager.remember(tcProperty);
      attribute.setModelPropertyAsMetaModelElement("attributeModel", column);
    }
    //Perform the map operation
    renameHandler.recordNameChange(attribute, column, 1);

    //Save the Map Information
    ormEnvironment.save(project);

  }

  /**
   * Generates a Table from a Class Element
   * @param project The Project
   * @param classElement The Class Element to Generate the Table from
   * @param parent The Parent Component to anchor dialogs to. If null, no dialogs will be shown.
   * @param checkOptions Affirm that mappings are allowed if true
   */
  public void generateTable(Project2 project, ModelElement3 classElement,
                            Component parent, boolean checkOptions) {

    //Check that mappings are allowed by the options
    if (checkOptions) {
      if (!OptionsRegistry.getInstance().getOrmOptions().isMappingEnabled()) {
        return;
      }
    }

    Session session = null;
    if (project != null) {
      session = project.getSession();
    }
    try {
      if (session != null) {
        try {
          // A failure to start the transaction is only logged, and the mapping then runs without a
          // transaction.
          TransactionHelper.attach(session);

          session.begin();
        } catch (Exception exTx) {
          Logger.log(exTx);
        }
      }

      ElementMapper mapper = new ElementMapper(classElement.getModelRepository(),
                                               new ConfigurableNamingStrategy());

      //Create the Rename Handler for the project
      RenameHandler renameHandler = createMappingContext(project, parent);

      //Perform the classMapping
      TableSync classMapper = new TableSync(mapper,
                                            new ArrayList(),
                                            new ArrayList(),
                                            new ElementSetBuilder(2,
          project));

      classMapper.setListener(renameHandler);
      // This runs in the transaction so that all table changes are grouped together; session.end
      // in the finally block closes it even if this call throws.
      classMapper.refreshTable(classElement);

      //Save the mapping
      ormEnvironment.save(project);
    } finally {
      try {
        if (session != null) {
          // A failure to end the transaction is logged and not rethrown, so it cannot hide an
          // exception from the try block.
          session.end();
        }
      } catch (Exception exTxEnd) {
        Logger.log(exTxEnd);
      }
    }
  }

  /**
   * Generate Columns for a Class Element
   *
   * @param project The Project
   * @param classElement The Class Element to map to the Columns
   * @param parent The Parent Component to anchor dialogs to. If null, no dialogs will be shown.
   * @param checkOptions Affirm that mappings are allowed if true
   */
  public void generateColumn(Project2 project, ModelElement3 classElement,
                             Component parent, boolean checkOptions) {

    //Check that mappings are allowed by the options
    if (checkOptions) {
      if (!OptionsRegistry.getInstance().getOrmOptions().isMappingEnabled()) {
        return;
      }
    }

    Session session = null;
    if (project != null) {
      session = project.getSession();
    }
    try {
      if (session != null) {
        try {
          TransactionHelper.attach(session);

          session.begin();
        } catch (Exception exTx) {
          Logger.log(exTx);
        }
      }
      ElementMapper mapper = new ElementMapper(classElement.getModelRepository(),
                                               new ConfigurableNamingStrategy());

      //Create the Rename Handler for the project
      RenameHandler renameHandler = createMappingContext(project, parent);

      //Perform the classMapping
      ClassMapper classMapper = new ClassMapper(mapper,
                                                parent,
                                                new ElementSetBuilder(1,
          project));

      classMapper.setListener(renameHandler);
      classMapper.updateClass(classElement);

      //Save the mapping
      ormEnvironment.save(project);
    } finally {
      try {
        if (session != null) {
          session.end();
        }
      } catch (Exception exTxEnd) {
        Logger.log(exTxEnd);
      }

    }
  }

  /**
   * Creates the Mapping Context
   * @param project The Project
   * @param parent The Parent Component
   * @return The Rename Handler
   */
  private RenameHandler createMappingContext(Project2 project,
                                             Component parent) {
    //Create the Mapping model
    ormModel = new SynchronizationState2();

    //Create the Mapping Container
    ormEnvironment = new ErsynStore(ormModel);
    //Load existing mappings
    ormEnvironment.load(project);

    //Create the Rename Handler for the project
    RenameHandler renameHandler;
    // With no parent component, the handler is built without one and no dialogs are anchored to a
    // window.
    if (parent != null) {
      renameHandler = new RenameHandler(ormModel, parent);
    } else {
      renameHandler = new RenameHandler(ormModel);
    }

    return renameHandler;
  }

  /**
   * Remove an Attribute Mapping
   *
   * @param cElement The Class Element
   * @param tElement The Column
   */
  public void removeAttributeMapping(ModelElement3 cElement,
                                     ModelElement3 tElement) {
    //Do not change anything if we are already busy with an undo or redo
    if (UndoManager2.isBusy()) {
      return;
    }

    // Even with no active manager, the links below are still cleared; only the undo record is
    // skipped.
    UndoManager2 myManager = UndoManager2.getActive();

    ModelElement3 ormDetail = tElement.getModelPropertyAsCompositeMetaModelElement(
        "ormDetail");

    // A column without a detail still has its attribute's link cleared, so one side is removed
    // even when the other does not exist.
    if (ormDetail != null) {
      if (myManager != null) {
        myManager.remember(ormDetail.getModelPropertyByName("columnModel"));
      }

      ormDetail.setModelPropertyAsMetaModelElement("columnModel", null);

      //Clear the persistence flag
      if (myManager != null) {
        myManager.remember(ormDetail.getModelPropertyByName("persistable"));
      }
      ormDetail.setModelPropertyAsInt("persistable", 0 /*false*/);
    }

    //Clear the attributeModel on the cElement
    if (myManager != null) {
      myManager.remember(cElement.getModelPropertyByName("attributeModel"));
    }
    cElement.setModelPropertyAsMetaModelElement("attributeModel", null);
  }

  /**
   * Can a class mapping be added for this element.
   * @param petype The element to check
   * @return true if the element is not yet mapped and, for a class element,
   *         has a suitable class and persistence kind
   */
  public boolean canAddClassMapping(ModelElement3 petype) {
    if (petype == null) {
      return false;
    }
    if (petype instanceof ClassElement) {
      ClassElement kind = (ClassElement) petype;

      // Class kinds 2 and 3 are rejected outright, and any other class must have persistence kind
      // 2.
      if (kind.getClassKind() == 2 ||
          kind.getClassKind() == 3) {
        return false;
      } else if (kind.getPersistenceKind() != 2) {
        return false;
      }
    }
    //Already mapped
    if ( (petype.getModelPropertyAsMetaModelElement("classModel")) != null) {
      return false;
    }
    return true;
  }

  /**
   * Can a table mapping be added for this element.
   * @param tblElement The Element to check
   * @return true if a table mapping can be added
   */
  public boolean canAddTableMapping(ModelElement3 tblElement) {
    if (tblElement == null) {
      return false;
    }

    ModelElement3 superType = OrmUtils.getSuperclass(tblElement);
    // A superclass that is not persistable is treated as if there were no superclass.
    if (!OrmUtils.isPersistable(superType)) {
      superType = null;
    }

    ORMClassDetail detail = (ORMClassDetail) ModelUtil.getDetail(tblElement);
    // An element with no detail has no mapping yet, so a table can always be added.
    if (detail == null) {
      return true;
    }

    //If not super class and Table is already set, no more Tables can be added
    if (superType == null) {
      return (detail.getOwner() == null);
    } else {
      int strategy = detail.getModelPropertyAsInt("inheritanceStrategy");

      switch (strategy) {
        // Strategy 0 never allows a table of its own; 1 and 2 allow one only when no owner is set
        // yet; 2 also rules out abstract classes. Any other value falls through and is refused.
        case 0:
          return false;
        case 1:
          return (detail.getOwner() == null);
        case 2:

          //Abstract classes get no Table of their own
          if (tblElement.getModelPropertyAsBoolean("abstract")) {
            return false;
          }

          return (detail.getOwner() == null);
      }
    }

    return false;
  }

  /**
   * Remove a Class Mapping
   *
   * @param cElement The ClassElement
   * @param tElement The Table
   */
  public void removeClassMapping(ModelElement3 cElement, ModelElement3 tElement) {
    // Same reentrancy guard as removeAttributeMapping.
    if (UndoManager2.isBusy()) {
      return;
    }

    UndoManager2 myManager = UndoManager2.getActive();

    ModelElement3 ormDetail = tElement.getModelPropertyAsCompositeMetaModelElement(
        "ormDetail");

    if (ormDetail != null) {
      if (myManager != null) {
        myManager.remember(ormDetail.getModelPropertyByName("tableModel"));
      }
      ormDetail.setModelPropertyAsMetaModelElement("tableModel", null);

      //Clear the persistence flag
      if (myManager != null) {
        myManager.remember(ormDetail.getModelPropertyByName("persistable"));
      }
      // The persistable flag is reset together with the table link, so a detail that is left
      // behind is not still marked persistable.
      ormDetail.setModelPropertyAsInt("persistable", 0 /*false*/);
    }

    //Clear the classModel on the cElement
    if (myManager != null) {
      myManager.remember(cElement.getModelPropertyByName("classModel"));
    }
    cElement.setModelPropertyAsMetaModelElement("classModel", null);
  }

  /**
   * Create a relationship between two classes
   *
   * @param project The Project
   * @param relationship The Relationship to Map
   * @param parent The Parent Component to anchor dialogs to. If null, no dialogs will be shown.
   * @param checkOptions Affirm that mappings are allowed if true
   * @return The Mapped relationships
   */
  public ModelRelationship[] createMappings(Project2 project, Association2 relationship,
                                     Component parent, boolean checkOptions) {
    //Check that mappings are allowed by the options
    if (checkOptions) {
      if (!OptionsRegistry.getInstance().getOrmOptions().isMappingEnabled()) {
        return null;
      }
    }

    ElementMapper mapper = new ElementMapper(relationship.getModelRepository(),
                                             new ConfigurableNamingStrategy());

    AssociationMapper associationMapper = new AssociationMapper(mapper,
      new ArrayList(), new ArrayList());

    associationMapper.setListener(createMappingContext(project, parent));

    //Create a New Relationship Instance
    List nullsCheck = new ArrayList();
    Relationship2[] relationships = associationMapper.mapAssociation(relationship);

    // Null entries are dropped silently, while entries with only one end are reported and left out
    // of the result.
    if(relationships != null && relationships.length > 0) {
      // Keep only the relationships that have both ends; report the others.
      for(int i=0; i<relationships.length; i++) {
        Relationship2 temp = relationships[i];
        if(temp == null){
          continue;
        }
        if(temp.getFromEnd() != null && temp.getToEnd() != null) {
          nullsCheck.add(temp);
        } else {
          NameUtil.reportMissingEnds(temp);
        }
      }
    }

    //Save the relationship
    ormEnvironment.save(project);

    // The returned array may be empty but is never null on this path; it is null only when mapping
    // is disabled by the options.
    return (ModelRelationship[]) (nullsCheck.toArray(new ModelRelationship[nullsCheck.size()]));
  }

  public ModelRelationship createMapping(Project2 project, Relationship2 relationship,
                                     Component parent, boolean checkOptions) {
    //Check that mappings are allowed by the options
    if (checkOptions) {
      if (!OptionsRegistry.getInstance().getOrmOptions().isMappingEnabled()) {
        return null;
      }
    }

    // Both ends are cast with no check, so an end that is not a ClassElement throws
    // ClassCastException before any mapping work is done.
    ClassElement fmce = (ClassElement) relationship.getFromEnd();
    ClassElement tmce = (ClassElement) relationship.getToEnd();

    //Make sure that the class mappings exist.
    if ( (fmce.getDetail() == null) || (tmce.getDetail() == null)) {
      return null;
    }
    //Only ends of class kind 0 are handled
    if ( (fmce.getClassKind() != 0) ||
        (tmce.getClassKind() != 0)) {
      return null;
    }

    //Generate the mapping for the element pair
    ElementMapper mapper = new ElementMapper(relationship.getModelRepository(),
                                             new ConfigurableNamingStrategy());

    //Create the context for the mapping
    RenameHandler renameHandler = createMappingContext(project, parent);

    ForeignKeyAssociationBuilder fka = new ForeignKeyAssociationBuilder(mapper);
    fka.setNameStrategy(renameHandler);

    // The map is keyed by class, so a self-relationship with the same class at both ends gives a
    // single entry.
    Map classMaps = new HashMap();
    classMaps.put(fmce, fmce.getDetail());
    classMaps.put(tmce, tmce.getDetail());

    Association2 createdRelationship = fka.buildAssociation(classMaps, relationship);

    ormEnvironment.save(project);

    return createdRelationship;
  }
}
