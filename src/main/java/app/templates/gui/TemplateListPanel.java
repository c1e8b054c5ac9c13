/*
 * Shows templates in a scrollable list and drives the actions offered from its right-click menu.
 * setSource fills two arrays, all templates and those shown by default, and the showHidden flag
 * picks which of them fills the list model; setShowHidden rebuilds the model and keeps the
 * selection. The mouse adapter calls showPopupMenu, which builds menu entries whose action objects
 * call back into the panel's open, view, duplicate and docs methods. Those methods open the
 * template store, run the template dialog, close the store and refresh the host. DragStarter is
 * registered only when the host is active and menu insertion is unavailable.
 */
package app.templates.gui;

import com.jidesoft.utils.SystemInfo;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import app.adapters.EdgeModelAdapter;
import app.adapters.ModelAdapter;
import app.adapters.ModelGraph;
import app.adapters.ShapeModelAdapter;
import app.browser.Browser;
import app.config.AppSettings;
import app.dialog.DialogWindow;
import app.editor.DocumentEditor;
import app.editor.Permissions;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.DocumentElement;
import app.model.FrameElement;
import generated.MigrationRoadmapUI;
import app.model.NoteElement;
import app.model.ProfileElement;
import app.i18n.LanguageManager;
import app.model.ActivityElement;
import app.model.FreeTextElement;
import app.model.ModelElement3;
import app.model.NameUtil;
import app.model.TemplateDocLookup;
import app.preferences.ApplicationSettings;
import app.project.Project2;
import app.util.IdGenerator;
import app.util.Logger;
import app.settings2.OptionsRegistry;
import app.templaterefs.TemplateRef;
import app.templaterefs.TemplateRefFinder;
import app.templatestore.TemplateRecord;
import app.templatestore.TemplateStore;
import app.model.TemplateIcon;
import app.model.TemplateKind;
import app.templateui.TemplateChooser;
import app.templateui.TemplateEditRequest;

/**
 * Allows the user to select a template out of a list.
 */
public final class TemplateListPanel extends JPanel {
    /**
     * Owning panel; it supplies the selection, selection root, background and model types, and is
     * refreshed after every store change made here.
     */
    final ComposerPanel host;
    /**
     * Set by createList during initLayout; addListeners and setupDragSource read it, so they must
     * run after initLayout.
     */
    JList list;

    /**
     * Menu insertion is offered only when isSdeVpActive is true and the platform is Linux; the
     * same test turns drag and drop off.
     */
    private boolean canInsert() {
        return AppSettings.getInstance().isSdeVpActive() && SystemInfo.isLinux();
    }

    public TemplateListPanel(ComposerPanel host) {
        this.host = host;
        // The order is required: initLayout creates the list that addListeners and setupDragSource
        // then use, and calling either first would hit a null list.
        initLayout();
        addListeners();
        setupDragSource();
        final JList jList2 = this.list;
        final JList list = jList2;
        // Overrides the horizontal wrap set by TemplateList, showing one column with four visible
        // rows.
        jList2.setLayoutOrientation(JList.VERTICAL);
        list.setVisibleRowCount(4);
        return;
    }

    /**
     * Whether hidden templates are shown.
     */
    private boolean showHidden = false;
    /**
     * Scope and paths are stored by setSource and read by the menu and the actions; both stay null
     * until setSource first runs.
     */
    TemplateKind scope;
    String[] paths;
    /**
     * May be null; the insert entry appears only when an editor has been set.
     */
    DocumentEditor editor;
    /**
     * All known templates, including those non-shown templates.
     */
    private TemplateItem[] allTemplates = new TemplateItem[0];
    /**
     * The templates shown by default.
     */
    private TemplateItem[] visibleTemplates = new TemplateItem[0];

    void setEditor(DocumentEditor editor) {
        this.editor = editor;
    }

    DocumentEditor getEditor() {
        return this.editor;
    }

