package app.xmi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.link.Relation;
import app.project.Project2;

public class DependencyPanelTest {

	@Test
	public void theExportModeOfDependentProjectsIsOfferedOnlyWhenTheProjectLinksOthers() {
		Project2 project = new Project2();
		DependencyPanel unlinked = new DependencyPanel(project, 3);
		assertFalse(unlinked.isExportAvailable());
		assertEquals(1, unlinked.getExportMode());

		project.getRelationSet(true).add(new Relation("P2", "Billing", "billing.vpp"));
		DependencyPanel linked = new DependencyPanel(project, 3);
		assertTrue(linked.isExportAvailable());
		assertEquals(3, linked.getExportMode());
	}
}
