/*
 * Maps XMI change events to either a ChangeTrigger or an EventTypeChange kind, then copies the
 * change expression onto the created element. prepare records which marker child the extension
 * holds. resolveName then prefers ChangeTrigger when isValid accepts the element, falls back to
 * the recorded kind, and otherwise uses EventTypeChange.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import app.mapping2.Event;
import app.model.ChangeEvent;
import app.model.ChangeTrigger;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xmi.util2.XmiValues;
import app.xmi.util.XmiUtil;
import app.xml.XmlElement;

public class ChangeEventFactory extends Event {
    /**
     * Per-element state that prepare writes and resolveName reads, so prepare must run first for
     * each element.
     */
    private String changeKind = null;

    @Override
    protected String resolveName(XmlElement xml, DiagramContext context) {
        // When isValid accepts the element, it becomes ChangeTrigger regardless of changeKind.
        if (this.isValid(xml, context)) {
            return "ChangeTrigger";

        }
        if (changeKind != null) {
            return changeKind;
        }
        return "EventTypeChange";
    }

    @Override
    protected void prepare(XmlElement xml, DiagramContext context) {
        // The base prepare runs first; changeKind is reset and set only afterwards, so it stays
        // null if this element has neither child.
        super.prepare(xml, context);
        changeKind = null;

        XmlElement ext = XmiUtil.getExtension(xml);
        if (ext != null) {
            // When both children are present, "event" is checked first, so EventTypeChange wins.
            if (ext.hasChild("event")) {
                changeKind = "EventTypeChange";

            } else if (ext.hasChild("trigger")) {
                changeKind = "ChangeTrigger";
            }
        }
    }

    @Override
    protected ModelElement3 createCore(XmlElement xml, ModelElement3 owner, ModelProperty property, DiagramContext context) {
        ModelElement3 created = super.createCore(xml, owner, property, context);

        XmlElement changeExprEl = xml.getChild("changeExpression", 0);
        if (changeExprEl != null) {
            String expr = XmiValues.getTextValue(changeExprEl, null);
            if (expr != null) {
                // The expression is only stored on ChangeEvent or ChangeTrigger results; other
                // created types drop it.
                if (created instanceof ChangeEvent) {
                    ((ChangeEvent) created).setExpression(expr);
                } else if (created instanceof ChangeTrigger) {
                    ((ChangeTrigger) created).setExpression(expr);
                }
            }
        }

        return created;
    }
}
