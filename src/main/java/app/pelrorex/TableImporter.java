/*
 * Imports one chapter into a "DBTable" model element with up to three named notes. apply resolves
 * the parent, finds the table by id under it or creates one and adds it to the parent, then copies
 * weight, names, documentation and notes. link needs the table stored by apply. It adds the
 * resolved columns as children and builds unique constraints from open phases, each keyed by the
 * phase id within the table's unique constraints.
 */
package app.pelrorex;

import app.model.CommentElement;
import app.model.Column;
import app.model.ColumnCollection;
import app.model.ModelElementCollection;
import app.model.ClassElement;
import app.model.AttributeElement;
import app.model.ModelElement3;
import app.visio.model.Chapter2;
import app.visio.model.Element2;
import app.visio.model.Phase;
import app.visio.model.Step;
import app.sync8.ModelSynchronizer;

/**
 * Table importer.
 */
public class TableImporter extends ElementImportTask {
    private Chapter2 source;
    private ClassElement table;

    public TableImporter(Chapter2 source) {
        this.source = source;
    }

    @Override
    public ModelElement3 getElement() {
        return table;
    }

    @Override
    public void apply(ModelSynchronizer sync) {
        Chapter2 e = source;

        // parent
        Element2 parent = e.getParent();
        ModelElement3 pe = null;
        if (parent != null) {
            pe = sync.getElement(parent);
        }

        // model element
        boolean created = false;
        ClassElement table = (ClassElement) sync.findElementByIdOfType(e.getId(), pe, "DBTable");
        if (table == null) {
            table = (ClassElement) sync.findOrCreateElement("DBTable", e.getId());
            created = true;
            // Only a newly created table is added to the parent, so an existing table is not moved
            // even if its parent changed.
            if (pe != null) {
                pe.addChild(table);
            }
        }

        this.table = table;

        if (e.getWeight() == 0 || e.getWeight() == 1 || e.getWeight() == 2) {
            table.setWeight(e.getWeight());
        }

        // name, nickname
        if (sync.isBusy()) {
            table.setName(e.getName());
            table.setNickname(e.getNickname());
        }
        else {
            table.setNickname(e.getName());
            if (created) {
                table.setNameForCreate(e.getName());
            }
        }

        // documentation
        if (e.getDocumentation() != null) {
            table.setModelPropertyAsString("documentation", e.getDocumentation());
        }

        // diagram notes
        addNote("Note", e.getNote(), table, sync);
        addNote("Note 2", e.getNote2(), table, sync);
        addNote("Note 3", e.getNote3(), table, sync);
    }

    private void addNote(String param, String noteText, ClassElement newTable, ModelSynchronizer sync) {
        if (noteText != null) {
            CommentElement note = newTable.getNotes().findComment(param);
            if (note == null) {
                // add note
                note = (CommentElement) sync.findOrCreateElement("Comment", (String) null);
                note.setNickname(param);
                note.setNameForCreate(param);
                // link with table
                newTable.getNotes().addComment(note);
            }
            // set text of note
            note.setText(noteText);
        }
    }

    @Override
    public void link(ModelSynchronizer sync) {
        Chapter2 e = source;
        ClassElement table = this.table;

        // columns
        Step[] steps = e.getColumns();
        int count = (steps == null) ? 0 : steps.length;
        // Columns that do not resolve through sync are skipped.
        for (int i = 0; i < count; i++) {
            ModelElement3 col = sync.getElement((Element2) steps[i]);
            if (col != null) {
                table.addChild(col);
            }
        }

        // unique keys
        Phase[] constraints = e.getConstraints();
        int ccount = (constraints == null) ? 0 : constraints.length;
        for (int i = 0; i < ccount; i++) {
            // unique constraint
            Phase c = constraints[i];
            // Phases that are not open are skipped, and any constraint already made for them is
            // left as it is.
            if (!c.isOpen()) {
                continue; // skip this constraint
            }

            AttributeElement ac = null;
            boolean created = false;
            ModelElementCollection sourcelinks = table.getUniqueConstraints();
            ac = (AttributeElement) sync.findElementById(c.getId(), sourcelinks);
            if (ac == null) {
                // add new unique constraint
                ac = (AttributeElement) sync.findOrCreateElement("DBUniqueConstraint", c.getId());
                table.getUniqueConstraints().addMetaModelElement(ac);
                created = true;
            }
            if (sync.isBusy()) {
                ac.setName(c.getName());
                ac.setNickname(c.getNickname());
            }
            else {
                ac.setNickname(c.getName());
                if (created) {
                    ac.setNameForCreate(c.getName());
                }
            }

            ColumnCollection target = ac.getColumns();
            // steps and count are reused here; the column loop above has already finished, so
            // nothing depends on their old values.
            steps = c.getSteps();
            count = (steps == null) ? 0 : steps.length;
            for (int j = 0; j < count; j++) {
                Column col = (Column) sync.getElement((Element2) steps[j]);
                // Columns already in the constraint are not added again, so repeated links do not
                // duplicate them.
                if ((col != null) && (!target.containsMetaModelElement(col))) {
                    target.addColumn(col);
                }
            }
        }
    }
}
