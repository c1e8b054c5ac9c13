/*
 * Holds what ProcedureChooser.showDialog returns, with no setters: the edited procedure array in
 * list order, the selected procedure or null, and the dialog's result code.
 */
package app.garnelix;

public class ProcedureChooserResult {
    private Procedure[] procedures;
    private Procedure selected;
    private int option;

    public ProcedureChooserResult(Procedure[] procedures, Procedure selected, int option) {
        this.procedures = procedures;
        this.selected = selected;
        this.option = option;
    }

    public Procedure[] getProcedures() {
        return this.procedures;
    }

    public Procedure getSelected() {
        return this.selected;
    }

    public int getOption() {
        return this.option;
    }
}
