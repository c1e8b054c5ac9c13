package word.export;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import app.wordsupport.ExportOptions;
import app.xml.XmlElement;
import decision.model.DecisionModel;
import decision.model.DecisionRule;
import decision.model.DecisionTable;
import decision.model.RuleCondition;
import decision.model.RuleEntry;
import decision.model.SubCondition;
import v.export.DocxPackage;

public class DecisionTableExporterTest {

    @Test
    public void aDecisionTableWrittenToWordIsReadBackFromItsHeading() {
        DecisionTable table = new DecisionTable();
        SubCondition member = new SubCondition();
        member.setName("Member");
        table.addCondition(member);
        RuleCondition amount = new RuleCondition();
        amount.setName("Amount");
        table.addCondition(amount);
        table.addRule(rule("R1", "yes", "> 100 & < 500", "10% off", "members buying much"));
        table.addRule(rule("R2", "no", "any", "none", ""));
        DecisionModel model = new DecisionModel();
        model.setTitle("Discount");
        model.setModelId("dt-42");
        model.setTable(table);

        DocxPackage docx = new DocxPackage();
        new DecisionTableExporter().exportTable(model, docx.getBody(), docx);
        assertEquals("Discount", docx.getTableOfContents().get(0).getText());

        XmlElement heading = docx.getBody().getChild("w:p", 0);
        List<DecisionModel> read = new ArrayList<DecisionModel>();
        new DecisionTableExporter().readDecisionTables(heading, read, new ExportOptions());
        DecisionModel back = read.get(0);
        assertEquals("dt-42", back.getModelId());
        assertEquals("Discount", back.getTitle());
        RuleCondition[] conditions = back.getTable().getConditions();
        assertEquals(2, conditions.length);
        assertEquals("Member", conditions[0].getName());
        assertEquals("Amount", conditions[1].getName());
        DecisionRule[] rules = back.getTable().getRules();
        assertEquals(2, rules.length);
        assertEquals("R1", rules[0].getName());
        assertEquals("yes", rules[0].getEntries()[0].getValue());
        assertEquals("Amount", rules[0].getEntries()[1].getName());
        assertEquals("> 100 & < 500", rules[0].getEntries()[1].getValue());
        assertEquals("10% off", rules[0].getConclusion());
        assertEquals("members buying much", rules[0].getDescription());
        assertEquals("none", rules[1].getConclusion());
        assertEquals("", rules[1].getDescription());
    }

    private static DecisionRule rule(String name, String member, String amount, String conclusion, String description) {
        DecisionRule rule = new DecisionRule();
        rule.setName(name);
        rule.addEntry(entry("Member", member));
        rule.addEntry(entry("Amount", amount));
        rule.setConclusion(conclusion);
        rule.setDescription(description);
        return rule;
    }

    private static RuleEntry entry(String name, String value) {
        RuleEntry entry = new RuleEntry();
        entry.setName(name);
        entry.setValue(value);
        return entry;
    }
}
