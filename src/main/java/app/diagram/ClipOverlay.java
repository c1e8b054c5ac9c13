package app.diagram;

/**
 * Limits an image of a diagram to some of its elements: while active, the image shows only the
 * area that the contents' shapes cover (see {@link DiagramImageRequest#overlay}).
 */
public class ClipOverlay {

	private DiagramElement[] contents = new DiagramElement[0];
	private boolean active;
	private boolean highlightEnabled;
	private ClipPainter painter;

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

	public void setEnabled(boolean enabled) {
		setActive(enabled);
	}

	public void setClipEnabled(boolean enabled) {
		setActive(enabled);
	}

	/** Whether the area shown is marked in the image, by the painter. */
	public boolean isHighlightEnabled() {
		return highlightEnabled;
	}

	public void setHighlightEnabled(boolean highlightEnabled) {
		this.highlightEnabled = highlightEnabled;
	}

	public ClipPainter getPainter() {
		return painter;
	}

	public void setPainter(ClipPainter painter) {
		this.painter = painter;
	}

	/** Limits the image to the figures of a wireframe item. */
	public void setPair(app.layout.ElementPair pair) {
		java.util.List<DiagramElement> figures = new java.util.ArrayList<DiagramElement>();
		for (java.util.Iterator<?> i = pair.figureIterator(); i != null && i.hasNext();) {
			Object next = i.next();
			if (next instanceof DiagramElement) {
				figures.add((DiagramElement) next);
			}
		}
		setContents(figures.toArray(new DiagramElement[figures.size()]));
	}
}
