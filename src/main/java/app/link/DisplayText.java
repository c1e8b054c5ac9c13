package app.link;

/**
 * Text that displays either as a variable reference or as plain text.
 */
class DisplayText {


    private final String name;
    private final String text;
    private final VariableSource variable;

    public DisplayText(String name, String text, VariableSource variable) {

        this.name = name;
        this.text = text;
        this.variable = variable;

    }

    /**
     * Returns the variable reference when the source marks it as a variable,
     * otherwise the plain text.
     */
    @Override
    public String toString() {

        // A null source always shows plain text. For example, the name "home" as a variable shows
        // as "${home}".
        if ((variable != null) && variable.isVariable()) {
            return "${" + name + '}';
        }

        return text;

    }

}
