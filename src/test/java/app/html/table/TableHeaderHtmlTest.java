package app.html.table;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.Test;

public class TableHeaderHtmlTest {

	/** A table's header cells head its HTML table, as they head the PDF one. */
	@Test
	public void headerCellsAreWrittenFirst() throws Exception {
		File dir = Files.createTempDirectory("html").toFile();
		Report.setOutputRoot(dir.getPath() + File.separator);
		Report.setSubFolder("files");
		Report report = new Report();
		Section2 section = new Section2();
		section.setFileName("attributes");
		HtmlTable table = new HtmlTable(2);
		Vector header = new Vector();
		header.add(new TableCell(new TextBlock2("Name")));
		header.add(new TableCell(new TextBlock2("Type")));
		Vector row = new Vector();
		row.add(new TableCell(new TextBlock2("id")));
		row.add(new TableCell(new TextBlock2("int")));
		Vector rows = new Vector();
		rows.add(row);
		table.setData(rows, header);
		section.addChild(table);
		report.addChild(section);

		report.writeHtml();

		String page = new String(Files.readAllBytes(new File(dir, "attributes.html").toPath()), "UTF-8");
		assertTrue(page, page.contains("Name</td>"));
		assertTrue(page, page.indexOf("Type</td>") < page.indexOf(">id</td>"));
	}
}
