package app.dialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import app.i18n.LanguageManager;

/**
 * A dialog content with a header (its title and message), the panels its subclass creates, and a
 * row of buttons. The dialog's own buttons call its hooks: OK and Yes {@link #onOk()}, Cancel and
 * No {@link #onCancel()}, Help {@link #onHelp()}, Apply {@link #onApply()}; another button tells
 * its listener. Each hook is a chain of the names subclasses use for it. OK leaves the dialog open
 * until the subclass has checked its input and closed it; Cancel closes it with result
 * {@link DialogWindow#CANCEL}.
 */
public class BaseDialog extends BaseDialog2 {

	public static final DialogButton OK_BUTTON = new DialogButton("OK", 'O', null, true, false);
	public static final DialogButton CANCEL_BUTTON = new DialogButton("Cancel", 'C', null, false, true);
	public static final DialogButton YES_BUTTON = new DialogButton("Yes", 'Y', null, true, false);
	public static final DialogButton NO_BUTTON = new DialogButton("No", 'N', null, false, true);
	public static final DialogButton HELP_BUTTON = new DialogButton("Help", 'H', null, false, false);
	public static final DialogButton APPLY_BUTTON = new DialogButton("Apply", 'A', null, false, false);
	/** The OK button of a login dialog. */
	public static final DialogButton LOGIN_BUTTON = new DialogButton("Login", 'L', null, true, false);
	public static final DialogButton okButton = OK_BUTTON;
	public static final DialogButton cancelButton = CANCEL_BUTTON;
	public static final DialogButton helpButton = HELP_BUTTON;

	/** OK and Cancel, under the names the subclasses use. */
	public static final DialogButton[] OK_CANCEL_BUTTONS = { OK_BUTTON, CANCEL_BUTTON };
	public static final DialogButton[] OK_CANCEL = OK_CANCEL_BUTTONS;
	public static final DialogButton[] BUTTONS = OK_CANCEL_BUTTONS;
	public static final DialogButton[] DEFAULT_BUTTONS = OK_CANCEL_BUTTONS;
	public static final DialogButton[] DEFAULT_OPTIONS = OK_CANCEL_BUTTONS;
	public static final DialogButton[] knownElementTypes = OK_CANCEL_BUTTONS;
	/** OK alone, for a dialog that only shows something. */
	public static final DialogButton[] OK_BUTTONS = { OK_BUTTON };
	/** OK, Cancel and Help. */
	public static final DialogButton[] HELP_BUTTONS = { OK_BUTTON, CANCEL_BUTTON, HELP_BUTTON };
	public static final DialogButton[] ONLINE_HELP_BUTTONS = HELP_BUTTONS;

	/** What the dialogs' own texts are translated with. */
	protected static final LanguageManager messages = LanguageManager.getInstance();

	/** The dialogs' texts; they are written in the user's language already. */
	public static class Messages {
		public static String translate(String text) {
			return text;
		}

		public static String get(String text) {
			return translate(text);
		}

		public static String format(String pattern, Object... arguments) {
			return java.text.MessageFormat.format(translate(pattern), arguments);
		}

		public static String translateFormat(String text, Object... arguments) {
			return format(text, arguments);
		}
	}

	private final String title;
	private final String message;
	private final DialogButton[] dialogButtons;
	/** Holds the message under the title. */
	protected JPanel messageContainer;
	private JTextArea messageArea;
	private JLabel titleLabel;
	private final Map<DialogButton, JButton> buttons = new LinkedHashMap<DialogButton, JButton>();
	private String okText;

	public BaseDialog(String title, String message, DialogButton[] buttons) {
		this(title, message, buttons, null);
	}

	/** The arguments reach {@link #setArguments(Object[])} before the panels are created. */
	public BaseDialog(String title, String message, DialogButton[] buttons, Object[] arguments) {
		this.title = title;
		this.message = message;
		this.dialogButtons = buttons != null ? buttons : new DialogButton[0];
		setDialogTitle(title);
		setArguments(arguments);
		build();
	}

	private void build() {
		JPanel header = new JPanel(new BorderLayout(0, 4));
		int margin = getMessageMargin();
		header.setBorder(BorderFactory.createEmptyBorder(margin, margin, margin, margin));
		titleLabel = new JLabel(title);
		titleLabel.setFont(titleLabel.getFont().deriveFont(Font.BOLD));
		titleLabel.setVisible(title != null && title.length() > 0);
		header.add(titleLabel, BorderLayout.NORTH);
		messageContainer = new JPanel(new BorderLayout());
		Component messageComponent = getMessageComponent();
		if (messageComponent != null)
			messageContainer.add(messageComponent, BorderLayout.CENTER);
		header.add(messageContainer, BorderLayout.CENTER);
		add(header, BorderLayout.NORTH);

		JPanel body = new JPanel(new BorderLayout(0, 4));
		body.setBorder(BorderFactory.createEmptyBorder(0, margin, 0, margin));
		Component filePanel = createFilePanel();
		if (filePanel != null)
			body.add(filePanel, BorderLayout.NORTH);
		Component panel = createPanel();
		if (panel != null)
			body.add(panel, BorderLayout.CENTER);
		Component extraPanel = createExtraPanel();
		if (extraPanel != null)
			body.add(extraPanel, BorderLayout.SOUTH);
		add(body, BorderLayout.CENTER);

		if (hasButtons())
			add(createButtonBar(), BorderLayout.SOUTH);
	}

