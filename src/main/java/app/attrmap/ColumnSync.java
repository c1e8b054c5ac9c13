/*
 * Keeps one database column in step with a mapped attribute reached through a diagram node, for a
 * given owning table. syncColumn first finds the column bound to the node's association link, or
 * else adopts the detail's single column if it already sits in the owner. It then decides whether
 * that column belongs in the owner or in a join table, renames it through the optional
 * RenameHandler, and creates it if it is missing. Last, it reconciles the column's data type with
 * the attribute's type. The tables and relationships lists are shared with the caller, and entries
 * are removed from them when this code takes over a table or link.
 */
package app.attrmap;

import java.util.ArrayList;

import app.ddl2.OrmUtils;
import app.diagram.layout3.DiagramNode;
import app.diagram.layout3.ElementMapper;
import app.diagram.layout3.OrmMapper;
import app.model.DataType2;
import app.types.DataTypes;
import app.model.AssociationEnd3;
import app.model.AssociationLink;
import app.model.AttributeDetail;
import app.model.ClassElement;
import app.model.Classifier;
import app.model.Column;
import app.model.ColumnUtil;
import app.model.DiagramOwner;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.ModelUtil;
import app.model.Relationship2;
import app.nameholder.NameHolder;
import rename.RenameHandler;
import app.settings2.OptionsRegistry;
import typemap.TypeMapper;
import app.view.DiagramView;

public class ColumnSync {
  /**
   * Table that columns are synced into; new columns are created under it and reused columns are
   * moved under it.
   */
  private final ModelElement3 owner;
  /**
   * Caller's table list, shared by reference; syncColumn removes a table from it when it takes
   * over that table's column.
   */
  private final ArrayList tables;
  private final ElementMapper factory;
  /**
   * Caller's foreign-key list, shared by reference; when an owner's join table is kept, its first
   * incoming relationship is removed from here.
   */
  private final ArrayList relationships;
  /**
   * Optional; when null, columns are never renamed and type changes are applied without asking.
   */
  private RenameHandler listener = null;

  public ColumnSync(ElementMapper factory, ModelElement3 owner, ArrayList tables, ArrayList relationships) {
    this.factory = factory;
    this.owner = owner;
    this.tables = tables;
    this.relationships = relationships;
  }

  /**
   * When false, the column-moving block below is skipped and joinColumn stays null, so every
   * missing column is created directly in the owner and no join table is ever built.
   */
  protected boolean isAutoMap() {
    return true;
  }

