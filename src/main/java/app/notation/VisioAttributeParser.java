/*
 * Applies edited attribute text to its element by parsing it and letting the code helper visit the
 * tree with an AttributeWrapper.
 */
package app.notation;

import java.io.StringReader;

import app.ast.AttributeNode;
import app.ast.InitialValueNode;
import app.ast.NativeNode;
import app.ast.ScriptParser;
import app.ast.TypeNode;
import app.base.ModelFacade;
import app.template.AttributeWrapper;
import app.model.ModelElement3;
import app.util.Logger;
import model.bye.Element2;

public class VisioAttributeParser extends AttributeNotation {

    public VisioAttributeParser(ScriptParser parser) {
        super(parser);
    }

    @Override
    public boolean applyAttributeTo(String text, ModelElement3 ElementModel,
            boolean nickname) {
        ScriptParser parser = getParser();
        if (parser == null) return false;
        try {
            parser.reset(new StringReader(text));
            AttributeNode localVar = parser.parseLocalVar();
            AttributeWrapper ae = new AttributeWrapper(ElementModel, nickname);
            final int childCount = localVar.childCount();
            boolean hasTypeInfo = false;
            boolean hasInitialValue = false;

            // Only direct children are checked for a type node and for an initial value node.
            for (int i = 0; i < childCount; i++) {
                NativeNode under = localVar.getChild(i);

                if (under instanceof TypeNode) {
                    hasTypeInfo = true;
                } else if (under instanceof InitialValueNode) {
                    hasInitialValue = true;
                }
            }
            // Parts missing from the text are cleared before the visit, so deleting the type or
            // the initial value from the text also removes it from the element.
            if (!hasTypeInfo) {
                ae.applyTypeInfo((Element2)null);
            }
            if (!hasInitialValue) {
                ae.setInitialValueText(null);
            }
            localVar.accept(ModelFacade.getInstance().getCodeHelper(), ae);
            return true;
        } catch (Throwable t) {
            Logger.debug("Error in Visio Attribute: " + text);
            return false;
        }
    }
}
