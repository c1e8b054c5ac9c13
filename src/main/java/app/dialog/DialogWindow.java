package app.dialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.lang.reflect.InvocationTargetException;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

/**
 * A dialog window that holds the content its callers set, with its title, size, modality and
 * close. {@link #showDialog()} returns the result the content set ({@link #OK}, {@link #CANCEL} or
 * its own), or {@link #CLOSED} when the window was closed without one. A {@link BaseDialog2}
 * content brings its title, size and buttons, and is told when the window opens and closes.
 */
public class DialogWindow extends JDialog {

	public static final int OK = 0;
	public static final int CANCEL = 2;
	public static final int CLOSED = -1;

	private int style;
	private int result = CLOSED;
	private Component content;
	private AbstractButton cancelButton;
	private boolean closeHandled;
	private boolean shown;

	public DialogWindow() {
		this(null, true, 0);
	}

	public DialogWindow(Window owner, boolean modal) {
		this(owner, modal, 0);
	}

	public DialogWindow(Window owner, String title, boolean modal) {
		this(owner, modal, 0);
		setTitle(title);
	}

	protected DialogWindow(Window owner, boolean modal, int style) {
		super(owner, modal ? ModalityType.APPLICATION_MODAL : ModalityType.MODELESS);
		this.style = style;
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			public void windowOpened(WindowEvent e) {
				if (content instanceof BaseDialog2)
					((BaseDialog2) content).onShow();
			}

			public void windowClosing(WindowEvent e) {
				if (!(content instanceof BaseDialog2) || ((BaseDialog2) content).isClosable())
					closeDialog();
			}

			public void windowClosed(WindowEvent e) {
				if (!closeHandled && content instanceof BaseDialog2) {
					closeHandled = true;
					((BaseDialog2) content).onClose();
				}
			}
		});
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "escape");
		getRootPane().getActionMap().put("escape", new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				escape();
			}
		});
	}

	/** Escape presses the cancel button where there is one, else closes as the close box does. */
	void escape() {
		if (content instanceof BaseDialog2 && !((BaseDialog2) content).closesOnEscape())
			return;
		if (cancelButton != null) {
			if (cancelButton.isEnabled())
				cancelButton.doClick();
		} else {
			dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
		}
	}

	static Window windowOf(Component parent) {
		if (parent == null || parent instanceof Window)
			return (Window) parent;
		return SwingUtilities.getWindowAncestor(parent);
	}

	public static DialogWindow create(Component parent, boolean modal, int style) {
		return new DialogWindow(windowOf(parent), modal, style);
	}

	public static DialogWindow create(Component parent, boolean modal) {
		return create(parent, modal, 0);
	}

	public static DialogWindow create(Component parent, int style) {
		return create(parent, true, style);
	}

	/** A modal window with the given title. */
	public static DialogWindow create(Component parent, String title) {
		DialogWindow window = create(parent, true, 0);
		window.setTitle(title);
		return window;
	}

	public static DialogWindow createDialog(Component parent, boolean modal, int style) {
		return create(parent, modal, style);
	}

	public static DialogWindow createWindow(Component parent, boolean modal, int style) {
		return create(parent, modal, style);
	}

	public static DialogWindow forOwner(Component parent, boolean modal, int style) {
		return create(parent, modal, style);
	}

	public static DialogWindow createStyled(Component parent, boolean modal, int style) {
		return create(parent, modal, style);
	}

	public static DialogWindow open(Component parent, boolean modal, int style) {
		return create(parent, modal, style);
	}

	public static DialogWindow open(Component parent, boolean modal) {
		return create(parent, modal, 0);
	}

	public static DialogWindow forComponent(Component parent, boolean modal) {
		return create(parent, modal, 0);
	}

	public static DialogWindow createModal(Component parent, boolean modal, int style) {
		return create(parent, modal, style);
	}

	public static DialogWindow createModal(Component parent, boolean modal) {
		return create(parent, modal);
	}

	public static DialogWindow createModal(Component parent) {
		return create(parent, true, 0);
	}

	public static DialogWindow createDefault(int style) {
		return create(null, true, style);
	}

	public static DialogWindow create(int style) {
		return createDefault(style);
	}

	/** A window around the given content, owned by no window. */
	public static DialogWindow createWindow(BaseDialog2 content, boolean modal) {
		DialogWindow window = create(null, modal, 0);
		window.setContent(content);
		return window;
	}

	public int getStyle() {
		return style;
	}

	public void setStyle(int style) {
		this.style = style;
	}

	public void setDialogType(int style) {
		setStyle(style);
	}

	public void setType(int style) {
		setStyle(style);
	}

	public void setMode(int style) {
		setStyle(style);
	}

	public void setPosition(int style) {
		setStyle(style);
	}

	public void setSizeMode(int style) {
		setStyle(style);
	}

	public void setOptionType(int style) {
		setStyle(style);
	}

	public void setButtons(int style) {
		setStyle(style);
	}

	public void setContent(Component content) {
		if (this.content != null)
			getContentPane().remove(this.content);
		this.content = content;
		getContentPane().add(content, BorderLayout.CENTER);
		if (content instanceof BaseDialog2)
			((BaseDialog2) content).attach(this);
	}

	/** Shows a task that runs in the window once it opens, and closes it when done. */
	public void setTask(BaseDialog2 task) {
		setContent(task);
	}

	public void setDialog(Component content) {
		setContent(content);
	}

	public void setHandler(BaseDialog2 content) {
		setContent(content);
	}

	public void setDialogPane(Component content) {
		setContent(content);
	}

	public void setContentPanel(Component content) {
		setContent(content);
	}

	public void setDialogContent(Component content) {
		setContent(content);
	}

	public void setPanel(Component content) {
		setContent(content);
	}

	public void setView(Component view) {
		setContent(view);
	}

	public void setWizard(Component wizard) {
		setContent(wizard);
	}

	public Component getContent() {
		return content;
	}

	public Component getView() {
		return content;
	}

	public Component getMainPanel() {
		return content;
	}

	/**
	 * The result the content set. A modal window that holds content, has no result and was never shown is shown
	 * first, as its callers that set the content and then read the result expect.
	 */
	public int getResult() {
		if (!shown && result == CLOSED && isModal() && content != null)
			return showDialog();
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	/**
	 * Lays the window out for showing: packs it unless it has a size, and centres it on its owner.
	 * Returns the result so far.
	 */
	public int prepare() {
		if (getWidth() == 0 || getHeight() == 0)
			pack();
		setLocationRelativeTo(getOwner());
		return result;
	}

	/** A window shown before it was laid out (its callers show it straight after setPanel) is laid out first. */
	@Override
	@SuppressWarnings("deprecation")
	public void show() {
		shown = true;
		if (getWidth() == 0 || getHeight() == 0)
			prepare();
		super.show();
	}

	public void prepareDialog() {
		prepare();
	}

	public void prepareLayout() {
		prepare();
	}

	public void layoutDialog() {
		prepare();
	}

	public void initLayout() {
		prepare();
	}

	public void arrange() {
		prepare();
	}

	public void build() {
		prepare();
	}

	/**
	 * Sizes the window to its content's preferred size. A wrapped text, such as a dialog's message,
	 * knows the height it wraps to only once it has its width, so the window is packed a second
	 * time after the first has laid it out.
	 */
	public void pack() {
		super.pack();
		super.pack();
	}

	/** Packs the window to its content's preferred size. */
	public void packDialog() {
		pack();
	}

	public void fitToContent() {
		pack();
	}

	public void adjustSize() {
		pack();
	}

	/** Shows the window, and for a modal one waits until it closes; returns the result. */
	public int showDialog() {
		closeHandled = false;
		if (content instanceof BaseDialog2)
			((BaseDialog2) content).prepareShow();
		prepare();
		setVisible(true);
		return result;
	}

	/** Sets the content and shows the window; returns the result. */
	public int showDialog(Component content) {
		setContent(content);
		return showDialog();
	}

	public void show(Component content) {
		showDialog(content);
	}

	public int showContent(Component content) {
		return showDialog(content);
	}

	public int showAndWait() {
		return showDialog();
	}

	public int showModal() {
		return showDialog();
	}

	public int display() {
		return showDialog();
	}

	public int open() {
		return showDialog();
	}

	public int showWindow() {
		return showDialog();
	}

	public int showAndGetResult() {
		return showDialog();
	}

	public int runModal() {
		return showDialog();
	}

	/**
	 * Hides and disposes the window on the event thread, where a modal {@link #showDialog()} waits
	 * for it; a caller on another thread, such as a download, waits until the window is closed.
	 */
	public void closeDialog() {
		Runnable close = new Runnable() {
			public void run() {
				setVisible(false);
				dispose();
			}
		};
		if (SwingUtilities.isEventDispatchThread()) {
			close.run();
			return;
		}
		try {
			SwingUtilities.invokeAndWait(close);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof RuntimeException)
				throw (RuntimeException) e.getCause();
			throw new IllegalStateException(e.getCause());
		}
	}

	public void finish() {
		closeDialog();
	}

	public void close() {
		closeDialog();
	}

	public void setDefaultButton(JButton button) {
		getRootPane().setDefaultButton(button);
	}

	public void setOkButton(JButton button) {
		setDefaultButton(button);
	}

	public void setCancelButton(AbstractButton button) {
		this.cancelButton = button;
	}

	public void setEscapeButton(AbstractButton button) {
		setCancelButton(button);
	}

	public JButton getDefaultButton() {
		return getRootPane().getDefaultButton();
	}

	/** The button that Escape presses. */
	public AbstractButton getEscapeButton() {
		return cancelButton;
	}

	/** Makes the button the window's default, the one Enter presses. */
	public void styleDefaultButton(JButton button) {
		setDefaultButton(button);
	}

	/** Makes the button the one Escape presses (the dialog's Cancel or Close). */
	public void styleButton(JButton button) {
		setEscapeButton(button);
	}

	/** Sets the result and closes the window. */
	public void closeWithResult(int result) {
		setResult(result);
		closeDialog();
	}

	public String getDialogTitle() {
		return getTitle();
	}

	public void setDialogTitle(String title) {
		setTitle(title);
	}

	public void setTitleText(String title) {
		setTitle(title);
	}

	public void setCaption(String title) {
		setTitle(title);
	}

	public void setHeader(String title) {
		setTitle(title);
	}

	public int getDialogWidth() {
		return getWidth();
	}

	public int getDialogHeight() {
		return getHeight();
	}

	public Dimension getDialogSize() {
		return getSize();
	}

	public void setDialogSize(int width, int height) {
		setSize(width, height);
	}

	public void setDialogSize(Dimension size) {
		setSize(size);
	}

	public void resizeTo(int width, int height) {
		setSize(width, height);
	}

	public void resizeTo(Dimension size) {
		setSize(size);
	}

	public void applySize(int width, int height) {
		setSize(width, height);
	}

	public void setDefaultSize(int width, int height) {
		setSize(width, height);
	}

	/** The window keeps no size between openings, so there is nothing to remember or forget. */
	public void setRememberSize(boolean remember) {
	}

	public void setPreferredDialogSize(int width, int height) {
		setSize(width, height);
	}

	public Rectangle getDialogBounds() {
		return getBounds();
	}

	public void setWindowBounds(Rectangle bounds) {
		setBounds(bounds);
	}

	public void moveTo(Point location) {
		setLocation(location);
	}

	public Point getSavedLocation() {
		return getLocation();
	}

	public void center() {
		setLocationRelativeTo(getOwner());
	}

	public void centerOnParent() {
		center();
	}

	public void centerOnScreen() {
		setLocationRelativeTo(null);
	}

	public Window getParentWindow() {
		return getOwner();
	}
}
