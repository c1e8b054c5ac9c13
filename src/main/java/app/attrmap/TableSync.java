/*
 * Builds or updates the table for a class and brings its columns in line with the class's mapped
 * attributes. syncTable finds or creates the table through the class's ORM detail, applies a
 * custom or generated name, and runs the column pass; refreshTable runs only the column pass. The
 * column pass first marks every column of the table and its subclass tables as stale. It then maps
 * the attributes of the class and each superclass, removing every returned column from the stale
 * list. Finally it adds a discriminator when needed and deletes the stale columns it cannot
 * justify keeping.
 */
package app.attrmap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.ddl2.AttributeEntry;
import app.ddl2.OrmUtils;
import app.diagram.layout3.DiagramNode;
import app.diagram.layout3.ElementMapper;
import app.diagram.layout3.OrmMapper;
import app.types.DataTypes;
import app.elements.ElementSet;
import app.mapping.ElementSetBuilder;
import app.elements.LifelineRenderer;
import app.model.AssociationEnd3;
import app.model.AttributeDetail;
import app.model.ClassElement;
import app.model.Classifier;
import app.model.Column;
import app.model.ColumnUtil;
import app.model.CompositeElement;
import app.model.DBView;
import app.model.DataType2;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelParent;
import app.model.ModelRepository2;
import app.model.ModelUtil;
import app.model.NameUtil;
import app.model.PackageElement;
import app.model.Relationship2;
import rename.RenameHandler;

public class TableSync {
  private final ArrayList attributes;
  private final ElementMapper factory;
  /**
   * The context's name set, used to find attribute entries for each class.
   */
  private final ElementSet names;
  private final ArrayList relationships;
  private RenameHandler listener;
  private final ElementSetBuilder context;

  /**
   * links is stored as the relationships list that is shared with every column mapper created
   * here.
   */
  public TableSync(ElementMapper factory, ArrayList attributes, ArrayList links, ElementSetBuilder context) {
    this.factory = factory;
    this.attributes = attributes;
    this.relationships = links;
    this.context = context;
    names = this.context.getNames();
  }

  public ModelElement3 syncTable(ModelElement3 class_) {
    ModelElement3 classDetail = ModelUtil.ensureDetail(class_, "ORMClassDetail", factory.getModel());
    ModelElement3 table = classDetail.getModelPropertyAsMetaModelElement("tableModel");
    boolean hasCustomName = false;
    // A custom name from the renderer takes precedence over a generated one and skips
    // confirmation; an existing table is renamed only when a listener is set.
    String tableName = context.getRenderer().getCustomName(class_);
    if (tableName == null) {
      tableName = factory.getSettings().generateTableName(class_.getName().trim());
    } else {
      hasCustomName = true;
    }
    if ((table != null) && listener != null) {
      if (hasCustomName || listener.confirmNameChange(class_, table, tableName, 0)) {
        // recordNameChange runs both when the name is already equal and after a successful rename;
        // only a refused name is reported instead.
        if (!tableName.equals(table.getName()) && !table.setNameAccepted(tableName)) {
          listener.reportRenameFailure(table, "table", tableName);
        } else {
          listener.recordNameChange(class_, table, 0);
        }
      }
    }
    if (table == null) {
      table = factory.getModel().createElement("DBTable");
      // "SameAsSource" places the table beside the class, "Root" leaves it without a parent, and
      // any other value is looked up as a path; if that lookup yields null, no parent is set.
      String tablePath = factory.getModel().getDdlOptions().getNamingOptions(true).getTableParentMode();
      ModelElement3 parent = null;
      if ("SameAsSource".equals(tablePath)) {
        parent = class_.getParent();
      } else if (!"Root".equals(tablePath)) {
        parent = factory.getModel().findElementByPath(tablePath);
      }
      if (parent != null) {
        parent.addChild(table);
      }
      factory.addDirectFor(class_, table);
      table.setName(tableName);
      if (listener != null) {
        listener.recordNameChange(class_, table, 0);
      }
      table.setModelPropertyAsInt("syncType", 0);
      table.setModelPropertyAsMetaModelElement("classModel", class_);
      // Storing the table in the class detail lets the next syncTable call reuse it instead of
      // creating another.
      classDetail.setModelPropertyAsMetaModelElement("tableModel", table);
    } else {
      // For an existing table, a missing package link is filled with the class, and the table is
      // registered as a reverse mapping rather than a direct one.
      if (table instanceof ClassElement) {
        if (((ClassElement) table).getPackage() == null) {
          ((ClassElement) table).setPackage((PackageElement) class_);
        }
      } else if (table instanceof DBView) {
        if (((DBView) table).getPackage() == null) {
          ((DBView) table).setPackage((PackageElement) class_);
        }
      }
      factory.addReverseFor(class_, table);
    }
    syncTableColumns(class_, table);
    return table;
  }

