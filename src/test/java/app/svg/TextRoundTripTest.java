package app.svg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.geom.Rectangle2D;
import java.io.File;
import java.io.FileWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.diagram.task.SvgLoader;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import svg.paint.SvgRoot;
import svg.paint.TextElement;

public class TextRoundTripTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void aTextWithATransformIsDrawnInTheSamePlaceAfterSavingAndReading() throws Exception
	{
		File svg = folder.newFile("label.svg");
		FileWriter w = new FileWriter(svg);
		w.write("<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"200\" height=\"100\">"
			+ "<text x=\"10\" y=\"40\" font-size=\"20\" transform=\"translate(50,0)\">Ab<tspan x=\"10\" y=\"80\">cd</tspan></text>"
			+ "</svg>");
		w.close();
		SvgRoot root = new SvgLoader().loadSvg(svg.getPath());
		assertNotNull(root);
		TextElement text = (TextElement) root.getItem(0);

		BridgeRegistry registry = new BridgeRegistry(null);
		XmlElement model = new XmlDocument2().createRootElement("SVGModel");
		registry.encode(model, root);
		SvgRoot read = (SvgRoot) registry.decode(model.findElements("doc").next(), null);
		TextElement readText = (TextElement) read.getItem(0);

		assertBounds(text.getPath().getBounds2D(), readText.getPath().getBounds2D());
		assertBounds(text.getChildren()[0].getBounds(), readText.getChildren()[0].getBounds());
	}

	private static void assertBounds(Rectangle2D expected, Rectangle2D actual)
	{
		assertEquals(expected.getX(), actual.getX(), 0.5);
		assertEquals(expected.getY(), actual.getY(), 0.5);
		assertEquals(expected.getWidth(), actual.getWidth(), 0.5);
		assertEquals(expected.getHeight(), actual.getHeight(), 0.5);
	}
}
