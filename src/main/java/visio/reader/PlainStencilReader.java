/*
 * Supplies stencil sections from a single XML file that holds everything inline. getRoot parses
 * the whole file on every call, and each section getter returns the child with that tag at index 0
 * of the element it is given. Callers must therefore pass the root from getRoot, or a master or
 * page element. No file handle is kept, so close has nothing to release.
 */
package visio.reader;

import java.io.File;

import app.xml.XmlDocument2;
import app.xml.XmlElement;

/**
 * <p>Reads a stencil stored as a plain XML document.</p>
 */

public class PlainStencilReader extends StencilReader {

	private final File file;

	public PlainStencilReader(File file) {
		this.file = file;
	}

	@Override
	public XmlElement getRoot() {
		// A new document is built on each call, so calling getRoot twice reads and parses the file
		// twice rather than reusing a tree.
		return new XmlDocument2().load(file).getRoot();
	}
	@Override
	public void close() { }

	@Override
	public XmlElement getColors(XmlElement root) {
		return root.getChild("Colors", 0);
	}

	@Override
	public XmlElement getFaceNames(XmlElement root) {
		return root.getChild("FaceNames", 0);
	}

	@Override
	public XmlElement getStyleSheets(XmlElement root) {
		return root.getChild("StyleSheets", 0);
	}

	@Override
	public XmlElement getMasters(XmlElement root) {
		return root.getChild("Masters", 0);
	}


	@Override
	public ShapeSource getShapeSource(XmlElement masterEl) {
		// Plain stencils have no foreign-file map, so the parser can only load bitmaps embedded in
		// the XML. A master without a Shapes child yields null, and read then leaves that master
		// without shapes.
		final XmlElement shapes = masterEl.getChild("Shapes", 0);
		if (shapes != null) {
			return new ShapeSource(shapes, null);
		}
		else {
			return null;
		}	
	}

	@Override
	public XmlElement getPages(XmlElement root) {
		return root.getChild("Pages", 0);
	}

	@Override
	public XmlElement getShapes(XmlElement pageEl) {
		return pageEl.getChild("Shapes", 0);
	}

	@Override
	public XmlElement getConnects(XmlElement root) {
		return root.getChild("Connects", 0);
	}

}
