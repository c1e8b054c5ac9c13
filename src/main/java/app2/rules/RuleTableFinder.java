package app2.rules;

import app.diagram.Diagram2;
import app.model.ModelElement3;
import app.project.Project2;
import decision.model.DecisionTable;
import decision.model.RuleCondition;

/**
 * Finds the decision table of a rule family element ("DMRuleFamily"), as the decision diagram
 * shows it: a condition column for each of its "DMCondition" children, in their order.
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
        return table;
    }
}