    private void setupDragSource() {
        // An inactive host gets no drag support at all.
        if (!this.host.isActive()) {
            return;
        }
        // When inserting is offered through the popup menu, no drag and drop is set up.
        if (canInsert()) {
            return;
        }
        final JList list = this.list;
        final int dragAction = DnDConstants.ACTION_COPY;
        final DragGestureListener dragGestureListener = new DragStarter(this);
        // Registers a recognizer on the list for copy drags only; DragStarter builds the dragged
        // data from the selected item.
        DragSource.getDefaultDragSource().createDefaultDragGestureRecognizer(list, dragAction, dragGestureListener);
    }

    private void initLayout() {
        final JList list = createList();
        // The list sits in a scroll pane that fills the centre of a border layout.
        final JScrollPane scroller = new JScrollPane(list);
        setLayout(new BorderLayout());
        add(scroller);
        return;
    }

    private JList createList() {
        // Assigns the field and returns the same list, so initLayout and later code share one
        // instance.
        return this.list = new TemplateList(this);
    }

    void setShowHidden(boolean showHidden) {
        // Nothing is rebuilt when the flag is unchanged, so a repeated call keeps the model as it
        // is.
        if (this.showHidden != showHidden) {
            this.showHidden = showHidden;
            // Update the displayed list.
            final DefaultListModel model = (DefaultListModel) this.list.getModel();
            // Save the selected templates.
            final Collection selected = new ArrayList();
            {
                // Selected items are saved before the model is cleared, because clearing it loses
                // the selection.
                final int[] indices = this.list.getSelectedIndices();
                if (indices != null) {
                    for (final int i : indices) {
                        selected.add((TemplateItem) model.getElementAt(i));
                    } // for
                } // if
            }
            this.list.clearSelection();
            // Update the list model.
            model.clear();
            // The model is refilled from the array that matches the new flag.
            final TemplateItem[] source = showHidden ? this.allTemplates : this.visibleTemplates;
            final Collection selectedIndices = new ArrayList();
            int index = 0;
            for (final TemplateItem template : source) {
                model.addElement(template);
                // contains compares with equals, so an item is reselected only if it is in the new
                // source; hiding the list while a hidden item is selected leaves nothing selected.
                if (selected.contains(template)) {
                    selectedIndices.add(index);
                }
                ++index;
            } // for template
            // Indices are applied only when at least one saved item survived, so an empty result
            // leaves the selection clear.
            if (selectedIndices.size() > 0) {
                this.list.setSelectedIndices(NameUtil.toIntArray(selectedIndices));
            }
        } // if
    }

    final void openOnlineDocs() {
        try {
            final String[] modelTypes = this.host.getModelTypes();
            // A specific document is looked up only for exactly one model type; null, empty or
            // several types fall through to the general report-template page.
            if (modelTypes != null && modelTypes.length == 1) {
                final TemplateDocLookup lookup = new TemplateDocLookup();
                final String docName = lookup.findDocument(modelTypes[0]);
                if (docName != null) {
                    // The document name found for the model type is appended to the support
                    // documents path.
                    Browser.open("https://docs.example/support/documents/" + docName);
                } else {
                    // No document known for this model type, so the general page opens.
                    Browser.open("https://docs.example/support/documents/reportdiagramtemplate.jsp");
                }
            } else {
                Browser.open("https://docs.example/support/documents/reportdiagramtemplate.jsp");
            }
        } catch (Exception ex) {
            // Lookup and browser failures are only logged; the user sees no message.
            Logger.error(ex);
        }
    }

