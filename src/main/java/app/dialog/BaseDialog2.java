package app.dialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

/**
 * The content of a dialog: a panel that carries the title, size, style, buttons and result that
 * its {@link DialogWindow} shows it with, and closes that window. The hooks a subclass overrides
 * are called by the window: {@link #prepareShow()} before it shows, {@link #onShow()} once it is open and
 * {@link #onClose()} once it has closed; each is a chain of the names subclasses use for it.
 */
public class BaseDialog2 extends JPanel {

	private DialogWindow window;
	private String dialogTitle;
	private Dimension dialogSize;
	private java.awt.Point dialogLocation;
	private int dialogStyle;
	private int buttonOptions;
	private boolean dialogOption;
	private Boolean resizable;
	private Boolean modal;
	private int result = DialogWindow.CLOSED;
	private AbstractButton defaultButton;
	private AbstractButton escapeButton;
	private boolean uiReady;
	private String helpKey;

	public BaseDialog2() {
		super(new BorderLayout());
	}

	void attach(DialogWindow window) {
		this.window = window;
		window.setResult(result);
		if (getDialogTitle() != null)
			window.setTitle(getDialogTitle());
		if (dialogSize != null)
			window.setSize(dialogSize);
		if (dialogLocation != null)
			window.setLocation(dialogLocation);
		else if (placement > 1)
			window.setLocationRelativeTo(window.getOwner());
		if (resizable != null)
			window.setResizable(resizable);
		if (modal != null)
			window.setModal(modal);
		if (defaultButton instanceof JButton)
			window.setDefaultButton((JButton) defaultButton);
		window.setCancelButton(escapeButton);
	}

	/** The key of the help page for this dialog; null for none. */
	public void setHelpKey(String helpKey) {
		this.helpKey = helpKey;
	}

	public String getHelpKey() {
		return helpKey;
	}

	/** Called once the dialog's components are all in place. */
	/** The panel's content, layout and border are set: it is ready to show (setUiReady). */
	public void initPanel() {
		setUiReady(true);
	}

	public void setUiReady(boolean ready) {
		this.uiReady = ready;
	}

	public DialogWindow getDialogWindow() {
		return window;
	}

	public BaseDialog2 getView() {
		return this;
	}

	protected String getDialogTitle() {
		return dialogTitle;
	}

	public void setDialogTitle(String title) {
		this.dialogTitle = title;
		if (window != null)
			window.setTitle(title);
	}

	public void setTitleText(String title) {
		setDialogTitle(title);
	}

	public void setCaption(String title) {
		setDialogTitle(title);
	}

	public void setTitle(String title) {
		setDialogTitle(title);
	}

	public String getTitle() {
		return getDialogTitle();
	}

