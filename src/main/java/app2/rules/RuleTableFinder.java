package app2.rules;

import app.diagram.Diagram2;
import app.model.ModelElement3;
import app.project.Project2;
import decision.model.DecisionRule;
import decision.model.DecisionTable;
import decision.model.RuleCondition;
import decision.model.RuleEntry;

/**
 * Finds the decision table of a rule family element ("DMRuleFamily"), as the decision diagram
 * shows it: a condition column for each of its "DMCondition" children, in their order, and a rule
 * row for each "DMConclusionValue" child, with an entry per condition from its "DMConditionCell"
 * children (the remark first, then the value).
 */
public class RuleTableFinder {

    private Project2 project;
    private Diagram2 diagram;

    public void setProject(Project2 project) {
        this.project = project;
    }

    /** The decision diagram the family is shown on, or null. */
    public void setDiagram(Diagram2 diagram) {
        this.diagram = diagram;
    }

    /** The element's table, or null for an element that is no rule family. */
    public DecisionTable findTable(ModelElement3 element) {
        if (element == null || !"DMRuleFamily".equals(element.getModelType())) {
            return null;
        }
        DecisionTable table = new DecisionTable();
        for (ModelElement3 child : element.toChildrenArray("DMCondition")) {
            RuleCondition condition = new RuleCondition();
            condition.setName(child.getName());
            table.addCondition(condition);
        }
        ModelElement3[] conditions = element.toChildrenArray("DMCondition");
        for (ModelElement3 row : element.toChildrenArray("DMConclusionValue")) {
            DecisionRule rule = new DecisionRule();
            rule.setName(row.getName());
            rule.setConclusion(row.getModelPropertyAsString("conclusion"));
            rule.setDescription(row.getModelPropertyAsString("description"));
            ModelElement3[] cells = row.toChildrenArray("DMConditionCell");
            for (int i = 0; i < conditions.length; i++) {
                RuleEntry entry = new RuleEntry();
                entry.setCondition(table.getConditions()[i]);
                for (ModelElement3 cell : cells) {
                    if (conditions[i].getId().equals(cell.getModelPropertyAsString("condition"))) {
                        entry.setRemark(cell.getModelPropertyAsString("remark"));
                        entry.setValue(cell.getModelPropertyAsString("value"));
                    }
                }
                rule.addEntry(entry);
            }
            table.addRule(rule);
        }
        return table;
    }
}