    /**
     * Use this method to initialize the list of templates.
     */
    public void setSource(Object profileEntityElement, TemplateKind scope, String[] paths, TemplateItem[] premiumTemplateItems) {
        // Prepare a list for all templates, including invisibles.
        final Collection all = new ArrayList();
        // Prepare a list for visible templates only.
        final Collection visible = new ArrayList();
        {
            // The commit entry is only offered if there is a single path and a single selected element
            // that is not of one of the excluded types.
            if (paths != null && paths.length == 1 && profileEntityElement != null
                    && (!profileEntityElement.getClass().isArray() || ((Object[]) profileEntityElement).length == 1)) {
                // A one-element array is unwrapped, so a single element and an array of one are
                // checked the same way.
                final Object node = profileEntityElement.getClass().isArray() ? ((Object[]) profileEntityElement)[0] : profileEntityElement;
                if (!(node instanceof NoteElement) && !(node instanceof ActivityElement) && !(node instanceof ProfileElement) && !(node instanceof MigrationRoadmapUI)
                        && !(node instanceof FrameElement) && !(node instanceof FreeTextElement) && !(node instanceof DocumentElement)) {
                    // The commit entry is added first to both arrays, so it heads the list whether
                    // or not hidden templates are shown.
                    final LoopToolItemInfo commit = new LoopToolItemInfo(scope, paths[0]);
                    all.add(commit);
                    visible.add(commit);
                }
            }
        }
        // A null item array leaves the list with at most the commit entry.
        if (premiumTemplateItems != null) {
            for (final TemplateItem premiumTemplateItem : premiumTemplateItems) {
                all.add(premiumTemplateItem);
                // Now check if the template is visible by default.
                if (premiumTemplateItem.isShownByDefault()) {
                    visible.add(premiumTemplateItem);
                }
            }
        }
        // Both arrays are replaced together, so the length comparison in showPopupMenu matches the
        // new source; e.g. 5 items with 2 hidden plus the commit entry give lengths 6 and 4, and
        // the show-hidden entry is offered.
        this.allTemplates = (TemplateItem[]) all.toArray(new TemplateItem[all.size()]);
        this.visibleTemplates = (TemplateItem[]) visible.toArray(new TemplateItem[visible.size()]);
        // Update the list display.
        final DefaultListModel model = new DefaultListModel();
        // The current showHidden flag is kept across a new source.
        final TemplateItem[] source = this.showHidden ? this.allTemplates : this.visibleTemplates;
        for (final TemplateItem template : source) {
            model.addElement(template);
        } // for template
        // A fresh model replaces the old one, so any previous selection is dropped.
        this.list.setModel(model);
        this.list.revalidate();
        this.list.updateUI();
        this.list.repaint();
        this.scope = scope;
        this.paths = paths;
    }

    public void addListeners() {
        // Popup-trigger presses and releases on the list reach showPopupMenu through this adapter.
        this.list.addMouseListener(new TemplateMouseAdapter(this));
    }

