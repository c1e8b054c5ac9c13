/*
 * Renders a fixed sample class whose operation, getter and setter bodies are filled from the
 * inherited templates, and caches the text until a template setter clears it. getText builds the
 * text through build on first use. Each overridden setter stores the template in the superclass
 * and then drops the cache, so the next getText reflects the change.
 */
package app.codesync4;

import codegen.style.CodeStyle;

/**
 * Builds a sample source text presenting the operation, getter and setter
 * templates.
 *
 */
public class ClassAccessorSample extends CodeStyle {

    /**
     * Null means the text must be rebuilt; only getText sets it and only invalidate clears it.
     */
    private String cachedText;

    public ClassAccessorSample() {
        // no-op
    }

    /* Presentation services */
    public String getText() {
        if (cachedText == null) {
            cachedText = build();
        }
        return cachedText;
    }

    @Override
    public void setOperationTemplate(String template) {
        super.setOperationTemplate(template);
        invalidate();
    }

    @Override
    public void setSetterTemplate(String template) {
        super.setSetterTemplate(template);
        invalidate();
    }

    @Override
    public void setGetterTemplate(String template) {
        super.setGetterTemplate(template);
        invalidate();
    }

    public void invalidate() {
        cachedText = null;
    }

    /**
     * Each {n} marker sits after two tabs, so only the first line of a template inherits that
     * indentation.
     */
    private static final String TEMPLATE =
            "public class ClassX {\n" + //$NON-NLS-1$
            "\tprivate int attribute;\n" + //$NON-NLS-1$
            "\n" + //$NON-NLS-1$
            "\tpublic void operation() {\n" + //$NON-NLS-1$
            "\t\t{1}\n" + //$NON-NLS-1$
            "\t}\n" + //$NON-NLS-1$
            "\n" + //$NON-NLS-1$
            "\tpublic int getAttribute() {\n" + //$NON-NLS-1$
            "\t\t{2}\n" + //$NON-NLS-1$
            "\t}\n" + //$NON-NLS-1$
            "\n" + //$NON-NLS-1$
            "\tpublic void setAttribute(int attribute) {\n" + //$NON-NLS-1$
            "\t\t{3}\n" + //$NON-NLS-1$
            "\t}\n" + //$NON-NLS-1$
            "\n" + //$NON-NLS-1$
            "}"; //$NON-NLS-1$

    private String build() {
        // Each template has its {class}, {operation}, {attribute} and {parameter} markers filled
        // with the sample names, and then every newline gets two tabs appended; for example, the
        // getter template "x;\nreturn {attribute};" becomes "x;\n\t\treturn attribute;", aligned
        // inside getAttribute.
        return new String(TEMPLATE).replace("{1}", getOperationTemplate().replaceAll("\\{class\\}", "ClassX").replaceAll("\\{operation\\}", "operation").replaceAll("\n", "\n\t\t")).replace("{2}", getGetterTemplate().replaceAll("\\{class\\}", "ClassX").replaceAll("\\{attribute\\}", "attribute").replaceAll("\n", "\n\t\t")).replace("{3}", getSetterTemplate().replaceAll("\\{class\\}", "ClassX").replaceAll("\\{attribute\\}", "attribute").replaceAll("\\{parameter\\}", "attribute").replaceAll("\n", "\n\t\t")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
    }
}
