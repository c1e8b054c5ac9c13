/*
 * Builds the Java declaration text for one operation of the model. toSource joins optional
 * Javadoc, indentation, a visibility keyword, the modifiers read from the "prineVio" detail, the
 * return type and the cleaned name, then ends with a semicolon or with a body from formatBody.
 * getIndent, derived from the count of enclosing classes, sets the indentation of the declaration,
 * its Javadoc and its body.
 */
package app.codegen.java;

import java.util.Iterator;

import app.model.BooleanProperty;
import app.model.CompositeModelProperty2;
import app.model.ModelElement3;
import model.node.JavaParameterDetail;
import uml.reader.Operation2;
import app.lexer2.AbstractTreeNode;
import app.lexer2.TreeNode2;
import app.tree5.TreeNodes;
import app.tree5.XmlIndenter;
import codegen.engine.CodeGenerateOptions;
import codegen.engine.JavaLanguageOption;

/**
 * Writes a Java method declaration from the operation model. Modifier flags come from the
 * "prineVio" property and fall back to false when it or a flag is absent.
 */
public class JavaMethod extends Operation2 implements JavaElementWriter {
    JavaMethod() {
    }

    public String firstNonBlank(String defValue) {
        String s = super.getReturnTypeName();
        return((s == null) || (s.trim().length() <= 0)) ? defValue : s;
    }

    public boolean isNative() {
        BooleanProperty prop =
                getBooleanProperty(getDetail(), "javaNative");

        return((prop != null) && prop.booleanValue());
    }

    public boolean isSynchronized() {
        BooleanProperty prop =
                getBooleanProperty(getDetail(), "javaSynchronized");

        return((prop != null) && prop.booleanValue());
    }

    public boolean isFinal2() {
        BooleanProperty prop =
                getBooleanProperty(getDetail(), "javaFinal");

        return((prop != null) && prop.booleanValue());
    }

    /**
     * An operation whose scope property reads "classifier" is written with the static keyword.
     */
    public boolean isClassifier() {
        return "classifier".equals(getScope().getValueAsString());
    }

    public String getPrefix() {
        return "";
    }

    /**
     * Returns true only when the source tree has a first child, getFirstOfKind(29) finds a node
     * under it, and that node's text differs from what formatBody would write now; in every other
     * case it returns false.
     */
    public boolean isSignatureChanged(CodeGenerateOptions options) {
        boolean isChanged = false;
        TreeNode2 child0 = getElement().getSourceTree().getChild(0);
        if(child0 != null) {
            AbstractTreeNode bnode = child0.getFirstOfKind(29);
            if(bnode != null) {
                String existSource = TreeNodes.getText(bnode);
                isChanged = !formatBody(options).equals(existSource);
            }
        }
        return isChanged;
    }

    /**
     * Returns the value of the composite "prineVio" property, or null when the model has no such
     * property; the modifier checks read their flags from it.
     */
    protected ModelElement3 getDetail() { // {{{
        CompositeModelProperty2 prop =
                (CompositeModelProperty2)getElement().getModel().getModelPropertyByName("prineVio");
        return(prop == null) ? null : prop.getValue();
    } // }}}

    public String getSignature() { // {{{
        return formatSignature(getElement().getModel());
    } // }}}

    /**
     * Builds name(type, type, ...) from the model's "Parameter" children in order, using each
     * one's "type" property; for example, add with two int parameters gives add(int, int), and no
     * parameters give add().
     */
    public static String formatSignature(ModelElement3 oprModel) { // {{{
        StringBuffer result = new StringBuffer(oprModel.getName());
        result.append("(");

        int paramCount = oprModel.childrenCount("Parameter");
        for(int i = 0; i < paramCount; i++) {
            ModelElement3 param = oprModel.getChildAt("Parameter", i);
            String typename = param.getModelPropertyAsString("type");
            if(i != 0) result.append(", ");
            result.append(typename);
        }
        result.append(")");
        return result.toString();
    } // }}}

    public boolean isConstructor() { // {{{
        return isNamedAfterParent(getElement().getModel());
    } // }}}

    /**
     * An operation counts as a constructor when its name equals the name of its parent element,
     * which must be a ModelElement3.
     */
    public static boolean isNamedAfterParent(ModelElement3 method) { // {{{
        return method.getName().equals(((ModelElement3)method.getParent()).getName());
    } // }}}

