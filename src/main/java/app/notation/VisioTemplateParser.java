/*
 * Applies template parameter text to a package element by parsing it with parseInit and letting
 * the code helper visit the tree with an ElementWrapper.
 */
package app.notation;

import java.io.StringReader;

import app.ast.ScriptParser;
import app.ast.TemplateParametersNode;
import app.base.ModelFacade;
import app.template.ElementWrapper;
import app.model.PackageElement;
import app.util.Logger;

public class VisioTemplateParser extends NullAttributeParser { // {{{

    public VisioTemplateParser(ScriptParser parser) {
        super(parser);
    }

    /**
     * Returns false when there is no parser or anything throws, logging the text at debug level;
     * otherwise returns true.
     */
    @Override
    public boolean applyAttributeTo(String text,
            PackageElement packageElement,
            boolean nickname) {
        ScriptParser parser = getParser();
        if (parser == null) return false;
        try {
            parser.reset(new StringReader(text));
            TemplateParametersNode stmt = parser.parseInit();
            ElementWrapper element = new
                    ElementWrapper(packageElement, nickname);

            stmt.accept(ModelFacade.getInstance().getCodeHelper(), element);
            return true;
        } catch (Throwable e) {
            Logger.debug("Error in Visio Template Parameters: " + text);
            return false;
        }
    }
} // }}}
