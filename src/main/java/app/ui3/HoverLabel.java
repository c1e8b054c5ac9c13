package app.ui3;

import java.awt.Graphics;

import javax.swing.JLabel;

/**
 * Label whose painting is delegated to a TextIconLabel built from repository info.
 */
public class HoverLabel extends JLabel {

	private final TextIconLabel label;
	/**
	 * Constructs.
	 * @param info the renderer contents
	 */
	public HoverLabel(RepositoryInfo info) {
		// The delegate receives this component so it can paint against it.
		label = new TextIconLabel(info,this);
	}
	
	/**
	 * Updates the text on this label.
	 * @param newText the new label text
	 */
	public void updateText(String newText) {
		// Text lives in the delegate, so a repaint is needed for the change to show.
		label.setText(newText);
		repaint();
	}
	
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		// paintComponent can run from the superclass constructor before the field is assigned, so
		// the delegate may still be null here.
		if (label!=null)
			label.paint(g, this);
	}
}
