package app.diagram;

import java.awt.Image;

/**
 * The images of a REST resource's documentation, cut from its diagram: the image of its request,
 * and one image for each of its responses, in the order of the response links asked for.
 */
public class DiagramImageSet {

	private final Image requestImage;
	private final Image[] responseImages;

	public DiagramImageSet(Image requestImage, Image[] responseImages) {
		this.requestImage = requestImage;
		this.responseImages = responseImages;
	}

	public Image getRequestImage() {
		return requestImage;
	}

	public Image[] getResponseImages() {
		return responseImages;
	}
}
