package app.view;

/**
 * A shape that looks up processes (diagrams) by name: the teamwork partial commit takes the looked
 * up diagrams along with the shape.
 */
public interface ShapeElement extends DiagramNode {

	/** The names of the processes the shape looks up; null when none. */
	String[] getProcessLookups();

	/** Whether the shape shows a preview of what it looks up. */
	boolean isShowPreview();

	void setShowPreview(boolean showPreview);
}
