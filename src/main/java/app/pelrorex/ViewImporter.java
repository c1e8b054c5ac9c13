/*
 * Imports one section group into a "DBView" model element. apply follows the same path as the
 * table import: it resolves the parent, finds the view by id under it or creates and attaches one,
 * then copies weight, names, documentation and three named notes. link adds each resolved column
 * as a child of the view stored by apply.
 */
package app.pelrorex;

import app.model.CommentElement;
import app.model.DBView;
import app.model.ModelElement3;
import app.visio.model.Element2;
import app.visio.model.SectionGroup;
import app.visio.model.Step;
import app.sync8.ModelSynchronizer;

/**
 * View importer.
 */
public class ViewImporter extends ElementImportTask {
    private SectionGroup source;
    private DBView view;

    public ViewImporter(SectionGroup source) {
        this.source = source;
    }

    @Override
    public ModelElement3 getElement() {
        return view;
    }

    @Override
    public void apply(ModelSynchronizer sync) {
        SectionGroup e = source;

        // parent
        Element2 parent = e.getParent();
        ModelElement3 pe = null;
        if (parent != null) {
            pe = sync.getElement(parent);
        }

        // model element
        boolean created = false;
        DBView view = (DBView) sync.findElementByIdOfType(e.getId(), pe, "DBView");
        if (view == null) {
            view = (DBView) sync.findOrCreateElement("DBView", e.getId());
            created = true;
            // Only a newly created view is added to the parent.
            if (pe != null) {
                pe.addChild(view);
            }
        }

        // Weights outside 0 to 2 keep the view's current weight.
        if (e.getWeight() == 0 || e.getWeight() == 1 || e.getWeight() == 2) {
            view.setWeight(e.getWeight());
        }

        this.view = view;

        // name, nickname
        if (sync.isBusy()) {
            view.setName(e.getName());
            view.setNickname(e.getNickname());
        }
        else {
            view.setNickname(e.getName());
            if (created) {
                view.setNameForCreate(e.getName());
            }
        }

        // documentation
        if (e.getDocumentation() != null) {
            view.setModelPropertyAsString("documentation", e.getDocumentation());
        }

        // diagram notes
        addNote("Note", e.getNote(), view, sync);
        addNote("Note 2", e.getNote2(), view, sync);
        addNote("Note 3", e.getNote3(), view, sync);
    }

    /**
     * Reuses the note with the given name, or creates and attaches one, then replaces its text; a
     * null text changes nothing.
     */
    private void addNote(String param, String noteText, DBView newView, ModelSynchronizer sync) {
        if (noteText != null) {
            CommentElement note = newView.getNotes().findComment(param);
            if (note == null) {
                // add note
                note = (CommentElement) sync.findOrCreateElement("Comment", (String) null);
                note.setNickname(param);
                note.setNameForCreate(param);
                // link with view
                newView.getNotes().addComment(note);
            }
            // set text of note
            note.setText(noteText);
        }
    }

    @Override
    public void link(ModelSynchronizer sync) {
        SectionGroup e = source;
        // The view is held as a plain ModelElement3 because only addChild is called on it.
        ModelElement3 table = this.view;

        // columns
        Step[] steps = e.getColumns();
        int count = (steps == null) ? 0 : steps.length;
        for (int i = 0; i < count; i++) {
            ModelElement3 col = sync.getElement((Element2) steps[i]);
            // Steps that do not resolve are skipped, and resolved ones are added without a check
            // for existing children.
            if (col != null) {
                table.addChild(col);
            }
        }
    }
}
