/*
 * Imports XMI constraint elements as PackageElement2 models, reading the specification body, its
 * language tag and the constrained elements. createCore skips dummy models, creates the element
 * and calls readSpecification. readSpecification either stores the text directly or returns an id
 * reference, which is kept in specificationRef. resolveReferences then calls applySpecification,
 * which adds the constrained elements and the referenced specification by resolving ids through
 * findModel. Both helpers are static and package-visible, so ConstraintHandler reuses the same
 * steps.
 */
package app.uml.mapping2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.mapping2.AbstractElementMapper;
import app.xmi.util.XmiUtil;
import app.xmi.util2.XmiValues;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.PackageElement2;
import app.model.TaggedValue;
import app.model.TaggedValueContainer;
import app.model.ValueSpecification;
import app.comment.CommentHelper;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;

/** 制約マッパです。 */
public class ConstraintElementHandler extends AbstractElementMapper {

  /** 参照用フィールドです。 */
  private String specificationRef = null;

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
   *          親のプロパティ
   * @param diagramContext
   *          コンテキスト
   * @return モデル要素ノード
   */
  @Override
  protected ModelElement3 createCore(XmlElement xml, ModelElement3 parent,
      ModelProperty property, DiagramContext diagramContext) {
    {
      // An extension child dummyModel with value true makes createCore return null, so no model is
      // created; resolveReferences then does nothing because null is not a PackageElement2.
      XmlElement xmlExtension = XmiUtil.getExtension(xml);
      if (xmlExtension != null) {
        XmlElement dummyModel = xmlExtension.getChild("dummyModel", 0);
        if (dummyModel != null) {
          boolean isDummy = dummyModel.getBooleanAttribute("value", false);
          if (isDummy) {
            return null;
          }
        }
      }
    }

    PackageElement2 element = (PackageElement2) createForHandle(xml,
        "ConstraintElement", XmiPropertyIo.readAnchorName(xml, diagramContext),
        diagramContext, parent, property, this);

    XmiPropertyIo.importName(xml, element, diagramContext);

    // The returned id is kept for resolveReferences, where the referenced specification is looked
    // up instead of here.
    this.specificationRef = readSpecification(element, xml,
        diagramContext);

    return element;
  }

  /**
   * specification要素を読み込みます。
   * 
   * @param element
   *          elementノード
   * @param xml
   *          XMLノード
   * @param diagramContext
   *          コンテキスト
   * @return specificationの参照ID
   */
  static String readSpecification(PackageElement2 element, XmlElement xml,
      DiagramContext diagramContext) {
    String specId = null;
    XmlElement specification = xml.getChild("specification", 0);
    if (specification != null) {
      {
        // Text content is joined with ", " separators; when text exists, it becomes the body and
        // no id reference is returned.
        String text = XmiValues.getTextValueWithSeparator(specification,
            null, ", ");
        if (text != null) {
          ValueSpecification spec = element.getSpecification();
          // A CompositeValueSpecification is created and marked dirty only when the element has
          // none, so an existing specification is updated in place.
          if (spec == null) {
            spec = (ValueSpecification) diagramContext.getProject().getFactory()
                .create("CompositeValueSpecification", false);
            diagramContext.markDirty((ModelElement3) spec);
            element.setSpecification(spec);
          }
          spec.setBody(text);
        } else {
          // Without text, the idref of the extension's value child becomes the returned reference,
          // or null if any part is missing.
          XmlElement xmlExtension = XmiUtil.getExtension(specification);
          if (xmlExtension != null) {
            XmlElement value = xmlExtension.getChild("value", 0);
            if (value != null) {
              specId = value.getAttributeOrDefault("idref", (String) null);
            }
          }
        }
      }
      {
        // The language is read independently of the body, so both the text case and the reference
        // case can carry a language tag; an empty string is ignored.
        String language = XmiValues.getLanguageText(specification, null,
            ", ");
        if ((language != null) && (language.length() > 0)) {
          TaggedValueContainer container = element.getTaggedValues();
          if (container == null) {
            container = (TaggedValueContainer) diagramContext.getProject().getFactory()
                .createByName("TaggedValueContainer");
            diagramContext.markDirty((ModelElement3) container);
            element.setTaggedValues(container);
          }
          // An existing language tagged value is reused, so repeated imports do not add
          // duplicates; otherwise a new one is created, marked dirty and named language.
          TaggedValue value = (TaggedValue) CommentHelper.findTaggedValue(container,
              "TaggedValue", "language");
          if (value == null) {
            value = (TaggedValue) container.createChild("TaggedValue");
            diagramContext.markDirty((ModelElement3) value);
            CommentHelper.setTagName(value, "language");
          }
          value.setPosition(0);
          value.setValue(language);
        }
      }
    }
    return specId;
  }

