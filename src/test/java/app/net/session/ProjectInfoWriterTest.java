package app.net.session;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Test;

import app.xml.XmlDocument2;
import app.xml.XmlElement;

public class ProjectInfoWriterTest {

	private static String write(String projectFile, String baseDir) {
		ProjectStatus status = new ProjectStatus();
		status.setUserName(projectFile);
		status.setProjectId("P1");
		XmlElement root = new XmlDocument2().createRootElement("Config");
		new ProjectInfoWriter().writeProjectInfos(root, new ProjectStatus[] {status}, baseDir);
		return root.getChild(ProjectInfoKeys.CLIENT_PROJECT_INFOS).getChild(ProjectInfoKeys.CLIENT_PROJECT_INFO)
				.getAttribute(ProjectInfoKeys.FILE_PATH);
	}

	@Test
	public void aProjectBelowTheBaseFolderIsStoredRelativeToIt() {
		File base = new File(System.getProperty("java.io.tmpdir"), "work");
		String project = new File(new File(base, "models"), "shop.vpp").getPath();
		String stored = write(project, base.getPath());
		assertEquals("models" + File.separator + "shop.vpp", stored);
	}

	@Test
	public void aProjectOutsideTheBaseFolderKeepsItsFullPath() {
		File base = new File(System.getProperty("java.io.tmpdir"), "work");
		String project = new File(new File(System.getProperty("java.io.tmpdir"), "workshop"), "shop.vpp").getPath();
		assertEquals(project, write(project, base.getPath()));
	}
}
