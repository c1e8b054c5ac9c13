package app.shapes;

import app.view.DiagramNode;

/**
 * An image shape: a shape that shows the image of a file, embedded (location type 0) or read from
 * its external path (1), and may link a file of its own.
 */
public interface PathUtil extends DiagramNode {

	/** The image file the shape refers to, null when none is set. */
	Object getFileReference();

	int getLocationType();

	String getExternalPath();

	String getLinkedPath();

	/** Lets the user choose the file of the action named (the image or the linked file). */
	void verify(String action);

	/** Where the image comes from: 0 embedded in the project, 1 a file. */
	int getSourceType();

	String getFilePath();

	/** The path tried when the file path is not set. */
	String getAlternativePath();

	/** The name of the embedded image in the project. */
	String getImageName();

	void setImage(java.awt.image.BufferedImage image);

	void setSourceType(int sourceType);

	/** The path of the image file (source type 1). */
	void setImagePath(String path);

	/** The image embedded in the project, as its encoded content (source type 0). */
	void setImageContent(String content);
}