  /**
   * specificationをセットします。
   * 
   * @param element
   *          要素ノード
   * @param specId
   *          specification ID
   * @param xml
   *          XMLノード
   * @param diagramContext
   *          コンテキスト
   */
  static void applySpecification(PackageElement2 element, String specId,
      XmlElement xml, DiagramContext diagramContext) {
    // constrainedElement
    {
      // Constrained ids that findModel cannot resolve are skipped.
      String[] values = collectConstrainedIds(xml);
      if (values != null) {
        for (String value : values) {
          ModelElement3 e = diagramContext.findModel(value);
          if (e != null) {
            element.getConstrainedElements().addMetaModelElement(e);
          }
        }
      }
    }
    // The referenced specification is appended to the composite, which is created first if the
    // element has none.
    if (specId != null) {
      ModelElement3 spec = diagramContext.findModel(specId);
      if (spec != null) {
        ValueSpecification valueSpec = element.getSpecification();
        if (valueSpec == null) {
          valueSpec = (ValueSpecification) diagramContext.getProject().getFactory()
              .create("CompositeValueSpecification", false);
          diagramContext.markDirty((ModelElement3) valueSpec);
          element.setSpecification(valueSpec);
        }
        valueSpec.addElement(spec);
      }
    }
  }

  private static String[] collectConstrainedIds(XmlElement xml) {
    // Ids are merged from three sources in order: the constrainedElement attribute tokens, the
    // idref of each constrainedElement child, and the tokens of the extension's constrainedElement
    // value. Duplicates are dropped only for the last two sources. For example, attribute tokens a
    // and b, child idref b and extension token c give [a, b, c].
    Collection<String> ids = new ArrayList<String>();
    String[] values = XmiValues.getTokenValues(xml, "constrainedElement");
    if (values != null) {
      for (String value : values) {
        ids.add(value);
      }
    }
    Iterator children = xml.getChildren("constrainedElement");
    while (children.hasNext()) {
      XmlElement element = (XmlElement) children.next();
      String value = element.getAttributeOrDefault("idref",
          (String) null);
      if (value != null && !ids.contains(value)) {
        ids.add(value);
      }
    }
    XmlElement xmlExtension = XmiUtil.getExtension(xml);
    if (xmlExtension != null) {
      XmlElement extConstrained = xmlExtension.getChild(
          "constrainedElement", 0);
      if (extConstrained != null) {
        String[] extValues = XmiValues.getTokenValues(extConstrained,
            "value");
        if (extValues != null) {
          for (String value : extValues) {
            if (!ids.contains(value)) {
              ids.add(value);
            }
          }
        }
      }
    }
    // An empty array, not null, is returned when no source gives ids.
    return ids.toArray(new String[ids.size()]);
  }

  /**
   * 参照先モデルを取得して設定します。
   * 
   * @param diagramContext
   *          コンテキスト
   */
  @Override
  protected void resolveReferences(DiagramContext diagramContext) {
    // Only a PackageElement2 is processed; the null element from the dummy case fails this check.
    if (this.getElement() instanceof PackageElement2) {
      applySpecification((PackageElement2) this.getElement(),
          this.specificationRef, this.getHandle(), diagramContext);
    }
  }
}
