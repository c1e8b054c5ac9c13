package app.diagram.export;

/**
 * An icon written into a report's icon folder: its path as the report's pages refer to it (callers
 * read it as {@code url} or {@code path}) and its size in pixels.
 */
public class ExportedIcon {
	public final String url;
	public final String path;
	public final int width;
	public final int height;

	public ExportedIcon(String path, int width, int height) {
		this.url = path;
		this.path = path;
		this.width = width;
		this.height = height;
	}
}
