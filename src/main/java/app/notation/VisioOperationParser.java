/*
 * Applies edited operation text to its element: the parsed tree is visited by the code helper with
 * an OperationWrapper, after the type is cleared when the text carries none.
 */
package app.notation;

import java.io.StringReader;

import app.ast.NativeNode;
import app.ast.OperationDeclarationNode;
import app.ast.ScriptParser;
import app.ast.TypeNode;
import app.base.ModelFacade;
import app.template.OperationWrapper;
import app.model.ModelElement3;
import app.util.Logger;
import model.bye.Element2;

public class VisioOperationParser extends OperationSignature {
    public VisioOperationParser(ScriptParser parser) {
        super(parser);
    }

    /**
     * Returns true once the text is parsed and applied, and false when there is no parser or
     * anything throws, which is logged at debug level.
     */
    @Override
    public boolean isAllowedOperation(String text, ModelElement3 ElementModel,
            boolean nickname) {
        ScriptParser parser = getParser();
        if (parser == null) return false;
        try {
            parser.reset(new StringReader(text));
            OperationDeclarationNode stmt = parser.parseType();
            OperationWrapper sign = new
                    OperationWrapper(ElementModel, nickname);
            final int childCount = stmt.childCount();
            boolean hasTypeInfo = false;
            for (int i = 0; i < childCount; i++) {
                NativeNode navNode = stmt.getChild(i);
                if (navNode instanceof TypeNode) {
                    hasTypeInfo = true;
                }
            }
            // Clearing first means a signature entered without a type removes the old type from
            // the element.
            if (!hasTypeInfo) {
                sign.applyTypeInfo((Element2)null);
            }
            stmt.accept(ModelFacade.getInstance().getCodeHelper(), sign);
            return true;
        } catch (Throwable e) {
            Logger.debug("Error in Visio Operation: " + text);
            return false;
        }
    }
}
