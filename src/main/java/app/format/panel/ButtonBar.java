package app.format.panel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.AbstractButton;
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

	/** The least width of each button of the bar; 0 leaves each button its own width. */
	private int buttonWidth;

	public ButtonBar() {
		super(new FlowLayout(FlowLayout.RIGHT));
	}

	/** One of the FlowLayout alignments, such as {@link #ALIGN_RIGHT}. */
	public void setAlignment(int alignment) {
		((FlowLayout) getLayout()).setAlignment(alignment);
		revalidate();
	}

	/**
	 * Makes each button of the bar, those added later too, at least this wide, so that the
	 * buttons of a dialog line up; a wider label keeps its own width.
	 */
	public void setButtonWidth(int width) {
		this.buttonWidth = width;
		for (Component component : getComponents())
			applyButtonWidth(component);
		revalidate();
	}

	public void setWidth(int width) {
		setButtonWidth(width);
	}

	public void setMinimumWidth(int width) {
		setButtonWidth(width);
	}

	public void setMinWidth(int width) {
		setButtonWidth(width);
	}

	public void setMinButtonWidth(int width) {
		setButtonWidth(width);
	}

	@Override
	protected void addImpl(Component component, Object constraints, int index) {
		super.addImpl(component, constraints, index);
		applyButtonWidth(component);
	}

	private void applyButtonWidth(Component component) {
		if (buttonWidth <= 0 || !(component instanceof AbstractButton))
			return;
		component.setPreferredSize(null);
		Dimension size = component.getPreferredSize();
		component.setPreferredSize(new Dimension(Math.max(buttonWidth, size.width), size.height));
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
