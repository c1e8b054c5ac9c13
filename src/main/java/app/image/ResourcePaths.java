package app.image;

/**
 * Where a project stores the files of its shapes: an image shape's picture is the file "image" in
 * the folder of the shape's id under the shape editor's folder.
 */
public class ResourcePaths {

	public static final String SHAPES_FOLDER = "altaLixShapes";

	public static final String IMAGE_NAME = "image";

	public static String toImagePath(String id) {
		return SHAPES_FOLDER + "/" + id + "/" + IMAGE_NAME;
	}
}
