/*
 * Exports an evaluated expression as a formal expression element, or under a tag name the caller
 * gives, with an id, documentation, a language and an evaluates-to type reference. It records
 * those properties in the expression's state set.
 */
package app.bpel.mapping;

import app.bpmn.export2.BpmnElementExporter;
import app.bpmn.importing.BpmnExporter;
import app.bpmn.importing.BpmnExtensionHelper;
import app.diagram.props.StateRegistry;
import app.diagram.props.StringSet;
import app.model.EvaluatedExpression;
import app.model.ModelElement3;
import app.xml.XmlElement;

public class BPFormalExpression extends ElementMapper {

   @Override
   protected XmlElement buildElement(XmlElement parentElem, String name,
                                     ModelElement3 elem,
                                     BpmnExporter exporter,
                                     StateRegistry ctx) {

      EvaluatedExpression expr = (EvaluatedExpression) elem;

      StringSet set = ctx.stateFor(expr);

      // A null name falls back to the formal expression tag, so callers can reuse this mapper for
      // expressions under other tag names.
      name = (name != null) ?
             name : elementNames.formalExpression;

      XmlElement x = parentElem.
            addChild(name);

      BpmnElementExporter.writeElementId(x, expr, exporter);
      BpmnElementExporter.writeDocumentation(x, expr);
      set.add("documentation");

      // An empty or null language is left out, yet 'language' is still recorded below.
      if (expr.getLanguage() != null && expr.getLanguage().length() > 0) {
         x.setAttribute(attributeNames.language,
                        expr.getLanguage());
      }
      set.add("language");

      BpmnExtensionHelper.
            addElement(x, attributeNames.evaluatesToTypeRef,
                       expr.getEvaluatesToType(), exporter);
      set.add("evaluatesToType");

      return x;
   }

}
