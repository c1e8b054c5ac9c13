package app.codegen4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.StringWriter;
import java.nio.file.Files;

import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TemplateCopierTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void copiedTemplatesAreStrippedAndExpand() throws Exception {
		File templates = folder.newFolder("templates");
		File sub = new File(templates, "model");
		sub.mkdirs();
		Files.write(new File(sub, "Class.vm").toPath(), "  class $name {\n\t}".getBytes("UTF-8"));
		Files.write(new File(sub, "notes.txt").toPath(), "not a template".getBytes("UTF-8"));
		File output = new File(folder.getRoot(), "out");

		TemplateCopier.getInstance().copyTemplates(templates, output);

		File copied = new File(output, "model/Class.vm");
		assertTrue(copied.isFile());
		assertFalse(new File(output, "model/notes.txt").exists());
		assertEquals("class $name {\n}", new String(Files.readAllBytes(copied.toPath()), "UTF-8"));

		Template template = TemplateLoader.getInstance().loadTemplate(copied.getAbsolutePath());
		VelocityContext context = new VelocityContext();
		context.put("name", "Customer");
		StringWriter text = new StringWriter();
		template.merge(context, text);
		assertEquals("class Customer {\n}", text.toString());
	}
}
