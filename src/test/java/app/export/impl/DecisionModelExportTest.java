package app.export.impl;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.exchange.ModelExporter;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.project.Project2;
import app.rulefamily.EntryValue;
import app.rulefamily.RuleDefinition;
import app.rulefamily.RuleFamily;
import app.rulefamily.RuleFamilyModel;
import app.rules.RuleElement;
import decision.model.DecisionDiagram;
import decision.model.DecisionRule;
import decision.model.DecisionTable;

public class DecisionModelExportTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Export Decision Model to MS Word writes the diagram's picture and each rule family's decision
	 * table, its conditions and its rules with their entries, conclusion and description, into a
	 * Word document that the import reads back.
	 */
	@Test(timeout = 60000)
	public void aRuleFamilysTableGoesIntoAWordDocument() throws Exception {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		Diagram2 diagram = project.getDiagramModel().createDiagram("DecisionModelDiagram");
		DiagramElement shape = diagram.createShape("DMRuleFamily");
		shape.setBounds(40, 40, 120, 60);
		ModelElement3 discount = project.getRepository().createElement("DMRuleFamily", "Discount");
		shape.setModelElement(discount);
		discount.createChild("DMCondition", "Member");
		discount.createChild("DMCondition", "Total");
		RuleFamilyModel families = new RuleFamilyModel();
		families.load(diagram);
		RuleFamily family = families.findFamily(discount);
		RuleDefinition rule = new RuleDefinition();
		rule.setName("R1");
		rule.setConclusion("10%");
		rule.setDescription("loyal buyers");
		EntryValue[] entries = new EntryValue[2];
		for (int i = 0; i < 2; i++) {
			entries[i] = new EntryValue();
			entries[i].setCondition(family.getConditions()[i]);
			entries[i].setRemark(i == 0 ? "is" : ">");
			entries[i].setValue(i == 0 ? "yes" : "100");
		}
		rule.setEntries(entries);
		family.setRules(new RuleDefinition[] {rule});
		families.update(family);

		File file = new File(folder.getRoot(), "decisions.docx");
		new ExportJob(new ExportLauncher(), diagram, new RuleElement[] {(RuleElement) (Object) shape}, true, file.getPath(), null).execute();

		DecisionDiagram read = new ModelExporter().read(file.getPath());
		assertEquals(1, read.getModels().length);
		DecisionTable table = read.getModels()[0].getTable();
		assertEquals("Member", table.getConditions()[0].getName());
		assertEquals("Total", table.getConditions()[1].getName());
		DecisionRule written = table.getRules()[0];
		assertEquals("R1 is yes > 100 10% loyal buyers", written.getName() + " " + written.getEntries()[0].getRemark() + " "
				+ written.getEntries()[0].getValue() + " " + written.getEntries()[1].getRemark() + " " + written.getEntries()[1].getValue()
				+ " " + written.getConclusion() + " " + written.getDescription());
		assertEquals(true, new java.util.zip.ZipFile(file).stream().anyMatch(e -> e.getName().startsWith("word/media/")));
	}
}
