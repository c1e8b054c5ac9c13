package editor.cmd;

import java.awt.AWTEvent;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.Action;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import app.ui.menu.KeyBindings;
import app.model.ModelElement4;

public final class CompletionController {
  /**
   * Key under which the hot-key action is registered in the constructor and unregistered in
   * dispose; both calls must use this same name.
   */
  private final String actionName = "EditCompletionControlAction";

  final EditorHost owner;
  /**
   * Each *Enabled flag is true only when its mode was requested and its source is non-null. The
   * canShow* hint checks test the flag before touching the source.
   */
  final boolean nameEnabled;
  final ElementSource nameSource;
  final boolean statementEnabled;
  final ElementSource statementSource;
  final boolean termEnabled;
  final TermSource termSource;
  final boolean modelEnabled;
  final ElementSource modelSource;
  /**
   * Null when no mode is enabled, because the action is then never registered.
   */
  private final KeyStroke hotKey;
  final Action action;
  final CompletionPopup popup;
  private final AWTEventListener toolkitListener;
  /**
   * Null until the constructor calls setState(HIDE); after that it always holds one of the
   * CompletionState constants.
   */
  private CompletionState state;
  /**
   * Set only by acceptNameItem and cleared by restoreDismissed. Together with dismissedItem it
   * remembers the last accepted name so it can be handed back to the host once.
   */
  private boolean dismissed;
  private CompletionItem dismissedItem;

  public CompletionController(EditorHost owner,
      boolean nameEnabled, String nameTypeName, ElementSource nameSource,
      boolean statementEnabled, ElementSource statementSource,
      boolean termEnabled, TermSource termSource, boolean modelEnabled, ElementSource modelSource) {
    this.owner = owner;

    this.nameEnabled = nameEnabled && (nameSource != null);
    this.nameSource = nameSource;
    this.statementEnabled = statementEnabled && (statementSource != null);
    this.statementSource = statementSource;
    this.termEnabled = termEnabled && (termSource != null);
    this.termSource = termSource;
    this.modelEnabled = modelEnabled && (modelSource != null);
    this.modelSource = modelSource;

    // The same key stroke serves both as the hot key registered with the host and as the shortcut
    // text shown in every popup hint.
    int actionID = 1349;
    KeyStroke reuseShortcut = KeyBindings.getKeyStroke(actionID);
    this.popup = new CompletionPopup(nameTypeName, reuseShortcut);
    // Item-chosen events go to AcceptListener, "Advanced..." clicks go to DismissListener, hint
    // clicks go to HintClickAction, and popup show/hide events go to PopupStateListener.
    this.popup.addItemListener(new AcceptListener(this));
    this.popup.addAdvancedListener(new DismissListener(this));
    this.popup.addHintListener(new HintClickAction(this));
    this.popup.addPopupMenuListener(new PopupStateListener(this));
    this.toolkitListener = new ToolkitKeyListener(this);
    // Puts the controller in a defined, invisible state before any list can open.
    setState(CompletionState.HIDE);

    // The hot key is registered only if at least one mode can actually show a list.
    if (this.nameEnabled || this.statementEnabled || this.termEnabled || this.modelEnabled) {
      action = new HotKeyAction(this);
      hotKey = reuseShortcut;
      this.owner.registerAction(hotKey, this.actionName, this.action);
    } else {
      action = null;
      hotKey = null;
    }
  }

  /**
   * The key listener is added or removed only when visibility flips. A move between two visible
   * modes, such as NAME to TERM, leaves the single registration in place instead of adding it
   * twice.
   */
  void setState(CompletionState newState) {
    if (this.state != newState) {
      // Visibility is computed from the old state before the assignment and again from the new one
      // after it.
      boolean oldVisible = CompletionState.HIDE != this.state;
      this.state = newState;
      boolean newVisible = CompletionState.HIDE != this.state;
      if (oldVisible != newVisible) {
        if (newVisible) {
          Toolkit.getDefaultToolkit()
              .addAWTEventListener(toolkitListener,
                  AWTEvent.KEY_EVENT_MASK);
        } else {
          Toolkit.getDefaultToolkit().removeAWTEventListener(
              toolkitListener);
        }
      }
    }
  }

  final CompletionState getState() {
    return this.state;
  }

