package app.html.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.Test;

public class NestedTableHtmlTest {

	/** A cell whose nested table has no header cells and no rows is written as a blank cell, not as an empty table. */
	@Test
	public void emptyNestedTableIsWrittenAsBlankCell() throws Exception {
		File dir = Files.createTempDirectory("html").toFile();
		Report.setOutputRoot(dir.getPath() + File.separator);
		Report.setSubFolder("files");
		Report report = new Report();
		Section2 section = new Section2();
		section.setFileName("order");
		HtmlTable table = new HtmlTable(2);
		Vector cells = new Vector();
		cells.add(new TableCell(new TextBlock2("lines")));
		cells.add(new TableCell(new HtmlTable(2)));
		table.addRow(cells);
		section.addChild(table);
		report.addChild(section);

		report.writeHtml();

		String page = new String(Files.readAllBytes(new File(dir, "order.html").toPath()), "UTF-8");
		assertEquals(page, 1, page.split("<table", -1).length - 1);
		assertTrue(page, page.contains("&nbsp;"));
	}
}