    public String toSource(CodeGenerateOptions options) { // {{{
        ModelElement3 javaClass = getElement().getOwner().getModel();
        boolean isInterfaceClass = ClassWriter.isInterfaceModel(javaClass);

        StringBuffer result = new StringBuffer("\n"); // 새로운 구문이 시작될 때마다 줄을 바꾸어 줌
        JavaLanguageOption conf = (JavaLanguageOption)options.getLanguage();
        String documentation = getDisplayType();
        // Blank documentation is treated as absent, so no empty Javadoc block is written.
        if ((documentation != null) && (documentation.trim().length() == 0)) {
            documentation = null;
        }
        if ((conf.isGenerateJavadoc()) && (documentation != null)) {
            result.append(withParamDocs(documentation, options));
        }
        result.append(XmlIndenter.getIndentString(getIndent(), options));

        // At most one visibility keyword is written; when none of the three is set, nothing is
        // written.
        if (isPublic()) {
            result.append("public ");
        } else if (isProtected()) {
            result.append("protected ");
        } else if (isPrivate()) {
            result.append("private ");
        }
        result.append((isFinal2()) ? "final " : "");
        result.append((isAbstract()) ? "abstract " : "");
        result.append((isNative()) ? "native " : "");
        result.append((isClassifier()) ? "static " : "");
        result.append((isSynchronized()) ? "synchronized " : "");
        if (!isConstructor()) {
            String typeName = firstNonBlank(conf.getDefaultOperationReturnType());

            if ((typeName == null) || (typeName.trim().length() == 0)) {
                typeName = conf.getDefaultOperationReturnType();
            }
            result.append(typeName);
            result.append(" ");
        }
        // Spaces, carriage returns and line feeds in the name become underscores, e.g. "get value"
        // becomes get_value.
        result.append(getDisplayName().replace(' ', '_').replace('\r', '_').replace('\n', '_'));
        result.append("()");
        // Abstract methods and methods of an interface model end with a semicolon instead of a
        // body.
        if (isAbstract() || isInterfaceClass) {
            result.append(";");
        } else {
            result.append(formatBody(options));
        }
        return result.toString();
    } // }}}

    /**
     * Wraps the configured default operation body, indented one level deeper than the declaration,
     * in a block using the configured brace style; with getIndent of 1 the body text is indented
     * at level 2.
     */
    public String formatBody(CodeGenerateOptions options) { // {{{
        JavaLanguageOption conf = (JavaLanguageOption)options.getLanguage();
        int braceStyle = conf.getBraceTypeOfOperation();
        int indent = getIndent();

        return XmlIndenter.wrapBlock(braceStyle,
                options,
                indent,
                XmlIndenter.indentText(conf.getDefaultOperationBody(),
                        indent + 1, // body is indented 1
                        options));
    } // }}}

    protected String withParamDocs(String documentation, final CodeGenerateOptions options) { // {{{
        StringBuffer params = new StringBuffer(documentation);
        params.append("\n");

        Iterator iter = getParameters();
        while (iter.hasNext()) {
            String name = ((JavaParameterDetail)iter.next()).getParameterName();
            params.append("@param " + name + "\n");
        }
        JavaLanguageOption conf = (JavaLanguageOption)options.getLanguage();
        if (!isConstructor() &&
                !"void".equals(firstNonBlank(conf.getDefaultOperationReturnType()))) {
            params.append("@return\n");
        }
        return XmlIndenter.unindentText(params.toString(), getIndent(), options);
    } // }}}

    /**
     * One level deeper than the number of outer classes that countOuterClasses reports, so a count
     * of 0 gives indent 1.
     */
    public int getIndent() {
        int outerCount = InnerClassWriter.countOuterClasses(getDeclaringElement());
        return outerCount+1;
    }


    /** The operation's documentation as the writers print it. */
    public String getDocumentation() {
        return getDisplayType();
    }

    /** The return type name, or the default when it has none. */
    public String getReturnType(String defValue) {
        return firstNonBlank(defValue);
    }

    public static boolean isConstructor(ModelElement3 method) {
        return isNamedAfterParent(method);
    }

    /** The body the operation's model holds ("body"), or null. */
    public String getBody() {
        app.model.ModelProperty body = getElement().getModel().getModelPropertyByName("body");
        return body == null ? null : body.getValueAsString();
    }

    /** A method whose model holds a body keeps it even where no body is written. */
    public boolean keepsBody(CodeGenerateOptions options) {
        String body = getBody();
        return body != null && body.trim().length() > 0;
    }

    /** The block a new body is written as. */
    public String getBodySource(CodeGenerateOptions options) {
        return formatBody(options);
    }
}
