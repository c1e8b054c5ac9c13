/*
 * Applies a typed print-scale percentage to the layout model, accepting 5 to 1000 percent.
 */
package app.print;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ZoomFieldListener implements ActionListener
{
	final PrintPreviewPanel c;
	ZoomFieldListener(PrintPreviewPanel cpp)
	{
		this.c = cpp;
	}

	@Override
	public void actionPerformed(ActionEvent ev)
	{
		try
		{
			double percent = Double.parseDouble(this.c.zoomField.getText());
			if(percent > 1000 || percent < 5)
			{
				// An out-of-range entry is replaced by the current scale, e.g. 1.5 shows "150";
				// "2000" is rejected.
				this.c.zoomField.setText("" + (int) (this.c.model.getPrintScale() * 100));
				return;
			}

			// Percent becomes a factor, e.g. 250 gives 2.5.
			this.c.model.setPrintScale(percent / 100);
			this.c.model.update();
			this.c.preview.updateUI();
		} catch(NumberFormatException ex)
		{
			// input that is not a number is ignored
		}

	}

	
}
