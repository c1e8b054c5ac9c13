/*
 * Imports XMI DB check constraints as DBCheckConstraint models, copying the name and the
 * checkConstraint attribute; there are no references to resolve afterwards.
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

/** DBチェック制約マッパです。 */
public class DBCheckConstraintHandler extends AbstractElementMapper implements
    DbAware,
    XmiTagNames {

  @Override
  protected void prepare(XmlElement xml, DiagramContext diagramContext) {
    // do nothing
  }

  /**
   * XMLからモデルノードを作成します。
   * 
   * @param xml
   *          XMLノード
   * @param parent
   *          親モデル
   * @param property
   *          親のプロパティ
   * @param diagramContext
   *          コンテキスト
   * @return モデル要素
   */
  @Override
  protected ModelElement3 createCore(XmlElement xml, ModelElement3 parent,
      ModelProperty property, DiagramContext diagramContext) {
    // The element is created with the anchor name read from the XMI and with the given parent and
    // property.
    ModelElement3 element = createForHandle(xml,
        "DBCheckConstraint",
        XmiPropertyIo.readAnchorName(xml, diagramContext), diagramContext,
        parent, property, this);

    XmiPropertyIo.importName(xml, element, diagramContext);

    // The attribute is copied only when present, so the element keeps its existing value when the
    // XMI omits it.
    if (xml.hasAttribute("checkConstraint")) {
      element.setModelPropertyAsString("checkConstraint", xml
          .getAttribute("checkConstraint"));
    }
    return element;
  }

  /**
   * 参照モデルを取得して設定します。
   * 
   * @param diagramContext
   *          コンテキスト
   */
  @Override
  protected void resolveReferences(DiagramContext diagramContext) {
    // do nothing
  }
}
