package app.dropdown;

import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Locale;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.UIManager;

import app.dialog.DialogButton;

/**
 * An option pane whose dialogs also answer the letter keys of their buttons (see
 * {@link OptionPaneKeyListener}), and a base for option dialogs that lay out their own buttons: a
 * subclass overrides {@link #createButtonPanel(int, Locale)}, makes each button with an id by
 * createOkButton, createCancelButton, createYesButton or createNoButton, and lays them out with
 * {@link #layoutButtons(Vector, int, int)}. {@link #showDialog()} returns the id of the button
 * pressed, or the cancel option when the window is closed without one.
 */
public class OptionDialog extends JOptionPane
{
	private String title;
	private Component owner;
	private final int cancelOption;
	private JButton defaultButton;
	private JButton escapeButton;
	private DialogButton focusButton;
	/** The size of the dialog's text, in percent of the look and feel's, that applyZoom sets. */
	public int zoomLevel = 100;

	/**
	 * @param optionType the JOptionPane option type whose keys the dialog answers, and whose buttons
	 *            the default button panel shows
	 * @param messageType a JOptionPane message type; any other value shows no icon
	 * @param cancelOption what showDialog returns when the window is closed without a button
	 */
	public OptionDialog(int optionType, String title, String information, int messageType, int cancelOption)
	{
		super(information, isMessageType(messageType) ? messageType : PLAIN_MESSAGE, optionType);
		this.title = title;
		this.cancelOption = cancelOption;
	}

	OptionDialog(Object message, int messageType, int optionType, Icon icon, Object[] options, Object initialValue)
	{
		super(message, messageType, optionType, icon, options, initialValue);
		this.cancelOption = CLOSED_OPTION;
	}

	private static boolean isMessageType(int type)
	{
		return type == ERROR_MESSAGE || type == INFORMATION_MESSAGE || type == WARNING_MESSAGE || type == QUESTION_MESSAGE
				|| type == PLAIN_MESSAGE;
	}

	/** Sets the font of the pane and its parts to zoomLevel percent of the option pane's font. */
	public void applyZoom()
	{
		java.awt.Font base = UIManager.getFont("OptionPane.font");
		if (base != null)
			setFontOf(this, base.deriveFont(base.getSize2D() * zoomLevel / 100f));
		revalidate();
	}

	private static void setFontOf(Component component, java.awt.Font font)
	{
		component.setFont(font);
		if (component instanceof Container)
			for (Component child : ((Container) component).getComponents())
				setFontOf(child, font);
	}

	public void setOwner(Component owner)
	{
		this.owner = owner;
	}

	/** The buttons of the option type; subclasses lay out their own. */
	protected JComponent createButtonPanel(int optionType, Locale locale)
	{
		Vector buttons = new Vector();
		if (optionType == YES_NO_OPTION || optionType == YES_NO_CANCEL_OPTION)
		{
			buttons.add(createYesButton(YES_OPTION, locale));
			buttons.add(createNoButton(NO_OPTION, locale));
		}
		else
			buttons.add(createOkButton(OK_OPTION, locale));
		if (optionType == YES_NO_CANCEL_OPTION || optionType == OK_CANCEL_OPTION)
			buttons.add(createCancelButton(CANCEL_OPTION, locale));
		setDefaultButton(((DialogButton) buttons.get(0)).getButton());
		return layoutButtons(buttons, FlowLayout.RIGHT, 5);
	}

	protected DialogButton createOkButton(int id, Locale locale)
	{
		return createButton(id, "OptionPane.okButtonText", locale);
	}

	protected DialogButton createCancelButton(int id, Locale locale)
	{
		return createButton(id, "OptionPane.cancelButtonText", locale);
	}

	protected DialogButton createYesButton(int id, Locale locale)
	{
		return createButton(id, "OptionPane.yesButtonText", locale);
	}

	protected DialogButton createNoButton(int id, Locale locale)
	{
		return createButton(id, "OptionPane.noButtonText", locale);
	}

	/** A button with the look and feel's text for the locale; pressing it answers its id. */
	private DialogButton createButton(final int id, String textKey, Locale locale)
	{
		DialogButton button = new DialogButton(UIManager.getString(textKey, locale), '\0', null, false, false);
		button.getButton().addActionListener(e -> setValue(Integer.valueOf(id)));
		return button;
	}

	/** A row of the buttons, aligned as a FlowLayout alignment says, with the gap between them. */
	protected JComponent layoutButtons(Vector buttons, int alignment, int gap)
	{
		JPanel panel = new JPanel(new FlowLayout(alignment, gap, 0));
		for (Object button : buttons)
			panel.add(((DialogButton) button).getButton());
		return panel;
	}

	/** The button that Enter presses. */
	protected void setDefaultButton(JButton button)
	{
		defaultButton = button;
	}

	/** The button that Escape presses. */
	protected void setEscapeButton(JButton button)
	{
		escapeButton = button;
	}

	/** The button that has the focus when the dialog opens. */
	protected void setFocusButton(DialogButton button)
	{
		focusButton = button;
	}

