/*
 * Forwards key presses to the pane's shared handler, with false as its flag, only while an item is
 * selected; when selectedIndex is negative the key is ignored.
 */
package app.classdiagram;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyPressRelay extends KeyAdapter
{

	final CompartmentPane editor;

	KeyPressRelay(CompartmentPane editor)
	{
		this.editor = editor;
	}

	@Override
	public void keyPressed(KeyEvent e)
	{
		if (editor.selectedIndex >= 0)
		{
			CompartmentPane.handleKeyPress(editor, e, false);
		}
	}

}
