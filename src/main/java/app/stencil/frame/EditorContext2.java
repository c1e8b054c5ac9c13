/*
 * DiagramHost over an AltaLix editor that is never editable and has null options; the diagram and
 * selection tool are read through editor.getCanvas() on each call.
 */
package app.stencil.frame;

import app.options.CanvasTool;
import app.util.CursorPosition;
import app.document.Document2;

class EditorContext2 implements DiagramHost
{
	final AltaLix editor;

	EditorContext2(AltaLix e)
	{
		editor = e;
	}

	public boolean isEditable()
	{
		return false;
	}

	public CanvasTool getOptions()
	{
		return null;
	}

	public CursorPosition getSelectionTool()
	{
		return editor.getCanvas().getHandler();
	}

	public Document2 getDiagram()
	{
		return editor.getCanvas();
	}

}
