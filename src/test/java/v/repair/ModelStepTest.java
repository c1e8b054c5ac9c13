package v.repair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.project.Project2;

public class ModelStepTest {

	@Test
	public void orphansBecomeRootsAndABlankNameIsDropped() {
		Project2 project = new Project2();
		project.setName("  ");
		ModelRepository2 repository = project.getRepository();
		ModelElement3 lostPackage = repository.createElement("Package", "lost", false);
		ModelElement3 orphan = repository.createElement("Class", "Order");
		lostPackage.addChild(orphan);
		ModelElement3 shop = repository.createElement("Package", "shop");
		ModelElement3 customer = repository.createElement("Class", "Customer");
		shop.addChild(customer);

		for (RepairStep step : new RepairStep[] {new ModelStepA(), new ModelStepC(), new ModelStepD()}) {
			assertTrue(step.repair(project));
		}

		assertNull(orphan.getParent());
		assertSame(shop, customer.getParent());
		assertEquals("Untitled", project.getName());
	}
}