  /**
   * Needs an ORMClassDetail; when no table exists yet, nothing is created.
   */
  public void refreshTable(ModelElement3 class_) {
    ModelElement3 classDetail = ModelUtil.getDetail(class_, "ORMClassDetail", factory.getModel());
    ModelElement3 table = classDetail.getModelPropertyAsMetaModelElement("tableModel");
    if (table != null) {
      syncTableColumns(class_, table);
    }
  }

  /**
   * Depth-first walk of the diagram tree: for each node that has both a connection and an element,
   * every mapped attribute of the element is synced and its column is struck from staleColumns.
   */
  private void removeStaleColumns(ColumnSync columnSync, DiagramNode node, ModelRepository2 model, List staleColumns) {
    if (node.getConnection() != null && node.getElement() != null) {
      Iterator attributes = node.getElement().childIterator("Attribute");
      if (attributes != null) {
        while (attributes.hasNext()) {
          ModelElement3 attribute = (ModelElement3) attributes.next();
          if (OrmMapper.isAttributeMapped(attribute)) {
            staleColumns.remove(columnSync.syncColumn(attribute, node));
          }
        }
      }
    }
    DiagramNode[] children = node.getChildren();
    for (int i = 0; i < children.length; ++i) {
      removeStaleColumns(columnSync, children[i], model, staleColumns);
    }
  }

  private void syncTableColumns(ModelElement3 class_, ModelElement3 table) {
    Object value = names.lookupMapped(class_);
    ModelElement3 tableForClass = value instanceof ModelElement3 ? (ModelElement3) value : null;

    // Every column starts as stale; only columns returned by the mapping passes are removed, and
    // whatever remains is considered for deletion at the end.
    ArrayList staleColumns = new ArrayList();
    collectColumns(table, staleColumns);
    ModelElement3[] subclassTables = OrmMapper.getSubclassTables(table);
    for (int i = 0; i < subclassTables.length; ++i) {
      collectColumns(subclassTables[i], staleColumns);
    }

    // here get inheritance chain
    ArrayList inheritanceChain = new ArrayList();
    // The class goes first, so index 0, which is passed to mapAttribute as the include flag, is
    // true only for the class's own attributes.
    int inheritanceDepth = OrmMapper.collectInheritanceChain(class_, inheritanceChain, true, factory.getModel());
    inheritanceChain.add(0, class_);
    ModelRepository2 model = factory.getModel();
    // for each superclass (including this class) in inheritance chain
    AttributeColumnMapper columnSync = new AttributeColumnMapper(factory, table, attributes, relationships, context);
    columnSync.setListener(listener);
    int index = 0;
    for (Iterator inh_it = inheritanceChain.iterator(); inh_it.hasNext();) {
      ModelElement3 superclass = (ModelElement3) inh_it.next();
      AttributeEntry[] entries = OrmUtils.getAttributeEntries(superclass, names);
      for (int i = 0, n = entries.length; i < n; ++i) {
        ModelElement3 attribute = entries[i].getAttribute();
        if (OrmMapper.isAttributeMapped(attribute)) {
          // The entry's marked flag is passed as identifying.
          ModelElement3 column = columnSync.mapAttribute(attribute, superclass, index == 0, entries[i].getMarked());
          staleColumns.remove(column);
        } else {
          // For an unmapped attribute, its columns are detached and given persistence state 1, and
          // the detail drops its column and related target; these columns stay on the stale list.
          Column[] attrColumns = OrmUtils.getAttributeColumns((AssociationEnd3) attribute);
          for (int j = 0; j < attrColumns.length; ++j) {
            attrColumns[j].setAssociationEnd(null);
            attrColumns[j].setPersistenceState(1);
          }
          // clear fields.
          AttributeDetail detail = (AttributeDetail) ModelUtil.getDetail(attribute, "ORMAttributeDetail", attribute.getModelRepository());
          detail.setColumn(null);
          detail.setRelatedTarget(null);
        }
      }
      ++index;

      // After each class's own attributes, a ColumnSync walks that class's diagram tree for
      // attributes reached through connections.
      ColumnSync stale_sync = new ColumnSync(factory, table, attributes, relationships);
      stale_sync.setListener(listener);
      removeStaleColumns(stale_sync, OrmMapper.getDiagramNode(superclass), model, staleColumns);
    }
    int inheritanceStrategy = ModelUtil.getDetail(table.getModelPropertyAsMetaModelElement("classModel"), "ORMClassDetail", factory.getModel()).getModelPropertyAsInt("inheritanceStrategy");
    ModelElement3 discriminator = table.getModelPropertyAsMetaModelElement("discriminator");
    // A class with superclasses whose strategy is not 1 gets a non-null String discriminator
    // column of length 255, unless one exists already or the class has an inherited key.
    if (inheritanceDepth > 0 && (inheritanceStrategy != 1)) {
      boolean hasInheritedKey = OrmMapper.hasInheritedKey(class_, false);
      if (discriminator == null && !hasInheritedKey) {
        discriminator = OrmUtils.createDbColumn(table);
        discriminator.setName("Discriminator");
        discriminator.setModelPropertyAsInt("syncType", 0);
        discriminator.setModelPropertyAsBoolean("nullable", false);
        discriminator.setModelPropertyAsBoolean("primaryKey", false);
        discriminator.setModelPropertyAsInt("type", DataTypes.getByName("String", null).getTypeCode());
        discriminator.setModelPropertyAsInt("length", 255);
        table.setModelPropertyAsMetaModelElement("discriminator", discriminator);
      }
    }
    // finalise the synchronization
    ArrayList keyColumns = new ArrayList();
    // Index columns of foreign keys that point into this table are collected so the first deletion
    // pass spares them.
    Relationship2[] toRelationships = ((Classifier) table).toToRelationshipArray();
    if (toRelationships != null) {
      for (int i = 0; i < toRelationships.length; ++i) {
        ModelElement3 keyColumn = toRelationships[i].getModelPropertyAsMetaModelElement("indexColumn");
        if (keyColumn != null) {
          keyColumns.add(keyColumn);
        }
      }
    }
    // clear up stale columns
    for (Iterator col_it = staleColumns.iterator(); col_it.hasNext();) {
      ModelElement3 staleColumn = (ModelElement3) col_it.next();
      boolean deleted = false;
      // First pass: a column that is not identifying, not a key column and not the discriminator
      // is deleted when it has syncType 0 and either has no attribute, or its attribute's parent
      // is a component or is not ORM-flagged.
      if (!ColumnUtil.isIdentifying(staleColumn) && !keyColumns.contains(staleColumn)
          && (discriminator == null || !discriminator.getId().equals(staleColumn.getId()))) {
        if (staleColumn.getModelPropertyAsInt("syncType") == 0) {
          ModelElement3 attribute = staleColumn.getModelPropertyAsMetaModelElement("attributeModel");
          boolean bad = (attribute == null);
          if (!bad) {
            ModelParent parent = attribute.getParent();
            bad = OrmUtils.isComponent(parent);
            if (!bad) {
              bad = !OrmUtils.isOrmDetailFlagged(parent);
            }
          }
          if (bad) {
            NameUtil.deleteElement(staleColumn);
            deleted = true;
          }
        }
      }
      // Second pass: a remaining column whose attribute belongs to another class is deleted,
      // unless that parent is a component contained in this class's diagram node.
      if (!deleted) {
        ModelElement3 attribute = staleColumn.getModelPropertyAsMetaModelElement("attributeModel");
        if (attribute != null && attribute.getParent() != class_) {
          boolean staleAttribute = true;
          if (OrmUtils.isComponent(attribute.getParent()) && OrmMapper.getDiagramNode(class_).containsElement(attribute.getParent())) {
            staleAttribute = false;
          }
          if (staleAttribute) {
            NameUtil.deleteElement(staleColumn);
            deleted = true;
          }
        }
      }
    }
  }