  /**
   * Returns the column for the attribute on node's link, creating or moving it as needed and
   * updating the detail, the column and the shared lists in place. The node must have a connection
   * whose link is an AssociationLink, and the attribute must have an ORMAttributeDetail.
   */
  public ModelElement3 syncColumn(ModelElement3 attribute, DiagramNode node) {
    AttributeDetail detail = (AttributeDetail) ModelUtil.getDetail(attribute, "ORMAttributeDetail", factory.getModel());
    AssociationLink link = (AssociationLink) node.getConnection().getLink();
    ModelElement3 column = detail.findColumnForLink(link, (ClassElement) owner);
    // Fallback: the detail's unbound column is reused if it lives in the owner, and it is rebound
    // to this link so that findColumnForLink finds it next time.
    if (column == null && detail.getColumn() != null && detail.getColumn().getParent() == owner) {
      column = detail.getColumn();
      detail.setColumnForLink((Column) column, link);
      detail.setColumn(null);
    }
    ModelElement3 joinColumn = null;
    String type = OrmMapper.getAttributeType(attribute);
    String typeModifier = attribute.getModelPropertyAsStringSelection("typeModifier");
    boolean participatesInForeignKey = isAutoMap();
    // A collection (modifier [] or ()) counts as a relationship unless the type is byte; e.g. int
    // with [] gives true, byte with [] gives false, and no modifier gives false.
    boolean isRelationship = !type.equals("byte") && (typeModifier != null && (typeModifier.equals("[]") || typeModifier.equals("()")));
    // collect connection and element names from this node up to the root, then reverse them
    ArrayList connectionNames = new ArrayList();
    ArrayList elementNames = new ArrayList();
    // The walk stops at the first node without a connection, so the root's own names are left out;
    // the lists fill leaf first.
    for (DiagramNode current = node; current != null && current.getConnection() != null; current = current.getParentNode()) {
      connectionNames.add(current.getConnection().getName());
      elementNames.add(current.getElement().getName());
    }
    String[] connectionPath = new String[connectionNames.size()];
    String[] elementPath = new String[elementNames.size()];
    int pathIndex = 0;
    // Reversal gives root-first order; a walk from leaf B up to A collects [B, A], which becomes
    // the paths [A, B].
    for (int i = connectionNames.size() - 1; i >= 0; --i) {
      connectionPath[pathIndex] = (String) connectionNames.get(i);
      elementPath[pathIndex] = (String) elementNames.get(i);
      pathIndex++;
    }
    // The expected name is derived from the attribute name together with every connection and
    // element name along the path.
    String columnName = factory.getSettings().generateColumnName(attribute.getName(), connectionPath, elementPath);
    if (column != null) {
      if (participatesInForeignKey) {
        // Parent type 2 marks a join table, the value createForeignKeyColumn sets.
        boolean isJoinTable = column.getParent().getModelPropertyAsInt("type") == 2;
        // A plain attribute whose column is in a join table, or a collection whose column is in a
        // regular table, has its column set aside as joinColumn to be moved below. A collection
        // already in a join table keeps it when that table shares the owner's owner, and the table
        // and its first incoming relationship are taken off the shared lists.
        if (isJoinTable && !isRelationship) {
          joinColumn = column;
          column = null;
        } else if (!isJoinTable && isRelationship) {
          joinColumn = column;
          column = null;
        } else if (isJoinTable && isRelationship) {
          if (OrmMapper.isSameOwner(column.getParent(), owner)) {
            tables.remove(column.getParent());
            relationships.remove(((Classifier) column.getParent()).getToRelationshipAt(0));
          } else {
            joinColumn = column;
            column = null;
          }
        }
      }
      if (column != null) {
        // A rename happens only when the name differs and the listener approves it (kind code 1
        // for columns); if the new name is refused, the old name stays and the failure is
        // reported.
        if (!columnName.equals(column.getName()) && listener != null && listener.confirmNameChange(attribute, column, columnName, 1)) {
          if (!column.setNameAccepted(columnName)) {
            listener.reportRenameFailure(column, "column", columnName);
          }
        }
      }
      // The back link to the attribute is set only when none exists, so an existing link is never
      // replaced.
      if (column != null && column.getModelPropertyAsMetaModelElement("attributeModel") == null) {
        column.setModelPropertyAsMetaModelElement("attributeModel", attribute);
      }
    }
    // check if top of the array is appropriate
    int originalType = -1;
    // The mapped Java type, when the mapper knows one, replaces the attribute type before
    // matching; the first matching database type becomes the preferred one.
    String javaType = TypeMapper.getInstance().lookupJavaType(type);
    if (javaType != null) {
      type = javaType;
    }
    DataType2[] dataTypes = DataTypes.findMatching(type, typeModifier);
    DataType2 dataType = dataTypes.length == 0 ? null : dataTypes[0];
    // With no usable column, a collection under auto mapping gets a new join table, a plain
    // attribute gets a new column in the owner, and a set-aside column is moved into the owner.
    if (column == null) {
      if (participatesInForeignKey && isRelationship) {
        // create a foreign key constraint
        column = createForeignKeyColumn(attribute, detail, joinColumn);
      } else if (joinColumn == null) {
        column = OrmUtils.createDbColumn(owner);
        DiagramView.attachToModel((Column) column, factory.getModel());
        String name = columnName;
        String baseName = name;
        int count = 2;
        // A counter is appended until the repository accepts the name; if "name" is taken the code
        // tries "name2", then "name3", and so on.
        while (!DiagramOwner.checkCanSetMetaModelElementName(name, column, owner.getModelRepository())) {
          name = baseName + count;
          ++count;
        }
        column.setName(name);
        column.setModelPropertyAsInt("syncType", 0);
        column.setModelPropertyAsMetaModelElement("attributeModel", attribute);
        // bind the column to a particular link
        detail.setColumnForLink((Column) column, link);
        ((Column) column).setAssociationEnd((AssociationEnd3) attribute);
        detail.setModelPropertyAsInt("persistable", 1);
        // The column is made non-nullable only when NameHolder.isPrimaryKeyName accepts the
        // attribute's type name.
        column.setModelPropertyAsBoolean("nullable", !NameHolder.isPrimaryKeyName(type));
      } else {
        column = joinColumn;
        ModelElement3 parentTable = column.getParent();
        // Leaving a type 2 table resets it to type 0, so it is no longer recognised as a join
        // table.
        if (parentTable.getModelPropertyAsInt("type") == 2) {
          parentTable.setModelPropertyAsInt("type", 0);
        }
        owner.addChild(column);
      }
    } else {
      // The column's current type code is compared with the matching types below; it stays -1 for
      // new or moved columns.
      originalType = column.getModelPropertyAsInt("type");
      // A column outside the owner is moved in when its table has type 0. When its table has type
      // 3, the first relationship between the tables is re-pointed and queued on the factory's
      // pending list.
      if (!column.getParent().equals(owner)) {
        int type1 = column.getParent().getModelPropertyAsInt("type");
        if (type1 == 0) {
          owner.addChild(column);
          tables.remove(owner);
        } else if (type1 == 3) {
          ModelElement3 attributeOwner = (ModelElement3) attribute.getParent();
          int strategy = attributeOwner.getModelPropertyAsMetaModelElement("ormDetail").getModelPropertyAsInt("inheritanceStrategy");
          Relationship2[] rels;
          // Strategy 1 re-points the relationship to start at the owner; any other strategy
          // re-points it to the table recorded for the attribute's table-owner class.
          if (strategy == 1) {
            rels = ColumnUtil.findRelationships(owner, column.getParent());
            if (rels != null && rels.length > 0) {
              rels[0].setFromClassifier((Classifier) owner);
              factory.getPending().add(rels[0]);
            }
          } else {
            Classifier table = (Classifier) OrmMapper.getTableOwner(attribute.getParent()).getModelPropertyAsMetaModelElement("ormDetail").getModelPropertyAsMetaModelElement("tableModel");
            rels = ColumnUtil.findRelationships(table, column.getParent());
            if (rels != null && rels.length > 0) {
              rels[0].setFromClassifier(table);
              factory.getPending().add(rels[0]);
            }
          }
        }
      } else {
        // A column already in the owner claims its table by removing it from the shared list.
        tables.remove(column.getParent());
      }
    }
    if (dataType != null) {
      boolean found = false;
      // An existing column keeps its type if that type is among the matches. Otherwise the code
      // looks for a match whose name, rendered at the configured maximum name length, equals the
      // old type's name, and adopts that match's code.
      if (originalType != -1) {
        for (int i = 0; i < dataTypes.length; ++i) {
          if (dataTypes[i].getTypeCode() == originalType) {
            found = true;
            break;
          }
        }
        if (!found) {
          // try using the max length
          int maxLength = factory.getModel().getDdlOptions().getNamingOptions(true).getMaxNameLength();
          DataType2 originalDataType = DataTypes.getByCode(originalType);
          String name = originalDataType == null ? null : originalDataType.nameFor(maxLength);
          for (int i = 0; i < dataTypes.length; ++i) {
            if (dataTypes[i].nameFor(maxLength).equals(name)) {
              column.setModelPropertyAsInt("type", dataTypes[i].getTypeCode());
              found = true;
              break;
            }
          }
        }
      }
      // Still unmatched: when the category differs or there was no old type, the preferred type is
      // taken. With a listener and a known old type this needs confirmation (kind code 2); with no
      // listener, or no old type, it is applied directly. A type in the same category is left
      // unchanged.
      if (!found) {
        if ((originalType == -1 || DataTypes.getByCode(originalType) == null || DataTypes.getByCode(originalType).getCategory() != dataType.getCategory())) {
          if (!(DataTypes.getByCode(originalType) == null) && listener != null && listener.confirmTypeChange(attribute, column, dataType, DataTypes.getByCode(originalType), 2, factory.getModel().getDdlOptions().getNamingOptions(true).getMaxNameLength())) {
            // remember the new type.
            column.setModelPropertyAsInt("type", dataType.getTypeCode());
            column.setModelPropertyAsInt("length", dataType.getDefaultLength());
            // For category 7, length and scale come from the ORM options unless those options say
            // to keep the type's default length.
            if (dataType.getCategory() == 7 && !OptionsRegistry.getInstance().getOrmOptions().isUseDefaultLength()) {
              column.setModelPropertyAsInt("length", OptionsRegistry.getInstance().getOrmOptions().getDefaultLength());
              column.setModelPropertyAsInt("scale", OptionsRegistry.getInstance().getOrmOptions().getDefaultScale());
            }
          } else if (listener == null || originalType == -1) {
            // default - take the new value
            column.setModelPropertyAsInt("type", dataType.getTypeCode());
            column.setModelPropertyAsInt("length", dataType.getDefaultLength());
            if (dataType.getCategory() == 7 && !OptionsRegistry.getInstance().getOrmOptions().isUseDefaultLength()) {
              column.setModelPropertyAsInt("length", OptionsRegistry.getInstance().getOrmOptions().getDefaultLength());
              column.setModelPropertyAsInt("scale", OptionsRegistry.getInstance().getOrmOptions().getDefaultScale());
            }
          }
        }
      }
    }
    // Returned columns get persistence state 0; TableSync sets state 1 on the columns of unmapped
    // attributes.
    if (column instanceof Column) {
      ((Column) column).setPersistenceState(0);
    }
    return column;
  }

