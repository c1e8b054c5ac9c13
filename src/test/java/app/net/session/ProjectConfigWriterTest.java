package app.net.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

import app.checkin.serial.RevisionItem2;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import teamwork.update.ProjectContext;

public class ProjectConfigWriterTest {

	@Test
	public void eachProjectIsSavedInItsOwnElement() throws Exception {
		ProjectContext context = new ProjectContext();
		ProjectSource source = new ProjectSource("ann", null, null, "srv", null, null, false, null, null, null, null);
		context.getProjectList().add(new ProjectEntry(source, new RevisionItem2("P1", "first", "first")));
		context.getProjectList().add(new ProjectEntry(source, new RevisionItem2("P2", "second", "second")));
		File file = File.createTempFile("projects", ".xml");
		file.deleteOnExit();

		assertTrue(new ProjectConfigWriter(false).matchesPattern(file.getPath(), "", context));

		XmlElement projects = new XmlDocument2().parse(file).getRootElement().getChild(ConfigTags.PROJECTS);
		assertEquals(2, projects.getChildCount(ConfigTags.PROJECT));
	}
}
