/*
 * Holds one tag definition: a fixed name, expression, category and alias, plus mutable notes that
 * carry the value set during export or read from XML. getEffectiveExpression merges the notes and
 * the expression into one string.
 */
package app.bpmn.ea;

public class TagValue {
    public final String name;
    public final String expression;
    public final String category;
    public final String alias;

    private String notes;

    public TagValue(String name, String expression, String category, String alias) {
        this.name = name;
        this.expression = expression;
        this.category = category;
        this.alias = alias;
    }

    /**
     * This constructor and the next pass null for the fields they omit.
     */
    public TagValue(String name, String expression, String alias) {
        this(name, expression, null, alias);
    }

    public TagValue(String name, String alias) {
        this(name, null, null, alias);
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getNotes() {
        return notes;
    }

    // Without notes, the value after "Default:" in the expression is used as prefix
    public String getEffectiveExpression() {
        // With no expression, the notes are returned alone, which may be null.
        if (expression == null) {
            return notes;
        }
        if (notes == null || notes.length() == 0) {
            if (expression != null) {
                String str = "\nDefault:";
                int k = expression.indexOf(str);
                // Example: with no notes and the expression "a\nDefault: x\nb", k points at the
                // newline before "Default:" and j at the next newline. defexpr is then "x", and
                // the result is "x" followed by the whole expression. If no newline follows the
                // Default line, the expression is returned unchanged.
                if (k > -1) {
                    int j = expression.indexOf("\n", k+1);
                    if (j > -1) {
                        String defexpr = expression.substring(k+str.length(), j).trim();
                        return defexpr + expression;
                    }
                }
            }
            return expression;
        }
        // Non-empty notes are joined directly in front of the expression, with no separator.
        return notes + expression;
    }
}
