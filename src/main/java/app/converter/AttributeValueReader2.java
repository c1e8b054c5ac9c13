/*
 * Reads attribute-end properties for export. The Setter and Getter columns map to hasSetter and
 * hasGetter through getPropertyMap. Aggregation, type and unique rows are handled here, and other
 * rows go to the base reader.
 */
package app.converter;

import java.util.HashMap;
import java.util.Map;

import app.excel.ModelUtil;
import app.excel.TemplateUtil;
import app.markup.MarkupConverter;
import app.markup.ModelTypeConfig;
import app.model.AssociationEnd3;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.Multiplicity;

/** Get properties about attributes. */
public class AttributeValueReader2 extends ElementMatcher {

  /**
   * Static map filled once in the static block; every instance returns this same object.
   */
  private static final Map<String, String> accessorMap = new HashMap<String, String>();

  static {
    // Get setter/getter
    accessorMap.put("Setter", "hasSetter");
    accessorMap.put("Getter", "hasGetter");
  }

  @Override
  protected Map<String, String> getPropertyMap() {
    return accessorMap;
  }

  @Override
  protected String getPropertyValue(
      ModelTypeConfig n,
      ModelElement3 modelElm,
      String curText,
      ModelRepository2 rep,
      MarkupConverter converter) {
    String key = n.getComment();
    // Rows are chosen by the node's comment, not its key, and each branch casts the element to the
    // type it reads.
    if ("aggregation".equals(key)) {
      return ModelUtil.aggregationKindName(((app.model.RealizingClassifier) modelElm).getAggregationKind());
    } else if ("type".equals(key)) {
      return TemplateUtil.getTypeProperty(((AssociationEnd3) modelElm));
    } else if ("unique".equals(key)) {
      AssociationEnd3 e = (AssociationEnd3) modelElm;
      Multiplicity mult = e.getOrdering();
      boolean isUnique;
      // With no ordering detail the end counts as unique, so yesNo receives true.
      if (mult != null) {
        isUnique = mult.isUnique();
      } else {
        isUnique = true; // default
      }
      return ModelUtil.yesNo(isUnique);
    } else {
      return super.getPropertyValue(n, modelElm, curText, rep, converter);
    }
  }
}
