package app.checkin;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

/**
 * The team work compare takes a model type's schema from the model registry: a class, whose
 * schema class the application does not hold, has the plain schema (matched by name and owner),
 * so a class of the same name under another owner is not taken for the same element.
 */
public class ProjectComparatorTest {

	@Test
	public void aClassIsMatchedByNameAndOwner() {
		assertFalse(new ProjectComparator().isEquivalentType("Class"));
	}

	@Test
	public void serverChildChangesOfAContainerPairedByTypeAreKept() {
		ModelElement2 local = new ModelElement2('a', 'U', "Formats", "L1", 1, null, 0);
		local.setTypeName("ProjectFormat");
		ModelElement2 localChild = new ModelElement2('a', 'A', "f1", "L1$f1", 1, null, 0);
		localChild.setTypeName("Class");
		local.getChildren().addElement(localChild);
		ModelElement2 server = new ModelElement2('a', 'U', "Formats", "S1", 2, null, 0);
		server.setTypeName("ProjectFormat");
		ModelElement2 serverChild = new ModelElement2('a', 'A', "f2", "S1$f2", 2, null, 0);
		serverChild.setTypeName("Class");
		server.getChildren().addElement(serverChild);
		DiagramElementSet localChanges = new DiagramElementSet();
		localChanges.addElement(local);
		DiagramElementSet serverChanges = new DiagramElementSet();
		serverChanges.addElement(server);

		new ProjectComparator().merge(localChanges, serverChanges, false, localChanges, serverChanges);
		assertNotNull(local.getChildren().getElement("S1$f2"));
	}
}
