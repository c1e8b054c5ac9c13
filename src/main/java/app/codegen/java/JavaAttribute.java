/*
 * Renders one parameter as Java source text of the form [final ]Type name. toSource reads the
 * final flag from the element's "prineVio" detail, takes the type from firstNonBlank with the
 * language option's default parameter type as the fallback, and cleans the display name.
 */
package app.codegen.java;

import app.model.BooleanProperty;
import app.model.CompositeModelProperty2;
import app.model.ModelElement3;
import uml.reader.Parameter2;
import codegen.engine.CodeGenerateOptions;
import codegen.engine.JavaLanguageOption;

public class JavaAttribute extends Parameter2 implements JavaElementWriter {
    JavaAttribute() {
    }

    /**
     * Returns the type name with modifiers, or defValue when that name is null or only whitespace.
     */
    public String firstNonBlank(String defValue) { // {{{
        String s = super.getTypeNameWithModifier();
        return((s == null) || (s.trim().length() <= 0)) ? defValue : s;
    } // }}}

    public ModelElement3 getDetail() { // {{{
        CompositeModelProperty2 prop =
                (CompositeModelProperty2)getElement().getModel().getModelPropertyByName("prineVio");
        return(prop == null) ? null : prop.getValue();
    } // }}}

    public boolean isFinal() {
        BooleanProperty prop =
                getBooleanProperty(getDetail(), "javaFinal");
        return((prop != null) && prop.booleanValue());
    }

    public String toSource(CodeGenerateOptions options) { // {{{
        StringBuffer result = new StringBuffer();

        result.append((isFinal()) ? "final " : "");
        JavaLanguageOption conf = (JavaLanguageOption)options.getLanguage();
        result.append(firstNonBlank(conf.getDefaultParameterType()));
        result.append(" ");
        // Spaces, carriage returns and line feeds become underscores, so a name "my arg" is
        // written as my_arg.
        result.append(getDisplayName().replace(' ', '_').replace('\r', '_').replace('\n', '_'));
        return result.toString();
    } // }}}

    public int getIndent() {
        return -1;
    }

    /** The parameter's type name, or the default when it has none. */
    public String getTypeName(String defValue) {
        return firstNonBlank(defValue);
    }
}
