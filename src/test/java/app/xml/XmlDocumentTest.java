package app.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class XmlDocumentTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void aDocumentWrittenAndReadBackKeepsItsElementsAttributesAndText() throws Exception
	{
		XmlDocument2 doc = new XmlDocument2();
		XmlElement root = doc.createRootElement("Project");
		XmlElement first = root.addChild("Item");
		first.setAttribute("name", "a < b & \"c\"");
		first.setText("first text");
		XmlElement second = root.addChild("Item");
		second.setIntAttribute("size", 42);
		second.setBooleanAttribute("open", true);
		second.setAttribute("fill", new Color(10, 20, 30, 40));
		second.setAttribute("at", new Point(3, -4));
		second.setAttribute("bounds", new Rectangle(1, 2, 3, 4));
		second.setAttribute("extent", new Dimension(5, 6));
		root.addChild("Other").addChild("Leaf");
		File file = new File(folder.getRoot(), "sub/project.xml");
		assertTrue(doc.save(file, true));

		XmlElement read = new XmlDocument2().load(file).getRootElement();
		assertEquals("Project", read.getName());
		assertEquals(3, read.getChildCount());
		assertEquals(2, read.countChildren("Item"));
		XmlElement item = read.getChild("Item", 0);
		assertEquals("a < b & \"c\"", item.getAttribute("name"));
		assertEquals("first text", item.getText());
		assertEquals("first text", item.getTextNode(0).getValue());
		item = read.getChild("Item", 1);
		assertEquals(42, item.getIntAttribute("size", 0));
		assertTrue(item.getBooleanAttribute("open", false));
		assertEquals(new Color(10, 20, 30, 40), item.getAttribute("fill", Color.BLACK));
		Point at = item.getAttribute("at", (Point) null);
		Rectangle bounds = item.getAttribute("bounds", (Rectangle) null);
		Dimension extent = item.getAttribute("extent", (Dimension) null);
		assertEquals(new Point(3, -4), at);
		assertEquals(new Rectangle(1, 2, 3, 4), bounds);
		assertEquals(new Dimension(5, 6), extent);
		assertEquals("Leaf", read.getChild("Other", 0).getChildAt(0).getName());
		assertSame(read, read.getChild("Other", 0).getParent());
	}

	@Test
	public void aMalformedFileIsReportedWithItsLine() throws Exception
	{
		File file = folder.newFile("broken.xml");
		try (FileOutputStream out = new FileOutputStream(file))
		{
			out.write("<a>\n<b>\n</a>".getBytes(StandardCharsets.UTF_8));
		}
		try
		{
			new XmlDocument2().parse(file);
			fail("a malformed file was read");
		}
		catch (UncheckedIOException e)
		{
			assertTrue(e.getMessage(), e.getMessage().contains("broken.xml, line 3"));
		}
		try
		{
			new XmlDocument2().load(new File(folder.getRoot(), "missing.xml"));
			fail("a missing file was read");
		}
		catch (UncheckedIOException e)
		{
			assertTrue(e.getCause() instanceof java.io.FileNotFoundException);
		}
	}

	@Test
	public void readingDropsTheLayoutBetweenElementsButKeepsText()
	{
		XmlDocument doc = new XmlDocument2().parse(new ByteArrayInputStream(
				"<w:p>\n  <w:t> </w:t>\n  <w:t>a<w:br/>b</w:t>\n</w:p>".getBytes(StandardCharsets.UTF_8)));
		XmlElement p = doc.getRoot();
		assertEquals(2, p.getChildCount());
		assertEquals(" ", p.getChildAt(0).getText());
		XmlElement mixed = p.getChildAt(1);
		assertTrue(mixed.getChild(0) instanceof XmlText2);
		assertTrue(mixed.getChild(1) instanceof XmlElement);
		assertEquals("b", mixed.getText(1).getText());
	}

	@Test
	public void theParsedDocumentIsTheNodeAboveTheRoot()
	{
		XmlDocument2 doc = new XmlDocument2();
		XmlElement top = doc.parse("<vpumlupdate><config/></vpumlupdate>");
		assertSame(doc, top);
		assertEquals("config", top.getChild("vpumlupdate", 0).getChildAt(0).getName());
		assertNull(top.getChild("config", 0));
		assertNull(doc.getRoot().getParent());
	}

	@Test
	public void absentChildrenAndAttributesGiveNullOrTheDefault()
	{
		XmlElement root = new XmlDocument2().parse("<r n='x7'/>").getRoot();
		assertNull(root.getChild("none", 0));
		assertNull(root.getAttribute("none"));
		assertEquals("d", root.getAttribute("none", "d"));
		assertEquals(5, root.getIntAttribute("n", 5));
		assertFalse(root.getChildren("none").hasNext());
		assertEquals(Color.RED, root.getAttribute("none", Color.RED));
	}

	@Test
	public void movingAndRemovingChildrenChangesTheDocument()
	{
		XmlDocument2 doc = new XmlDocument2();
		XmlElement root = doc.parse("<r><a/><b/><c/></r>").getRoot();
		XmlElement c = root.getChild("c", 0);
		root.insertChild(c, root.indexOf(root.getChild("a", 0)));
		XmlDocument2 other = new XmlDocument2();
		other.createRootElement("o").appendChild(root.getChild("b", 0));
		for (Iterator<XmlElement> i = root.getChildren(); i.hasNext();)
			if (i.next().getName().equals("a"))
				i.remove();
		assertEquals("<r><c/></r>", root.toString());
		assertEquals("<o><b/></o>", other.getRoot().toString());
	}

	@Test
	public void writingToAnUnwritablePlaceReportsFalse() throws Exception
	{
		XmlDocument2 doc = new XmlDocument2();
		doc.createRootElement("r");
		assertTrue(doc.save(folder.newFile("file"), true));
		assertFalse(doc.save(new File(folder.getRoot(), "file/below.xml"), true));
	}
}
