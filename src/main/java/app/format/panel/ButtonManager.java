package app.format.panel;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;

/**
 * Joins a dialog's buttons into one row for the keyboard: the left and right arrow keys on a
 * button move the focus to the button before or after it, round the row.
 */
public class ButtonManager
{
	private final List<AbstractButton> buttons = new ArrayList<AbstractButton>();

	public void addButton(final AbstractButton button)
	{
		buttons.add(button);
		button.addKeyListener(new KeyAdapter()
		{
			public void keyPressed(KeyEvent e)
			{
				int step = e.getKeyCode() == KeyEvent.VK_LEFT ? -1 : e.getKeyCode() == KeyEvent.VK_RIGHT ? 1 : 0;
				if (step != 0)
				{
					int at = buttons.indexOf(button);
					buttons.get((at + step + buttons.size()) % buttons.size()).requestFocusInWindow();
				}
			}
		});
	}
}