  /**
   * Returns true when the event should be consumed. The accept key (as judged by the host) and
   * Escape are handled first. Next the popup gets a chance to move the selection, and any
   * remaining key is handled per mode. In HIDE no branch matches and nothing is consumed.
   */
  public boolean handleKeyEvent(KeyEvent e) {
    boolean consumed = false;

    int keyCode = e.getKeyCode();
    boolean escapeKey = KeyEvent.VK_ESCAPE == keyCode;
    boolean reuseHotKey = this.owner.isAcceptKey(e);

    CompletionState state = getState();
    if (CompletionState.NAME == state) {
      // With no selectable selection, the accept key only closes the list and is consumed, unlike
      // the accept case just below.
      if (reuseHotKey) {
        CompletionItem item = this.popup.getSelectedItem();
        if (item != null && item.isSelectable()) {
          // the key is not consumed after accepting a name
          acceptNameItem();
        } else {
          hideNameList();

          consumed = true;
        }
      } else if (escapeKey) {
        hideNameList();

        consumed = true;
      } else if (this.popup.handleKeyEvent(e)) {
        consumed = true;
      } else {
        // Typing in name mode defers a task until after the current event has been dispatched,
        // rather than refreshing inside this handler.
        SwingUtilities.invokeLater(new OpenNameListTask(this));
      }
    } else if (CompletionState.STATEMENT_CONTROL == state) {
      if (reuseHotKey) {
        consumed = true;

        CompletionItem item = this.popup.getSelectedItem();
        if (item != null && item.isSelectable()) {
          acceptStatementItem();
        } else {
          hideStatementList();
        }
      } else if (escapeKey) {
        hideStatementList();

        consumed = true;
      } else if (this.popup.handleKeyEvent(e)) {
        consumed = true;
      } else {
        // Statement mode does no filtering: any other non-modifier key closes the list and is
        // swallowed, except the hot key itself. Pressing a modifier alone keeps the list open.
        KeyStroke keystroke = KeyStroke.getKeyStrokeForEvent(e);
        if (!this.hotKey.equals(keystroke)
            && KeyEvent.VK_CONTROL != keyCode
            && KeyEvent.VK_ALT != keyCode
            && KeyEvent.VK_SHIFT != keyCode
            && KeyEvent.VK_META != keyCode) {
          hideStatementList();

          consumed = true;
        }
      }
    } else if (CompletionState.TERM == state) {
      if (reuseHotKey) {
        consumed = true;

        CompletionItem item = this.popup.getSelectedItem();
        if (item != null && item.isSelectable()) {
          acceptTermItem();
        } else {
          hideTermList();
        }
      } else if (escapeKey) {
        hideTermList();

        consumed = true;
      } else if (this.popup.handleKeyEvent(e)) {
        consumed = true;
      } else {
        // As in name mode, typed keys defer a term-list task until after the current event.
        SwingUtilities.invokeLater(new OpenTermListTask(this));
      }
    } else if (CompletionState.MODEL_ELEMENT == state) {
      if (reuseHotKey) {
        consumed = true;

        CompletionItem item = this.popup.getSelectedItem();
        if (item != null && item.isSelectable()) {
          acceptModelItem();
        } else {
          hideModelList();
        }
      } else if (escapeKey) {
        hideModelList();

        consumed = true;
      } else if (this.popup.handleKeyEvent(e)) {
        consumed = true;
      } else {
        // As in name mode, typed keys defer a model-list task until after the current event.
        SwingUtilities.invokeLater(new OpenModelListTask(this));
      }
    }
    return consumed;
  }

  /**
   * Each canShow* method shows its own hint text as a side effect and returns true, or returns
   * false and leaves the hint label untouched. The reuse hint additionally requires the host to
   * allow reuse.
   */
  final boolean canShowReuseHint() {
    if (nameEnabled &&
        !this.nameSource.isEmpty() &&
        this.owner.canReuse()) {
      this.popup.showReuseHint();
      return true;
    }
    return false;
  }

  final boolean canShowControlHint() {
    if (statementEnabled &&
        !this.statementSource.isEmpty()) {
      this.popup.showControlHint();
      return true;
    }
    return false;
  }

  final boolean canShowTermHint() {
    if (termEnabled &&
        !this.termSource.isEmpty()) {
      this.popup.showTermHint();
      return true;
    }
    return false;
  }

  final boolean canShowAddHint() {
    if (modelEnabled &&
        !this.modelSource.isEmpty()) {
      this.popup.showAddHint();
      return true;
    }
    return false;
  }

  /**
   * The list is filled and the state set before the host is asked to display the popup.
   */
  final void enterNameMode() {
    openNameList();
    this.owner.showNamePopup(this.popup);
  }

  final void enterStatementMode() {
    openStatementList();
    this.owner.showStatementPopup(this.popup);
  }

  final void enterTermMode() {
    openTermList();
    this.owner.showTermPopup(this.popup);
  }

  final void enterModelMode() {
    openModelList();
    this.owner.showModelPopup(this.popup);
  }

  final void openNameList() {
    // Filters the whole name source by the host's current name text. Passing false to setItems
    // drops any previous selection.
    ArrayList<CompletionItem> elements = this.nameSource.filter(this.owner.getNameText(), this.nameSource.getItems());

    this.popup.showName();
    this.popup.hideAdvanced();
    this.popup.setItems(elements, false);
    // Hints from other modes are tried in a fixed order, and the first one that succeeds stays.
    // For example, with statements disabled and terms enabled and non-empty, canShowControlHint
    // returns false, canShowTermHint shows the term hint, and canShowAddHint is never called. If
    // all three fail, the hint is hidden.
    if (!canShowControlHint() && !canShowTermHint() && !canShowAddHint()) {
      this.popup.hideHint();
    }

    this.owner.onNameListShown();

    // The state is set last, so the global key listener starts only once the list is filled and
    // shown.
    setState(CompletionState.NAME);
  }