	private JPanel buttonPanel;

	/** The bar of the dialog's buttons; null for a dialog without buttons. */
	public JPanel getButtonPanel() {
		return buttonPanel;
	}

	private Component createButtonBar() {
		JPanel row = new JPanel(new FlowLayout(FlowLayout.RIGHT, getButtonSpacing(), 0));
		int defaultOption = getDefaultOption();
		for (int i = 0; i < dialogButtons.length; i++) {
			final DialogButton button = dialogButtons[i];
			JButton b = new JButton(button.getText()) {
				/** As wide as its text needs, and at least the dialog's minimum button width. */
				public Dimension getPreferredSize() {
					Dimension size = super.getPreferredSize();
					return new Dimension(Math.max(size.width, getMinimumButtonWidth()), size.height);
				}
			};
			b.setMnemonic(button.getMnemonic());
			b.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					press(button);
				}
			});
			buttons.put(button, b);
			row.add(b);
			if (i == defaultOption)
				setOkButton(b);
			if (button.isCancelButton())
				setCancelButton(b);
		}
		if (okText != null)
			setOkButtonText(okText);
		JPanel bar = new JPanel(new BorderLayout());
		buttonPanel = bar;
		bar.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		Component left = getButtonLeftPanel();
		if (left != null)
			bar.add(left, BorderLayout.WEST);
		Component confirmation = getConfirmationPanel();
		if (confirmation != null)
			bar.add(confirmation, BorderLayout.CENTER);
		bar.add(row, BorderLayout.EAST);
		return bar;
	}

	/** What a press of the button does. */
	void press(DialogButton button) {
		if (button.getListener() != null)
			button.getListener().actionPerformed(new DialogActionEvent(this, button));
		else if (button == LOGIN_BUTTON)
			onLogin();
		else if (button == OK_BUTTON || button == YES_BUTTON)
			performDefaultAction();
		else if (button == CANCEL_BUTTON || button == NO_BUTTON)
			performAlternateAction();
		else if (button == HELP_BUTTON)
			onHelp();
		else if (button == APPLY_BUTTON)
			onApply();
	}

	/** What the default button (OK or Yes) does: onOk. */
	protected void performDefaultAction() {
		onOk();
	}

	/** What the other button (Cancel or No) does: onCancel. */
	protected void performAlternateAction() {
		onCancel();
	}

	void attach(DialogWindow window) {
		super.attach(window);
		initialize();
	}

	/** Called when the dialog is set into its window, after the panels are created. */
	public void initialize() {
	}

	/** The Swing button of one of the dialog's buttons, or null when the dialog has none such. */
	public JButton getButton(DialogButton button) {
		return buttons.get(button);
	}

	public JButton getOkButton() {
		JButton b = getButton(OK_BUTTON);
		return b != null ? b : getButton(YES_BUTTON);
	}

	/** The component that gets the focus when the dialog is shown: the OK button. */
	public Component getInitialFocusComponent() {
		return getOkButton();
	}

	protected JButton getCancelButton() {
		JButton b = getButton(CANCEL_BUTTON);
		return b != null ? b : getButton(NO_BUTTON);
	}

	/** A text set before the buttons exist is given to the OK button once it is made. */
	public void setOkButtonText(String text) {
		okText = text;
		JButton b = getOkButton();
		if (b != null)
			b.setText(text);
	}

	public void setOkText(String text) {
		setOkButtonText(text);
	}

	public void setAcceptText(String text) {
		setOkButtonText(text);
	}

	public void setConfirmText(String text) {
		setOkButtonText(text);
	}

	public JButton getAcceptButton() {
		return getOkButton();
	}

	public JButton getConfirmButton() {
		return getOkButton();
	}

	public void setButtonText(String text, char mnemonic) {
		setOkButtonText(text, mnemonic);
	}

	/** Sets the text and mnemonic of the OK button. */
	public void setOkButtonText(String text, char mnemonic) {
		setOkButtonText(text);
		JButton b = getOkButton();
		if (b != null)
			b.setMnemonic(mnemonic);
	}

	public void setOkButton(String text, char mnemonic) {
		setOkButtonText(text, mnemonic);
	}

	public void refreshLayout() {
		reload();
	}

	/** Lays the content out again after it changed (the login panels' fields shown or hidden), then calls {@link #updateComponents()}. */
	@Override
	public void reload() {
		revalidate();
		repaint();
		updateComponents();
	}

	public void refresh() {
		reload();
	}

	public void setWindowTitle(String title) {
		setDialogTitle(title);
	}

	/** Enables or disables all the dialog's buttons. */
	public void setActive(boolean active) {
		for (JButton b : buttons.values())
			b.setEnabled(active);
	}

	/** Closes the dialog with result {@link DialogWindow#OK}. */
	public void finishDialog() {
		setResult(DialogWindow.OK);
		closeDialog();
	}

	// The constructor's arguments, received before the panels are created.

	protected void setArguments(Object[] arguments) {
		applyArguments(arguments);
	}

	protected void applyArguments(Object[] arguments) {
		applyArgs(arguments);
	}

	protected void applyArgs(Object[] arguments) {
		initArguments(arguments);
	}

	protected void initArguments(Object[] arguments) {
		loadArguments(arguments);
	}

	protected void loadArguments(Object[] arguments) {
		setParameters(arguments);
	}

	protected void setParameters(Object[] arguments) {
		initParameters(arguments);
	}

	protected void initParameters(Object[] arguments) {
		initializeParameters(arguments);
	}

	protected void initializeParameters(Object[] arguments) {
		restoreParameters(arguments);
	}

	protected void restoreParameters(Object[] arguments) {
		loadSettings(arguments);
	}

	protected void loadSettings(Object[] arguments) {
		initOptions(arguments);
	}

	protected void initOptions(Object[] arguments) {
		initFields(arguments);
	}

	protected void initFields(Object[] arguments) {
		initialize(arguments);
	}

	protected void initialize(Object[] arguments) {
		init(arguments);
	}

	protected void init(Object[] arguments) {
		restoreState(arguments);
	}

	protected void restoreState(Object[] arguments) {
		applyParameters(arguments);
	}

	protected void applyParameters(Object[] arguments) {
	}

	// The body of the dialog: a file panel above the main panel.

	public Component createFilePanel() {
		return null;
	}

	public Component createPanel() {
		return createContent();
	}

	public Component createContent() {
		return createContentPanel();
	}

	public Component createContentPanel() {
		return createContentPane();
	}

	public Component createContentPane() {
		return buildContent();
	}

	public Component buildContent() {
		return createMainPanel();
	}

	public Component createMainPanel() {
		return createBodyComponent();
	}

	public Component createBodyComponent() {
		return createInputPanel();
	}

	public Component createInputPanel() {
		return createFormPanel();
	}

	public Component createFormPanel() {
		return createTreePanel();
	}

	public Component createTreePanel() {
		return createDiagramPanel();
	}

	public Component createDiagramPanel() {
		return createOptionsPanel();
	}

	public Component createOptionsPanel() {
		return getPanel();
	}

	public Component getPanel() {
		return buildComponent();
	}

	public Component buildComponent() {
		return createControl();
	}

	public Component createControl() {
		return createComponent();
	}

	public Component createComponent() {
		return buildBody();
	}

	public Component buildBody() {
		return createCommentPanel();
	}

	public Component createCommentPanel() {
		return getDialogComponent();
	}

	public Component getDialogComponent() {
		return null;
	}

	/** Shown under the main panel. */
	protected Component createExtraPanel() {
		return null;
	}

	/** The height of the gap between rows of the panels. */
	protected int getVerticalGap() {
		return 4;
	}

	/** The bold title in the header, in place of the one the dialog was made with. */
	public void setHeaderTitle(String text) {
		titleLabel.setText(text);
		titleLabel.setVisible(text != null && text.length() > 0);
	}

	public void setHeading(String text) {
		setHeaderTitle(text);
	}

	/**
	 * The kind of message the header tells, as JOptionPane's message types number them (0 error,
	 * 1 information, 2 warning, 3 question): its look-and-feel icon stands beside the title; other
	 * types show none.
	 */
	public void setMessageType(int type) {
		String[] icons = { "OptionPane.errorIcon", "OptionPane.informationIcon", "OptionPane.warningIcon", "OptionPane.questionIcon" };
		titleLabel.setIcon(type >= 0 && type < icons.length ? javax.swing.UIManager.getIcon(icons[type]) : null);
	}

	/** Shown under the title; the message text by default. */
	public Component getMessageComponent() {
		return createMessagePanel();
	}

	public Component createMessagePanel() {
		return getMessageArea();
	}

	/** The text area that shows the message. */
	public JTextArea getMessageArea() {
		if (messageArea == null) {
			messageArea = new JTextArea(message);
			messageArea.setEditable(false);
			messageArea.setOpaque(false);
			messageArea.setLineWrap(true);
			messageArea.setWrapStyleWord(true);
			messageArea.setFont(new JLabel().getFont());
			messageArea.setColumns(40);
		}
		return messageArea;
	}

	public JTextArea getMessageLabel() {
		return getMessageArea();
	}

	/** How many rows of text the message shows. */
	public void setGridRows(int rows) {
		getMessageArea().setRows(rows);
	}

	public void setMessageRows(int rows) {
		setGridRows(rows);
	}

	/** The message area, where the dialog shows its status. */
	public JTextArea getStatusField() {
		return getMessageArea();
	}

	public void setStatusText(String text) {
		setMessage(text);
	}

	/** The bold title over the message. */
	public void setHeaderText(String text) {
		titleLabel.setText(text);
	}

	public void setHeaderVisible(boolean visible) {
		titleLabel.setVisible(visible);
	}

	/** The screen y of the window's top edge; 0 before it is shown. */
	protected int getTopEdge() {
		return getWindow() != null ? getWindow().getY() : 0;
	}

	/** The screen y of the window's bottom edge; 0 before it is shown. */
	protected int getBottomEdge() {
		return getWindow() != null ? getWindow().getY() + getWindow().getHeight() : 0;
	}

	/**
	 * After the window grew from the top edge given down to the bottom edge given, moves it up as
	 * far as it must to end on the screen, and not above the screen's top.
	 */
	protected void adjustBounds(int top, int bottom) {
		if (getWindow() == null)
			return;
		java.awt.Rectangle screen = getWindow().getGraphicsConfiguration().getBounds();
		int overflow = bottom - (screen.y + screen.height);
		if (overflow > 0)
			getWindow().setLocation(getWindow().getX(), Math.max(screen.y, top - overflow));
	}

	public void setMessage(String text) {
		getMessageArea().setText(text);
	}

	public void setMessageText(String text) {
		setMessage(text);
	}

	public void showMessageText(String text) {
		setMessage(text);
	}

	public void showStatus(String text) {
		setMessage(text);
	}

	/** While the mode is not 0 the dialog is busy: a wait cursor, and its buttons disabled. */
	public void setProgressMode(int mode) {
		setCursor(mode != 0 ? Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) : null);
		setActive(mode == 0);
	}

	/** Shown at the left of the button row. */
	protected Component getButtonLeftPanel() {
		return null;
	}

	/** Shown between the left panel and the buttons. */
	public Component getConfirmationPanel() {
		return null;
	}

	protected int getMessageMargin() {
		return 8;
	}

	protected int getButtonSpacing() {
		return 5;
	}

	protected int getMinimumButtonWidth() {
		return 0;
	}

	/** The index of the button Enter presses: the first default one, or -1. */
	protected int getDefaultOption() {
		for (int i = 0; i < dialogButtons.length; i++)
			if (dialogButtons[i].isDefaultButton())
				return i;
		return -1;
	}

	// OK

	/** The Login button: accepts the dialog as OK does unless a dialog logs in itself. */
	protected void onLogin() {
		onOk();
	}

	protected void onOk() {
		okPressed();
	}

	protected void okPressed() {
		doOk();
	}

	protected void doOk() {
		onOkRequested();
	}

	protected void onOkRequested() {
		onOkPressed();
	}

	protected void onOkPressed() {
		performOk();
	}

	protected void performOk() {
		onConfirm();
	}

	protected void onConfirm() {
		onAccept();
	}

	protected void onAccept() {
		onSubmit();
	}

	protected void onSubmit() {
		validateAndAccept();
	}

	protected void validateAndAccept() {
		validateAndSave();
	}

	protected void validateAndSave() {
		applyInput();
	}

	protected void applyInput() {
		onImport();
	}

	protected void onImport() {
		doImport();
	}

	protected void doImport() {
		startImport();
	}

	protected void startImport() {
		startDownload();
	}

	protected void startDownload() {
		onActivate();
	}

	// Cancel

	protected void onCancel() {
		cancelPressed();
	}

	protected void cancelPressed() {
		doCancel();
	}

	protected void doCancel() {
		onCancelRequested();
	}

	protected void onCancelRequested() {
		onCancelPressed();
	}

	protected void onCancelPressed() {
		performCancel();
	}

	protected void performCancel() {
		onDismiss();
	}

	protected void onDismiss() {
		setResult(DialogWindow.CANCEL);
		onDeactivate();
		close();
	}

	// Help and Apply

	protected void onHelp() {
		onHelpRequested();
	}

	protected void onHelpRequested() {
	}

	protected void onApply() {
	}
}
