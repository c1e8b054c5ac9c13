package app.diagram;

/**
 * Limits an image of a diagram to some of its elements: while active, the image shows only the
 * area that the contents' shapes cover (see {@link DiagramImageRequest#overlay}).
 */
public class ClipOverlay {

	private DiagramElement[] contents = new DiagramElement[0];
	private boolean active;

	public DiagramElement[] getContents() {
		return contents;
	}

	public void setContents(DiagramElement[] contents) {
		this.contents = contents == null ? new DiagramElement[0] : contents;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}
}
