/*
 * Keeps a model attribute in step with a database column of one table. syncAttribute finds the
 * attribute linked to the column, or creates one under the table. It renames the attribute and its
 * other mapped columns, runs updateType, marks the attribute persistable, updates the PK
 * stereotype and stores the link back on the column. updateType derives a Java type from the
 * column's data type, adjusts association multiplicity from nullability, copies type, length and
 * scale to sibling columns, and finishes with syncDefaultValue. An optional RenameHandler set
 * through setListener confirms renames and type changes and converts default values, so it must be
 * set before syncing for those steps to run.
 */
package peltarex;

import java.math.BigDecimal;
import java.util.ArrayList;

import app.ddl2.OrmUtils;
import app.undo.ChangeEvent2;
import app.util.Logger;
import app.diagram.layout3.ElementMapper;
import app.diagram.layout3.OrmMapper;
import app.model.AssociationEnd3;
import app.model.AttributeDetail;
import app.model.ClassElement;
import app.model.Column;
import app.model.ModelElement3;
import app.model.ModelParent;
import app.model.ModelUtil;
import app.model.NameUtil;
import app.model.StereotypeProperty;
import app.mapping.ElementSetBuilder;
import rename.RenameHandler;
import typemap.TypeMapper;
import app.model.DataType2;
import app.types.DataTypes;
import app.undo4.UndoManager2;

public class AttributeSynchronizer {

  /**
   * Parent under which new attributes are created, and the table whose id an existing attribute's
   * owner table must match for the attribute to be reused.
   */
  protected final ModelElement3 table;

  /**
   * Supplies the model, the target database code used in type comparisons, the fallback
   * column-to-attribute name conversion, and addRule for classes that gain a PK.
   */
  protected final ElementMapper project;

  /**
   * Optional. When null, existing attributes are never renamed, type changes are applied without
   * confirmation, and default values are not synced.
   */
  private RenameHandler listener;

  /**
   * Provides the type mode for untyped attributes, the naming rules and the primary key sync flag.
   */
  private final ElementSetBuilder options;

  public AttributeSynchronizer(ElementMapper mapper, ModelElement3 table, ElementSetBuilder options) {
    this.project = mapper;
    this.table = table;
    this.options = options;
  }

