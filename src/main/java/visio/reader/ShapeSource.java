/*
 * Pairs a master's Shapes element with the map used to resolve external bitmap files; the map may
 * be null.
 */
package visio.reader;

import java.io.File;
import java.util.Map;

import app.xml.XmlElement;

public class ShapeSource {
	public final XmlElement shapes;
	public final Map<String,File> foreignFiles;

	public ShapeSource(XmlElement shapes, Map<String, File> foreignFiles) {
		this.shapes = shapes;
		this.foreignFiles = foreignFiles;
	}
}
