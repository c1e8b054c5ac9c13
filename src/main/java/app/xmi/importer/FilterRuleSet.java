/*
 * Keeps an ordered list of DiagramContext rules. A model matches when any rule's isDirty accepts
 * it, and an element matches when any rule's isRegisteredType accepts it. With no rules added,
 * both checks return false.
 */
package app.xmi.importer;

import app.diagram12.DiagramContext;
import app.diagram.Diagram2;
import app.model.ModelElement3;

/**
 * Set of XMI filter rules.
 */
public class FilterRuleSet
{
    private DiagramContext[] rules = null;

    public void addRule(DiagramContext rule)
    {
        if (this.rules == null)
        {
            this.rules = new DiagramContext[1];
            this.rules[0] = rule;
        }
        else
        {
            // Each add copies into an array one slot longer, so adding n rules costs about n²/2
            // element copies in total.
            DiagramContext[] temp = new DiagramContext[rules.length + 1];
            System.arraycopy(rules, 0, temp, 0, rules.length);
            temp[temp.length - 1] = rule;
            rules = temp;
        }
    }

    public boolean matchesModel(ModelElement3 model)
    {
        if (this.rules != null)
        {
            // Reads the field once into a local, and the loop returns at the first rule that
            // accepts.
            DiagramContext[] temp = this.rules;
            for (DiagramContext rule : temp)
            {
                if (rule.isDirty(model))
                {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean matchesElement(Diagram2 element)
    {
        if (this.rules != null)
        {
            DiagramContext[] temp = this.rules;
            for (DiagramContext rule : temp)
            {
                if (rule.isRegisteredType(element))
                {
                    return true;
                }
            }
        }
        return false;
    }
}