  /**
   * creating is true only for an attribute syncAttribute just created, and it forces the
   * multiplicity update for association ends.
   */
  protected void updateType(ModelElement3 column, ModelElement3 attribute, boolean creating) {

    ModelElement3 typeElement = attribute.getModelPropertyAsMetaModelElement("type");
    if (typeElement != null) {
      StereotypeProperty stereotypes = (StereotypeProperty) typeElement.getModelPropertyByName("stereotypes");
      // Attributes typed by an element with any of these stereotypes are left completely alone,
      // including multiplicity and default value.
      if (stereotypes.hasStereotype("ORM User Type") ||
          stereotypes.hasStereotype("Enum") ||
          stereotypes.hasStereotype("enumeration")
          ) {
        return;
      }
    }
    //sync the data type
    DataType2 dataType = DataTypes.forType(column.getModelPropertyAsInt("type"));

    // If the column's type code resolves to no data type, the method does nothing further.
    if (dataType != null) {

      final String typeName = OrmMapper.getTypeName(attribute);
      // Kept so that typeChanged reports the column's own type even after the type-mode override
      // below.
      DataType2 originalType = dataType;
      // Example: for an untyped attribute whose column type is in category 7, type mode 3 makes
      // dataType "double". Mode 0 and any other mode keep the column's type.
      if (typeName.length() == 0 && dataType.getCategory() == 7) {//attribute without a type: pick the data type from the options
        switch (options.getTypeMode()) {
          case 1:
            dataType = DataTypes.forName("int", null);
            break;
          case 2:
            dataType = DataTypes.forName("float", null);
            break;
          case 3:
            dataType = DataTypes.forName("double", null);
            break;
          case 4:
            dataType = DataTypes.forName("BigDecimal", null);
            break;
        }
      }

      // A Java name known to TypeMapper takes precedence; otherwise the attribute's own type name
      // is looked up.
      String mappedName = TypeMapper.getInstance().lookupJavaType(typeName); //check if the type is mapped.
      String lookupName = mappedName != null ? mappedName : typeName;
      //get the array of data types
      DataType2[] candidates = DataTypes.allForName(lookupName, attribute.getModelPropertyAsStringSelection("typeModifier"));
      DataType2 firstCandidate = candidates.length > 0 ? candidates[0] : null; //keep the first one
      //is the column type already among the candidates?
      int typeKey = project.getModel().getConfiguration().getTargetDatabase(true).getCode();

      boolean needsChange = true;
      // An empty lookup name skips the scan, so an untyped attribute always starts out as needing
      // a change.
      if (candidates != null && lookupName != null && lookupName.length() > 0) {
        for (int candidateIndex = 0; candidateIndex < candidates.length; candidateIndex++) {
          if (candidates[candidateIndex].getDatabaseName(typeKey).equals(dataType.getDatabaseName(typeKey))) {
            needsChange = false;
            break;
          }
        }
      }

      // A column whose database name under key 8 is "uniqueidentifier" matches an attribute typed
      // "guid" in any letter case.
      if ("uniqueidentifier".equals(dataType.getDatabaseName(8))
          && "guid".equals(lookupName.toLowerCase())) { //special case, if the sql type is uniqueidentifier then it's ok to use regular guid
        needsChange = false; //sql server naming
      }

      boolean nullable = column.getModelPropertyAsBoolean("nullable");

      //update the multiplicity
      if (column.getParent() instanceof ClassElement &&
          ( (ClassElement) column.getParent()).getMappedClass() == attribute.getParent()) { //only when the column's class maps to the attribute's class
        // Only association ends have a multiplicity; other attributes pass through this block
        // unchanged.
        boolean updateMultiplicity = true;
        if (attribute instanceof AssociationEnd3) {
          AssociationEnd3 association = (AssociationEnd3) attribute;
          String associationValue = association.getMultiplicity();
          if (creating) { //always update in case of new association
            updateMultiplicity = true;
          } else if (OrmMapper.isMultiValued(associationValue)) { //multi-valued: don't update
            updateMultiplicity = false;
          } else { //if nullable changed
            // Example: an existing end with multiplicity "1" on a column that became nullable
            // gives isOptional false != true, so it becomes "0..1". Multi-valued ends are changed
            // only while being created.
            updateMultiplicity = OrmMapper.isOptional(associationValue) != nullable;
          }

          if (updateMultiplicity) {
            if (nullable) {
              association.setMultiplicity("0..1");
            } else {
              association.setMultiplicity("1");
            }
          }
        }
      }

      if (needsChange) {
        try {
          // Second chance to skip the change: the first candidate has the same database name and
          // the same database code. Exceptions here are logged and leave needsChange true.
          if (firstCandidate != null && firstCandidate.getDatabaseName(typeKey).equals(dataType.getDatabaseName(typeKey))) {
            if (firstCandidate.getDatabaseCode(typeKey) == dataType.getDatabaseCode(typeKey)) {
              needsChange = false;
            }
          }
        } catch (Exception ex) {
          Logger.log(ex);
        }
        // The listener can veto the change, but it is asked only when a first candidate exists.
        if (needsChange && listener != null && firstCandidate != null) { //let the listener confirm the change
          needsChange = listener.confirmTypeChange(column, attribute, dataType, firstCandidate, 2, typeKey);
        }

        if (needsChange) {
          //first get the right name
          String typeText = null;
          if (nullable) {
            typeText = dataType.getNullableJavaName();
          } else {
            typeText = dataType.getJavaName();
          }

          //support arrays in both Java and C#
          String modifier = null;
          // Example: "byte[]" becomes typeText "byte" with modifier "[]". Without an array suffix
          // the modifier stays null, which clears any earlier "[]".
          if (typeText.endsWith("[]")) {
            typeText = typeText.substring(0, typeText.length() - ("[]").length());
            modifier = "[]";
          }

          String typeNameForLookup = typeText;

          // For C# repositories the TypeMapper primary alias is looked up and stored instead of
          // the raw name.
          if (attribute.getModelRepository().getLanguage().equals("C#")) {
            typeNameForLookup = TypeMapper.getInstance().getPrimaryAlias(typeText);
          }

          ModelElement3 dataTypeElement = null;
          try {
            dataTypeElement = attribute.getModelRepository().findDataType(typeNameForLookup);
          } catch (Throwable ex) {
            Logger.log(ex);
          }
          // A resolved type element is stored when found. If it is not found, or the lookup threw,
          // the name is stored as plain text.
          if (dataTypeElement != null) {
            attribute.setModelPropertyAsTextMetaModelElement("type", dataTypeElement);
          } else {
            attribute.setModelPropertyAsTextMetaModelElement("type", typeNameForLookup);
          }

          attribute.setModelPropertyAsStringSelection("typeModifier", modifier);

          //update the types
          Column[] columns = OrmUtils.getAttributeColumns((AssociationEnd3) attribute);
          for (int columnIndex = 0; columnIndex < columns.length; columnIndex++) {
            if (columns[columnIndex] != column) { //keep the other mapped columns in sync
              columns[columnIndex].setModelPropertyAsInt("type", column.getModelPropertyAsInt("type"));
              columns[columnIndex].setModelPropertyAsInt("length", column.getModelPropertyAsInt("length"));
              columns[columnIndex].setModelPropertyAsInt("scale", column.getModelPropertyAsInt("scale"));
            }
          }

          // typeChanged is reported only when a type mode is active.
          if (options.getTypeMode() != 0 && listener != null) {
            listener.typeChanged(column, attribute, originalType, dataType, 2);
          }
        }
      }

      // Runs whenever the column type resolved, even if no type change was made, and reads the
      // attribute's type as just updated.
      syncDefaultValue(attribute, column);

    }
  }

