/*
 * Imports one column description into a "DBColumn" model element. apply finds or creates the
 * element under its resolved parent and copies names, documentation and a single note. It then
 * works out a type string, maps it through the dialect's TypeMapper, splits off a length and scale
 * and looks the base name up in DataTypes. link runs afterwards on the stored column: it turns
 * each binding into a foreign key constraint, reusing one already held for the same foreign key,
 * and copies type, length and scale from the bound column.
 */
package app.pelrorex;

import java.util.HashMap;
import java.util.StringTokenizer;

import app.model.DataType2;
import app.types.DataTypes;
import app.model.Column;
import app.model.ForeignKeyConstraint;
import app.model.ColumnConstraintSet;
import v.model.ForeignKey;
import app.model.ModelElement3;
import app.model.CommentElement;
import app.visio.model.Binding;
import app.visio.model.Connection2;
import app.visio.model.Element2;
import app.visio.model.Step;
import app.sync8.ModelSynchronizer;
import datatypes.TypeMapper;
import app.i18n.LanguageManager;

/**
 * Column importer.
 */
public class ColumnImporter extends ElementImportTask {
    private Step source;
    private Column column;

    public ColumnImporter(Step source) {
        this.source = source;
    }

    @Override
    public ModelElement3 getElement() {
        return column;
    }

    @Override
    public void apply(ModelSynchronizer sync) {
        Step e = source;

        // parent
        ModelElement3 parent = null;
        if (e.getParent() != null) {
            parent = sync.getElement(e.getParent());
        }

        // model element
        boolean created = false;
        // The lookup is scoped to the parent, which stays null when the source has none.
        Column column = (Column) sync.findElementByIdOfType(e.getId(), parent, "DBColumn");
        if (column == null) {
            column = (Column) sync.findOrCreateElement("DBColumn", e.getId());
            created = true;
        }
        this.column = column;

        // name, nick-name
        if (e.getName() != null) {
            if (sync.isBusy()) {
                column.setName(e.getName());
                column.setNickname(e.getNickname());
            }
            else {
                column.setNickname(e.getName());
                if (created) {
                    column.setNameForCreate(e.getName());
                }
            }
        }

        // documentation
        if (e.getDocumentation() != null) {
            column.setModelPropertyAsString("documentation", e.getDocumentation());
        }

        // diagram note
        addNote("Note", e.getNote(), column, sync);

        // type
        TypeMapper tm = sync.getDialect();
        String type = e.getType();

        // An explicit type wins; only when it is null does the category pick one. Each of the four
        // known categories takes its type from a different TypeMapper getter. Any other category
        // falls back to the compound type, then the base type, then the dialect default.
        if (type == null && e.getTypeCategory() != null) {
            // type category
            String t = e.getTypeCategory();
            if ("String".equals(t)) {
                type = tm.getDriverVersion();
            }
            else if ("Number".equals(t)) {
                type = tm.getDriverName();
            }
            else if ("Blob".equals(t)) {
                type = tm.getProductName();
            }
            else if ("Datetime".equals(t)) {
                type = tm.getProductVersion();
            }
            else {
                // use specified compound type or default one
                if (e.getCompoundType() != null) {
                    type = e.getCompoundType();
                }
                else if (e.getBaseType() != null) {
                    type = e.getBaseType();
                }
                else {
                    type = tm.getDefaultType();
                }
            }
        }
        else {
            // use specified compound type
            if (e.getCompoundType() != null) {
                // Here a compound or base type, when present, replaces the explicit type; with
                // neither, the type stays as it was and may still be null.
                type = e.getCompoundType();
            }
            else if (e.getBaseType() != null) {
                type = e.getBaseType();
            }
        }

        // A null type leaves type name, length and scale untouched.
        if (type != null) {
            // 1. map user types
            type = tm.mapType(type);

            // 2. split into type + length and scale
            int length = 0;
            int scale = 0;
            // Example: a mapped type of "DECIMAL(10,2)" gives bp 7, ep 12, ted "10,2", type
            // "DECIMAL", length 10 and scale 2. Without a closing parenthesis the whole string is
            // kept and both values stay 0.
            int bp = type.indexOf("(");
            if (bp > -1) {
                int ep = type.indexOf(")", bp + 1);
                if (ep > -1) {
                    String ted = type.substring(bp + 1, ep).trim();
                    type = type.substring(0, bp);

                    // try to parse length and scale
                    StringTokenizer tok = new StringTokenizer(ted, ",");
                    // A token that is not an integer throws and adds a warning, but any value
                    // parsed before it is kept, so "(10,x)" leaves length 10 and scale 0.
                    try {
                        if (tok.hasMoreTokens()) {
                            String lengths = tok.nextToken().trim();
                            length = Integer.parseInt(lengths);
                        }
                        if (tok.hasMoreElements()) {
                            String scales = tok.nextToken().trim();
                            scale = Integer.parseInt(scales);
                        }
                    }
                    catch (Exception ex) {
                        // unknown length and scale
                        String m = LanguageManager.getInstance().formatOne("'s Unknown Length and Scale value: {0}", ted);
                        sync.addWarning(column, null, m);
                    }
                }
            }

            // 3. map aliases
            String mainType = tm.mapAlias(type);

            // look-up type repository
            DataType2 newType = DataTypes.lookup(sync.getFlags(), mainType, length, scale);
            // An unknown type name leaves the column's type name as it was, but length and scale
            // are still written below.
            if (newType != null) {
                column.setTypeName(newType.getTypeName());
            }

            // Set Length and scale
            column.setLength(length);
            column.setScale(scale);
        }

        // The not-null and primary-key flags are copied on every apply, even when no type was
        // found.
        column.setNotNull(e.isNotNull());
        column.setPrimaryKey(e.isPrimaryKey());
    }

