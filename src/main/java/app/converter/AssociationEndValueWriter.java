/*
 * Writes imported association values back into the model, mirroring the reader. From/To keys
 * choose an end through getEnd, which creates the end when it is missing. The collection type goes
 * into the link's detail, which is also created on demand. Each change runs between
 * createNamedItem, which opens a CompoundEdit described after the property, and its end().
 * fireValueChanged is called inside that edit, before the setter.
 */
package app.converter;

import app.excel.ChangeNotifier;
import app.excel.ModelUtil;
import app.excel.TemplateUtil;
import app.i18n.LanguageManager;
import app.markup.ModelTypeConfig;
import app.model.ArrowStyleFactory;
import app.model.AssociationDetail;
import app.model.AssociationEnd2;
import app.model.AssociationLink;
import app.model.KeyKind;
import app.model.ModelProperty;
import app.model.ModelRepository2;
import app.undo.CompoundEdit;
import sheet.api.ElementNames;

/** Setter of association end properties. */
public class AssociationEndValueWriter extends ModelElementImporter {

  @Override
  protected void updateProperty(ModelTypeConfig n, ModelRepository2 rep) {
    AssociationEnd2 end;
    AssociationDetail detail;
    ModelProperty s;

    String key = n.getKey();
    if ("From Role".equals(key) || "To Role".equals(key)) {
      // true selects the from end for a "From ..." key, false the to end for "To ...".
      end = getEnd("From Role".equals(key), n);
      s = end.getModelPropertyByName("name");
      ChangeNotifier ns = ChangeNotifier.getInstance();
      CompoundEdit bce = ns.createNamedItem(0, ns.describeProperty(s));
      ns.fireValueChanged(s);
      ElementNames.setModelName(end, n.getName());
      // The edit must be closed after the value is set, or it stays open.
      bce.end();
    } else if ("From Multiplicity".equals(key) || "To Multiplicity".equals(key)) {
      end = getEnd("From Multiplicity".equals(key), n);
      s = end.getModelPropertyByName("multiplicity");
      ChangeNotifier ns = ChangeNotifier.getInstance();
      CompoundEdit bce = ns.createNamedItem(0, ns.describeProperty(s));
      ns.fireValueChanged(s);
      end.setMultiplicity(n.getName());
      bce.end();
    } else if ("From Navigable".equals(key) || "To Navigable".equals(key)) {
      end = getEnd("From Navigable".equals(key), n);
      s = end.getModelPropertyByName("navigable");
      ChangeNotifier ns = ChangeNotifier.getInstance();
      CompoundEdit bce = ns.createNamedItem(0, ns.describeProperty(s));
      ns.fireValueChanged(s);
      end.setNavigable(TemplateUtil.textToTriState(n.getName()));
      bce.end();
    } else if ("From Aggregation Kind".equals(key) || "To Aggregation Kind".equals(key)) {
      end = getEnd("From Aggregation Kind".equals(key), n);
      s = end.getModelPropertyByName("aggregationKind");
      String code = n.getName();
      // The sheet text "Shared" is replaced by the name of ArrowStyleFactory.SHARED so that
      // fromName resolves it; other texts are passed as they are.
      if ("Shared".equals(code)) {
        code = ArrowStyleFactory.SHARED.getName();
      }
      ArrowStyleFactory arrowStyle = ArrowStyleFactory.fromName(code);
      // An unknown name logs a warning and returns before any edit is opened, so the aggregation
      // is left unchanged, though getEnd may already have created the end.
      if (arrowStyle == null) {
        ModelUtil.warn(
            LanguageManager.getInstance().translate("Aggregation Kind not found : ") + code);
        return;
      }
      ChangeNotifier ns = ChangeNotifier.getInstance();
      CompoundEdit bce = ns.createNamedItem(0, ns.describeProperty(s));
      ns.fireValueChanged(s);
      end.setAggregation(arrowStyle);
      bce.end();
    } else if ("ORM Collection Type".equals(key)) {
      String name = n.getName(); // the code
      AssociationLink link = (AssociationLink) n.getOwner().getModelElement();
      detail = link.getDetail();
      // A link without detail gets a new ORMAssociationDetail from the repository and has it
      // attached before the collection type is set.
      if (detail == null) {
        detail = (AssociationDetail) rep.createElement("ORMAssociationDetail");
        link.setDetail(detail);
      }
      s = detail.getModelPropertyByName("collectionType");
      ChangeNotifier ns = ChangeNotifier.getInstance();
      CompoundEdit bce = ns.createNamedItem(0, ns.describeProperty(s));
      ns.fireValueChanged(s);
      detail.setCollectionType(name);
      bce.end();
    } else {
      super.updateProperty(n, rep);
    }
  }

  /**
   * Returns the owner link's from or to end. A missing end is created in the link's own repository
   * and attached to the link first, so the callers write to an end the link holds.
   */
  private AssociationEnd2 getEnd(boolean from, ModelTypeConfig n) {
    AssociationLink link = (AssociationLink) n.getOwner().getModelElement();
    AssociationEnd2 end;
    if (from) {
      end = link.getFrom();
    } else {
      end = link.getTo();
    }
    if (end == null) {
      end = (AssociationEnd2) link.getModelRepository().createElement("AssociationEnd");
      if (from) {
        link.setFrom(end);
      } else {
        link.setTo(end);
      }
    }
    return end;
  }
}