  /**
   * Returns the attribute mapped to the column, reusing the linked one when allowed and otherwise
   * creating a new one.
   */
  public ModelElement3 syncAttribute(ModelElement3 column) {
    ModelElement3 attribute = column.getModelPropertyAsMetaModelElement("attributeModel");

    if (attribute != null) {
      ModelParent parent = attribute.getParent();
      //we have an attribute...check if it's appropriate
      int mode = OrmMapper.getMappingMode(this.table);
      StereotypeProperty stereotypes = (StereotypeProperty) parent.getModelPropertyByName("stereotypes");
      // Attributes of an ORM Component parent get only updateType: no rename, persistable flag, PK
      // handling or link update.
      if (stereotypes != null && stereotypes.hasStereotype("ORM Component")) {
        updateType(column, attribute, false);
        return attribute;
      }

      if (!OrmMapper.getOwnerTable(parent).getId().equals(this.table.getId())) {
        // In mapping mode 0, an attribute owned by another table's class is dropped unless its
        // parent is shared, so a new attribute gets created below.
        if (mode == 0 && !OrmUtils.isShared(parent)) {
          attribute = null; //cannot use the attribute
        }
      }
    }

    String attributeName = (options.getNamingRules()).getAttributeName(column);
    boolean initializeName = false; //if true then change the name

    // A name from the naming rules counts as explicit and renames without asking. A name converted
    // from the column name needs the listener's confirmRename.
    if (attributeName == null) {
      attributeName = this.project.getSettings().toAttributeName(column.getName());
    } else {
      initializeName = true; //explicitly defined name as opposed to result of conversions
    }

    if (attribute != null && !attribute.getName().equals(attributeName)) {
      if (listener != null && (initializeName || listener.confirmRename(column, attribute, attributeName, 1))
          ) {

        //use a list because in some cases the same attribute may be associated to several columns
        ArrayList members = new ArrayList(5);
        members.add(attribute);
        AttributeDetail detail = (AttributeDetail) ModelUtil.getDetail(attribute, "ORMAttributeDetail", attribute.getModelRepository());
        if (detail != null) {
          Column[] columns = detail.getColumns();
          if (columns != null) {
            for (int columnIndex = 0; columnIndex < columns.length; columnIndex++) {
              if (columns[columnIndex] != column) {
                members.add(columns[columnIndex]);
              }
            }
          }
        }
        boolean allRenamed = true;
        //rename the attribute and the other mapped columns
        final int size = members.size();
        for (int index = 0; index < size; index++) {
          ModelElement3 member = (ModelElement3) members.get(index);
          // Index 0 gets the attribute name and every other member gets this column's name.
          // Example: attribute "custNm" with extra column "C2" for column "CUST_NAME" gives
          // "custName" and "CUST_NAME".
          String name = index == 0 ? attributeName : column.getName();
          if (!name.equals(member.getName())) {
            // A failed setName only records the failure; the loop still renames the remaining
            // members.
            if (!NameUtil.setName(member, name)) {
              allRenamed = false;
            }
          }

        }

        // If any member failed to rename, the listener's rename handles the attribute. Otherwise
        // the mapping is reported as complete.
        if (!allRenamed) { //renaming failed: let the listener handle it
          listener.rename(attribute, "attribute", attributeName);
        } else {
          listener.attributeMapped(column, attribute, 1);
        }
      }
    }

    boolean isNew = false;
    if (attribute == null) {
      isNew = true;
      // A new attribute is created under the table, named, recorded for undo, reported to the
      // listener and linked to the column through its ORMAttributeDetail.
      attribute = this.table.createChild("Attribute");
      attribute.setName(attributeName);

      UndoManager2 undoManager = UndoManager2.getInstance();
      if (undoManager != null && undoManager.isEnabled()) {
        // No event is recorded while an undo is being replayed, which avoids adding new history
        // during playback.
        if (!undoManager.isUndoing()) {
          undoManager.addEvent(new ChangeEvent2(attribute, true));
        }
      }
      if (listener != null) {
        listener.attributeMapped(column, attribute, 1);
      }

      ModelUtil.getDetail(attribute, "ORMAttributeDetail", project.getModel())
          .setModelPropertyAsMetaModelElement("columnModel", column);
    }

    updateType(column, attribute, isNew);
    //mark as persistable by default
    markPersistable(attribute);
    // The link is written back so that the next call finds this attribute through
    // "attributeModel".
    column.setModelPropertyAsMetaModelElement("attributeModel", attribute);

    //handle the primary key
    StereotypeProperty stereotypes = (StereotypeProperty) attribute.getModelPropertyByName("stereotypes");
    if (stereotypes != null) {
      if ( ( (Column) column).isPrimaryKey()) {
        // The PK stereotype is added only when the option is on, while non-key columns lose it
        // whatever the option says.
        if (options.isPrimaryKeySync()) {
          stereotypes.addStereotype("PK", attribute.getModelRepository());
          // The owning class is registered with the project whenever it gains a PK attribute.
          this.project.addRule(attribute.getParent());
        }

      } else {
        stereotypes.removeStereotype("PK");
      }
    }
    return attribute;
  }

