package app.stencil.frame;

import app.document.Document2;
import app.options.CanvasTool;
import app.util.CursorPosition;

/**
 * Host for a diagram, e.g., the editor.
 *
 */
public interface DiagramHost {
	
	/**
	 * Gets the editor diagram.
	 */
	public Document2 getDiagram();
	
	/**
	 * Gets the selection tool: the mouse handler of the diagram's canvas.
	 */
	public CursorPosition getSelectionTool();
	
	/**
	 * Indicates whether the diagram is editable.
	 */
	public boolean isEditable();
	
	/**
	 * Gets the canvas options.
	 */
	public CanvasTool getOptions();
	
}
