/*
 * Reads the fit scale typed as a percentage and applies it to the layout model, or restores the
 * field when out of range.
 */
package app.print;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ScaleFieldListener implements ActionListener
{
	final PrintPreviewPanel c;
	ScaleFieldListener(PrintPreviewPanel cpp)
	{
		this.c = cpp;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		// Non-numeric text is treated as out of range, so the field is restored
		// below.
		float scale;
		try
		{
			scale = Float.parseFloat(this.c.fitPagesField.getText()) / 100;
		}
		catch(NumberFormatException ex)
		{
			scale = -1;
		}
		// Only 0 to 20 percent passes, e.g. "15" gives 0.15 and is applied; "50" gives 0.5 and the
		// field shows the model's scale again.
		if(scale > 0.2f || scale < 0)
		{
			int percent = (int) (this.c.model.getScale() * 100.0f);
			this.c.fitPagesField.setText("" + percent);
			return;
		} 
		this.c.model.setScale(scale);
		this.c.model.update();
		this.c.preview.updateUI();
	}

}