  /**
   * Sets persistable to 1 on every call, overwriting any earlier value in the ORMAttributeDetail.
   */
  protected void markPersistable(ModelElement3 element) {
    ModelUtil.getDetail(element, "ORMAttributeDetail", project.getModel()).setModelPropertyAsInt("persistable", 1);
  }

  public void setListener(RenameHandler listener) {
    this.listener = listener;
  }

  //sync the column's default value to the attribute's initial value
  private void syncDefaultValue(ModelElement3 attribute, ModelElement3 column) {

    // Built from the attribute's current type and modifier, so it reflects a type that updateType
    // has just changed.
    DataType2 dataType = DataTypes.forName(OrmMapper.getTypeName(attribute), attribute.getModelPropertyAsStringSelection("typeModifier"));
    String defaultValue = column.getModelPropertyAsString("defaultValue");
    // A quoted empty default "''" is normalized to the empty string before comparing.
    if ("''".equals(defaultValue)) { //'' means an empty string
      defaultValue = "";
    }

    String initialValue = attribute.getModelPropertyAsString("initialValue");

    if (listener != null) {

      // The initial value is converted into column-default form so that the comparison is like for
      // like. Equal or null column defaults are left alone.
      String unquoted = listener.toColumnDefault(initialValue, dataType);

      if (defaultValue != null && !defaultValue.equals(unquoted)) {
        //default value changed
        //parse it based on the data type
        if (isValidDefault(column, defaultValue)) {

          // When the listener manages the default, it is only notified. Otherwise the attribute's
          // initial value is overwritten with the converted column default.
          if (!isDefaultManaged(attribute)) {
            attribute.setModelPropertyAsString("initialValue", listener.toInitialValue(defaultValue, dataType));
            if (listener != null) {
              listener.initialValueChanged(attribute);
            }
          } else {
            if (listener != null) {
              listener.defaultValueChanged(attribute, column, dataType);
            }
          }

        }
      }

    }
  }

