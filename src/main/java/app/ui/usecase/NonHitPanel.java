package app.ui.usecase;

import javax.swing.JPanel;

/**
 * Panel that is invisible to mouse hit-testing, letting events fall to the component beneath.
 */
class NonHitPanel extends JPanel {
	final NewUseCasePanel owner;

	NonHitPanel(NewUseCasePanel newUseCasePanel) {
		owner = newUseCasePanel;
	}

	/**
	 * Contains no point, so mouse events pass through this panel.
	 */
	@Override
	public boolean contains(int x, int y) {
		return false;
	}

}
