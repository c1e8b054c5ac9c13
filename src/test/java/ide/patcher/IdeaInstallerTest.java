package ide.patcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import app.xml.XmlDocument2;
import app.xml.XmlElement;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class IdeaInstallerTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void registerVpdFileTypeWritesTheFileTypeInTheConfigFolder()
	{
		String old = System.getProperty("idea.config.path");
		System.setProperty("idea.config.path", folder.getRoot().getPath());
		try
		{
			assertTrue(IdeaInstaller.registerVpdFileType());
		}
		finally
		{
			if (old == null)
				System.clearProperty("idea.config.path");
			else
				System.setProperty("idea.config.path", old);
		}
		XmlElement type = new XmlDocument2().load(new File(folder.getRoot(), "VPD.xml")).getRoot();
		assertEquals("filetype", type.getName());
		assertEquals("vpd", type.getAttribute("extensions"));
		assertTrue(type.getBooleanAttribute("binary", false));
	}

	@Test
	public void patchingTheLaxFileKeepsTheLineAfterTheClassPath() throws Exception
	{
		File lax = new File(folder.newFolder("bin"), "idea.lax");
		Files.write(lax.toPath(), "lax.class.path=lib/idea.jar\nlax.main.class=Main\n".getBytes(StandardCharsets.UTF_8));

		assertTrue(new IdeaInstaller(folder.getRoot().getPath()).patchInstallation());

		List<String> lines = Files.readAllLines(lax.toPath(), StandardCharsets.UTF_8);
		assertEquals(2, lines.size());
		assertTrue(lines.get(0), lines.get(0).startsWith("lax.class.path=lib/idea.jar" + InstallConstants.PATH_SEPARATOR));
		assertTrue(lines.get(0), lines.get(0).endsWith("dvpuml_mercus.jar"));
		assertEquals("lax.main.class=Main", lines.get(1));
	}
}