  final void openStatementList() {
    // Statement items are listed unfiltered, which is why no reloadStatementList exists.
    ArrayList<CompletionItem> elements = this.statementSource.getItems();

    this.popup.showStatementControls();
    this.popup.hideAdvanced();
    this.popup.setItems(elements, false);
    // The order rotates with the mode: term, add, reuse here; add, reuse, control for terms;
    // reuse, control, term for model elements.
    if (!canShowTermHint() && !canShowAddHint() && !canShowReuseHint()) {
      this.popup.hideHint();
    }

    this.owner.onStatementListShown();

    setState(CompletionState.STATEMENT_CONTROL);
  }

  final void openTermList() {
    ArrayList<CompletionItem> elements = this.termSource.filter(this.owner.getTermText(), this.termSource.getItems());

    this.popup.showGlossary();
    this.popup.hideAdvanced();
    this.popup.setItems(elements, false);
    if (!canShowAddHint() && !canShowReuseHint() && !canShowControlHint()) {
      this.popup.hideHint();
    }

    this.owner.onTermListShown();

    setState(CompletionState.TERM);
  }

  final void openModelList() {
    ArrayList<CompletionItem> elements = this.modelSource.filter(this.owner.getModelText(), this.modelSource.getItems());

    this.popup.showModelElements();
    // Model-element mode is the only one that shows the "Advanced..." link; every other open*
    // hides it.
    this.popup.showAdvanced();
    this.popup.setItems(elements, false);
    if (!canShowReuseHint() && !canShowControlHint() && !canShowTermHint()) {
      this.popup.hideHint();
    }

    this.owner.onModelListShown();

    setState(CompletionState.MODEL_ELEMENT);
  }

  /**
   * The reload* methods refilter without changing mode, header or hint. Passing true keeps the
   * current selection if that item is still in the new list.
   */
  final void reloadNameList() {
    ArrayList<CompletionItem> elements = this.nameSource.filter(this.owner.getNameText(), this.nameSource.getItems());
    this.popup.setItems(elements, true);
  }

  final void reloadTermList() {
    ArrayList<CompletionItem> elements = this.termSource.filter(this.owner.getTermText(), this.termSource.getItems());
    this.popup.setItems(elements, true);
  }

  final void reloadModelList() {
    ArrayList<CompletionItem> elements = this.modelSource.filter(this.owner.getModelText(), this.modelSource.getItems());
    this.popup.setItems(elements, true);
  }

  final void acceptNameItem() {
    // The selection is captured before the popup is hidden, and the host receives that captured
    // item.
    CompletionItem item = this.popup.getSelectedItem();
    hideNameList();
    // The accepted name is recorded before the host is told, so restoreDismissed can return this
    // same item later.
    this.dismissedItem = item;
    this.dismissed = true;
    this.owner.acceptName(item);
  }

  final void acceptStatementItem() {
    CompletionItem item = this.popup.getSelectedItem();
    hideStatementList();
    this.owner.acceptStatement(item);
  }

  final void acceptTermItem() {
    CompletionItem item = this.popup.getSelectedItem();
    hideTermList();
    // Term items carry a ModelElement4 value, which is cast and inserted.
    this.owner.insertTerm((ModelElement4) item.getValue());
  }

  final void acceptModelItem() {
    CompletionItem item = this.popup.getSelectedItem();
    hideModelList();
    this.owner.insertModelElement((ModelElement4) item.getValue());
  }

  public boolean isDismissed() {
    return this.dismissed;
  }

  /**
   * Clears both fields before calling the host, so a second call does nothing until another name
   * is accepted.
   */
  public void restoreDismissed() {
    if (this.dismissed) {
      CompletionItem item = this.dismissedItem;
      this.dismissed = false;
      this.dismissedItem = null;
      this.owner.restoreName(item);
    }
  }

  /**
   * All four hide methods only hide the popup; the state field is not changed here.
   */
  final void hideNameList() {
    this.popup.setVisible(false);
  }

  final void hideStatementList() {
    this.popup.setVisible(false);
  }

  final void hideTermList() {
    this.popup.setVisible(false);
  }

  final void hideModelList() {
    this.popup.setVisible(false);
  }

  public void updateBounds(Rectangle bounds) {
    CompletionState state = getState();
    // The popup is relocated only while a list is open; in HIDE the call is ignored.
    if (CompletionState.NAME == state
        || CompletionState.STATEMENT_CONTROL == state
        || CompletionState.TERM == state
        || CompletionState.MODEL_ELEMENT == state) {
      this.owner.relocatePopup(this.popup, bounds);
    }
  }

  public void dispose() {
    // Looks up the key stroke again by the same id and unregisters by actionName, even when no
    // action was registered. Each source is disposed only if it was supplied.
    KeyStroke hotkey = KeyBindings.getKeyStroke(1349);
    this.owner.unregisterAction(hotkey, this.actionName);

    this.popup.setVisible(false);

    if (this.nameSource != null) {
      this.nameSource.dispose();
    }
    if (this.statementSource != null) {
      this.statementSource.dispose();
    }
    if (this.termSource != null) {
      this.termSource.dispose();
    }
    if (this.modelSource != null) {
      this.modelSource.dispose();
    }
  }
}
