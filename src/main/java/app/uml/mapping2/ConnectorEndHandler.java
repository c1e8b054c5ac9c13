/*
 * Maps XMI connector-end elements to relationship ends, reusing an end already held by the
 * association when one matches and creating a new end otherwise. createCore finds the association
 * through the owner set by setOwner, the parent, or a connector id attribute. It then picks the
 * model type and applies name, multiplicity and instance data. resolveReferences resolves the role
 * attribute to a Classifier, first through a named builder's owner and then by id. setOwner must
 * be called before createCore for the owner path to apply.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.mapping2.AbstractElementMapper;
import app.xmi.util.XmiUtil;
import v.model.Association2;
import app.model.Classifier;
import app2.model.ConnectorEndType;
import app.model.InstanceSpecElement;
import app.model.ConnectorEnd;
import app.model.ModelElement3;
import app2.model.ModelEndAware;
import app.model.ModelProperty;
import app.model.RelationshipEnd2;
import app.xml.XmlElement;
import app.util.Logger;
import xmi.model2.XmiPropertyIo;

/**
 * コネクタ端点のElementMapperです。初期値はシーケンス図の要素です。
 */
public class ConnectorEndHandler extends AbstractElementMapper implements ModelEndAware {

  /** 根オブジェクトです。 */
  private MessageElement owner;

  /**
   * 根オブジェクトをセットします。
   * 
   * @param owner
   *          根オブジェクト
   */
  void setOwner(MessageElement owner) {
    this.owner = owner;
  }

  @Override
  protected void prepare(XmlElement xml, DiagramContext diagramContext) {
    // do nothing
  }

  /**
   * XMLからモデル要素をノードを作成します。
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
    // The binding id is compared through aliasOf against the ids of the association's ends below.
    String bindixWdId = diagramContext.getBindingId(xml);

    Association2 association = null;
    // The association is looked up in this order: the owner's element, then the parent model, then
    // the element found by the connector id. Each later source is tried only if the earlier ones
    // gave no Association2.
    if (association == null && owner != null) {
      ModelElement3 ownerElement = owner.getElement();
      if (ownerElement != null) {
        if (ownerElement instanceof Association2) {
          // コネクタ使用
          association = (Association2) ownerElement;
        }
      }
    }
    if (association == null) {
      if (parent instanceof Association2) {
        association = (Association2) parent;
      } else {
        String connectorId = XmiUtil.readString(xml, "connector", null,
            diagramContext);
        if (connectorId != null) {
          ModelElement3 modelElement = diagramContext.findModel(connectorId);
          if (modelElement != null) {
            if (modelElement instanceof Association2) {
              association = (Association2) modelElement;
            }
          }
        }
      }
    }

    // The model type defaults to InteractionLifeLineLinkEnd and becomes ConnectorEnd when the
    // association implements ConnectorEndType; an extension modelType value overrides both.
    String modelType = "InteractionLifeLineLinkEnd";

    if (association != null) {
      if (association instanceof ConnectorEndType) {
        modelType = "ConnectorEnd";
      }
    }

    XmlElement eXtension = XmiUtil.getExtension(xml);
    if (eXtension != null) {
      XmlElement extModelType = eXtension.getChild("modelType", 0);
      if (extModelType != null) {
        modelType = extModelType.getAttributeOrDefault("value", modelType);
      }
    }

    ModelElement3 element = null;

    // A match needs both an equal model type and an id equal to the alias of the binding id. The
    // from end is tried first and wins if both ends match. For example, with modelType
    // ConnectorEnd and aliasOf returning the to end's id, the from end is skipped and the to end
    // is reused.
    if (association != null) {
      RelationshipEnd2 eFrom = association.getFrom();
      RelationshipEnd2 eTo = association.getTo();
      if (eFrom != null) {
        if (eFrom.getModelType().equals(modelType)) {
          if (eFrom.getId().equals(diagramContext.aliasOf(bindixWdId))) {
            element = eFrom;
          }
        }
      }
      if (element == null) {
        if (eTo != null) {
          if (eTo.getModelType().equals(modelType)) {
            if (eTo.getId().equals(diagramContext.aliasOf(bindixWdId))) {
              element = eTo;
            }
          }
        }
      }
    }
    if (element == null) {
      // コネクタを使用してない場合のコネクタ端点
      String name = XmiPropertyIo.readAnchorName(xml, diagramContext);
      // A new end is created with a null parent rather than the given parent.
      element = createForHandle(xml, modelType, name, diagramContext,
          null, property, this);
    }

    // Name and multiplicity are applied to reused ends as well as new ones, so imported values
    // overwrite those on an existing end.
    XmiPropertyIo.importName(xml, element, diagramContext);
    XmiPropertyIo.importMultiplicity(xml, element, diagramContext);

    if (element instanceof ConnectorEnd) {
      XmlElement instanceExtension = XmiUtil.getExtension(xml);
      if (instanceExtension != null) {
        ConnectorEnd instanceSpec = (ConnectorEnd) element;
        XmlElement instance = instanceExtension.getChild("instance", 0);
        if (instance != null) {
          // The instance falls back to its current value when the extension's instance child lacks
          // xmi:value.
          instanceSpec.setInstance(instance.getAttributeOrDefault("xmi:value",
              instanceSpec.getInstance()));
        }
      }
    }

    return element;
  }

  @Override
  protected boolean shouldAttach() {
    return false;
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
    // The element built by createCore is expected to be a RelationshipEnd2; the cast fails
    // otherwise.
    RelationshipEnd2 element = (RelationshipEnd2) this.getElement();
    String role = XmiUtil.readString(xml, "role", null, diagramContext);
    // role
    if (role != null) {
      Classifier model = null;
      {
        // The role is first treated as a name: the builder found must be an ElementMapper whose
        // owner holds a Classifier.
        ElementBuilder role0 = diagramContext.findElementByName(role);
        if (role0 != null) {
          if (role0 instanceof ElementMapper) {
            ElementMapper role1 = (ElementMapper) role0;
            ElementBuilder role2 = role1.getOwner();
            if (role2 != null && role2.getElement() != null) {
              if (role2.getElement() instanceof Classifier) {
                model = (Classifier) role2.getElement();
              }
            }
          }
        }
      }
      if (model == null) {
        // As a fallback, the role is treated as a model id.
        ModelElement3 model2 = diagramContext.findModel(role);
        if (model2 != null && model2 instanceof Classifier) {
          model = (Classifier) model2;
        }
      }
      // The relationship model is set even when no Classifier was found, which sets it to null.
      element.setRelationshipModel(model);
    }
    // The warning also fires when the role attribute is missing and the end had no relationship
    // model before.
    if (element.getRelationshipModel() == null) {
      Logger.warn("[XMI Importer] connector end's model ref is not a has relationship model: " + role);
    }
  }
}