    /**
     * Finds the column's note named by param, creating and attaching one if it is absent, then
     * overwrites its text; a null text leaves any existing note unchanged.
     */
    private void addNote(String param, String noteText, Column newColumn, ModelSynchronizer sync) {
        if (noteText != null) {
            CommentElement note = newColumn.getNotes().findComment(param);
            if (note == null) {
                // add note
                note = (CommentElement) sync.findOrCreateElement("Comment", (String) null);
                note.setNickname(param);
                note.setNameForCreate(param);
                // link with column
                newColumn.getNotes().addComment(note);
            }
            // set text of note
            note.setText(noteText);
        }
    }

    @Override
    public void link(ModelSynchronizer sync) {
        Step e = source;
        Column column = this.column;

        // link columns
        HashMap columnLinks = new HashMap();
        // Existing constraints are indexed by foreign key so a re-import updates the matching
        // constraint instead of adding one; only constraints present before the loop are in the
        // map.
        ForeignKeyConstraint[] constraints = column.getForeignKeyConstraints().getConstraints();
        int cc = (constraints == null) ? 0 : constraints.length;
        for (int i = 0; i < cc; i++) {
            // index existing constraints by their foreign key
            columnLinks.put(constraints[i].getForeignKey(), constraints[i]);
        }

        ColumnConstraintSet target = column.getForeignKeyConstraints();
        Binding[] bindings = e.getBindings();
        int count = (bindings == null) ? 0 : bindings.length;
        for (int n = 0; n < count; n++) {
            Binding binding = bindings[n];

            // connect column to column parsed from binding section
            ForeignKey fk = (ForeignKey) sync.getElementRef((Connection2) binding.getForeignKey());
            // A binding whose foreign key or column does not resolve through sync is skipped.
            Column col = (Column) sync.getElement((Element2) binding.getColumn());

            if ((fk != null) && (col != null)) {
                // lookup target column constraint
                ForeignKeyConstraint fkc = (ForeignKeyConstraint) columnLinks.get(fk);
                if (fkc == null) {
                    // create new link
                    fkc = (ForeignKeyConstraint) sync.findOrCreateElement("DBForeignKeyConstraint", (String) null);
                    target.addMetaModelElement(fkc);
                }
                fkc.setForeignKey(fk);
                fkc.setColumn(col);
                // copy properties from imported element
                column.setTypeName(col.getTypeName());
                column.setLength(col.getLength());
                column.setScale(col.getScale());
                if (e.getName() == null) {
                    // copy name from imported element
                    column.setName(col.getName());
                }
            }
        }
    }
}
