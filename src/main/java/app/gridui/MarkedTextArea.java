/*
 * Text area used by TextCellEditor that paints normally and then, while the editor's valid flag is
 * false, draws an error marker over the text.
 */
package app.gridui;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JTextArea;

class MarkedTextArea extends JTextArea {


	final TextCellEditor editor;

	MarkedTextArea(TextCellEditor editor) {
		this.editor = editor;
	}

	@Override
	public void paint(java.awt.Graphics graphics) {

		super.paint(graphics);
		// an invalid text gets a small red cross in the top left corner
		if (!editor.valid) {

			app.graphics.GraphicsRestorer gr = new app.graphics.GraphicsRestorer(graphics);
			app.graphics.GraphicsRestorer frame = new app.graphics.GraphicsRestorer(graphics);
			// The marker is a white circle with a black outline, 6 px before scaling at (1,1),
			// crossed by two red diagonals running from 2 to iconSize-1.
			int iconSize = app.util.UiScale.getInstance().scale(6);
			graphics.setColor(Color.WHITE);
			graphics.fillOval(1, 1, iconSize, iconSize);
			graphics.setColor(Color.BLACK);
			graphics.drawOval(1, 1, iconSize - 1, iconSize - 1);
			graphics.setColor(Color.RED);
			graphics.drawLine(2, 2, iconSize - 1, iconSize - 1);
			graphics.drawLine(2, iconSize - 1, iconSize - 1, 2);
			frame.restore();
			gr.restore();
		}
	}
	
} // end MarkedTextArea