    void showPopupMenu(MouseEvent e) {
        final Component comp = (Component) e.getSource();
        final LanguageManager lm = LanguageManager.getInstance();
        final JPopupMenu pop = new JPopupMenu();
        // len counts the menu components present at the last separator; a separator is added only
        // when entries were added since then, so empty groups give no doubled or leading
        // separators.
        int len = 0;

        // Select the item under the mouse
        final int i = this.list.locationToIndex(e.getPoint());
        // Right-clicking selects the item under the pointer, so the menu acts on the item that was
        // clicked.
        if (i >= 0 && !this.list.isSelectedIndex(i)) {
            this.list.setSelectedIndex(i);
        }

        // A click below the last cell selects nothing.
        if (i == this.list.getModel().getSize() - 1) {
            final Rectangle r = this.list.getCellBounds(i, i);
            if (r != null && !r.contains(e.getPoint())) {
                this.list.clearSelection();
            }
        }

        // item is null when nothing is selected, which switches the menu to the entries offered
        // without an item.
        final TemplateItem item = (TemplateItem) this.list.getSelectedValue();

        final boolean canInsert = canInsert();

        // When inserting is allowed, offer "Insert into document" instead of drag and drop
        if (canInsert && item != null && this.editor != null) {
            // beginPopup here is matched by endPopup in PopupMenuHideListener when the menu
            // closes.
            this.editor.beginPopup();
            pop.addPopupMenuListener(new PopupMenuHideListener(this));
            pop.add(createMenuItem(lm.translate("Insert into document"), new InsertTemplateAction(this, item)));
            // Insert separator
            if (pop.getComponentCount() > len) {
                pop.addSeparator();
                len = pop.getComponentCount();
            }
        }

        // Show "Show(Hide) Hidden Templates" if there are hidden templates
        if (this.allTemplates.length != this.visibleTemplates.length) {
            if (!this.showHidden) {
                pop.add(createMenuItem(lm.translate("Show Hidden Templates"), new ShowHiddenAction(this)));
            } else {
                pop.add(createMenuItem(lm.translate("Hide Hidden Templates"), new HideHiddenAction(this)));
            }
        }

        // Insert separator
        if (pop.getComponentCount() > len) {
            pop.addSeparator();
            len = pop.getComponentCount();
        }

        // Editing needs an active host, a selection root and permission to add templates.
        final boolean canEdit = this.host.isActive() && this.host.getSelectionRoot() != null && Permissions.canAddTemplates();
        final boolean duplicateObsoleteTemplateEnabled;
        if (!canEdit) {
            duplicateObsoleteTemplateEnabled = false;
        } else if (this.scope == null || this.paths == null) {
            duplicateObsoleteTemplateEnabled = false;
        } else {
            // Duplicating from an obsolete template needs a scope and exactly one path, matching
            // DuplicateObsoleteAction's use of the first path.
            duplicateObsoleteTemplateEnabled = this.paths.length == 1;
        }
        if (item != null) { // If item under the cursor
            final boolean locked = item.isLocked();

            final boolean editable = item.isEditable();

            // Locked items get no view, edit, duplicate or delete entries.
            if (!locked) {
                // Non-editable items can be viewed and, with edit rights, duplicated, but never
                // deleted.
                if (!editable) {
                    final JMenuItem viewItem = createMenuItem(lm.translate("View..."), new ViewTemplateItemAction(this, item));
                    pop.add(viewItem);
                    viewItem.setEnabled(true);

                    final JMenuItem duplicateItem = createMenuItem(lm.translate("Duplicate..."), new DuplicateTemplateItemAction(this, item));
                    pop.add(duplicateItem);
                    duplicateItem.setEnabled(canEdit);
                } else {
                    // Editable items open for editing with edit rights and read-only without them.
                    if (canEdit) {
                        final JMenuItem item2 = createMenuItem(lm.translate("Edit..."), new EditTemplateAction(this, item));
                        pop.add(item2);
                        item2.setEnabled(true);
                    } else {
                        final JMenuItem item2 = createMenuItem(lm.translate("View..."), new ViewTemplateAction(this, item));
                        pop.add(item2);
                        item2.setEnabled(true);
                    }

                    final JMenuItem item2 = createMenuItem(lm.translate("Duplicate..."), new DuplicateTemplateAction(this, item));
                    pop.add(item2);
                    item2.setEnabled(canEdit);

                    // Under restricted permissions the delete entry is left out rather than
                    // disabled.
                    if (!Permissions.isRestricted()) {
                        final JMenuItem deleteItem = createMenuItem(lm.translate("Delete..."), new DeleteTemplateAction(this, comp, item));
                        pop.add(deleteItem);
                        deleteItem.setEnabled(canEdit);
                    } // if
                } // if
            } // if

            // Insert separator
            if (pop.getComponentCount() > len) {
                pop.addSeparator();
                len = pop.getComponentCount();
            }
        }// if (item != null)
        if (!Permissions.isRestricted() && canEdit) {
            // item may be null here, in which case ManageTemplatesAction passes no template id.
            final JMenuItem manageItem = createMenuItem(lm.translate("Manage..."), new ManageTemplatesAction(this, comp, item));
            pop.add(manageItem);
            manageItem.setEnabled(canEdit);

            // Insert separator
            if (pop.getComponentCount() > len) {
                pop.addSeparator();
                len = pop.getComponentCount();
            }
        }

        // If no item is selected, insert "Duplicate from Obsolete Template..." item
        if (item == null) {
            final JMenuItem duplicateObsoleteItem = createMenuItem(lm.translate("Duplicate from Obsolete Template..."), new DuplicateObsoleteAction(this, comp));
            pop.add(duplicateObsoleteItem);
            duplicateObsoleteItem.setEnabled(duplicateObsoleteTemplateEnabled);

            // Insert separator
            if (pop.getComponentCount() > len) {
                pop.addSeparator();
                len = pop.getComponentCount();
            }
        }// if( item == null )

        // The documentation entry is added last in every case.
        final JMenuItem onlineDocItem = createMenuItem(lm.translate("Online References..."), new OnlineReferencesAction(this));
        pop.add(onlineDocItem);

        // Show popup menu
        pop.show(comp, e.getX(), e.getY());
    }

