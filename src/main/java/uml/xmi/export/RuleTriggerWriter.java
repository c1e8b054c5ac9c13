/*
 * Exports a RuleTrigger as a "BPRuleTrigger" element and, unlike the reference writers, nests its
 * Rule in full. The rule is exported inside a child named by the rule's id, which sits under a
 * "rule" node. Remaining properties then go through PropertyExporter.
 */
package uml.xmi.export;

import java.util.Collection;
import java.util.HashSet;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.model.Declarable;
import app.model.ModelElement3;
import app.model.Rule;
import app.model.RuleTrigger;
import app.xmi.property.PropertyExporter;
import app.xml.XmlElement;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;

public class RuleTriggerWriter extends ModelElementExporter implements Declarable {
    @Override
    protected void exportProperties(ModelElement3 elementIn, XmlElement element, ExportContext context) {
        RuleTrigger trigger = (RuleTrigger)elementIn;
        Collection<String> unused = new HashSet();
        element.setAttribute("xmi:id", context.getElementId(trigger));
        element.setAttribute("xmi:type", "BPRuleTrigger");
        XmiPropertyIo.exportName(trigger, element);
        unused.add("name");
        XmlElement extensionElement = XmiPropertyWriter.getOrCreateExtension(element);
        Rule rule = trigger.getRule();
        // An absent rule writes no "rule" node; the name is recorded as handled either way.
        if (rule != null) exportNestedElement(rule, extensionElement.addChild("rule").addChild(context.getIdOf(rule)), context);
        unused.add("rule");
        PropertyExporter.exportProperties(extensionElement, trigger, context, unused);
    }
}
