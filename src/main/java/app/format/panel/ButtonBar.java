package app.format.panel;

import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JRootPane;

/**
 * A row of buttons at one side of a panel; the default button becomes the default of the window
 * the bar is shown in.
 */
public class ButtonBar extends JPanel {

	public static final int ALIGN_RIGHT = FlowLayout.RIGHT;

	private JButton defaultButton;

	public ButtonBar() {
		super(new FlowLayout(FlowLayout.RIGHT));
	}

	/** One of the FlowLayout alignments, such as {@link #ALIGN_RIGHT}. */
	public void setAlignment(int alignment) {
		((FlowLayout) getLayout()).setAlignment(alignment);
		revalidate();
	}

	public void setDefaultButton(JButton button) {
		this.defaultButton = button;
		applyDefaultButton();
	}

	@Override
	public void addNotify() {
		super.addNotify();
		applyDefaultButton();
	}

	private void applyDefaultButton() {
		JRootPane rootPane = getRootPane();
		if (rootPane != null && defaultButton != null)
			rootPane.setDefaultButton(defaultButton);
	}
}
