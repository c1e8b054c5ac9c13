package jaltator.installer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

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
}
