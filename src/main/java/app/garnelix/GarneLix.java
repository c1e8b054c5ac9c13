/*
 * Edits a test case's steps as a tree in a step editor, with a formatting toolbar above it. The
 * constructor picks the font size, creates the Controller with a FontSettings and FontHolder that
 * the toolbar buttons also use, and builds the toolbar from the visible buttons. refreshButtons
 * resets the button states and loads the step tree from the model. applyChanges writes the node
 * tree back into the model's step collections, creating, reordering and deleting rows, then saves
 * the column widths. hasChanges compares node flags and element counts to decide whether there is
 * anything to save.
 */
package app.garnelix;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.SwingUtilities;

import app.search.IconMenuItem;
import app.dependents.Context;
import app.dependents.ForwardingNotifier;
import app.preferences.ApplicationSettings;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelRepository2;
import app2.model.TestCaseElement;
import app.model.TableRow;
import app.editor.AbstractEditorPanel;
import app.viewer.SizeMenuModel;
import app.ui.ComponentFactory;
import app.context.ModelContext;
import app.altalix.IconLoader;
import app.options.ToolbarOptions;
import app.config2.PlatformFlags;
import app.popup.PopupButton;
import app.popup.PopupItems;
import app.settings2.OptionsRegistry;
import app.editor.Controller;
import app.editor.EditorMode;
import app.editor.FontHolder;
import app.editor.FontSettings;
import app.tree.RootNode;
import app.tree.StepNode;

public class GarneLix extends AbstractEditorPanel {

  /**
   * Package-private because FontSizeListener writes the new font size into it.
   */
  final TestCaseElement model;
  private final ModelRepository2 project;
  private final app.toolbar.ToolBarPanel toolBar;
  /**
   * Null when no button was visible at construction, and reset to null by removeHiddenButtons once
   * the bar holds no buttons; each use checks for null.
   */
  private app.format.panel.ButtonBar buttonBar;
  private final Controller editor;
  final FontSettings settings;

  /**
   * Kept as fields so refreshButtons and removeHiddenButtons can reach each button after
   * construction.
   */
  final app.popup.PopupButton sizeMenu, styleMenu;
  final JButton boldButton,
                italicButton, underlineButton, strikeButton, colorButton,
                alignButton, listButton, firstButton, secondButton;
  final app.viewer.ModelViewer modelView;

