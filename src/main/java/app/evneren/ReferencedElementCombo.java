/*
 * Combo box for moving between the current project, the projects it references and parent
 * directories. rebuildItems lays out the model in a fixed order: a CurrentProjectItem, then one
 * ReferencedElementItem per relation that resolves to a project, then the optional list marker,
 * then a BackToParentItem for the top of the parentDirs stack. Item equals methods let rebuilt
 * entries match the previous choice when the selection is kept. After the first call, updateUI
 * runs the Swing update on the event dispatch thread.
 */
package app.evneren;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Stack;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import app.config.AppSettings;
import app.project.Project2;
import app.link.Relation;
import app.link.RelationSet;

public class ReferencedElementCombo extends JComboBox {

    /**
     * A single marker instance, compared by identity in isListMarkerSelected, getSelectedValue and
     * selectByValue.
     */
    private static final Object LIST_REFERENCED_ITEM = new ReferencedListMarker();

    /**
     * Package-visible so ReferencedElementItem can resolve relations and locate the project file.
     */
    Project2 project;

    private boolean showsCurrentEntry;

    /**
     * Directories added by pushFile; only the top one is shown, as the last entry.
     */
    Stack parentDirs = new Stack();

    boolean fileMode = false;

    private ProjectStackListener modelListener;

    private boolean updating;

    public void setProject(final Project2 project) {
        this.setProjectAndRefresh(project, true);
    }

    public void setProjectAndRefresh(final Project2 project, final boolean showCurrentEntry) {
        this.project = project;
        // Kept so that later refreshModel calls rebuild with the same marker setting.
        this.showsCurrentEntry = showCurrentEntry;

        if (this.project != null) {
            // Each call with a non-null project creates a new ProjectStackListener and stores it
            // for detachProjectListener.
            this.project.addListener(this.modelListener = new ProjectStackListener(this));
        }

        // The selection is not kept, so with a non-null project index 0, the current project
        // entry, ends up selected.
        this.rebuildItems(false /* no need to retain selection- new model */, showCurrentEntry);
    }

    public Project2 getProject() {
        return this.project;
    }

    public void detachProjectListener() {
        if (this.project != null && this.modelListener != null) {
            this.project.removeListener(this.modelListener);
            this.modelListener = null;
        }
    }

    /**
     * Refresh the combo subject to an event.
     */
    void refreshModel(final boolean keepSelection) {
        this.rebuildItems(keepSelection, this.showsCurrentEntry);
    }

    private void rebuildItems(final boolean keepSelection, final boolean showCurrentEntry) {

        Object topSelection = null;

        if (keepSelection) {
            // cache the current selection before clearing
            topSelection = this.getSelectedItem();
        }

        final List list = new ArrayList();

        if (this.project != null) {
            list.add(new CurrentProjectItem(this.project));

            // Worked example: relations that resolve to projects A, B and A leave nameSet {A, B}
            // and duplicates {A}, so both A entries show their path and B does not.
            final Set nameSet = new HashSet();
            final Set duplicates = new HashSet();

            final RelationSet relset = this.project.getRelations(false);

            if (relset != null) {
                final Relation[] relations = relset.getRelations();

                if (relations != null) {

                    Project2 rmd = null;
                    String pname = null;

                    // first pass: mark duplicate names
                    for (int i = 0, l = relations.length; i < l; i++) {
                        // Relations whose project cannot be resolved are left out of both passes.
                        rmd = relations[i].resolveProject(this.project);
                        if (rmd != null) {

                            if (nameSet.contains(rmd.getName())) {
                                duplicates.add(rmd.getName());
                            } else {
                                nameSet.add(rmd.getName());
                            }
                        }
                    }

                    final List children = new ArrayList();

                    // second pass: render the nodes with path info if necessary
                    for (int i = 0, l = relations.length; i < l; i++) {

                        rmd = relations[i].resolveProject(this.project);
                        if (rmd != null) {
                            pname = rmd.getName();
                            list.add(new ReferencedElementItem(this, relations[i], duplicates.contains(pname)));
                        }
                    }
                }
            }
            // The marker goes after the referenced projects and before the back entry.
            if (showCurrentEntry) {
                list.add(LIST_REFERENCED_ITEM);
            }

            if (!this.parentDirs.isEmpty()) {
                list.add(new BackToParentItem((File) this.parentDirs.peek()));
            }
        }

        // A new model replaces the old one; a DefaultComboBoxModel built from a non-empty array
        // starts with its first item selected.
        this.setModel(new DefaultComboBoxModel(list.toArray()));
        this.updateUI();

        if (keepSelection) {
            // The item is matched with equals, so a rebuilt CurrentProjectItem or
            // ReferencedElementItem for the same project or relation is reselected.
            this.setSelectedItem(topSelection);

            // maybe the previous item was removed.
            if (this.getSelectedItem() == null && this.getItemCount() > 0) {
                // When there is no project, the list is empty and nothing is selected.
                this.setSelectedIndex(0);
            }

        } else if (this.getItemCount() > 0) {
            // select the current project entry
            this.setSelectedIndex(0);
        }
    }

