package app.doc.tables;

import static org.junit.Assert.assertTrue;

import java.io.BufferedWriter;
import java.io.StringWriter;

import org.junit.Test;

import app.htmlelement.Container2;
import app.htmlelement.Div;
import app.model.MemoryModelRepository;
import app.model.ModelElement3;
import app.project.Project2;
import app.report.export.ReportContext;
import decision.model.DecisionRule;
import decision.model.RuleCondition;
import decision.model.RuleEntry;
import decision.model.SubCondition;

public class RecordAndDecisionTableTest {

    private static String write(Container2 container) throws Exception {
        StringWriter out = new StringWriter();
        BufferedWriter writer = new BufferedWriter(out);
        container.write(writer, 0);
        writer.flush();
        return out.toString();
    }

    /**
     * A table's sample records are its matrix: a column for each of its columns, a row for each
     * record, a cell that refers to another record's cell showing that cell's value.
     */
    @Test
    public void tableRecordsAreShownAsMatrix() throws Exception {
        Project2 project = new Project2();
        MemoryModelRepository repository = (MemoryModelRepository) project.getRepository();
        ModelElement3 table = repository.createElement("DBTable", "Customer");
        ModelElement3 id = table.createChild("DBColumn", "id");
        ModelElement3 name = table.createChild("DBColumn", "name");
        ModelElement3 records = table.createChild("EntityRecordContainer");
        ModelElement3 first = records.createChild("EntityRecord");
        cell(first, id, "1");
        ModelElement3 alice = cell(first, name, "Alice");
        ModelElement3 second = records.createChild("EntityRecord");
        cell(second, id, "2");
        cell(second, name, null).setModelPropertyAsMetaModelElement("reference", alice);

        Div page = new Div();
        new DiagramSection().render(page, table, new ReportContext());
        String html = write(page);

        assertTrue(html, html.indexOf(">id<") < html.indexOf(">name<"));
        assertTrue(html, html.indexOf(">1<") < html.indexOf("Alice") && html.indexOf(">2<") < html.lastIndexOf("Alice"));
    }

    private static ModelElement3 cell(ModelElement3 record, ModelElement3 column, String value) {
        ModelElement3 cell = record.createChild("EntityRecordCell");
        cell.setModelPropertyAsMetaModelElement("column", column);
        cell.setModelPropertyAsString("value", value);
        return cell;
    }

    /**
     * A decision table's header groups its leading sub-conditions and its conditions, and each rule
     * row gives its pattern, each entry's two cells, then its conclusion and description.
     */
    @Test
    public void decisionTableGroupsConditionsAndListsRules() throws Exception {
        decision.model.DecisionTable model = new decision.model.DecisionTable();
        SubCondition region = new SubCondition();
        region.setName("Region");
        model.addCondition(region);
        RuleCondition amount = new RuleCondition();
        amount.setName("Amount");
        model.addCondition(amount);
        model.setConclusion("Discount");
        DecisionRule rule = new DecisionRule();
        rule.setName("R1");
        RuleEntry entry = new RuleEntry();
        entry.setName("EU");
        entry.setValue("over 100");
        rule.addEntry(entry);
        rule.setConclusion("10%");
        rule.setDescription("big orders");
        model.addRule(rule);

        Div page = new Div();
        page.addChild(new DecisionTable(new DecisionTableSection(), model));
        String html = write(page);

        assertTrue(html, html.contains("colSpan=\"2\"") && html.contains("Sub-Conditions") && html.contains("Conditions"));
        assertTrue(html, html.indexOf("Region") < html.indexOf("Amount") && html.contains("Discount"));
        assertTrue(html, html.indexOf("R1") < html.indexOf("EU") && html.indexOf("EU") < html.indexOf("over 100")
                && html.indexOf("over 100") < html.indexOf("10%") && html.indexOf("10%") < html.indexOf("big orders"));
    }
}