  public GarneLix(ModelRepository2 project, ModelElement3 model) {
    this.project = project;
    // Throws ClassCastException when the given element is not a TestCaseElement.
    this.model = (TestCaseElement)model;

    modelView = new app.viewer.ModelViewer(project);
    app.undo.CountEvent countEvent = new app.undo.CountEvent();
    final FontSettings str = new FontSettings();
    int size = this.model.getFontSize();
    // Zero means the model stores no size. Example: a stored 0 with a default of 12 opens the
    // holder at 12, while a stored 14 is used as it is.
    if (size == 0) {
      size = OptionsRegistry.getInstance().getDiagramOptions().getDefaultFontSize();
    }
    FontHolder holder = new FontHolder(size);
    // The same str and holder go to the toolbar buttons and the size menu below, so the toolbar
    // and the editor share one font state.
    Controller editor = Controller.create(EditorMode.STEPS,
                                         isEditable(), project, model, true, str, holder,
                                         new ToolbarOptions(false, false, true, true, false),
                                         new ComponentFactory(),
                                         modelView,
                                         countEvent,
                                         null,
                                         new ModelContext(this.model, project));
    this.settings = str;
    holder.addFontChangeListener(new FontSizeListener(this));
    editor.addEditorListener(new EditorStateListener(this));
    // Visibility comes from each action's isSupported and must be set before the separator pass
    // below, which drops invisible buttons.
    JButton b1 = new IconMenuItem(this.settings.firstAction);
    b1.setVisible(this.settings.firstAction.isSupported());
    JButton b2 = new IconMenuItem(this.settings.secondAction);
    b2.setVisible(this.settings.secondAction.isSupported());
    PopupButton b3 = new PopupButton(new PopupItems(new Object[] {
                                                     this.settings.firstStyleAction,
                                                     this.settings.secondStyleAction,
                                                     this.settings.thirdStyleAction
                                                     }));
    b3.setIcon(IconLoader.getIcon("icons/toolbar/FontStyle24Popup.png"));
    // The style popup stays hidden when none of its three items is visible.
    b3.setVisible(b3.hasVisibleItems());
    PopupButton b4 = new PopupButton(new SizeMenuModel(this.settings, holder));
    b4.setIcon(IconLoader.getIcon("icons/toolbar/FontSize24Popup.png"));
    b4.setVisible(b4.hasVisibleItems());
    JButton b5 = new IconMenuItem(this.settings.boldAction);
    JButton b6 = new IconMenuItem(this.settings.italicAction);
    b5.setVisible(this.settings.boldAction.isSupported());
    b6.setVisible(this.settings.italicAction.isSupported());    
    JButton b7 = new IconMenuItem(this.settings.underlineAction);
    JButton b8 = new IconMenuItem(this.settings.strikeAction);
    b7.setVisible(this.settings.underlineAction.isSupported());
    b8.setVisible(this.settings.strikeAction.isSupported());    
    JButton b9 = new IconMenuItem(this.settings.colorAction);
    b9.setVisible(this.settings.colorAction.isSupported());    
    JButton b10 = new IconMenuItem(this.settings.alignAction);
    JButton b11 = new IconMenuItem(this.settings.listAction);
    b10.setVisible(this.settings.alignAction.isSupported());
    b11.setVisible(this.settings.listAction.isSupported());
    // A null entry marks a separator between groups of buttons.
    Collection c = new ArrayList();
    c.add(b1);
    c.add(null);
    c.add(b2);
    c.add(null);
    c.add(b3);
    c.add(b4);
    c.add(null);
    c.add(b5);
    c.add(b6);
    c.add(null);
    c.add(b7);
    c.add(b8);
    c.add(null);
    c.add(b9);
    c.add(null);
    c.add(b10);
    c.add(b11);
    int sz = c.size();
    AbstractButton[] arr = new AbstractButton[sz];
    c.toArray(arr);
    // The collection is refilled below in the same order, holding only visible buttons and the
    // separators that are needed.
    c.clear();
    int lastIndex = 0;
    for (int i = 0; i < sz; i++) {
      AbstractButton b = arr[i];
      if (b == null) {
        // A separator is added only if a button was added since the last separator, so leading and
        // repeated separators are dropped. Example: with b1 hidden, the first null sees size 0,
        // not above lastIndex 0, and is skipped; b2 is added, and the next null raises size and
        // lastIndex to 2.
        if (c.size() > lastIndex) {
          c.add(null);
          lastIndex = c.size();
        }
        continue;
      }
      if (!b.isVisible()) {
        continue;
      }
      c.add(b);
    }
    c.toArray();
    app.toolbar.ToolBarPanel tb = new app.toolbar.ToolBarPanel();
    toolBar = tb;
    // With no visible button, no ButtonBar is made, buttonBar stays null and the toolbar is not
    // added to the panel.
    if (c.size() > 0) {
      app.format.panel.ButtonBar bb = new app.format.panel.ButtonBar(tb);
      buttonBar = bb;
      tb.add(bb);
      tb.setShowsButtons(true);
      sz = c.size();
      arr = new AbstractButton[sz];
      c.toArray(arr);
      for (int i = 0; i < sz; i++) {
        AbstractButton b = arr[i];
        if (b != null) {
          bb.add(b);
        } else {
          bb.addSeparator();
        }
      }
      bb.setOpaque(false);
    }
    setLayout(new BorderLayout());
    if (c.size() > 0) {
      add(tb, BorderLayout.NORTH);
    }
    add(editor.getView(), BorderLayout.CENTER);
    this.editor = editor;

    firstButton = b1;
    secondButton = b2;
    styleMenu = b3;
    sizeMenu = b4;
    boldButton = b5;
    italicButton = b6;
    underlineButton = b7;
    strikeButton = b8;
    colorButton = b9;
    alignButton = b10;
    listButton = b11;
    countEvent.addListener(new UndoStateListener(this));
    // First, align and list follow canExecute, the popups follow their items, and the rest start
    // disabled; refreshButtons at the end sets these states again.
    b1.setEnabled(str.firstAction.canExecute());
    b2.setEnabled(false);
    b3.setEnabled(b3.hasEnabledItems());
    b4.setEnabled(b4.hasEnabledItems());
    b5.setEnabled(false);
    b6.setEnabled(false);
    b7.setEnabled(false);
    b8.setEnabled(false);
    b9.setEnabled(false);
    b10.setEnabled(str.alignAction.canExecute());
    b11.setEnabled(str.listAction.canExecute());

    // The column widths are read from the UI options here and written back in applyChanges.
    ApplicationSettings options = OptionsRegistry.getInstance().getUiOptions();
    editor.getColumnLayout().setProceduresColumnWidth(options.getTestPlansProceduresColumnWidth());
    editor.getColumnLayout().setExpectedResultsColumnWidth(options.getTestPlansExpectedResultsColumnWidth());
    refreshButtons();
  }