  /**
   * Without a listener, no default is managed, so syncDefaultValue would overwrite the initial
   * value; syncDefaultValue, however, only runs when a listener is set.
   */
  private boolean isDefaultManaged(ModelElement3 attribute) {
    if (listener != null) {
      return listener.isDefaultManaged(attribute);
    } else {
      return false;
    }
  }

  //checks that the value parses as the column's data type
  private boolean isValidDefault(ModelElement3 column, String value) {
    // Example: "12a" on an int column fails parseInt and returns false. Boolean accepts only the
    // exact strings "true" or "false", and char needs exactly one character.
    if (value != null) {
      DataType2 dataType = DataTypes.forType(column.getModelPropertyAsInt("type"));
      String typeName = dataType.getJavaName();

      if (typeName.equals("int") || typeName.equals("Integer")) {
        try {
          Integer.parseInt(value);
        } catch (NumberFormatException ex) {
          return false;
        }
      } else if (typeName.equals("float") || typeName.equals("Float")) {
        try {
          Float.parseFloat(value);
        } catch (Exception ex) {
          return false;
        }
      } else if (typeName.equals("long") || typeName.equals("Long")) {
        try {
          Long.parseLong(value);
        } catch (Exception ex) {
          return false;
        }
      } else if (typeName.equals("double") || typeName.equals("Double")) {
        try {
          Double.parseDouble(value);
        } catch (Exception ex) {
          return false;
        }
      } else if (typeName.equals("BigDecimal")) {
        try {
          new BigDecimal(value);
        } catch (Exception ex) {
          return false;
        }
      } else if (typeName.equals("short") || typeName.equals("Short")) {
        try {
          Short.parseShort(value);
        } catch (Exception ex) {
          return false;
        }
      } else if (typeName.equals("byte") || typeName.equals("Byte")) {
        try {
          Byte.parseByte(value);
        } catch (Exception ex) {
          return false;
        }
      } else if (typeName.equals("boolean") || typeName.equals("Boolean")) {
        if (!value.equals("true") && !value.equals("false")) {
          return false;
        }
      } else if (typeName.equals("Blob")) { //do not add a default because we have no way of doing something meaningful
        return false;
      } else if (typeName.equals("Clob")) {
        return false;
      } else if (dataType.getCategory() == 9 || dataType.getCategory() == 10) { //do not add a default because we have no way of doing something meaningful
        return false;
      } else if (typeName.equals("char") || typeName.equals("Character")) {
        return value.length() == 1;
      }
      return true;
    } else {
      return false;
    }
  }

}
