/*
 * Imports XMI DB column user types as DBColumnUserType models, copying the name, one string
 * property and one int property from attributes; no references are resolved afterwards.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import app.mapping2.AbstractElementMapper;
import app2.model.DbAware;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import io.uml.xmi.XmiTagNames;
import xmi.model2.XmiPropertyIo;

/** DBカラムユーザ型マッパです。 */
public class DBColumnUserTypeHandler extends AbstractElementMapper implements
    DbAware,
    XmiTagNames {

  @Override
  protected void prepare(XmlElement xml, DiagramContext diagramContext) {
    // do nothing
  }

  @Override
  protected ModelElement3 createCore(XmlElement xml, ModelElement3 parent,
      ModelProperty property, DiagramContext diagramContext) {

    ModelElement3 userType = createForHandle(xml,
        "DBColumnUserType", XmiPropertyIo.readAnchorName(xml, diagramContext),
        diagramContext, parent, property, this);
    XmiPropertyIo.importName(xml, userType, diagramContext);
    // The property defaultValue is filled from the XMI attribute type, and dbType from the
    // attribute dbtype; both helpers take the property name before the attribute name.
    setStringProperty(userType, xml, "defaultValue", "type");
    setIntProperty(userType, xml, "dbType", "dbtype");
    return userType;
  }

  @Override
  protected void resolveReferences(DiagramContext diagramContext) {
    // do nothing
  }

  /**
   * PropertyにxmlのAttributeの値から、intをセットします。
   * 
   * @param element
   *          セット先のelement
   * @param xml
   *          元のxml
   * @param propertyName
   *          セット先プロパティ名
   * @param attributeName
   *          xml属性名
   */
  private void setIntProperty(ModelElement3 element, XmlElement xml,
      String propertyName, String attributeName) {
    // The current property value is the default, so a missing attribute writes the same value
    // back.
    element.setModelPropertyAsInt(propertyName, xml.getIntAttribute(
        attributeName, element.getModelPropertyAsInt(propertyName)));
  }

  /**
   * StringPropertyにxmlのAttributeの値から、Stringをセットします。
   * 
   * @param element
   *          セット先のelement
   * @param xml
   *          元のxml
   * @param propertyName
   *          セット先プロパティ名
   * @param attributeName
   *          xml属性名
   */
  private void setStringProperty(ModelElement3 element, XmlElement xml,
      String propertyName, String attributeName) {
    // A string is written only when the attribute exists; otherwise the property is left
    // unchanged.
    String value = xml.getAttributeOrDefault(attributeName, (String) null);
    if (value != null) {
      element.setModelPropertyAsString(propertyName, value);
    }
  }
}
