package app.template2;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.xml.XmlDocument2;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ReportTemplateFactoryTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void generateInlinesTheNamedPartitionAndSplicesWrappers() throws Exception
	{
		File part = new File(folder.getRoot(), "part.xml");
		Files.write(part.toPath(), ("<Doc><Partition name='P1'><X/></Partition>"
				+ "<Partition name='P2'><Y a='1'><Z/></Y></Partition></Doc>").getBytes(StandardCharsets.UTF_8));
		File source = folder.newFolder("src");
		Files.write(new File(source, "a.vpreport").toPath(), ("<ReportTemplate name='Main'>"
				+ "<Pointer location='" + part.getAbsolutePath() + "' targetNode='P2'/>"
				+ "<Text size='3'/><Partition><Inner/></Partition></ReportTemplate>").getBytes(StandardCharsets.UTF_8));
		File out = new File(folder.getRoot(), "out");

		ReportTemplateFactory.getInstance().generate(source.getPath(), out.getPath());

		String written = new XmlDocument2().load(new File(out, "a.vpreport")).getRoot().toString();
		assertEquals("<ReportTemplate name=\"Main\"><Y a=\"1\"><Z/></Y><Text size=\"3\"/><Inner/></ReportTemplate>",
				written);
	}
}
