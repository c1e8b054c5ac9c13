/*
 * Turns AWT key presses into key-code events sent through the CommandService router, using a state
 * machine with idle, Alt held, Ctrl held and Alt-key monitoring states. keyPressed and keyReleased
 * move between the states. Entering the Ctrl or monitoring state attaches a focus and a mouse
 * listener to the component that got the key, and onCtrlReleased or releaseKeyMonitor2 detaches
 * them and returns to idle. Callers OR modifier bits into the key code before recordKey, which
 * fills one reused event, dispatches it and reports whether the result lets monitoring go on.
 */
package app.diagram9;

import java.awt.Component;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;

import javax.swing.SwingUtilities;

import app.core2.AppContext;
import app.core2.MainFrame;
import app.events3.CallListenEvent;
import command.CommandService;
import command.NativeHandler;

/**
 *
 * This class keeps a state machine that watches key events and dispatches
 * the recorded key codes as key sequence events.
 *
 */
public class KeyShortcutMonitor implements KeyListener {

	/**
	 * These bits lie above the codes of F1 to F12 (112 to 123). For example, Ctrl+Shift+F5 is
	 * recorded as 116 | 512 | 256 = 884.
	 */
	private static final int SHIFT_MASK = 1 << 8;
	private static final int CTRL_MASK = 1 << 9;
	private static final int ALT_MASK = 1 << 10;
	private static final int STATE_IDLE = 1;
	private static final int STATE_MONITORING = 2;
	private static final int STATE_ALT_PRESSED = 11;
	private static final int STATE_CTRL_PRESSED = 12;
	/**
	 * Mode given with the first record made on entering monitoring, which carries the key code
	 * with ALT_MASK set.
	 */
	private static final int ACTION_ALT_RELEASE = 21;
	/**
	 * Negative values are sent in place of a key code for events that aren't key presses: Alt
	 * pressed during monitoring, focus loss and the delayed reset.
	 */
	private static final int ACTION_RELEASE = -1;
	private static final int ACTION_FOCUS_LOST = -2;
	private static final int ACTION_DELAYED_RESET = -3;
	
	public static final int MODE_SINGLE = 1;
	public static final int MODE_DOUBLE = 2;
	public static final int MODE_TRIPLE = 3;
	

	/**
	 * Holds one of the STATE_ values. The constructor starts it at STATE_IDLE.
	 */
	private int state;
	/**
	 * Attached on entering monitoring and removed by releaseKeyMonitor2.
	 */
	private final FocusListener releaseFocusListener;
	private final MouseListener releaseMouseListener;

	/**
	 * Attached on entering the Ctrl state and removed by onCtrlReleased.
	 */
	private final FocusListener ctrlFocusListener;
	private final MouseListener ctrlMouseListener;
	/**
	 * A single event object that every recordKey call refills and dispatches again.
	 */
	private final CallListenEvent keySequence;

	/**
	 * Frame whose context is checked for a pending edit or an active menu before any key is
	 * handled.
	 */
	private MainFrame workspace;	
	
	public KeyShortcutMonitor(final MainFrame frame) {
		workspace = frame;
		keySequence = new CallListenEvent();
		releaseFocusListener = new ReleaseFocusListener(this);
		releaseMouseListener = new ReleaseMouseListener(this);

		ctrlFocusListener = new CtrlFocusListener(this);
		ctrlMouseListener = new CtrlMouseListener(this);
		toIdle2();
	}

	/** F1 to F12 and F13 to F24; the two key code ranges aren't adjacent. */
	private static boolean isFunctionKey(int keyCode) {
		return keyCode >= KeyEvent.VK_F1 && keyCode <= KeyEvent.VK_F12
				|| keyCode >= KeyEvent.VK_F13 && keyCode <= KeyEvent.VK_F24;
	}