  /**
   * Resets the toolbar enable states, then builds a new root and step nodes from the model and
   * loads them into the editor, replacing the nodes it held. When the model has no steps, an
   * InvokeFirstButtonTask is queued on the event thread to run after the current event.
   */
  private void refreshButtons() {
    firstButton.setEnabled(false);
    secondButton.setEnabled(false);
    styleMenu.setEnabled(styleMenu.hasEnabledItems());
    sizeMenu.setEnabled(sizeMenu.hasEnabledItems());
    underlineButton.setEnabled(false);
    strikeButton.setEnabled(false);
    colorButton.setEnabled(false);
    boldButton.setEnabled(false);
    italicButton.setEnabled(false);
    alignButton.setEnabled(settings.alignAction.canExecute());
    listButton.setEnabled(settings.listAction.canExecute());
    Collection c = new ArrayList();
    // buildRoot fills c with the step nodes while it builds the root.
    RootNode n = Controller.buildRoot(model, project, c, false, null);
    StepNode[] arr = new StepNode[c.size()];
    c.toArray(arr);
    editor.load(n, arr);
    modelView.attach(editor);
    if (arr == null || arr.length == 0) {
      SwingUtilities.invokeLater(new InvokeFirstButtonTask(this));
    }
  }

  protected boolean isApplicable(Context context) {
    return true;
  }

  /**
   * Clears the viewer and attaches the editor to it again.
   */
  protected void refreshView() {
    modelView.clear();
    modelView.attach(editor);
  }

  protected void applyChanges(ForwardingNotifier notifier) {
    Collection<ModelElement3> touched = new HashSet<ModelElement3>();
    Collection<ModelElement3> removable = new HashSet<ModelElement3>();
    RootNode n = editor.getRoot();
    // Apply changes to itself
    syncElements(n, model.getSteps(), touched,
        removable);
    // Validation runs on the nodes after syncElements has bound each node to its element.
    app.validation.Validator.validate(EditorMode.STEPS, n);
    // Delete removed items
    ModelElement3[] arr = new ModelElement3[removable.size()];
    removable.toArray(arr);
    // An element is deleted only if no level of the tree kept it. A row taken from one parent and
    // placed under another is in both sets and survives, so deletion has to wait until the whole
    // tree is synced.
    for (int i = 0; i < arr.length; i++) {
      ModelElement3 e = arr[i];
      if (!touched.contains(e)) {
        e.delete(null);
      }
    }

    // Saves the column widths the constructor read, so the next editor opens with them.
    ApplicationSettings options = OptionsRegistry.getInstance().getUiOptions();
    options.setTestPlansProceduresColumnWidth(editor.getColumnLayout().getProceduresColumnWidth());
    options.setTestPlansExpectedResultsColumnWidth(editor.getColumnLayout().getExpectedResultsColumnWidth());
  }

  /**
   * Makes collection c match the children of node p, then recurses. A child's existing row is
   * kept, or added if missing; a child without a row gets a new TestCaseStep named from its text.
   * Rows in c that are no longer under p are removed and go into removable; kept rows go into
   * touched, and c is reordered to match the nodes. Example: c holds A and X while p shows A and a
   * new node: B is created, X goes into removable, A and B into touched, and the order becomes A,
   * B.
   */
  private void syncElements(StepNode p, ModelElementCollection c,
                            Collection<ModelElement3> touched,
                            Collection<ModelElement3> removable) {
    StepNode[] children = p.getChildren();

    ModelElementCollection kept = new ModelElementList();
    int sz = children == null ? 0 : children.length;
    // Holds the row for each child index so the recursion below uses the same row objects, new
    // ones included.
    TableRow[] tmp = new TableRow[sz];

    for (int i = 0; i < sz; i++) {
      StepNode child = children[i];
      TableRow t = (TableRow) child.getElement();
      if (t != null) {
        kept.addMetaModelElement(t);
        // Adds a row that a node took from another parent without adding a duplicate.
        if (!c.containsMetaModelElement(t)) {
          c.addMetaModelElement(t);
        }
      } else {
        t = (TableRow) project.createElement("TestCaseStep", child.getText());
        t.setNameForCreate(child.getText());
        c.addMetaModelElement(t);
        kept.addMetaModelElement(t);
      }

      tmp[i] = t;
    }

    // The array is taken after the additions, so new rows also end up in touched.
    ModelElement3[] arr = c.toMetaModelElementArray();
    int elementCount = arr == null ? 0 : arr.length;
    for (int i = 0; i < elementCount; i++) {
      ModelElement3 mm = arr[i];
      if (!kept.containsMetaModelElement(mm)) {
        c.removeMetaModelElement(mm);
        removable.add(mm);
      } else {
        touched.add(mm);
      }
    }
    c.reorderMetaModelElements(kept);

    for (int i = 0; i < sz; i++) {
      StepNode child = children[i];
      TableRow t = tmp[i];
      // Binds the node to its row, so the next applyChanges finds the row instead of creating
      // another one.
      child.setElement(t);
      syncElements(child, t.getSubSteps(), touched, removable);
    }
  }

