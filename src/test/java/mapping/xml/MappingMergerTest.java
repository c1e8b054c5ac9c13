package mapping.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MappingMergerTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** A generated mapping is saved over the old one, keeping what only the old one held. */
	@Test
	public void keepsOldAttributesAndChildrenOverGeneratedMapping() throws Exception {
		File old = write("old.hbm.xml", "<hibernate-mapping package=\"p\"><class name=\"A\" table=\"T_A\">"
				+ "<property name=\"x\"/><property name=\"note\"/></class></hibernate-mapping>");
		File generated = write("new.hbm.xml",
				"<hibernate-mapping><class name=\"A\"><property name=\"x\" type=\"int\"/></class></hibernate-mapping>");

		MappingMerger.mergeMappingFiles(old, generated);

		String merged = new String(Files.readAllBytes(old.toPath()), StandardCharsets.UTF_8).replaceAll("\\s+", " ");
		assertTrue(merged, merged.contains("package=\"p\""));
		assertTrue(merged, merged.contains("table=\"T_A\""));
		assertTrue(merged, merged.matches(".*<property name=\"x\" type=\"int\"/>.*"));
		assertTrue(merged, merged.contains("<property name=\"note\"/>"));
		assertEquals(merged, 2, merged.split("<property ").length - 1);
	}

	/** What only the old mapping holds stays after the part it followed there. */
	@Test
	public void keepsOldChildAfterTheMatchedOne() throws Exception {
		File old = write("old.hbm.xml", "<hibernate-mapping><class name=\"A\">"
				+ "<property name=\"x\"/><property name=\"note\"/></class></hibernate-mapping>");
		File generated = write("new.hbm.xml", "<hibernate-mapping><class name=\"A\"><id name=\"id\"/>"
				+ "<property name=\"x\" type=\"int\"/></class></hibernate-mapping>");

		MappingMerger.mergeMappingFiles(old, generated);

		String merged = new String(Files.readAllBytes(old.toPath()), StandardCharsets.UTF_8);
		assertTrue(merged, merged.indexOf("name=\"x\"") < merged.indexOf("name=\"note\""));
	}

	private File write(String name, String text) throws Exception {
		File f = folder.newFile(name);
		Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
		return f;
	}
}