	/**
	 * No state changes at all while the frame has a pending edit or a menu is active.
	 */
	public void keyPressed(final KeyEvent keyEvent) {
		AppContext wiew = workspace.getContext3();
		if (wiew.getFrame().hasPendingEdit() || wiew.getFrame().getPanes().isMenuActive()) {
			return;
		}
		int keyCode = keyEvent.getKeyCode();
		// The letter and digit key codes equal the ASCII codes of uppercase letters and digits, so
		// the Character tests below match them.
		final char keyChar = (char) keyCode;
		if (state == STATE_IDLE) {
			if (keyCode == KeyEvent.VK_ALT) {
				toAltPressed2();
			} else if (keyCode == KeyEvent.VK_CONTROL) {
				toCtrlPressed2(keyEvent.getComponent());
			} else if (isFunctionKey(keyCode)) {
				if (keyEvent.isAltDown()) {
					keyCode |= ALT_MASK;
				}
				if (keyEvent.isControlDown()) {
					keyCode |= CTRL_MASK;
				}
				if (keyEvent.isShiftDown()) {
					keyCode |= SHIFT_MASK;
				}
				recordKey(keyCode, MODE_SINGLE);
			} else if (keyEvent.isAltDown() && Character.isLetterOrDigit(keyChar)) {
				toKeyMonitoring2(keyEvent.getComponent(), keyCode);
			}
		} else if (state == STATE_ALT_PRESSED) {
			// Alt+Tab leaves the Alt state without recording anything.
			if (keyCode == KeyEvent.VK_TAB) {
				toIdle2();
			} else if (Character.isLetterOrDigit(keyChar)) {
				toKeyMonitoring2(keyEvent.getComponent(), keyCode);
			} else if (isFunctionKey(keyCode) || keyCode == KeyEvent.VK_ENTER) {
				if (keyEvent.isAltDown()) {
					keyCode |= ALT_MASK;
				}
				if (keyEvent.isControlDown()) {
					keyCode |= CTRL_MASK;
				}
				if (keyEvent.isShiftDown()) {
					keyCode |= SHIFT_MASK;
				}
				recordKey(keyCode, STATE_ALT_PRESSED);
				toIdle2();
			} else if (keyCode == KeyEvent.VK_ALT) {
			} else if (keyCode == KeyEvent.VK_CONTROL) {
				toCtrlPressed2(keyEvent.getComponent());
			} else if (keyCode == KeyEvent.VK_SHIFT) {
				// continue
			} else {
				// Any other key pressed after Alt cancels the Alt state. Repeated Alt and Shift
				// presses fall through above and keep the state.
				toIdle2();
			}
		} else if (state == STATE_CTRL_PRESSED) {
			
			// Modifier keys and the listed common Ctrl shortcuts are left alone. Every other key
			// is recorded with its modifier bits and mode 12, and the state stays the same, so
			// several keys can be recorded while Ctrl is held.
			if (keyCode == KeyEvent.VK_SHIFT || keyCode == KeyEvent.VK_ALT || keyCode == KeyEvent.VK_CONTROL
					|| keyCode == KeyEvent.VK_C || keyCode == KeyEvent.VK_V || keyCode == KeyEvent.VK_X
					|| keyCode == KeyEvent.VK_Z || keyCode == KeyEvent.VK_Y || keyCode == KeyEvent.VK_P
					|| keyCode == KeyEvent.VK_MINUS || keyCode == KeyEvent.VK_PLUS) {
				
				// continue
			} else {
				if (keyEvent.isAltDown()) {
					keyCode |= ALT_MASK;
				}
				if (keyEvent.isControlDown()) {
					keyCode |= CTRL_MASK;
				}
				if (keyEvent.isShiftDown()) {
					keyCode |= SHIFT_MASK;
				}
				recordKey(keyCode, STATE_CTRL_PRESSED);
			}
		} else if (state == STATE_MONITORING) {
			// Pressing Alt again ends monitoring and records ACTION_RELEASE with mode 2.
			if (keyCode == KeyEvent.VK_ALT) {
				releaseKeyMonitor2(keyEvent.getComponent());
				recordKey(ACTION_RELEASE, STATE_MONITORING);
			} else if (keyEvent.isControlDown()) {
			} else if (recordKey(keyCode, STATE_MONITORING)) {
				releaseKeyMonitor2(keyEvent.getComponent());
			}
		}
		
	}

