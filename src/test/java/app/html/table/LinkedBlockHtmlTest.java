package app.html.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class LinkedBlockHtmlTest {

	/** A paragraph that is both an anchor and a link shows its text once, inside the link. */
	@Test
	public void anchoredLinkedBlockWritesItsTextOnce() throws Exception {
		File dir = Files.createTempDirectory("html").toFile();
		Report.setOutputRoot(dir.getPath() + File.separator);
		Report.setSubFolder("files");
		NamedAnchor anchor = new NamedAnchor();
		anchor.setName("order");
		ReferenceRegistry.getInstance().registerAnchor(anchor);
		Link2 link = new Link2();
		link.setUrl("summary.html#order");
		TextBlock block = new TextBlock("Purchase");
		block.setAnchor(anchor);
		block.setLink(link);
		Section2 section = new Section2();
		section.setFileName("detail");
		section.addChild(block);
		Report report = new Report();
		report.addChild(section);

		report.writeHtml();

		String page = new String(Files.readAllBytes(new File(dir, "detail.html").toPath()), "UTF-8");
		assertEquals(page, 1, page.split("Purchase", -1).length - 1);
		assertTrue(page, page.contains("<a href=\"summary.html#order\">Purchase</a>"));
	}
}
