/*
 * Implements keyboard type-ahead over a list supplied by subclasses through getItems, getItemText,
 * getSelectedItem and selectItem. typeAhead adds lowercase typed characters to a prefix and
 * selects the first item whose text starts with it, scanning circularly. A one-second,
 * non-repeating Swing Timer that calls actionPerformed clears the prefix. resetSearch also clears
 * it, except while selectItem is running.
 */
package app.diagram.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.Timer;

public abstract class TypeAheadSelector implements ActionListener {

	/**
	 * The timer fires after one second with no typing. Dropping both the prefix and the timer
	 * means the next key starts a fresh search that cycles.
	 */
	public final void actionPerformed(ActionEvent e) {
		if (typedPrefix != null) {
			typedPrefix = null;
		}
		resetTimer = null;
	}
	private StringBuilder typedPrefix = null;
	private Timer resetTimer = null;
	private boolean selecting = false;

	public final void typeAhead(KeyEvent ke) {
		Object[] items = getItems();
		// Lists with zero or one item are ignored.
		if (items != null && items.length > 1) {
			char ch = ke.getKeyChar();
			if (ch != KeyEvent.CHAR_UNDEFINED) {
				ch = Character.toLowerCase(ch);
				boolean cycle = false;
				if (typedPrefix == null) {
					cycle = true;
					typedPrefix = new StringBuilder();
				}
				if (resetTimer == null) {
					resetTimer = new Timer(1000, this);
					resetTimer.setRepeats(false);
					resetTimer.start();
				} else {
					resetTimer.restart();
				}
				// Typing the same single letter again, for example "a" after "a", keeps the prefix
				// "a" and moves to the next match instead of searching for "aa".
				if (typedPrefix.length() == 1 && ch == typedPrefix.charAt(0)) {
					cycle = true;
				} else {
					typedPrefix.append(ch);
				}
				int selectedIndex = -1;
				Object selected = getSelectedItem();
				if (selected != null) {
					for (int len = items.length, i = 0; selectedIndex == -1 && i < len; i++) {
						if (items[i] == selected) {
							selectedIndex = i;
						}
					}
				}
				int index = 0;
				if (cycle) {
					// When cycling, the scan starts just after the selection and wraps to 0; with
					// 5 items and index 4 selected it starts at 0. A growing prefix starts at the
					// current item, so the selection stays put while it still matches.
					index = (selectedIndex == -1 || selectedIndex == items.length - 1) ? 0 : (selectedIndex + 1);
				} else if (selectedIndex != -1) {
					index = selectedIndex;
				}
				// After n misses, one full pass, the loop stops and the selection is left
				// unchanged.
				for (int tries = 0, n = items.length, found = 0, i = index;
						found == 0 && tries < n;) {
					Object item = items[i];
					String str = getItemText(item);
					if (str != null && str.length() > 0
							&& str.toLowerCase().startsWith(typedPrefix.toString())) {
						found = 1;
						boolean oldSelecting = this.selecting;
						// While selectItem runs, selecting is set, so a resetSearch triggered by
						// the selection change does not wipe the prefix.
						this.selecting = true;
						try {
							selectItem(item);
						} finally {
							this.selecting = oldSelecting;
						}
					} else {
						tries++;
						i = (i == n - 1) ? 0 : (i + 1);
					}
				}
			}
		}
	}

	protected abstract void selectItem(Object item);

	protected abstract String getItemText(Object item);

	protected abstract Object[] getItems();

	protected abstract Object getSelectedItem();

	public final void resetSearch() {
		if (!selecting) {
			if (typedPrefix != null) {
				typedPrefix = null;
			}
			if (resetTimer != null) {
				resetTimer.restart();
			}
		}
	}
}
