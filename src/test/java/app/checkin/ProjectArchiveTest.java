package app.checkin;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.junit.Test;

/**
 * A commit written to a commit archive reads back as the same change set.
 */
public class ProjectArchiveTest {

	@Test
	public void aChangedPropertyOfAModelWithoutDefinitionIsReadBack() throws Exception {
		DiagramElementSet changes = new DiagramElementSet();
		ModelElement2 element = new ModelElement2('a', 'U', "Class1", "Class1", 1, null, 0);
		element.getPropertyList().add(new ModelProperty('U', "name", -1, null));
		changes.addElement(element);

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ZipOutputStream out = new ZipOutputStream(bytes);
		new ProjectArchive().writeCommit(changes, "p1", null, null, out);
		out.close();

		DiagramElementSet read = new ProjectArchive(
				new ZipInputStream(new ByteArrayInputStream(bytes.toByteArray()))).buildChangeSet();
		assertEquals(1, read.getNodeCount());
		assertEquals("name", read.getNodes()[0].getPropertyList().getArray()[0].getName());
	}
}
