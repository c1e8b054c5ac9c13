package app.html.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.Test;

import report.html.ReportItem;

public class ReportHtmlTest {

	private File dir;

	/** Writes a report of the section as HTML and answers the section's page. */
	private String write(Section2 section, String fileName) throws Exception {
		dir = Files.createTempDirectory("html").toFile();
		Report.setOutputRoot(dir.getPath() + File.separator);
		Report.setSubFolder("files");
		section.setFileName(fileName);
		Report report = new Report();
		report.addChild(section);
		report.writeHtml();
		return new String(Files.readAllBytes(new File(dir, fileName + ".html").toPath()), "UTF-8");
	}

	private static Section2 section(ReportElement... children) {
		Section2 section = new Section2();
		for (ReportElement child : children) {
			section.addChild(child);
		}
		return section;
	}

	private static HtmlTable table(int columns, Object... cellContents) {
		HtmlTable table = new HtmlTable(columns);
		Vector cells = new Vector();
		for (Object content : cellContents) {
			cells.add(content instanceof TableCell ? content
					: content instanceof HtmlTable ? new TableCell((HtmlTable) content) : new TableCell(new TextBlock2((String) content)));
		}
		table.addRow(cells);
		return table;
	}

	private static int count(String page, String text) {
		return page.split(text, -1).length - 1;
	}

	/** A section of text and a table is written as its HTML page, with the frameset beside it. */
	@Test
	public void writesSectionPageAndIndex() throws Exception {
		String page = write(section(new TextBlock("Class Customer"), table(1, "name : String")), "customer");

		assertTrue(page, page.contains("Class Customer"));
		assertTrue(page, page.contains("name : String"));
		assertTrue(new File(dir, "index.html").isFile());
	}

	/** A cell whose nested table has no header cells and no rows is written as a blank cell, not as an empty table. */
	@Test
	public void emptyNestedTableIsWrittenAsBlankCell() throws Exception {
		String page = write(section(table(2, "lines", new HtmlTable(2))), "order");

		assertEquals(page, 1, count(page, "<table"));
		assertTrue(page, page.contains("&nbsp;"));
	}

	/** A table's header cells head its HTML table, as they head the PDF one. */
	@Test
	public void headerCellsAreWrittenFirst() throws Exception {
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

		String page = write(section(table), "attributes");

		assertTrue(page, page.contains("Name</td>"));
		assertTrue(page, page.indexOf("Type</td>") < page.indexOf(">id</td>"));
	}

	/** A cell spanning two columns is as wide as both, and the cell after it as wide as its own column. */
	@Test
	public void spanningCellTakesTheWidthOfItsColumns() throws Exception {
		TableCell name = new TableCell(new TextBlock2("name"));
		name.setColspan(2);
		HtmlTable table = table(3, name, "String");
		table.setWidths(new float[] {25, 35, 40});

		String page = write(section(table), "widths");

		assertTrue(page, page.contains("colspan=\"2\" width=\"60%\""));
		assertTrue(page, page.contains("<td width=\"40%\""));
	}

	/**
	 * A cell or paragraph that is both an anchor and a link shows its text once, inside the link; a
	 * cell whose link points at no anchor of the report keeps its text, unlinked.
	 */
	@Test
	public void linkedTextIsWrittenOnce() throws Exception {
		NamedAnchor customer = new NamedAnchor();
		customer.setName("customer");
		ReferenceRegistry.getInstance().registerAnchor(customer);
		Link2 toCustomer = new Link2();
		toCustomer.setUrl("customer");
		TableCell buyer = new TableCell(new TextBlock2("Buyer"));
		buyer.setAnchor(customer);
		buyer.setLink(toCustomer);
		Link2 nowhere = new Link2();
		nowhere.setUrl("nowhere");
		TableCell supplier = new TableCell(new TextBlock2("Supplier"));
		supplier.setLink(nowhere);

		NamedAnchor order = new NamedAnchor();
		order.setName("order");
		ReferenceRegistry.getInstance().registerAnchor(order);
		Link2 toSummary = new Link2();
		toSummary.setUrl("summary.html#order");
		TextBlock purchase = new TextBlock("Purchase");
		purchase.setAnchor(order);
		purchase.setLink(toSummary);
		String page = write(section(table(2, buyer, supplier), purchase), "links");

		assertEquals(page, 1, count(page, "Buyer"));
		assertEquals(page, 1, count(page, ">Supplier<"));
		assertEquals(page, 1, count(page, "Purchase"));
		assertTrue(page, page.contains("<a href=\"summary.html#order\">Purchase</a>"));
	}

	/** The report's outline is written as its tree page, the leaf under a folder as a linked row. */
	@Test
	public void outlineIsWrittenAsTreePage() throws Exception {
		ReportItem root = new ReportItem("Model");
		ReportItem folder = new ReportItem("Classes");
		ReportItem leaf = new ReportItem("Customer");
		leaf.setKey("customer.html");
		folder.add(leaf);
		root.add(folder);
		dir = Files.createTempDirectory("html").toFile();
		Report.setOutputRoot(dir.getPath() + File.separator);
		Report.setSubFolder("files");
		Report report = new Report();
		report.setTreeRoot(root);
		report.writeHtml();
		String tree = new String(Files.readAllBytes(new File(dir, "tree.html").toPath()), "UTF-8");

		assertTrue(tree, tree.contains("<a href=\"customer.html\" target=\"docframe\">"));
		assertEquals(1, folder.size());
	}
}
