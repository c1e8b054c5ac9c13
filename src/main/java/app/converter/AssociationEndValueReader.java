/*
 * Reads association link properties for export. Each From/To key picks the matching end of the
 * AssociationLink and returns one of that end's values as text, while the ORM collection type
 * comes from the link's detail object.
 */
package app.converter;

import app.excel.TemplateUtil;
import app.markup.MarkupConverter;
import app.markup.ModelTypeConfig;
import app.codes.CodedValues;
import app.model.AssociationDetail;
import app.model.AssociationEnd2;
import app.model.AssociationLink;
import app.model.ModelElement3;
import app.model.ModelRepository2;

/** Get properties of links. */
public class AssociationEndValueReader extends ElementMatcher {

  @Override
  protected String getPropertyValue(
      ModelTypeConfig n,
      ModelElement3 modelElm,
      String curText,
      ModelRepository2 rep,
      MarkupConverter converter) {
    AssociationEnd2 end;
    String key = n.getKey();
    // Every branch casts to AssociationLink and reads from the chosen end, so each row handled
    // here needs a link element with that end set.
    if ("From Role".equals(key) || "To Role".equals(key)) {
      if ("From Role".equals(key)) { // Get the From value.
        end = ((AssociationLink) modelElm).getFrom();
      } else {
        end = ((AssociationLink) modelElm).getTo();
      }
      return end.getName();
    } else if ("From Multiplicity".equals(key) || "To Multiplicity".equals(key)) {
      if ("From Multiplicity".equals(key)) {
        end = ((AssociationLink) modelElm).getFrom();
      } else {
        end = ((AssociationLink) modelElm).getTo();
      }
      return end.getMultiplicity();
    } else if ("From Navigable".equals(key) || "To Navigable".equals(key)) {
      if ("From Navigable".equals(key)) {
        end = ((AssociationLink) modelElm).getFrom();
      } else {
        end = ((AssociationLink) modelElm).getTo();
      }
      return TemplateUtil.triStateToText(end.getNavigability());
    } else if ("From Aggregation Kind".equals(key) || "To Aggregation Kind".equals(key)) {
      if ("From Aggregation Kind".equals(key)) {
        end = ((AssociationLink) modelElm).getFrom();
      } else {
        end = ((AssociationLink) modelElm).getTo();
      }
      // The stored aggregation kind is looked up in CodedValues under AssociationEnd and
      // aggregationKind, giving the value shown in the sheet.
      return CodedValues.lookup(
          "AssociationEnd", "aggregationKind", end.getAggregationKind());
    } else if ("ORM Collection Type".equals(key)) {
      // A link without a detail object gives null for this row.
      String kindCode = null;
      AssociationDetail detail = ((AssociationLink) modelElm).getDetail();
      if (detail != null) {
        kindCode = detail.getCollectionType();
      }
      return kindCode;
    } else {
      // Keys not listed here fall back to the base reader.
      return super.getPropertyValue(n, modelElm, curText, rep, converter);
    }
  }
}