	/**
	 * Unlike keyPressed, only an active menu blocks handling here, so releases still count during
	 * a pending edit.
	 */
	public void keyReleased(final KeyEvent keyEvent) {
		AppContext wiew = workspace.getContext3();
		if (wiew.getFrame().getPanes().isMenuActive()) {
			return;
		}
		int keyCode = keyEvent.getKeyCode();
		if (keyCode == KeyEvent.VK_UNDEFINED) {
			return;
		}
		final char keyChar = (char) keyCode;
		final Component component = keyEvent.getComponent();
		if (state == STATE_ALT_PRESSED) {
			if (keyCode == KeyEvent.VK_TAB) {
				toIdle2();
			} else if (keyCode == KeyEvent.VK_ALT) {
				// Releasing Alt with no other key starts monitoring with code 0, so the first
				// record is 0 | 1024 = 1024 with mode 21.
				toKeyMonitoring2(keyEvent.getComponent(), 0);
			}
		} else if (state == STATE_CTRL_PRESSED) {
			// Releasing Ctrl detaches the Ctrl listeners and returns to idle. Releases of other
			// keys keep the Ctrl state.
			if (keyCode == KeyEvent.VK_CONTROL) {
				onCtrlReleased(keyEvent.getComponent());
			}
		}
	}
	public void keyTyped(final KeyEvent keyEvent) {
		// Ignored
	}

	private void toIdle2() {
		state = STATE_IDLE;
		NativeHandler.logLine("toIdle()");
	}
	private void toCtrlPressed2(final Component component) {
		state = STATE_CTRL_PRESSED;
		component.addFocusListener(ctrlFocusListener);
		component.addMouseListener(ctrlMouseListener);
		NativeHandler.logLine("toCtrlPressed()");
	}
	/**
	 * Package-private so that CtrlFocusListener can end the Ctrl state as well as keyReleased can.
	 */
	final void onCtrlReleased(final Component component) {
		component.removeFocusListener(ctrlFocusListener);
		component.removeMouseListener(ctrlMouseListener);
		toIdle2();
	}
	private void toAltPressed2() {
		state = STATE_ALT_PRESSED;
		NativeHandler.logLine("toAltPressed()");
	}

	/**
	 * The listeners are attached before the first record because a result other than 1 releases
	 * monitoring at once. Attaching them afterwards would leave them on the component in that
	 * case.
	 */
	private void toKeyMonitoring2(final Component component, final int keyCode) {
		state = STATE_MONITORING;
		NativeHandler.logLine("toKeyMonitoring()");
		component.addFocusListener(releaseFocusListener);
		component.addMouseListener(releaseMouseListener);
		if (recordKey(keyCode | ALT_MASK, ACTION_ALT_RELEASE)) {
			releaseKeyMonitor2(component);
		}
	}
	/**
	 * Reached from keyPressed, from toKeyMonitoring2 and from ReleaseFocusListener. Each removes
	 * the monitoring listeners from the component it is given.
	 */
	final void releaseKeyMonitor2(final Component component) {
		NativeHandler.logLine("releaseKeyMonitor()");
		component.removeFocusListener(releaseFocusListener);
		component.removeMouseListener(releaseMouseListener);
		toIdle2();
	}

	/** queue a call to reset the key sequence, after a certain delay */
	private void scheduleReset() {
		SwingUtilities.invokeLater(new DelayedResetTask(this));
	}

	/** @return true if the dispatched event's result is not 1 */
	boolean recordKey(final int keyCode, final int mode) {
		CommandService.getInstance().getRouter();
		// Handlers always receive the same object, with the key code and mode of the current call.
		keySequence.setKeyCode(keyCode);
		keySequence.setModifiers(mode);
		CommandService.getInstance().getRouter().dispatch(keySequence);
		// The X value is read after dispatch returns, so it is whatever the handlers left in it.
		return keySequence.getX() != 1;
	}
}