    /**
     * Uses getVpFile when AppSettings reports isVpActive and falls back to getFile when that is
     * null; the project must be non-null.
     */
    File getFileFor(final Project2 project) {

        File f = null;

        if (AppSettings.getInstance().isVpActive()) {
            f = project.getVpFile();
        }

        if (f == null) {
            f = project.getFile();
        }

        return f;
    }

    public boolean isCurrentItemSelected() {
        return this.getSelectedItem() instanceof CurrentProjectItem;
    }

    public void selectCurrent() {
        // Works because CurrentProjectItem.equals compares projects, so the new item matches the
        // listed one.
        this.setSelectedItem(new CurrentProjectItem(this.getProject()));
    }

    public boolean isElementSelected() {
        return this.getSelectedItem() instanceof ReferencedElementItem;
    }

    public boolean isFileSelected() {
        return this.getSelectedItem() instanceof BackToParentItem;
    }

    public File getSelectedFile() {
        final Object o = this.getSelectedItem();
        return o instanceof BackToParentItem ? ((BackToParentItem) o).getParentDir() : null;
    }

    public Relation getSelectedElement() {
        final Object o = this.getSelectedItem();
        return o instanceof ReferencedElementItem ? ((ReferencedElementItem) o).getElement() : null;
    }

    public boolean isListMarkerSelected() {
        return this.getSelectedItem() == LIST_REFERENCED_ITEM;
    }

    public void selectElement(final Relation rd) {
        // Matches by Relation equality; the showPath flag plays no part in equals.
        this.setSelectedItem(new ReferencedElementItem(this, rd, false));
    }

    public File popFile() {
        // Throws EmptyStackException when no directory has been pushed.
        return (File) this.parentDirs.pop();
    }

    public void pushFile(final File f) {
        // Pushing does not rebuild the list; the back entry appears after the next rebuild.
        this.parentDirs.push(f);
    }

    public boolean hasFileItem() {
        // Scans the current model from the end, since rebuildItems places the back entry last.
        for (int i = this.getModel().getSize() - 1; i >= 0; i--) {
            if (this.getModel().getElementAt(i) instanceof BackToParentItem) {
                return true;
            }
        }

        return false;
    }

    public void setFileMode(final boolean x) {
        this.fileMode = x;
    }

    @Override
    public final void updateUI() {
        // the first update runs directly; later ones from other threads
        // are passed to the event dispatch thread
        if (!this.updating) {
            // The flag is set before the superclass call and never cleared, so only the first call
            // takes this direct path. If the JComboBox constructor makes that call, the value
            // survives because the field has no initializer.
            this.updating = true;
            super.updateUI();
            // this.updating should never be set to false.
        } else {
            if (SwingUtilities.isEventDispatchThread()) {
                super.updateUI();
            } else {
                try {
                    // Off the event dispatch thread, an UpdateUiTask calls updateUI again later on
                    // that thread, where the branch above runs super.updateUI.
                    SwingUtilities.invokeLater(new UpdateUiTask(this));
                } catch (Exception e) {
                    // If scheduling throws, the update runs on the calling thread instead.
                    super.updateUI();
                }
            }
        }
    }

    /**
     * Returns the marker itself, the selected relation's identifier, or null for the current
     * project, the back entry or no selection; selectByValue accepts the same values.
     */
    public Object getSelectedValue() {

        Object ret = null;
        Object sel = this.getSelectedItem();

        if (sel == LIST_REFERENCED_ITEM) {
            ret = LIST_REFERENCED_ITEM;
        } else if (sel instanceof ReferencedElementItem) {
            ret = ((ReferencedElementItem) sel).getElement().getIdentifier();
        }

        return ret;
    }

    public void selectByValue(final Object val) {

        if (val == LIST_REFERENCED_ITEM) {
            this.setSelectedItem(LIST_REFERENCED_ITEM);
        } else {
            final int count = this.getItemCount();

            if (count > 0) {

                int s = -1;

                // The s == -1 test stops the loop at the first item whose relation identifier
                // equals val; a null val never matches.
                for (int i = 0; s == -1 && i < count; i++) {
                    final Object itemNow = this.getItemAt(i);
                    if (itemNow instanceof ReferencedElementItem) {
                        if (val != null && val.equals(((ReferencedElementItem) itemNow).getElement().getIdentifier())) {
                            s = i;
                        }
                    }
                }

                // When nothing matches, the selection stays as it was.
                if (s >= 0) {
                    this.setSelectedIndex(s);
                }
            }
        }
    }

}
