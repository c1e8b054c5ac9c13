package app.format.panel;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRootPane;

/**
 * A row of buttons at one side of a panel; the default button becomes the default of the window
 * the bar is shown in. The bar also sizes the buttons registered with it (addButton, setButtons)
 * to one common width; registering a button does not move it into the bar, so a dialog may keep
 * the buttons in a panel of its own and use the bar only for their sizes.
 */
public class ButtonBar extends JPanel {

	public static final int ALIGN_RIGHT = FlowLayout.RIGHT;

	/** The look and feel's own look for the buttons. */
	public static final int DEFAULT_STYLE = 0;

	private JButton defaultButton;
	private final List<JComponent> buttons = new ArrayList<JComponent>();
	private int buttonWidth;
	private int style = DEFAULT_STYLE;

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

	/** Registers the button to be sized with the others. */
	public void addButton(AbstractButton button) {
		buttons.add(button);
		applyWidth();
	}

	/** Registers these buttons, in place of those registered before. */
	public void setButtons(JComponent[] newButtons) {
		buttons.clear();
		for (JComponent button : newButtons)
			buttons.add(button);
		applyWidth();
	}

	public void setComponents(JComponent[] newButtons) {
		setButtons(newButtons);
	}

	/**
	 * Gives every registered button the same width: this width, or the widest button's own
	 * preferred width where that is larger, so that no text is cut.
	 */
	public void setButtonWidth(int width) {
		buttonWidth = width;
		applyWidth();
	}

	public void setWidth(int width) {
		setButtonWidth(width);
	}

	public void setMinimumWidth(int width) {
		setButtonWidth(width);
	}

	public void setStyle(int style) {
		this.style = style;
		if (style == DEFAULT_STYLE) {
			for (JComponent button : buttons)
				button.updateUI();
			applyWidth();
		}
	}

	public int getStyle() {
		return style;
	}

	private void applyWidth() {
		if (buttonWidth <= 0)
			return;
		int width = buttonWidth;
		for (JComponent button : buttons) {
			button.setPreferredSize(null);
			width = Math.max(width, button.getPreferredSize().width);
		}
		for (JComponent button : buttons) {
			Dimension size = new Dimension(width, button.getPreferredSize().height);
			button.setPreferredSize(size);
			button.setMinimumSize(size);
		}
	}
}