  /**
   * True when any node is flagged as modified, or when the element count differs from the
   * displayed node count. One case is not a change: 1 element, meaning a test case with no steps,
   * against 2 nodes, meaning the root plus one displayed node.
   */
  protected boolean hasChanges() {
    RootNode n = editor.getRoot();
    if (isModified(n)) {
      return true;
    }
    if (countElements(model, 0) != countSteps(n, 0)) {
      int ec = countElements(model, 0);
      int es = countSteps(n, 0);
      if (ec != 1 || es != 2) {
        return true;
      }
    }
    return false;
  }

  /**
   * Walks depth-first through getChildren and stops at the first modified node.
   */
  private boolean isModified(StepNode n) {
    if (n.isModified()) {
      return true;
    }
    StepNode[] children = n.getChildren();
    int sz = children == null ? 0 : children.length;
    for (int i = 0; i < sz; i++) {
      StepNode child = children[i];
      if (isModified(child)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Counts e and all its descendants through steps and sub-steps. Example: a test case with two
   * steps, one holding a sub-step, gives 4. Any other element type counts as 1.
   */
  private int countElements(ModelElement3 e, int initial) {
    int result = initial + 1;
    ModelElement3[] children = null;
    if (e instanceof TestCaseElement) {
      children = ((TestCaseElement)e).getSteps().toMetaModelElementArray();
    } else if (e instanceof TableRow) {
      children = ((TableRow)e).getSubSteps().toMetaModelElementArray();
    }

    int sz = children == null ? 0 : children.length;
    for (int i = 0; i < sz; i++) {
      ModelElement3 child = children[i];
      result = countElements(child, result);
    }
    return result;
  }

  /**
   * Counts n and its descendants through getDisplayedChildren, unlike isModified, which walks
   * getChildren.
   */
  private int countSteps(StepNode n, int initial) {
    int result = initial + 1;
    StepNode[] children = n.getDisplayedChildren();
    int sz = children == null ? 0 : children.length;
    for (int i = 0; i < sz; i++) {
      StepNode child = children[i];
      result = countSteps(child, result);
    }

    return result;
  }

  /**
   * Clears the undo history and rebuilds the nodes from the model, which drops unsaved edits.
   */
  protected void cancelEdit() {
    editor.getEditHistory().clear();
    refreshButtons();
  }

  /**
   * Whether the editor is editable comes from a platform-wide flag, not from the edited element.
   */
  private boolean isEditable() {
    return PlatformFlags.flowOfEventsUseCaseLinkModeDefault;
  }

  @Override
  protected void removeHiddenButtons() {
    super.removeHiddenButtons();
    if (editor.isToolbarDirty()) {
      editor.setToolbarDirty(false);
      if (buttonBar != null) {
        if (!settings.firstAction.isSupported()) {
          buttonBar.remove(firstButton);
        }
        if (!settings.secondAction.isSupported()) {
          buttonBar.remove(secondButton);
        }
        if (!settings.firstStyleAction.isSupported() && !settings.secondStyleAction.isSupported() && !settings.thirdStyleAction.isSupported()) {
          buttonBar.remove(styleMenu);
        }
        if (!settings.firstSizeAction.isSupported() && !settings.secondSizeAction.isSupported() && !settings.thirdSizeAction.isSupported()) {
          buttonBar.remove(sizeMenu);
        }

        if (!settings.boldAction.isSupported()) {
          buttonBar.remove(boldButton);
        }
        if (!settings.italicAction.isSupported()) {
          buttonBar.remove(italicButton);
        }
        if (!settings.underlineAction.isSupported()) {
          buttonBar.remove(underlineButton);
        }
        if (!settings.strikeAction.isSupported()) {
          buttonBar.remove(strikeButton);
        }
        if (!settings.colorAction.isSupported()) {
          buttonBar.remove(colorButton);
        }
        if (!settings.alignAction.isSupported()) {
          buttonBar.remove(alignButton);
        }
        if (!settings.listAction.isSupported()) {
          buttonBar.remove(listButton);
        }

        // Separators are not AbstractButtons, so a bar holding only separators counts as empty and
        // is removed; buttonBar becomes null so later calls skip this block.
        boolean contains = false;
        Component[] comps = buttonBar.getComponents();
        int sz = comps == null ? 0 : comps.length;
        for (int i = 0; !contains && i < sz; i++) {
          contains = comps[i] instanceof AbstractButton;
        }
        if (!contains) {
          toolBar.remove(buttonBar);
          buttonBar = null;
        }
      }
    }
  }

  /**
   * undo, redo and cut are passed straight to the Controller.
   */
  public void undo() {
    editor.undo();
  }

  public void redo() {
    editor.redo();
  }

  public void cut() {
    editor.cut();
  }

}
