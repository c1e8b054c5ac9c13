package report.demo;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class ReportDemoTest {

	@Test
	public void opensTheTemplateAtItsPath() throws Exception {
		// on Linux the demo's fixed path lies under the working folder
		File root = new File("J:");
		File template = new File("J:/project/Report/Library/libs/template/usecase.vpreport");
		template.getParentFile().mkdirs();
		Files.write(template.toPath(), "<ReportTemplate><Heading/></ReportTemplate>".getBytes("UTF-8"));
		try {
			new ReportDemo();
		} finally {
			for (File f = template; f != null && !f.equals(root.getParentFile()); f = f.getParentFile()) {
				f.delete();
			}
		}
	}
}