    private JMenuItem createMenuItem(String text, ActionListener listener) {
        final JMenuItem menuItem = new JMenuItem(text);
        menuItem.addActionListener(listener);
        return menuItem;
    }

    void editTemplate(TemplateItem item) {
        // Opens the template writable; the dialog then collects references from the host's
        // selection.
        this.openTemplate(item.getId(), false);
    }

    final void viewTemplate(TemplateItem item) {
        // Opens the template read-only; no references are collected for the dialog.
        this.openTemplate(item.getId(), true);
    }

    private void openTemplate(String id, boolean readOnly) {
        // Read-only views open the store with open(), edits with open(true).
        final TemplateStore store = readOnly ? TemplateStore.open() : TemplateStore.open(true);
        try {
            final TemplateRecord record = store.get(id);
            // The host refresh runs after the modal dialog returns, still inside the try, so the
            // store stays open until then; whether the dialog ended with OK is not checked here.
            this.runTemplateDialog(record, readOnly);
            // Refresh the host after the dialog was closed.
            this.host.refresh();
        } finally {
            store.close();
        }
    }

    /**
     * @return true if the dialog was closed with OK, false otherwise.
     */
    private boolean runTemplateDialog(TemplateRecord record, boolean readOnly) {
        // Collects "kind:id" of the templates referenced by the selection.
        final Collection mutualFqns = new HashSet();
        final Object selection = this.host.getSelection();
        final Project2 selectionNode = this.host.getSelectionRoot();

        // Template references are collected only for writable dialogs; read-only ones get an empty
        // set.
        if (!readOnly) {
            final Object[] selectionElements;
            if (selection instanceof Object[]) {
                selectionElements = (Object[]) selection;
            } else {
                // A single selection object is wrapped so that both forms go through one loop.
                selectionElements = new Object[]{selection};
            }
            for (final Object selectionElement2 : selectionElements) {
                final Object model;
                if (selectionElement2 instanceof ModelElement3) {
                    final ModelElement3 entityElement = (ModelElement3) selectionElement2;
                    model = ShapeModelAdapter.adapt(entityElement);
                } else if (selectionElement2 instanceof DiagramElement) {
                    final DiagramElement entityElement = (DiagramElement) selectionElement2;
                    model = ShapeModelAdapter.adapt(entityElement);
                } else if (selectionElement2 instanceof Diagram2) {
                    final Diagram2 diagramElement = (Diagram2) selectionElement2;
                    model = EdgeModelAdapter.adapt(diagramElement);
                } else {
                    // Anything not matched above is cast to Project2, so any other selection type
                    // throws ClassCastException.
                    final Project2 project = (Project2) selectionElement2;
                    model = ModelAdapter.adapt(project, ModelAdapter.defaultOptions());
                }
                for (final TemplateRef ref : TemplateRefFinder.findRefs((ModelGraph) model)) {
                    final TemplateKind type;
                    // Reference type 1 maps to PRIMARY, types 2 and 3 to SECONDARY, and any other
                    // value to OTHER.
                    switch (ref.getType()) {
                        case 1:
                            type = TemplateKind.PRIMARY;
                            break;
                        case 2:
                        case 3:
                            type = TemplateKind.SECONDARY;
                            break;
                        default:
                            type = TemplateKind.OTHER;
                            break;
                    }
                    final String id = ref.getId();
                    // Each key joins the kind's string form, a colon and the reference id; the set
                    // drops references repeated across selected elements.
                    mutualFqns.add(type + ":" + id);
                }
            } // for selections.
        } // if.
        final ApplicationSettings uiOptions = OptionsRegistry.getInstance().getUiOptions();
        // The dialog opens at the bounds saved in the UI options the last time.
        final TemplateEditRequest panel = new TemplateEditRequest(record, readOnly, mutualFqns, selectionNode, uiOptions.getEditTemplateXmlDialogBounds());

        final DialogWindow dialog = DialogWindow.create(SwingUtilities.getRoot(this), true);
        dialog.setContent(panel);
        dialog.showDialog();
        // Bounds are saved after the modal dialog closes, so the next dialog reopens at the same
        // place and size.
        uiOptions.setEditTemplateXmlDialogBounds(dialog.getDialogBounds());
        return dialog.getResult() == DialogWindow.OK;
    }

