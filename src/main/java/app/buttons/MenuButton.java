package app.buttons;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import app.menu.MenuProvider;

/**
 * A split button: the main button runs the main action listeners and shows the current icon; the
 * arrow button beside it shows the menu that the menu provider builds.
 */
public class MenuButton extends JPanel {

	private final MenuProvider menuProvider;
	private final JButton mainButton;
	private final JButton button;

	public MenuButton(MenuProvider menuProvider) {
		super(new BorderLayout());
		this.menuProvider = menuProvider;
		setOpaque(false);
		mainButton = createButton();
		button = createDropDownButton();
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				showPopup();
			}
		});
		add(mainButton, BorderLayout.CENTER);
		add(button, BorderLayout.EAST);
	}

	/** The main button. */
	protected JButton createButton() {
		JButton b = new JButton();
		b.setMargin(new java.awt.Insets(2, 2, 2, 2));
		return b;
	}

	public JButton createButton(ImageIcon icon) {
		return createImageButton(icon);
	}

	public JButton createImageButton(ImageIcon icon) {
		JButton b = createButton();
		b.setIcon(icon);
		return b;
	}

	/** The arrow button that opens the menu. */
	protected JButton createDropDownButton() {
		JButton b = new JButton();
		b.setMargin(new java.awt.Insets(2, 0, 2, 0));
		return b;
	}

	protected JPopupMenu createPopupMenu() {
		return menuProvider.getPopupMenu();
	}

	/** Shows the provider's menu below this button. */
	public void showPopup() {
		if (!isEnabled())
			return;
		JPopupMenu menu = createPopupMenu();
		if (menu != null)
			menu.show(this, 0, getHeight());
	}

	public MenuProvider getMenuProvider() {
		return menuProvider;
	}

	/** The arrow button. */
	public JButton getButton() {
		return button;
	}

	public JButton getMainButton() {
		return mainButton;
	}

	public void setButtonIcon(Icon icon) {
		mainButton.setIcon(icon);
	}

	public void setDisplayIcon(Icon icon) {
		setButtonIcon(icon);
	}

	public void addMainActionListener(ActionListener listener) {
		mainButton.addActionListener(listener);
	}

	public void addActionListener(ActionListener listener) {
		addMainActionListener(listener);
	}

	public void addButtonActionListener(ActionListener listener) {
		addMainActionListener(listener);
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		mainButton.setEnabled(enabled);
		button.setEnabled(enabled);
	}

	@Override
	public void setFocusable(boolean focusable) {
		super.setFocusable(focusable);
		if (mainButton != null) {
			mainButton.setFocusable(focusable);
			button.setFocusable(focusable);
		}
	}

	@Override
	public void setToolTipText(String text) {
		super.setToolTipText(text);
		mainButton.setToolTipText(text);
		button.setToolTipText(text);
	}
}
