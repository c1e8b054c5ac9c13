/*
 * Builds an Edit menu whose entries depend on switches read from ConfigManager, and keeps the
 * created items so their enabled state can be refreshed later. The constructor first collects
 * items in display order, using null entries as separator markers. It then turns that list into
 * menu entries and separators in one pass. isEnabled copies each action's state onto its item
 * whenever the menu is queried.
 */
package app.editactions;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JMenuItem;

import actions2.MnemonicMenu;
import app.i18n.LanguageManager;
import app.config.ConfigManager;
import app.altalix.IconLoader;

public class EditMenu extends MnemonicMenu {

    /**
     * Holds only the real items, in menu order; separators are not stored, so the length equals
     * the number of configured entries.
     */
    final private JMenuItem[] menuItems;

    public EditMenu() {
        super(LanguageManager.getInstance().translate("Visual Paradigm Edit"));

        this.setIcon(IconLoader.loadIcon("icons/toolbar/empty.gif"));

        // A null element stands for a separator and becomes one when the menu is filled below.
        Collection array = new ArrayList();

        ConfigManager configManager = ConfigManager.getInstance(true);

        // i records the list size at the last separator, so a separator follows a group only if
        // that group added at least one item. Example: with Undo off and Redo on, the size of 1
        // exceeds i of 0, so a null is appended and i becomes 2. With both off, the size stays 0
        // and no separator is added.
        int i = array.size();

        if (configManager.isEnabled("Menu/Edit/Undo")) {
            array.add(new JMenuItem(new UndoAction()));
        }

        if (configManager.isEnabled("Menu/Edit/Redo")) {
            array.add(new JMenuItem(new RedoAction()));
        }

        if (i < array.size()) {
            array.add(null);
            i = array.size();
        }

        // Each copy entry needs both the general Copy switch and its own sub-switch.
        if (configManager.isEnabled("Menu/Edit/Copy") && configManager.isEnabled("Menu/Edit/Copy/Default Copy")) {
            array.add(new JMenuItem(new CopyAction()));
        }

        // This one sub-switch adds three entries at once: the JPG, EMF and PDF copy actions.
        if (configManager.isEnabled("Menu/Edit/Copy") && configManager.isEnabled("Menu/Edit/Copy/To Clipboard as Image (JPG)")) {
            array.add(new JMenuItem(new CopyAsJpgAction()));
            array.add(new JMenuItem(new CopyAsEmfAction()));
            array.add(new JMenuItem(new CopyAsPdfAction()));
        }

        if (configManager.isEnabled("Menu/Edit/Copy") && configManager.isEnabled("Menu/Edit/Copy/To Clipboard as XML (Traditional)")) {
            array.add(new JMenuItem(new CopyAsXmlAction()));
        }

        if (configManager.isEnabled("Menu/Edit/Paste View")) {
            array.add(new JMenuItem(new PasteAction()));
        }

        if (configManager.isEnabled("Menu/Edit/Cut")) {
            array.add(new JMenuItem(new CutAction()));
        }

        if (configManager.isEnabled("Menu/Edit/Delete")) {
            array.add(new JMenuItem(new DeleteAction()));
        }

        if (configManager.isEnabled("Menu/Edit/Select All")) {
            array.add(new JMenuItem(new SelectAllAction()));
        }

        if (configManager.isEnabled("Menu/Edit/Select All of Same Type")) {
            array.add(new JMenuItem(new SelectAllOfSameTypeAction()));
        }

        if (configManager.isEnabled("Menu/Edit/Select Inverse")) {
            array.add(new JMenuItem(new SelectInverseAction()));
        }

        if (configManager.isEnabled("Menu/Edit/Deselect")) {
            array.add(new JMenuItem(new DeselectAllAction()));
        }

        if (i < array.size()) {
            array.add(null);
            i = array.size();
        }

        if (configManager.isEnabled("Menu/Edit/Group")) {
            array.add(new JMenuItem(new GroupAction2()));
        }

        if (configManager.isEnabled("Menu/Edit/Ungroup")) {
            array.add(new JMenuItem(new UngroupAction()));
        }

        if (i < array.size()) {
            array.add(null);
            i = array.size();
        }

        if (configManager.isEnabled("Menu/Edit/Bookmark/Add Bookmark")) {
            array.add(new JMenuItem(new AddBookmarkAction2()));
        }

        if (configManager.isEnabled("Menu/Edit/Bookmark/Bookmarks")) {
            array.add(new JMenuItem(new OpenBookmarkDialogAction()));
        }

        if (configManager.isEnabled("Menu/Edit/Bookmark/Organize Bookmarks")) {
            array.add(new JMenuItem(new OrganizeBookmarksAction()));
        }

        if (i < array.size()) {
            array.add(null);
            i = array.size();
        }

        if (configManager.isEnabled("Menu/Edit/Find")) {
            array.add(new JMenuItem(new FindAction()));
        }

        if (configManager.isEnabled("Menu/Edit/Jump/Jump to Element in Active Diagram")) {
            array.add(new JMenuItem(new JumpToActiveDiagramElementAction()));
        }

        if (configManager.isEnabled("Menu/Edit/Jump/Jump to Element")) {
            array.add(new JMenuItem(new JumpToElementAction2()));
        }

        if (configManager.isEnabled("Menu/Edit/Jump/Jump to Diagram")) {
            array.add(new JMenuItem(new JumpToDiagramAction2()));
        }

        if (i < array.size()) {
            array.add(null);
            i = array.size();
        }

        if (configManager.isEnabled("Menu/Edit/Open Link")) {
            array.add(new JMenuItem(new OpenLinkAction()));
        }

        // Collects the non-null items so menuItems can exclude the separators.
        Collection executeActions = new ArrayList();
        int i2 = array.size();
        JMenuItem[] itemArray = new JMenuItem[i2];
        array.toArray(itemArray);

        // i is reused as a plain index here; it no longer tracks group boundaries.
        for (i = 0; i < i2; ++i) {
            if (itemArray[i] != null) {
                this.add(itemArray[i]);
                executeActions.add(itemArray[i]);
            } else {
                this.addSeparator();
            }
        }

        itemArray = new JMenuItem[executeActions.size()];
        executeActions.toArray(itemArray);
        this.menuItems = itemArray;
    }

    @Override
    public boolean isEnabled() {
        // Before the constructor assigns menuItems it is still null, so any earlier call runs the
        // loop zero times.
        int length = this.menuItems == null ? 0 : this.menuItems.length;

        for (int i = 0; i < length; ++i) {
            // Every item was built from an action, so getAction is non-null; copying its state
            // keeps each entry current on every query.
            this.menuItems[i].setEnabled(this.menuItems[i].getAction().isEnabled());
        }

        return super.isEnabled();
    }
}
