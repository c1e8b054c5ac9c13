/*
 * Imports XMI constraints as either Constraint or ConstraintElement models, chosen by what the
 * receiving property allows. A PackageElement2 result goes through ConstraintElementHandler's
 * static specification helpers, with the id reference held in specificationRef between createCore
 * and resolveReferences. An ExpressionConstraint result takes its expression in createCore and its
 * from and to classifiers in resolveReferences. getDisplayName and getLabel return the raw from
 * and to attributes, or null when absent.
 */
package app.uml.mapping2;

import java.util.Arrays;
import java.util.Collection;

import app.diagram12.DiagramContext;
import app.diagram12.NameResolver;
import app.mapping2.AbstractElementMapper;
import app.model.ElementHandler;
import app2.model.ExpressionConstraint;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ModelPropertyReference;
import app.model.PackageElement2;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;

/** 制約ImportHandlerです。 */
public class ConstraintHandler extends AbstractElementMapper implements
    ElementHandler,
    NameResolver {

  /** 参照用フィールドです。 */
  private String specificationRef = null;

  /**
   * from属性の値を取得します。
   * 
   * @param xml
   *          XML
   * @param diagramContext
   *          コンテキスト
   * @return from属性の値
   */
  public final String getDisplayName(XmlElement xml, DiagramContext diagramContext) {
    return xml.getAttributeOrDefault("from", (String) null);
  }

  /**
   * to属性の値を取得します。
   * 
   * @param xml
   *          XML
   * @param diagramContext
   *          コンテキスト
   * @return to属性の値
   */
  public final String getLabel(XmlElement xml, DiagramContext diagramContext) {
    return xml.getAttributeOrDefault("to", (String) null);
  }

  @Override
  protected void prepare(XmlElement xml, DiagramContext diagramContext) {
    // do nothing
  }

  /**
   * XMLからモデル要素を作成します。
   * 
   * @param xml
   *          XMLノード
   * @param parent
   *          親モデル
   * @param property
   *          親プロパティ
   * @param diagramContext
   *          コンテキスト
   * @return モデル要素ノード
   */
  @Override
  protected ModelElement3 createCore(XmlElement xml, ModelElement3 parent,
      ModelProperty property, DiagramContext diagramContext) {

    // ConstraintElement is used only when the property is a reference whose allowed types omit
    // Constraint but include ConstraintElement. For example, allowed {ConstraintElement, Comment}
    // gives ConstraintElement, while {Constraint, ConstraintElement} or a null list keeps
    // Constraint.
    String modelType = "Constraint";

    if (property instanceof ModelPropertyReference) {
      ModelPropertyReference ref = (ModelPropertyReference) property;
      {
        String[] allowModelTypes = ref.getAllowModelTypes();
        if (allowModelTypes != null) {
          Collection collection = Arrays.asList(allowModelTypes);
          if (!collection.contains("Constraint")) {
            if (collection.contains("ConstraintElement")) {
              modelType = "ConstraintElement";
            }
          }
        }
      }
    }

    ModelElement3 element = createForHandle(xml, modelType, XmiPropertyIo
        .readAnchorName(xml, diagramContext), diagramContext, parent, property,
        this);

    XmiPropertyIo.importName(xml, element, diagramContext);

    // Which branch runs depends on the class of the created element, not on modelType directly.
    if (element instanceof PackageElement2) {
      this.specificationRef = ConstraintElementHandler.readSpecification(
          (PackageElement2) element, xml, diagramContext);
    } else if (element instanceof ExpressionConstraint) {
      // The expression is set only when the attribute is present; otherwise any existing
      // expression is left unchanged.
      if (xml.hasAttribute("expression")) {
        String expression = xml.getAttribute("expression");
        ((ExpressionConstraint) element).setExpression(expression);
      }
    }

    return element;
  }

  /**
   * 参照先モデルを取得して設定します。
   * 
   * @param diagramContext
   *          コンテキスト
   */
  @Override
  protected void resolveReferences(DiagramContext diagramContext) {
    XmlElement xml = this.getHandle();
    ModelElement3 element = this.getElement();
    if (element instanceof PackageElement2) {
      ConstraintElementHandler.applySpecification((PackageElement2) element,
          this.specificationRef, xml, diagramContext);
    } else if (element instanceof ExpressionConstraint) {
      ExpressionConstraint e = (ExpressionConstraint) this.getElement();
      // The from and to ids are looked up separately, and each end is set only when it resolves to
      // a Classifier, so a missing end does not block the other.
      if (xml.hasAttribute("from")) {
        String aliasOf = xml.getAttribute("from");
        ModelElement3 fromElement = diagramContext.findModel(aliasOf);
        if (fromElement != null) {
          if (fromElement instanceof Classifier) {
            e.setFrom((Classifier) fromElement);
          }
        }
      }

      if (xml.hasAttribute("to")) {
        String aliasOf = xml.getAttribute("to");
        ModelElement3 toElement = diagramContext.findModel(aliasOf);
        if (toElement != null) {
          if (toElement instanceof Classifier) {
            e.setTo((Classifier) toElement);
          }
        }
      }
    }
  }
}
