/*
 * Imports XMI DB columns into Column models. createCore copies the scalar column settings from
 * attributes and imports foreign key constraints and user types as owned members.
 * resolveReferences links the id generator key model and the attribute model by id through
 * findModel. The private read helpers only wrap XmlElement attribute getters with a default.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import app.mapping2.AbstractElementMapper;
import app.model.Column;
import app2.model.DbAware;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import io.uml.xmi.XmiTagNames;
import xmi.model2.XmiPropertyIo;

/**
 * DBカラムマッパです。
 */
public class DBColumnHandler extends AbstractElementMapper implements DbAware,
    XmiTagNames {

  @Override
  protected void prepare(XmlElement xml, DiagramContext diagramContext) {
    // do nothing
  }

  @Override
  protected ModelElement3 createCore(XmlElement xml, ModelElement3 parent,
      ModelProperty property, DiagramContext diagramContext) {
    Column column = (Column) createForHandle(xml, "DBColumn",
        XmiPropertyIo.readAnchorName(xml, diagramContext), diagramContext,
        parent, property, this);

    XmiPropertyIo.importName(xml, column, diagramContext);

    // Every setting passes the column's current value as the default, so an attribute missing from
    // the XMI leaves that setting unchanged.
    column.setDefaultValue(readStringProperty(xml, "defaultValue", column
        .getDefaultValue()));
    column
        .setType(readStringProperty(xml, "type", column.getType()));
    column.setNullable(readBooleanProperty(xml, "nullable", column
        .isNullable()));
    column.setUnique(readBooleanProperty(xml, "unique", column.isUnique()));
    column.setPrimaryKey(readBooleanProperty(xml, "primaryKey", column
        .isPrimaryKey()));
    column.setTypeName(readStringProperty(xml, "typeName", column
        .getTypeName()));
    column.setCheckConstraint(readStringProperty(xml, "checkConstraint",
        column.getCheckConstraint()));
    column.setLength(readIntProperty(xml, "length", column.getLength()));
    column.setScale(readIntProperty(xml, "scale", column.getScale()));
    column.setIdGenerator(readStringProperty(xml, "idGenerator", column
        .getIdGenerator()));
    // idGeneratorKey uses a null default instead and is set only when present, so an absent
    // attribute does not write null over the current key.
    String idGeneratorKey = readStringProperty(xml, "idGeneratorKey",
        null);
    if (idGeneratorKey != null) {
      column.setIdGeneratorKey(idGeneratorKey);
    }
    column.setSyncType(readIntProperty(xml, "syncType", column
        .getSyncType()));

    // Owned members are read from the XML under foreignKeyConstraints and columnUserTypes and
    // stored in the foreignKeyConstraints and userTypes properties respectively.
    XmiPropertyIo.importOwnedMembers(column, "foreignKeyConstraints", xml,
        "foreignKeyConstraints", diagramContext);
    XmiPropertyIo.importOwnedMembers(column, "userTypes", xml,
        "columnUserTypes", diagramContext);
    return column;
  }

  @Override
  protected void resolveReferences(DiagramContext diagramContext) {
    XmlElement element = this.getHandle();
    ModelElement3 column = this.getElement();
    {
      // Presence is checked on the attribute, and the value is read from that same attribute.
      if (element.hasAttribute("idGeneratorKeyModel")) {
        String value = element.getAttributeOrDefault("idGeneratorKeyModel",
            (String) null);
        if (value != null) {
          // An id that findModel cannot resolve leaves the current key model untouched.
          ModelElement3 child = diagramContext.findModel(value);
          if (child != null) {
            ((Column) column).setIdGeneratorKeyModel(child);
          }
        }
      }
    }

    // The attribute model is linked from the attributeModel attribute to the property of the same
    // name.
    linkModelProperty(column, element, "attributeModel", "attributeModel",
        diagramContext);
  }

  /**
   * intPropertyを読み込みます。
   * 
   * @param element
   *          xml要素
   * @param propertyName
   *          プロパティ名
   * @param defaultValue
   *          デフォルト値
   * @return 読み込んだ値
   */
  private int readIntProperty(XmlElement element, String propertyName,
      int defaultValue) {
    return element.getIntAttribute(propertyName, defaultValue);
  }

  /**
   * booleanPropertyを読み込みます。
   * 
   * @param element
   *          xml要素
   * @param propertyName
   *          プロパティ名
   * @param defaultValue
   *          デフォルト値
   * @return 読み込んだ値
   */
  private boolean readBooleanProperty(XmlElement element,
      String propertyName, boolean defaultValue) {
    return element.getBooleanAttribute(propertyName, defaultValue);
  }

  /**
   * stringPropertyを読み込みます。
   * 
   * @param element
   *          xml要素
   * @param propertyName
   *          プロパティ名
   * @param defaultValue
   *          デフォルト値
   * @return 読み込んだ値
   */
  private String readStringProperty(XmlElement element,
      String propertyName, String defaultValue) {
    return element.getAttributeOrDefault(propertyName, defaultValue);
  }

  /**
   * モデルプロパティをリンクします。
   * 
   * @param model
   *          モデル要素
   * @param xml
   *          XMLノード
   * @param modelPropertyName
   *          モデルプロパティ名
   * @param attrName
   *          属性名
   * @param diagramContext
   *          コンテキスト
   */
  private void linkModelProperty(ModelElement3 model, XmlElement xml,
      String modelPropertyName, String attrName, DiagramContext diagramContext) {
    // Nothing changes when the attribute is missing or the id does not resolve, so an existing
    // linked model is kept.
    String idRef = xml.getAttributeOrDefault(attrName, (String) null);
    if (idRef != null) {
      ModelElement3 e = diagramContext.findModel(idRef);
      if (e != null) {
        model.setModelPropertyAsMetaModelElement(modelPropertyName, e);
      }
    }
  }
}
