package app.html.table;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.Test;

public class ReportHtmlTest {

	/** A section of text and a table is written as its HTML page, with the frameset beside it. */
	@Test
	public void writesSectionPageAndIndex() throws Exception {
		File dir = Files.createTempDirectory("html").toFile();
		Report.setOutputRoot(dir.getPath() + File.separator);
		Report.setSubFolder("files");
		Report report = new Report();
		Section2 section = new Section2();
		section.setFileName("customer");
		section.addChild(new TextBlock("Class Customer"));
		HtmlTable table = new HtmlTable(1);
		Vector cells = new Vector();
		cells.add(new TableCell(new TextBlock2("name : String")));
		table.addRow(cells);
		section.addChild(table);
		report.addChild(section);

		report.writeHtml();

		String page = new String(Files.readAllBytes(new File(dir, "customer.html").toPath()), "UTF-8");
		assertTrue(page, page.contains("Class Customer"));
		assertTrue(page, page.contains("name : String"));
		assertTrue(new File(dir, "index.html").isFile());
	}
}