  /**
   * Builds a join table for a collection attribute. It creates a new DBTable for the attribute's
   * class and an identifying DBForeignKey from the owner (1) to that table (0..*). It adds a
   * primary-key index column named from the owner, plus a value column that is either new or the
   * moved joinColumn. Only a new value column becomes the detail's columnModel. Type 2 is set
   * last; syncColumn reads it to recognise join tables.
   */
  private ModelElement3 createForeignKeyColumn(ModelElement3 attribute, ModelElement3 detail, ModelElement3 joinColumn) {
    ModelRepository2 model = factory.getModel();
    ModelElement3 classTable = model.createElement("DBTable");
    factory.addDirectFor(attribute.getParent(), classTable);
    classTable.setModelPropertyAsInt("syncType", 0);
    String tableName = factory.getSettings().generateJoinTableName(owner.getName(), attribute.getName());
    classTable.setName(tableName);
    Relationship2 relationship = (Relationship2) model.createElement("DBForeignKey");
    factory.addIndirectFor(attribute.getParent(), relationship);
    relationship.setFromClassifier((Classifier) owner);
    relationship.setToClassifier((Classifier) classTable);
    relationship.setModelPropertyAsStringSelection("fromMultiplicity", "1");
    relationship.setModelPropertyAsStringSelection("toMultiplicity", "0..*");
    relationship.setModelPropertyAsInt("syncType", 0);
    ModelElement3 indexColumn = OrmUtils.createDbColumn(classTable);
    indexColumn.setName(factory.getSettings().generateKeyName(owner.getName()));
    indexColumn.setModelPropertyAsInt("syncType", 0);
    indexColumn.setModelPropertyAsBoolean("primaryKey", true);
    indexColumn.setModelPropertyAsInt("type", DataTypes.getDefaultType().getTypeCode());
    // The foreign key keeps its key column, which TableSync collects and exempts from stale-column
    // deletion.
    relationship.setModelPropertyAsMetaModelElement("indexColumn", indexColumn);
    ModelElement3 column;
    if (joinColumn == null) {
      column = OrmUtils.createDbColumn(classTable);
      column.setModelPropertyAsInt("syncType", 0);
      String attrName = factory.getSettings().generateForeignKeyName(attribute.getName());
      column.setName(attrName);
      column.setModelPropertyAsMetaModelElement("attributeModel", attribute);
      column.setModelPropertyAsBoolean("nullable", !NameHolder.isPrimaryKeyName(OrmMapper.getAttributeType(attribute)));
      detail.setModelPropertyAsMetaModelElement("columnModel", column);
      detail.setModelPropertyAsInt("persistable", 1);
    } else {
      column = joinColumn;
      classTable.addChild(column);
    }
    relationship.setModelPropertyAsBoolean("identifying", true);
    classTable.setModelPropertyAsInt("type", 2);
    if (column instanceof Column) {
      ((Column) column).setPersistenceState(0);
    }
    return column;
  }

  /**
   * Must be set before syncColumn for rename and type-change prompts to occur.
   */
  public void setListener(RenameHandler renameHandler) {
    this.listener = renameHandler;
  }
}
