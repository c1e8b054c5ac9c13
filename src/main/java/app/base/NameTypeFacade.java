/*
 * Formats operations as text and parses text back onto them through a ProcedureText formatter,
 * which is created from the inherited binding on first use and then cached. Name text comes from
 * toText and the type form from toLabel, while matching hands the string to applyProcedure. The
 * short overloads fill in false for every omitted flag.
 */
package app.base;

import app.notation.ParameterText;
import app.notation.ProcedureText;
import app.model.ModelElement3;

public class NameTypeFacade extends BaseController {
    private ProcedureText nameFormatter;
    /**
     * Built lazily from the same binding as the name formatter and kept for reuse.
     */
    private ParameterText typeFormatter;

    public NameTypeFacade(ModelFacade modelFacade) {
        super(modelFacade);
    }

    public ProcedureText getNameFormatter() {
        if(this.nameFormatter == null) {
            this.nameFormatter = new ProcedureText(this.getBinding());
        }

        return this.nameFormatter;
    }

    public ParameterText getTypeFormatter() {
        if(this.typeFormatter == null) {
            this.typeFormatter = new ParameterText(this.getBinding());
        }

        return this.typeFormatter;
    }

    public String formatName(ModelElement3 operation) {
        return this.formatName(operation, false);
    }

    public String formatName(ModelElement3 operation, boolean useNickname) {
        return this.formatName(operation, useNickname, false);
    }

    public String formatName(ModelElement3 operation, boolean useNickname, boolean forSmallSymbol) {
        return this.getNameFormatter().toText(operation, useNickname, forSmallSymbol);
    }

    public String formatType(ModelElement3 operation) {
        return this.formatType(operation, false);
    }

    public String formatType(ModelElement3 operation, boolean useNickname) {
        return this.getNameFormatter().toLabel(operation, useNickname);
    }

    public boolean matchesName(String stringLiteral, ModelElement3 operation) {
        return this.matchesName(stringLiteral, operation, false, false);
    }

    public boolean matchesName(String stringLiteral, ModelElement3 operation, boolean useNickname, boolean forSmallSymbol) {
        // The two flags are OR-ed into the single flag the formatter accepts, so setting either
        // one gives the same result as setting both.
        return this.getNameFormatter().applyProcedure(stringLiteral, operation, useNickname | forSmallSymbol);
    }
}
