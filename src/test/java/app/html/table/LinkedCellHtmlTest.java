package app.html.table;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.Test;

public class LinkedCellHtmlTest {

	private static String writeCell(TableCell cell) throws Exception {
		File dir = Files.createTempDirectory("html").toFile();
		Report.setOutputRoot(dir.getPath() + File.separator);
		Report.setSubFolder("files");
		Report report = new Report();
		Section2 section = new Section2();
		section.setFileName("links");
		HtmlTable table = new HtmlTable(1);
		Vector cells = new Vector();
		cells.add(cell);
		table.addRow(cells);
		section.addChild(table);
		report.addChild(section);
		report.writeHtml();
		return new String(Files.readAllBytes(new File(dir, "links.html").toPath()), "UTF-8");
	}

	/** A cell that is both an anchor and a link shows its text once. */
	@Test
	public void anchoredLinkedCellWritesItsTextOnce() throws Exception {
		NamedAnchor anchor = new NamedAnchor();
		anchor.setName("customer");
		ReferenceRegistry.getInstance().registerAnchor(anchor);
		Link2 link = new Link2();
		link.setUrl("customer");
		TableCell cell = new TableCell(new TextBlock2("Buyer"));
		cell.setAnchor(anchor);
		cell.setLink(link);

		String page = writeCell(cell);

		assertEquals(page, 1, page.split("Buyer", -1).length - 1);
	}

	/** A cell whose link points at no anchor of the report keeps its text, unlinked. */
	@Test
	public void cellOfBlockedLinkKeepsItsText() throws Exception {
		Link2 link = new Link2();
		link.setUrl("nowhere");
		TableCell cell = new TableCell(new TextBlock2("Supplier"));
		cell.setLink(link);

		String page = writeCell(cell);

		assertEquals(page, 1, page.split(">Supplier<", -1).length - 1);
	}
}
