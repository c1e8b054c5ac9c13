/*
 * Loads SVG files into SvgRoot trees, renders them into fitted images and saves them as stencils
 * through StencilPackager. loadSvg reads the file into one string and parses it with external
 * entities resolved to nothing. On a parse error it retries with the DOCTYPE pointed at
 * SVGSchema.dtd in the folder set through setSvgSchemaFolder, and then tries the original file
 * path. export and renderSvg both rely on loadSvg and stop when it returns null.
 */
package app.diagram.task;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

import app.stencil.io.StencilPackager;
import app.util.Logger;
import svg.paint.ShapeProperties;
import svg.paint.SvgImage;
import svg.paint.SvgRoot;

public class SvgLoader {

	/**
	 * Shared by every instance; it must be set before a fallback parse, which reads its absolute
	 * path.
	 */
	private static File svgSchemaFolder = null;

	public void export(String resource, String source, String target) {
		writeSvg(resource, source, target);
	}

	private void writeSvg(String resourceName, String fileName, String targetFile) {
		String svgFile = fileName;
		SvgRoot root = loadSvg(svgFile);
		if (root == null) {
			return;
		}
		File newFile = new File(targetFile);
		SvgImage img = new SvgImage(root);
		StencilPackager.save(resourceName, img, newFile);
	}

	/**
	 * Fits the outline bounds into width by height the same way as the thumbnails, with the longer
	 * side filling and the shorter one centred; returns null rather than a blank image when the
	 * file cannot be loaded.
	 */
	public BufferedImage renderSvg(String fileName, int width, int height) {
		BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_4BYTE_ABGR);
		SvgRoot root = loadSvg(fileName);
		if (root == null) {
			return null;
		}
		Rectangle2D iconBounds = root.getOutlineBounds();
		ShapeProperties properties = new ShapeProperties(iconBounds);
		// The bounds are truncated to whole numbers here, so the ratios are computed from integer
		// sizes.
		Dimension size = new Dimension((int) iconBounds.getWidth(), (int) iconBounds.getHeight());
		double ratio = 1.0d;
		double xPos = 0;
		double yPos = 0;
		Graphics2D g2D = img.createGraphics();
		g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2D.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		if (size.width > size.height) {
			ratio = width / size.getWidth();
			yPos = (height - (size.getHeight() * ratio)) / 2;
		}
		else {
			ratio = height / size.getHeight();
			xPos = (width - (size.getWidth() * ratio)) / 2;
		}
		g2D.translate(xPos, yPos);
		g2D.scale(ratio, ratio);
		// Moves the drawing so the bounds' top-left corner lands at the origin; bounds starting at
		// (10,5) are shifted by (-10,-5) in SVG units before drawing.
		g2D.translate(-properties.getBounds().getX(), -properties.getBounds().getY());
		root.draw(g2D, properties);
		return img;
	}

	public static void setSvgSchemaFolder(File folder) {
		svgSchemaFolder = folder;
	}

	/**
	 * Serves the schema URL when the system id equals it or the public id is the SVG 1.0 one, and
	 * empty input for every other entity.
	 */
	private EntityResolver schemaResolver(final String schemaFile) {
		return new EntityResolver() {
			public InputSource resolveEntity(String publicId, String systemId)
			throws SAXException, IOException {
				if (schemaFile.equals(systemId) || "-//W3C//DTD SVG 1.0//EN".equals(publicId)) {
					return new InputSource(schemaFile);
				}
				return new InputSource(new StringReader(""));
			}
		};
	}

	public SvgRoot loadSvg(String fileName) {
		try {
			File svgFile = new File(fileName);
			if (!svgFile.exists()) {
				return null;
			}
			BufferedReader reader = new BufferedReader(new FileReader(svgFile));
			StringBuffer buffer = new StringBuffer("");
			String line = null;
			while ((line = reader.readLine()) != null) {
				// Lines are joined with a space, so line breaks become spaces in the parsed text.
				buffer.append(line + " ");
			}
			reader.close();
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setValidating(false);
			factory.setIgnoringComments(true);
			factory.setNamespaceAware(true);
			// the fallback builders below only resolve the local SVG schema
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			builder.setEntityResolver(new EmptyEntityResolver(this));
			Document doc = null;
			try {
				InputStream in = new ByteArrayInputStream(buffer.toString().getBytes());
				doc = builder.parse(in);
			}
			catch (SAXParseException saxEx) {
				File tempFile = File.createTempFile("temp", ".svg");
				FileWriter tempWriter = new FileWriter(tempFile);
				String schemaFile = "file:///" + new File(svgSchemaFolder.getAbsolutePath()
						+ "/SVGSchema.dtd").getAbsolutePath().replace('\\', '/');
				String rep = "<!DOCTYPE svg PUBLIC \"-//W3C//DTD SVG 1.0//EN\" \"" + schemaFile + "\">";
				String content = buffer.toString().replaceFirst("<!DOCTYPE[^>]+>", rep);
				tempWriter.write(content, 0, content.length());
				tempWriter.close();
				try {
					builder = factory.newDocumentBuilder();
					builder.setEntityResolver(schemaResolver(schemaFile));
					doc = builder.parse(tempFile.getAbsolutePath());
				}
				catch (SAXParseException ex) {
					doc = builder.parse(fileName);
					Logger.logException(ex);
				}
				finally {
					// The temporary copy is deleted whether or not the retry succeeded.
					tempFile.delete();
				}
			}
			SvgRoot root = new SvgRoot(doc.getDocumentElement(), null, fileName);
			// A document that yields no items counts as not loadable.
			if (!root.hasItems()) {
				return null;
			}
			return root;
		}
		catch (Exception e) {
			Logger.logError(e);
		}
		return null;
	}
}
