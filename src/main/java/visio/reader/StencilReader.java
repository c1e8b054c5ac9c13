/*
 * Defines the sections a stencil source must supply and chooses one. open first tries the package
 * reader and falls back to the plain XML reader when that throws IllegalArgumentException. The
 * failure is logged only for .vsdx or .vssx names, matched case-insensitively; other exceptions
 * propagate. Callers close the reader when done.
 */
package visio.reader;

import java.io.File;

import app.util.Logger;
import app.xml.XmlElement;

public abstract class StencilReader
	implements VisioConstants
{
	public static StencilReader open(File file) {
		try {
			return new VsdxPackage(file);
		} catch (IllegalArgumentException e) {
			if (file.getName().toLowerCase().endsWith(".vsdx") || file.getName().toLowerCase().endsWith(".vssx")) {
				Logger.logException(e);
			}
			return new PlainStencilReader(file);
		}
	}
	
	public abstract void close();

	public abstract XmlElement getRoot();

	public abstract XmlElement getColors(XmlElement root);

	public abstract XmlElement getFaceNames(XmlElement root);

	public abstract XmlElement getStyleSheets(XmlElement root);

	public abstract XmlElement getMasters(XmlElement root);

	public abstract ShapeSource getShapeSource(XmlElement masterEl);

	public abstract XmlElement getPages(XmlElement root);

	public abstract XmlElement getShapes(XmlElement pageEl);

	public abstract XmlElement getConnects(XmlElement root);
}
