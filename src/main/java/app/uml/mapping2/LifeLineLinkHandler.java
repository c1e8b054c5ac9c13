/*
 * Imports XMI lifeline links as Association2 models whose first two end children become the from
 * and to ends. prepare passes the children under five tag names to the importer's resolveElement.
 * createCore creates the link and resolves the same children as owned elements of it.
 * resolveReferences then looks up the first two end children by xmi:id and sets them as from and
 * to. getEndRole reads the role of the first end only when exactly two ends exist.
 */
package app.uml.mapping2;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.mapping2.AbstractElementMapper;
import app.xmi.importer.XmiImporter;
import app.xmi.util.XmiUtil;
import app.report.ImportError;
import v.model.Association2;
import app.model.ModelElement3;
import app2.model.ModelEndAware;
import app.model.ModelProperty;
import app.model.RelationshipEnd2;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;

/**
 * ライフラインリンク作成クラスです。
 */
public class LifeLineLinkHandler extends AbstractElementMapper implements
    ModelEndAware {
  /** ModelType上書き用フィールドです。 */
  private String modelTypeOverride = null;

  /**
   * modelType上書き設定です。
   * 
   * @param modelTypeOverride
   *          modelType名
   */
  public void setModelTypeOverride(String modelTypeOverride) {
    // A non-null value set here replaces any model type chosen in createCore, including one from
    // the XMI extension.
    this.modelTypeOverride = modelTypeOverride;
  }

  @Override
  protected void prepare(XmlElement xml, DiagramContext diagramContext) {
    XmiImporter importer = diagramContext.getRepository();

    // Children are visited tag by tag in this order, not in document order across tags.
    final String[] TRY_BUILDER_NAMES = { "end", "ownedMember",
        "packagedElement", "message", "fragment" };

    for (int i = 0; i < TRY_BUILDER_NAMES.length; i++) {
      String builderName = TRY_BUILDER_NAMES[i];
      Iterator it = xml.getChildren(builderName);
      while (it.hasNext()) {
        XmlElement child = (XmlElement) it.next();
        importer.resolveElement(child, diagramContext);
      }
    }
  }

  /**
   * XMLからモデル要素ノードを作成します。
   * 
   * @param xml
   *          XMLノード
   * @param parent
   *          親モデル
   * @param property
   *          親モデルのプロパティ
   * @param diagramContext
   *          コンテキスト
   * @return モデル要素
   */
  @Override
  protected ModelElement3 createCore(XmlElement xml, ModelElement3 parent,
      ModelProperty property, DiagramContext diagramContext) {
    // Model type precedence runs from the override set through setModelTypeOverride, to the
    // extension modelType value, to the default InteractionLifeLineLink.
    String modelType = "InteractionLifeLineLink";

    XmlElement tempExtension = XmiUtil.getExtension(xml);
    if (tempExtension != null) {
      {
        XmlElement extModelType = tempExtension.getChild("modelType", 0);
        if (extModelType != null) {
          modelType = extModelType.getAttributeOrDefault("value", modelType);
        }
      }
    }

    if (this.modelTypeOverride != null) {
      modelType = this.modelTypeOverride;
    }
    ModelElement3 element = createForHandle(xml, modelType, XmiPropertyIo
        .readAnchorName(xml, diagramContext), diagramContext, parent, property,
        this);

    XmiPropertyIo.importName(xml, element, diagramContext);

    // 子要素登録
    XmiImporter importer = diagramContext.getRepository();
    final String[] TRY_BUILDER_NAMES = { "end", "ownedMember",
        "packagedElement", "message", "fragment" };
    for (int i = 0; i < TRY_BUILDER_NAMES.length; i++) {
      String builderName = TRY_BUILDER_NAMES[i];
      Iterator it = xml.getChildren(builderName);
      while (it.hasNext()) {
        XmlElement child = (XmlElement) it.next();
        // Each child is owned by the new link, with no property given.
        importer
            .resolveOwnedElement(child, element, null, diagramContext);
      }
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
    XmlElement xml = this.getHandle();
    // The element must be an Association2, and at least two end children must exist. The first end
    // child is taken as from and the second as to, and each is set even when findModel returns
    // null.
    Association2 element = (Association2) this.getElement();
    Iterator ends = xml.getChildren("end");
    ModelElement3 fromEnd;
    {
      XmlElement child = (XmlElement) ends.next();
      String idref = child.getAttribute("xmi:id");
      fromEnd = diagramContext.findModel(idref);
      element.setFrom((RelationshipEnd2) fromEnd);
    }
    ModelElement3 toEnd;
    {
      XmlElement child = (XmlElement) ends.next();
      String idref = child.getAttribute("xmi:id");
      toEnd = diagramContext.findModel(idref);
      element.setTo((RelationshipEnd2) toEnd);
    }

    // An import error is recorded only when both ends fail to resolve; a single missing end is set
    // to null without an error.
    if ((fromEnd == null) && (toEnd == null)) {
      diagramContext.addError(new ImportError(element, diagramContext.getProject().getFactory(),
          xml));
    }
  }

  /**
   * エンドのrole名を取得メソッドです。
   * 
   * @param diagramContext
   *          コンテキスト
   * @return エンドのrole名
   */
  public String getEndRole(DiagramContext diagramContext) {
    XmlElement xml = this.getHandle();
    // With any end count other than two, null is returned.
    if (xml.countChildren("end") == 2) {
      XmlElement child = xml.getChild("end", 0);
      return XmiUtil.readString(child, "role", null, diagramContext);
    }
    return null;
  }
}