  /**
   * Adds an int attribute as the class's first child, named by the class's renderer or "ID" when
   * there is none. If no int data type is found, the type is stored as text. A renderer's name
   * entry moves from the class to the new attribute.
   */
  public ModelElement3 addIdAttribute(ModelElement3 class_, ElementSetBuilder context) {
    LifelineRenderer renderer = context.getRenderer().findRenderer(class_);
    String idName = "ID";
    if (renderer != null) {
      idName = renderer.getName();
    }
    ModelElement3 newAttribute = class_.createChild("Attribute");
    newAttribute.setName(idName);
    ModelElement3 dataType = factory.getModel().findDataType("int");
    if (dataType != null) {
      newAttribute.setModelPropertyAsTextMetaModelElement("type", dataType);
    } else {
      newAttribute.setModelPropertyAsTextMetaModelElement("type", "int");
    }
    if (renderer != null) {
      context.getRenderer().setNameEntry(class_, null, null);
      context.getRenderer().setNameEntryFor(newAttribute, renderer.getEntry());
    }

    ModelElementCollection col = ((CompositeElement) class_).r_getChildCollection();
    ((CompositeElement) class_).moveChildToIndex(newAttribute, 0);
    ((CompositeElement) class_).reorderChildren(col);

    return newAttribute;
  }

  /**
   * Returns the first DBColumn child whose name matches case-insensitively, or null.
   */
  private ModelElement3 findColumn(ModelElement3 table, String name) {
    Iterator it = table.childIterator("DBColumn");
    if (it != null) {
      while (it.hasNext()) {
        ModelElement3 child = (ModelElement3) it.next();
        if (child.getName().equalsIgnoreCase(name)) {
          return child;
        }
      }
    }
    return null;
  }

  /**
   * Appends the table's DBColumn children; a null iterator adds nothing.
   */
  private void collectColumns(ModelElement3 table, ArrayList columns) {
    Iterator it = table.childIterator("DBColumn");
    if (it != null) {
      while (it.hasNext()) {
        columns.add((ModelElement3) it.next());
      }
    }
  }

  public void setListener(RenameHandler renameHandler) {
    this.listener = renameHandler;
  }

}