	/**
	 * Shows the dialog with the buttons of {@link #createButtonPanel(int, Locale)} and waits; returns
	 * the id of the button pressed, or the cancel option when the window was closed.
	 */
	public int showDialog()
	{
		setOptions(new Object[] { createButtonPanel(getOptionType(), getLocale()) });
		JDialog dialog = createDialog(owner, title);
		dialog.getRootPane().setDefaultButton(defaultButton);
		if (escapeButton != null)
		{
			getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "escapeButton");
			getActionMap().put("escapeButton", new AbstractAction()
			{
				public void actionPerformed(ActionEvent e)
				{
					escapeButton.doClick();
				}
			});
		}
		if (focusButton != null)
			dialog.addWindowListener(new WindowAdapter()
			{
				public void windowOpened(WindowEvent e)
				{
					focusButton.getButton().requestFocusInWindow();
				}
			});
		Object value = await(dialog);
		return value instanceof Integer && ((Integer) value).intValue() != CLOSED_OPTION ? ((Integer) value).intValue() : cancelOption;
	}

	/** The dialog, with the letter keys of the option type answering on each of its parts. */
	@Override
	public JDialog createDialog(Component parent, String title)
	{
		JDialog dialog = super.createDialog(parent, title);
		dialog.addComponentListener(new OptionPaneShownListener(this));
		listenToKeys(this, new OptionPaneKeyListener(this));
		return dialog;
	}

	private static void listenToKeys(Component component, OptionPaneKeyListener listener)
	{
		component.addKeyListener(listener);
		if (component instanceof Container)
			for (Component child : ((Container) component).getComponents())
				listenToKeys(child, listener);
	}

	private Object await(JDialog dialog)
	{
		dialog.setVisible(true);
		dialog.dispose();
		return getValue();
	}

	public static void showMessageDialog(Component parent, Object message)
	{
		showMessageDialog(parent, message, UIManager.getString("OptionPane.messageDialogTitle"), INFORMATION_MESSAGE, null);
	}

	public static void showMessageDialog(Component parent, Object message, String title, int messageType, Icon icon)
	{
		showOptionDialog(parent, message, title, DEFAULT_OPTION, messageType, icon, null, null);
	}

	public static int showConfirmDialog(Component parent, Object message, String title, int optionType)
	{
		return showOptionDialog(parent, message, title, optionType, QUESTION_MESSAGE, null, null, null);
	}

	/** The text entered or the value chosen, or null when cancelled. */
	public static Object showInputDialog(Component parent, Object message, String title, int messageType, Icon icon,
			Object[] values, Object initialValue)
	{
		OptionDialog pane = new OptionDialog(message, messageType, OK_CANCEL_OPTION, icon, null, null);
		pane.setWantsInput(true);
		pane.setSelectionValues(values);
		pane.setInitialSelectionValue(initialValue);
		JDialog dialog = pane.createDialog(parent, title);
		pane.selectInitialValue();
		pane.await(dialog);
		Object value = pane.getInputValue();
		return value == UNINITIALIZED_VALUE ? null : value;
	}

	/**
	 * The index of the option chosen, or with no options the answer of the option type's button;
	 * CLOSED_OPTION when the window was closed.
	 */
	public static int showOptionDialog(Component parent, Object message, String title, int optionType, int messageType,
			Icon icon, Object[] options, Object initialValue)
	{
		OptionDialog pane = new OptionDialog(message, messageType, optionType, icon, options, initialValue);
		JDialog dialog = pane.createDialog(parent, title);
		pane.selectInitialValue();
		Object value = pane.await(dialog);
		if (value == null)
			return CLOSED_OPTION;
		if (options == null)
			return value instanceof Integer ? ((Integer) value).intValue() : CLOSED_OPTION;
		for (int i = 0; i < options.length; i++)
			if (options[i].equals(value))
				return i;
		return CLOSED_OPTION;
	}

	/**
	 * Asks whether to open a file that was written: the message, the file's path and the question,
	 * with the buttons Open, Open Folder (where openFolder is set) and Close. Returns the character
	 * of the button's place, '0' (48) for Open and '1' (49) for Open Folder, or CLOSED_OPTION when
	 * the window was closed.
	 *
	 * @param error shows the question as an error rather than a question
	 * @param icon the icon in place of the message type's, or null
	 */
	public static byte show(Component owner, String title, String message, String path, String question, boolean error,
			Icon icon, boolean openFolder)
	{
		Vector options = new Vector();
		options.add("Open");
		if (openFolder)
			options.add("Open Folder");
		options.add("Close");
		int chosen = showOptionDialog(owner, message + "\n" + path + "\n\n" + question, title, DEFAULT_OPTION,
				error ? ERROR_MESSAGE : QUESTION_MESSAGE, icon, options.toArray(), options.get(0));
		return (byte) (chosen == CLOSED_OPTION ? CLOSED_OPTION : '0' + chosen);
	}

	public static int showConfirm(Component owner, String title, String message, String path, String question,
			boolean error, Icon icon, boolean openFolder)
	{
		return show(owner, title, message, path, question, error, icon, openFolder);
	}

	/**
	 * As show, with the place in the options where the answer can be changed (its page, its group,
	 * its option) under the question.
	 */
	public static byte showOpenFileDialog(Component owner, String title, String message, String path, String question,
			boolean error, String[] optionPath, boolean openFolder)
	{
		String where = optionPath == null || optionPath.length == 0 ? "" : "\n(" + String.join(" > ", optionPath) + ")";
		return show(owner, title, message, path, question + where, error, null, openFolder);
	}
}
