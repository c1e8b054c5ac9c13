package app.ui.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import javax.swing.SwingUtilities;

import org.junit.Test;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.BusinessRuleGroup;
import app.model.BusinessRuleOwner;
import app.model.ModelRegistry;
import app.project.Project2;

public class BusinessRuleGroupTest {

	/**
	 * Group Business Rules puts the selected rules in one group; Ungroup Business Rules on one of
	 * them takes both out again.
	 */
	@Test
	public void groupAndUngroupFromTheRulesMenus() throws Exception {
		ModelRegistry.getInstance().initialize();
		Project2 project = new Project2();
		Diagram2 diagram = project.getDiagramModel().createDiagram("ClassDiagram");
		BusinessRuleOwner[] rules = new BusinessRuleOwner[2];
		DiagramElement[] shapes = new DiagramElement[2];
		for (int i = 0; i < 2; i++) {
			rules[i] = (BusinessRuleOwner) project.getRepository().createElement("BusinessRule", "Rule" + i);
			shapes[i] = diagram.createShape("Class");
			shapes[i].setModelElement(rules[i]);
		}
		diagram.getSelectionModel().setSelected(shapes);
		BusinessRuleGroup[] grouped = new BusinessRuleGroup[2];
		SwingUtilities.invokeAndWait(() -> {
			try {
				BusinessRuleGroupMenu group = new BusinessRuleGroupMenu(new ApplicationContext(null, shapes[0], null));
				group.build();
				group.getItem("GroupBusinessRules").actionPerformed(null);
				grouped[0] = rules[0].getBusinessRuleGroup();
				grouped[1] = rules[1].getBusinessRuleGroup();
				UngroupMenu ungroup = new UngroupMenu(new ApplicationContext(null, shapes[1], null));
				ungroup.build();
				ungroup.getItem("UngroupBusinessRules").actionPerformed(null);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		assertSame(grouped[0], grouped[1]);
		assertEquals("BusinessRuleGroup", grouped[0].getModelType());
		assertNull(rules[0].getBusinessRuleGroup());
		assertNull(rules[1].getBusinessRuleGroup());
		assertEquals(true, grouped[0].isMetaModelElementEmpty());
	}
}
