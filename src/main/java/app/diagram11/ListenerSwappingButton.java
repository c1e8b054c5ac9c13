/*
 * A command button that holds at most one PropertyBoundActionListener at a time, so that replacing
 * the listener never leaves an earlier one firing on the same click.
 */
package app.diagram11;

import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

class ListenerSwappingButton extends JCommandButton
{
	private PropertyBoundActionListener listener;
	
	public ListenerSwappingButton(String text, ResizableIcon icon)
	{
		super(text, icon);
	}
	
	public void setListener(PropertyBoundActionListener listener)
	{
		// The identity check skips the swap when the same listener is set again, so it is not
		// removed and added for nothing; a null argument just detaches the current listener.
		if (this.listener != listener)
		{
			if (this.listener != null)
				this.removeActionListener(this.listener);
			this.listener = listener;
			if (this.listener != null)
				this.addActionListener(this.listener);
		}
	}
}
