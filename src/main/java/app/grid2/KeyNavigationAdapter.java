/*
 * Key handler that acts on the trigger pane's trigger list. Ctrl+A selects all rows; Ctrl+Up and
 * Ctrl+Down move the selected triggers one place; Shift+Up and Shift+Down grow or shrink the
 * selection; Home, End, Up and Down move a single selection; Enter opens the selected trigger in a
 * window. The suspended flag records whether a shift selection started upward.
 */
package app.grid2;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Arrays;
import java.util.List;

import javax.swing.SwingUtilities;

import app.dependents.DiagramView2;
import app.dependents.ElementWindowManager;
import app.dialog.DialogWindow;
import app.trigger.editor.HostedStyleProvider;
import app.trigger.editor.TriggerList;

/** Controls selection of editing rows through the use of keystrokes. */
public class KeyNavigationAdapter extends KeyAdapter {
    final TriggerPane view;

	protected KeyNavigationAdapter(TriggerPane view) {
		this.view = view;
    }

	/** Set when a shift-extended selection was started upwards. */
	private boolean suspended;

	protected void setSuspended(boolean b) {
		suspended = b;
	}

	protected boolean isSuspended() {
		return suspended;
	}

	public void keyPressed(KeyEvent e) {
		TriggerList trigLayout = view.getTriggerLayout();
		int kc = e.getKeyCode();

		switch (kc) {
		case KeyEvent.VK_A:
			if (e.isControlDown()) {
				view.layout.selectAllRows();
				e.consume();
			}

			break;

		case KeyEvent.VK_END:
		case KeyEvent.VK_HOME:
		case KeyEvent.VK_DOWN:
		case KeyEvent.VK_UP:
			if (e.isControlDown() && (kc == KeyEvent.VK_UP || kc == KeyEvent.VK_DOWN)) {
				// Reorder triggers.
				HostedStyleProvider[] triggers = trigLayout.getRows();

				if (triggers != null && triggers.length > 0) {
					boolean upDirection = kc == KeyEvent.VK_UP;
					// The move is skipped when the edge row in the move direction is selected. For
					// example, with five rows, Ctrl+Down checks row 4.
					int insertionIndex = upDirection? 0: trigLayout.getRowCount() - 1;

					if (!trigLayout.isRowSelected(insertionIndex)) {
						List selectedTriggers = Arrays.asList(trigLayout.getSelectedRows());
						HostedStyleProvider swap;

						if (upDirection) {
							// Scanning from the top, each selected trigger whose upper neighbour
							// is unselected swaps with it. For example, A,B,C with B and C
							// selected becomes B,A,C and then B,C,A. Moving down mirrors this,
							// scanning from the bottom.
							for (int i = 1; i < triggers.length; ++i) {
								if (selectedTriggers.contains(triggers[i]) &&
										!selectedTriggers.contains(triggers[i - 1])) {
									swap = triggers[i];
									triggers[i] = triggers[i - 1];
									triggers[i - 1] = swap;
								}
							}
						} else {
							for (int i = triggers.length - 2; i >= 0; --i) {
								if (selectedTriggers.contains(triggers[i]) &&
										!selectedTriggers.contains(triggers[i + 1])) {
									swap = triggers[i];
									triggers[i] = triggers[i + 1];
									triggers[i + 1] = swap;
								}
							}
						}

						// The same trigger objects are reselected at their new places before the
						// pane is asked to reorder and repaint.
						trigLayout.selectRows((HostedStyleProvider[])selectedTriggers.toArray(
								new HostedStyleProvider[selectedTriggers.size()]));
						view.reorderTriggers();
						view.repaintView();
						e.consume();
					}
				}

				// Ctrl+Up and Ctrl+Down return here even when nothing moved, so they never reach
				// the plain navigation below.
				return;
			} else if (e.isShiftDown() && (kc == KeyEvent.VK_UP || kc == KeyEvent.VK_DOWN)) {
				boolean growUp = kc == KeyEvent.VK_UP;
				boolean fresh = trigLayout.getSelectedIndices().length == 1;
				boolean contracting = isSuspended();

				// Shift+Up adds the row above when the selection started upward or has at most one
				// row; otherwise it drops the bottom row. For example, a selection started
				// downward over rows 2 to 4 loses row 4.
				if (growUp) {
					if (contracting || trigLayout.getSelectedIndices().length <= 1) {
						// Selecting a row above the first selection.
						int min = trigLayout.getMinSelectedIndex();

						if (min > 0) {
							trigLayout.selectRowWithMode(min - 1, 2);
						}
					} else {
						// Deselecting the lowest row.
						trigLayout.deselectRow(trigLayout.getMaxSelectedIndex());
					}
				} else {
					// Shift+Down mirrors this: it drops the top row only for a multi-row selection
					// that started upward, and otherwise adds the row below.
					if (contracting && trigLayout.getSelectedIndices().length > 1) {
						// Deselecting the highest row.
						trigLayout.deselectRow(trigLayout.getMinSelectedIndex());
					} else {
						// Selecting a row below the last selection.
						int max = trigLayout.getMaxSelectedIndex();

						if (max < trigLayout.getRowCount() - 1) {
							trigLayout.selectRowWithMode(max + 1, 2);
						}
					}
				}

				if (fresh) {
					setSuspended(growUp);
				}

				view.notifyEditor();
				view.repaintView();
				e.consume();
				return;
			}

			int n = trigLayout.getRowCount();

			if (n <= 0) {
				break;
			}

			int r = -1;

			if (n == 1) {
				r = 0;
			} else {
				switch (kc) {
				case KeyEvent.VK_HOME:
					r = 0;

					break;

				case KeyEvent.VK_END:
					r = trigLayout.getRowCount() - 1;

					break;

				case KeyEvent.VK_UP:
					// Up wraps to the end: with five rows and row 0 selected, (0 - 1 + 5) % 5 = 4.
					// Down from row 4 gives (4 + 1) % 5 = 0.
					r = (trigLayout.getSelectedIndex() - 1 + n) % n;

					break;

				case KeyEvent.VK_DOWN:
					r = (trigLayout.getSelectedIndex() + 1) %
					        trigLayout.getRowCount();

					break;
				}
			}

			trigLayout.selectRow(r);
			view.notifyEditor();
			view.repaintView();
			e.consume();
			break;

		case KeyEvent.VK_ENTER:
			HostedStyleProvider trigger = trigLayout.getSelectedRow();

			if (trigger != null) {
				// The pane's mouse handler is suspended while the window opens, and the finally
				// block lifts the suspension even if opening throws.
				view.getMouseHandler().setSuspended(true);

				try {
					DialogWindow triggerView = ElementWindowManager.getInstance().openWindow(
							SwingUtilities.getRoot(view), trigger.getElement(), null, false);

					DiagramView2 triggerTable = (DiagramView2)triggerView.getView();
					triggerTable.getController().setTarget(
							view.element);
					triggerView.show();
					view.requestFocus();
				} finally {
					view.getMouseHandler().setSuspended(false);
				}

				e.consume();
			}

			break;
		}
	}
}