    final void duplicateTemplate(TemplateItem item) {
        final Project2 selectionNode = this.host.getSelectionRoot();
        // The copy gets a fresh id, independent of the source template's id.
        final String id = IdGenerator.newId();
        final Collection existingNames = new HashSet();
        {
            // Names of all templates with the item's scope and owner are gathered so the default
            // name does not clash.
            final TemplateRecord[] templates =
                    TemplateStore.findTemplates(item.getScope(), item.getOwner(), false, selectionNode);
            if (templates != null) {
                for (final TemplateRecord template : templates) {
                    existingNames.add(template.getName());
                }
            }
        }
        // Let the default name be an unique name.
        final String prefix = item.getTitle();
        // Numbering starts at 2: for a title Report with Report2 already taken, the loop moves on
        // to Report3 and keeps it if free.
        int suffix = 2;
        String uniqueName = prefix + suffix++;
        while (existingNames.contains(uniqueName)) {
            uniqueName = prefix + suffix++;
        }
        final String name = uniqueName;
        final TemplateIcon kind = item.getKind();
        final boolean hidden = false;
        final boolean visible = true;
        {
            final TemplateStore store = TemplateStore.open(true);
            try {
                // The copy takes the source's content from the store and the item's icon kind, and
                // is saved as not hidden and visible.
                final String content = store.get(item.getId()).getContent();
                final TemplateRecord template = store.create(item.getScope(), item.getOwner(), id, name, kind, hidden, visible, content);
                // The copy already exists in the store while the dialog runs; unless the dialog
                // ends with OK it is deleted, so only a confirmed duplicate remains.
                final boolean smartOkPressed = this.runTemplateDialog(template, false);
                if (!smartOkPressed) {
                    store.delete(template.getId());
                }
                // The host is refreshed whether or not the copy was kept.
                this.host.refresh();
            } finally {
                store.close();
            }
        }
    }

    /**
     * Lets the user pick one obsolete template, then creates a visible template from it under the
     * given scope and path with a fresh id and the same name, kind and content; it is kept only if
     * the edit dialog ends with OK.
     */
    final void duplicateObsolete(TemplateRecord[] templates, TemplateKind scope, String path) {
        final TemplateChooser chooser = TemplateChooser.create(templates,
                LanguageManager.getInstance().translate("Duplicate Obsolete Template"),
                LanguageManager.getInstance().translate("Select a template to duplicate:"), this.host.getSelectionRoot());
        final DialogWindow dialog = DialogWindow.create(SwingUtilities.getRoot(this), true);
        dialog.setContent(chooser);
        final int result = dialog.showDialog();
        // A dialog result of 0 is taken as confirmation; any other result creates nothing.
        if (0 == result) {
            final TemplateRecord template = chooser.getSelection().template;
            {
                final TemplateStore store = TemplateStore.open(true);
                try {
                    final TemplateRecord record = store.create(scope, path, IdGenerator.newId(), template.getName(),
                            template.getKind(), false, true, template.getContent());
                    final boolean smartOkPressed = this.runTemplateDialog(record, false);
                    if (!smartOkPressed) {
                        // Cancelling the edit dialog removes the just-created copy again.
                        store.delete(record.getId());
                    }
                    this.host.refresh();
                } finally {
                    store.close();
                }
            }
        }

    }

}