	/** Runs the action when Escape is pressed in the dialog, whichever window holds it. */
	public void setCloseAction(final ActionListener action) {
		getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "closeAction");
		getActionMap().put("closeAction", new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				action.actionPerformed(e);
			}
		});
	}

	/** Runs the action when Enter is pressed in the dialog, as its OK button would. */
	public void setOkAction(final ActionListener action) {
		getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "okAction");
		getActionMap().put("okAction", new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				action.actionPerformed(e);
			}
		});
	}

	/** Escape closes the dialog with the given result. */
	public void setEscapeOption(final int result) {
		setCloseAction(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setResult(result);
				closeDialog();
			}
		});
	}

	public void setCloseListener(ActionListener action) {
		setCloseAction(action);
	}

	public void setDefaultAction(ActionListener action) {
		setOkAction(action);
	}

	public void setCancelAction(ActionListener action) {
		setCloseAction(action);
	}

	public Dimension getDialogSize() {
		return window != null ? window.getSize() : dialogSize;
	}

	/** The window's size and place on the screen, as setDialogBounds takes them. */
	public java.awt.Rectangle getDialogBounds() {
		if (window != null)
			return window.getBounds();
		java.awt.Point at = dialogLocation != null ? dialogLocation : new java.awt.Point();
		Dimension size = dialogSize != null ? dialogSize : new Dimension();
		return new java.awt.Rectangle(at, size);
	}

	public Dimension getDefaultSize() {
		return getDialogSize();
	}

	public void setDefaultSize(int width, int height) {
		setDialogSize(width, height);
	}

	public void setInitialSize(int width, int height) {
		setDialogSize(width, height);
	}

	public void setDialogSize(int width, int height) {
		setDialogSize(new Dimension(width, height));
	}

	public void setDialogSize(Dimension size) {
		this.dialogSize = size;
		if (window != null)
			window.setSize(size);
	}

	/** Leaves the given empty space on every side of the dialog's content. */
	public void setContentInset(int inset) {
		setBorder(javax.swing.BorderFactory.createEmptyBorder(inset, inset, inset, inset));
	}

	public void setSpacing(int inset) {
		setContentInset(inset);
	}

	/** The window's size and place on the screen. */
	public void setDialogBounds(java.awt.Rectangle bounds) {
		setDialogSize(bounds.getSize());
		setDialogLocation(bounds.x, bounds.y);
	}

	/** The window's place on the screen. */
	public void setDialogLocation(int x, int y) {
		this.dialogLocation = new java.awt.Point(x, y);
		if (window != null)
			window.setLocation(dialogLocation);
	}

	/** The window that shows this content; null until it is shown. */
	public DialogWindow getWindow() {
		return window;
	}

	/** Keeps the window from closing through its close box: only the content closes it. */
	public void preventClose() {
		if (window != null)
			window.setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
	}

	public int getDialogWidth() {
		Dimension size = getDialogSize();
		return size != null ? size.width : getPreferredSize().width;
	}

	public int getDialogHeight() {
		Dimension size = getDialogSize();
		return size != null ? size.height : getPreferredSize().height;
	}

	/** Sizes the window to the content's preferred size. */
	public void packDialog() {
		if (window != null) {
			window.pack();
			dialogSize = window.getSize();
		}
	}

	public void pack() {
		packDialog();
	}

	public void refreshSize() {
		packDialog();
	}

	public void repack() {
		packDialog();
	}

	public void fitToContent() {
		fitContent();
	}

	public void fitContent() {
		packDialog();
	}

	public void updateSize() {
		packDialog();
	}

	public void fitDialogSize() {
		packDialog();
	}

	/** The size the content asks for, without the window's borders. */
	public Dimension getPreferredContentSize() {
		return getPreferredSize();
	}

	/** The size the window needs to show the content at its preferred size. */
	public Dimension getPreferredDialogSize() {
		if (window == null)
			return getPreferredSize();
		java.awt.Insets insets = window.getInsets();
		Dimension size = getPreferredSize();
		return new Dimension(size.width + insets.left + insets.right, size.height + insets.top + insets.bottom);
	}

	/** Closes the window with the mode last set, as refreshView does: its callers' Cancel (setMode(2), then reload). */
	public void reload() {
		refreshView();
	}

	/** Closes the window with the mode last set, as refreshView does: its callers' OK and Cancel. */
	public void refreshDialog() {
		refreshView();
	}

	public void refreshState() {
		reload();
	}

	public void updateComponents() {
		onUpdate();
	}

	protected void onUpdate() {
		refreshAfterReset();
	}

	protected void refreshAfterReset() {
	}

	public int getDialogStyle() {
		return dialogStyle;
	}

	public void setDialogStyle(int style) {
		this.dialogStyle = style;
		if (window != null)
			window.setStyle(style);
	}

	public void setDialogMode(int style) {
		setDialogStyle(style);
	}

	/** Closes the window with the mode last set as its result (0 OK, 2 Cancel). */
	public void refreshView() {
		close(getDialogStyle());
	}

	public void setCaptionIcon(int style) {
		setDialogStyle(style);
	}

	public void setTab(int style) {
		setDialogStyle(style);
	}

	public void setMode(int style) {
		setDialogStyle(style);
	}

	public void setDialogType(int style) {
		setDialogStyle(style);
	}

	public void setButtonMode(int style) {
		setDialogStyle(style);
	}

	public void setLayoutMode(int style) {
		setDialogStyle(style);
	}

	public void setCloseMode(int style) {
		setDialogStyle(style);
	}

	public void setCloseOption(int style) {
		setDialogStyle(style);
	}

	public void setDialogPosition(int style) {
		setPositionMode(style);
	}

	public void setCloseAction(int style) {
		setDialogStyle(style);
	}

	public void setPositionMode(int style) {
		setDialogStyle(style);
	}

	public int getButtonOptions() {
		return buttonOptions;
	}

	public void setButtonOptions(int options) {
		this.buttonOptions = options;
	}

	public void setOptions(int options) {
		setButtonOptions(options);
	}

	public void setOptionType(int options) {
		setButtonOptions(options);
	}

	public void setDialogOptions(int options) {
		setButtonOptions(options);
	}

	public void setButtonMask(int options) {
		setButtonOptions(options);
	}

	public void setButtons(int options) {
		setButtonOptions(options);
	}

	public void setDefaultOption(int options) {
		setButtonOptions(options);
	}

	public boolean getDialogOption() {
		return dialogOption;
	}

	public void setDialogOption(boolean option) {
		this.dialogOption = option;
	}

	public void setResizable(boolean resizable) {
		this.resizable = resizable;
		if (window != null)
			window.setResizable(resizable);
	}

	public void setResizableDialog(boolean resizable) {
		setResizable(resizable);
	}

	public void setDialogResizable(boolean resizable) {
		setResizable(resizable);
	}

	public void setResizableFlag(boolean resizable) {
		setResizable(resizable);
	}

	public void setModal(boolean modal) {
		this.modal = modal;
		if (window != null)
			window.setModal(modal);
	}

	public void setDialogModal(boolean modal) {
		setModal(modal);
	}

	public void setModalDialog(boolean modal) {
		setModal(modal);
	}

	public void setModalMode(boolean modal) {
		setModal(modal);
	}

	private int placement;

	/** Where the window opens: 1 at the location set with it (setDialogBounds), 2 and more centred on its owner. */
	public void setPlacement(int placement) {
		this.placement = placement;
		if (placement > 1) {
			dialogLocation = null;
			setCentered(true);
		}
	}

	/** The preview dialog's name of setPlacement. */
	public void setLocationMode(int placement) {
		setPlacement(placement);
	}

	/** The preview dialog's name of setDialogBounds. */
	public void applyBounds(java.awt.Rectangle bounds) {
		setDialogBounds(bounds);
	}

	/** The reconnect dialog's name of setPlacement. */
	public void setDisplayMode(int placement) {
		setPlacement(placement);
	}

	/** Centres the window on its owner when true, else on the screen. */
	public void setCentered(boolean onOwner) {
		if (window != null)
			window.setLocationRelativeTo(onOwner ? window.getOwner() : null);
	}

	public void setCloseOperation(int operation) {
		if (window != null)
			window.setDefaultCloseOperation(operation);
	}

	public int getDialogResult() {
		return window != null ? window.getResult() : result;
	}

	public void setResult(int result) {
		this.result = result;
		if (window != null)
			window.setResult(result);
	}

	public void setDialogResult(int result) {
		setResult(result);
	}

	public void setReturnCode(int result) {
		setResult(result);
	}

	public void setResultCode(int result) {
		setResult(result);
	}

	public void setChoice(int result) {
		setResult(result);
	}

	/** Marks the dialog cancelled (result {@link DialogWindow#CANCEL}) or accepted (OK). */
	public void setCancelled(boolean cancelled) {
		setResult(cancelled ? DialogWindow.CANCEL : DialogWindow.OK);
	}

	/** Whether the dialog ended without being accepted: by Cancel, or by its close box (CLOSED). */
	public boolean isCancelled() {
		return getDialogResult() != DialogWindow.OK;
	}

	/** The button Enter presses. */
	public void setOkButton(AbstractButton button) {
		this.defaultButton = button;
		if (window != null && button instanceof JButton)
			window.setDefaultButton((JButton) button);
	}

	public void setDefaultButton(AbstractButton button) {
		setOkButton(button);
	}

	public AbstractButton getOkButton() {
		return defaultButton;
	}

	public AbstractButton getActionButton() {
		return getOkButton();
	}

	public AbstractButton getDefaultButton() {
		return getOkButton();
	}

	public AbstractButton getMainButton() {
		return getOkButton();
	}

	/** Makes the button the one Escape presses. */
	public void styleButton(AbstractButton button) {
		setCancelButton(button);
	}

	/** Makes the button the one Enter presses. */
	public void markDefault(AbstractButton button) {
		setDefaultButton(button);
	}

	public void styleOk(AbstractButton button) {
		setOkButton(button);
	}

	public void addOkButton(AbstractButton button) {
		setOkButton(button);
	}

	/** The button that closes the dialog, which Escape presses too. */
	public void setCloseButton(AbstractButton button) {
		setCancelButton(button);
	}

	/** Adds the dialog's closing button, the one Escape presses. */
	public void addButton(AbstractButton button) {
		setCloseButton(button);
	}

	/** Makes the button the one Enter presses (setDefaultButton). */
	public void installButton(AbstractButton button) {
		setDefaultButton(button);
	}

	/** Makes the button the one Escape presses (setCancelButton). */
	public void installCancelKey(AbstractButton button) {
		setCancelButton(button);
	}

	public void setCancelButton(AbstractButton button) {
		this.escapeButton = button;
		if (window != null)
			window.setCancelButton(button);
	}

	/** Makes the button the one Enter presses. */
	public void layoutButton(AbstractButton button) {
		setOkButton(button);
	}

	/** The button that closes the dialog as cancelled; null when it has none. */
	public AbstractButton getEscapeButton() {
		return escapeButton;
	}

	protected AbstractButton getCancelButton() {
		return escapeButton;
	}

	public void registerOkButton(AbstractButton button) {
		setOkButton(button);
	}

	public void registerCancelButton(AbstractButton button) {
		setCancelButton(button);
	}

	public void addCancelButton(AbstractButton button) {
		setCancelButton(button);
	}

	public void styleCancel(AbstractButton button) {
		setCancelButton(button);
	}

	public void setEscapeButton(AbstractButton button) {
		setCancelButton(button);
	}

	/** Shows the content in its window, in a new modal one if it has none yet. */
	public void showDialog() {
		if (window == null)
			DialogWindow.create(null, true).setContent(this);
		window.showDialog();
	}

	public void display() {
		showDialog();
	}

	/**
	 * Opens the dialog while its window is not showing; otherwise shows the panel as
	 * {@code setVisible(true)} does.
	 */
	@Deprecated
	public void show() {
		if (window != null && !window.isVisible())
			showDialog();
		else
			super.show();
	}

	/** Closes its window; content shown in another window, such as a frame, closes that one. */
	public void closeDialog() {
		closeOwnWindow();
	}

	/** Closes the window itself, whatever a subclass's closeDialog does (it may call hideDialog). */
	private void closeOwnWindow() {
		if (window != null)
			window.closeDialog();
		else {
			Window holder = SwingUtilities.getWindowAncestor(this);
			if (holder != null)
				holder.dispose();
		}
	}

	public void close() {
		closeDialog();
	}

	public void closeWindow() {
		closeDialog();
	}

	/** Closes the window once its content has finished, so that it tells it closed. */
	public void notifyClosed() {
		closeDialog();
	}

	/** Closes the window with the given result. */
	public void close(int result) {
		setDialogStyle(result);
		setResult(result);
		closeDialog();
	}

	public void closeWith(int result) {
		close(result);
	}

	public void closeWithResult(int result) {
		close(result);
	}

	public void closeDialog(int result) {
		close(result);
	}

	/** Hides the content and closes the window showing it (the commit pane's OK, once all is resolved). */
	@Override
	@Deprecated
	public void hide() {
		super.hide();
		if (window != null)
			window.closeDialog();
	}

	public void hideDialog() {
		closeOwnWindow();
	}

	public void disposeDialog() {
		closeOwnWindow();
	}

	public void dismiss() {
		closeDialog();
	}

	public void finish() {
		closeDialog();
	}

	public void finishDialog() {
		closeDialog();
	}

	/** Whether the close box closes the window. */
	protected boolean isClosable() {
		return isCloseable();
	}

	protected boolean isCloseable() {
		return isCancellable();
	}

	protected boolean isCancellable() {
		return onCloseRequest();
	}

	public boolean onCloseRequest() {
		return true;
	}

	protected boolean closesOnEscape() {
		return isClosable();
	}

	/** Whether the dialog shows a row of buttons. */
	protected boolean hasButtons() {
		return true;
	}

	/** Sets the texts of a component to the user's language; the texts here are already so. */
	protected void applyLocale(Component component) {
	}

	/** Called before the window shows. */
	protected void prepareShow() {
		prepareDialog();
	}

	protected void prepareDialog() {
		prepareToShow();
	}

	protected void prepareToShow() {
		layoutDialog();
	}

	public void layoutDialog() {
		prepare();
	}

	public void prepare() {
		applyLocale(this);
	}

	/** Called once the window has opened. */
	protected void onShow() {
		afterShow();
	}

	protected void afterShow() {
		onOpened();
	}

	protected void onOpened() {
		dialogShown();
	}

	protected void dialogShown() {
		onDisplay();
	}

	/** Gives the keyboard focus to the first component of the dialog that can take it. */
	public void focusFirstComponent() {
		Component first = findFocusable(this);
		if (first != null)
			first.requestFocusInWindow();
	}

	private static Component findFocusable(java.awt.Container container) {
		for (Component child : container.getComponents()) {
			if (!child.isVisible() || !child.isEnabled())
				continue;
			if (child instanceof javax.swing.text.JTextComponent || child instanceof AbstractButton
					|| child instanceof javax.swing.JComboBox || child instanceof javax.swing.JList
					|| child instanceof javax.swing.JTable) {
				if (child.isFocusable())
					return child;
			} else if (child instanceof java.awt.Container) {
				Component found = findFocusable((java.awt.Container) child);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	protected void onDisplay() {
		onShown();
	}

	protected void onShown() {
		initFocus();
	}

	/** Readies the shown dialog (its filter, opening and content check), before a subclass places the focus. */
	protected void initFocus() {
		restoreFilter();
		dialogOpened();
		checkChanges();
	}

	/** Called once the window has opened, after dialogOpened: a dialog checks its content here. */
	public void checkChanges() {
	}

	/** Called when the user confirms the dialog (its OK). */
	protected void onActivate() {
	}

	public void dialogOpened() {
	}

	/** Called once the window has closed. */
	protected void onClose() {
		saveFilter();
		onClosed();
	}

	/** Shows again what the dialog's content was filtered by when it last closed; called as it opens. */
	public void restoreFilter() {
	}

	/** Keeps what the dialog's content is filtered by, for the next time it opens; called as it closes. */
	protected void saveFilter() {
	}

	protected void onClosed() {
		onClosing();
	}

	protected void onClosing() {
		onDialogClosed();
	}

	protected void onDialogClosed() {
		handleClose();
	}

	protected void handleClose() {
		onDispose();
	}

	/** Called when the user cancels the dialog. */
	protected void onDeactivate() {
	}

	protected void onDispose() {
		disposeResources();
	}

	protected void disposeResources() {
		onHide();
	}

	protected void onHide() {
		release();
	}

	public void release() {
		dialogClosed();
	}

	/** Called once the window has closed, after the other close hooks. */
	protected void dialogClosed() {
		dispose();
	}

	public void dispose() {
	}
}
