/*
 * Creates a Procedure in the database from a qualified name, a schema and a comment, and keeps it
 * so ColumnOptionBuilder instances can add parameters to it. The constructor splits the name at
 * its last dot and quotes each part through the subclass's quoteName. apply returns false when
 * there is no name.
 */
package app.action2;

import app.context.Context;
import app.model13.Database2;
import app.model13.Procedure;
import java.util.StringTokenizer;

public abstract class SequenceBuilder extends Action2 {

    private String schemaName;
    private String name;
    private String comment;

    protected SequenceBuilder(final String qualifiedName) {
        if (null == qualifiedName) {
            // A null name leaves name and schemaName null, so apply later returns false unless
            // setName is called.
            return;
        }

        String name2 = qualifiedName;
        String schemaName2 = null;

        do {
            // Only a dot after the first character splits the name. For example, a.b.seq gives
            // schema a.b and name seq, while .seq keeps the whole text as the name.
            int pos = qualifiedName.lastIndexOf(".");

            if (pos > 0) {
                name2 = qualifiedName.substring(pos + 1);
                schemaName2 = qualifiedName.substring(0, pos);
            }
        } while (false);

        name = quoteName(name2);

        // quote each part of the qualifier
        do {
            if (null == schemaName2) {
                break;
            }

            StringBuffer buffer = new StringBuffer();
            // StringTokenizer drops empty parts, so a..b becomes two quoted parts joined by one
            // dot.
            StringTokenizer tokenizer = new StringTokenizer(schemaName2, ".");
            do {
                if (!tokenizer.hasMoreTokens()) {
                    break;
                }

                String name3 = tokenizer.nextToken();

                buffer.append(quoteName(name3));
                if (tokenizer.hasMoreTokens()) {
                    buffer.append(".");
                }
            } while (true);

            schemaName = buffer.toString();
        } while (false);
    }

    /**
     * Called from the constructor, so an override runs before the subclass's own field
     * initializers and must not depend on them.
     */
    protected abstract String quoteName(String text);

    public String getSchemaName() {
        return schemaName;
    }

    public void setSchemaName(String schemaName) {
        this.schemaName = schemaName;
    }

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(final String text) {
        this.comment = text;
    }

    private Procedure createdSequence;

    public Procedure getCreatedSequence() {
        return createdSequence;
    }

    @Override
    public boolean apply(final Context context) {
        String name = getName();
        if (null == name) {
            return false;
        }

        Database2 database = context.getDatabase();

        Procedure sequence = new Procedure(database);
        sequence.setDeterministic(true);

        String suffix = getSchemaName();
        sequence.setSource(suffix);

        sequence.setName(name);

        sequence.setRemarks(getComment());

        database.addProcedure(sequence);

        // keep the created object for the parameter builders
        createdSequence = sequence;
        return true;
    } // ... of execute
}
