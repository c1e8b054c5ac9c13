/*
 * JPanel on a CardLayout that remembers the last key it actually showed.
 */
package app.startpage;

import java.awt.CardLayout;

import javax.swing.JPanel;

import app.stencil.frame.BusyFlag;

public class CardPane extends JPanel
{
	private CardLayout layout;
	private String current;

	public CardPane()
	{
		initLayout();
	}

	private void initLayout()
	{
		layout = new CardLayout();
		setLayout(layout);
	}

	public void show(String key)
	{
		// While BusyFlag is not busy, showing the start page is refused: neither the current key
		// nor the visible card changes.
		if(PaneNames.START_PAGE_PANE.equals(key))
		{
			BusyFlag flag = BusyFlag.getInstance();
			if(!flag.isBusy())
			{
				return;
			}
		}

		current=key;
		layout.show(this,key);
	}

	public String getCurrent()
	{
		return current;
	}
}
