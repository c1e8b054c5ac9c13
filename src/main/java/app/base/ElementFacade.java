/*
 * Turns model elements into text and back through one TriggerParser, which is built lazily from
 * the binding inherited from BaseController and then reused by every call. The format methods
 * return the element's name text or its label. The parse method hands a string to the same parser
 * to apply onto the element. The shorter overloads pass false for every flag they leave out.
 */
package app.base;

import app.notation.TriggerParser;
import app.model.ModelElement3;

public class ElementFacade extends BaseController {
    private TriggerParser elementFormatter;

    public ElementFacade(ModelFacade modelFacade) {
        super(modelFacade);
    }

    public TriggerParser getElementFormatter() {
        if(this.elementFormatter == null) {
            this.elementFormatter = new TriggerParser(this.getBinding());
        }

        return this.elementFormatter;
    }

    public String formatElement(ModelElement3 element) {
        return this.formatElement(element, false);
    }

    public String formatElement(ModelElement3 element, boolean useNickname) {
        return this.getElementFormatter().toNameText(element, useNickname);
    }

    public String formatElementSignature(ModelElement3 element) {
        return this.formatElementSignature(element, false);
    }

    public String formatElementSignature(ModelElement3 element, boolean useNickname) {
        return this.getElementFormatter().toLabel(element, useNickname);
    }

    public boolean parseElement(String stringLiteral, ModelElement3 element) {
        return this.parseElement(stringLiteral, element, false, false);
    }

    public boolean parseElement(String stringLiteral, ModelElement3 element, boolean useNickname, boolean forSmallSymbol) {
        // Either flag being true sends true to the parser, so the two flags act as one.
        return this.getElementFormatter().applyTrigger(stringLiteral, element, useNickname | forSmallSymbol);
    }
}
