/*
 * Desktop internal frame that hosts one DiagramEditor and forwards document, name and cleanup
 * requests to it. DO_NOTHING_ON_CLOSE means the close button by itself neither hides nor disposes
 * it.
 */
package app.startpage;

import javax.swing.JInternalFrame;

import app.icons.IconResolver;
import app.stencil.frame.DiagramEditor;
import app.document.Document2;

public class AltaLixInternalFrame extends JInternalFrame
{
	private DiagramEditor editor;

	public AltaLixInternalFrame(String path)
	{
		setFrameIcon(IconResolver.resolveIcon("icons/AltaLix/AltaLixLogo16.png"));
		setClosable(true);
		setResizable(true);
		setMaximizable(true);
		setIconifiable(true);

		editor = new DiagramEditor(this);
		getContentPane().add(editor);
		editor.setTitle(path);

		// Closing is left to whoever handles the close request, which ends in dispose.
		setDefaultCloseOperation(JInternalFrame.DO_NOTHING_ON_CLOSE);
	}

	@Override
	public void setTitle(String s)
	{
		super.setTitle(s);
	}

	public Document2 getDiagram()
	{
		return editor.getDocument();
	}

	public Document2 getDocument()
	{
		return getDiagram();
	}

	public String getDiagramName()
	{
		return editor.getFileName();
	}

	public DiagramEditor getEditor()
	{
		return editor;
	}

	@Override
	public void dispose()
	{
		// Swing disposal runs first, then the editor releases its own resources.
		super.dispose();
		editor.cleanup();
	}
}
