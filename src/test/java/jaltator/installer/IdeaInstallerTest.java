package jaltator.installer;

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
	public void registerVpdFileTypeWritesTheFileTypeUnderTheConfigFolder()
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
		XmlElement type = new XmlDocument2().load(new File(folder.getRoot(), "filetypes/VPD.xml")).getRoot();
		assertEquals("filetype", type.getName());
		assertEquals("vpd", type.getAttribute("extensions"));
		assertTrue(type.getBooleanAttribute("binary", false));
	}

	@Test
	public void patchingABatFileEndingWithTheClassPathLineAppendsThePluginJar() throws Exception
	{
		File bat = new File(folder.newFolder("bin"), "idea.bat");
		Files.write(bat.toPath(), "@echo off\nset CLASS_PATH=%IDEA_HOME%\\lib\\idea.jar\n".getBytes(StandardCharsets.UTF_8));

		assertTrue(new IdeaInstaller(folder.getRoot().getPath()).patchStartupScript());

		List<String> lines = Files.readAllLines(bat.toPath(), StandardCharsets.UTF_8);
		assertEquals(3, lines.size());
		assertEquals("@echo off", lines.get(0));
		assertEquals("set CLASS_PATH=%IDEA_HOME%\\lib\\idea.jar", lines.get(1));
		assertTrue(lines.get(2), lines.get(2).endsWith("\\jaltator.jar"));
	}
}
