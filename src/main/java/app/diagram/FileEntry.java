package app.diagram;

/**
 * How a diagram of a checked-out project was open when the client last closed it: its bounds,
 * whether it was maximized and its scroll offset, kept by the diagram's id in the team-work
 * client's info file, with the diagram itself once the project's model is at hand.
 */
public class FileEntry {

	private final String diagramId;
	private String bounds;
	private boolean maximized;
	private int offsetX;
	private int offsetY;
	private Object element;

	public FileEntry(String diagramId) {
		this.diagramId = diagramId;
	}

	public String getDiagramId() {
		return diagramId;
	}

	public String getModelId() {
		return diagramId;
	}

	public String getBounds() {
		return bounds;
	}

	public void setBounds(String bounds) {
		this.bounds = bounds;
	}

	public boolean isMaximized() {
		return maximized;
	}

	public void setMaximized(boolean maximized) {
		this.maximized = maximized;
	}

	public int getOffsetX() {
		return offsetX;
	}

	public int getOffsetY() {
		return offsetY;
	}

	public void setOffset(int x, int y) {
		offsetX = x;
		offsetY = y;
	}

	/** The diagram of the model that the id names. */
	public void setElement(Object element) {
		this.element = element;
	}
}
