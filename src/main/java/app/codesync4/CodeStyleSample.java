/*
 * Renders a fixed sample with an interface, an enum, an annotation type and a class whose brace
 * placement and indentation follow the inherited settings, and caches the text until a setting
 * changes. Each overridden setter forwards to the superclass and clears the cache. getText
 * rebuilds through build, which maps each brace setting to a separator via indentString and
 * replaces the {t} markers with the indent string last.
 */
package app.codesync4;

import codegen.style.CodeStyle;

/**
 * Builds a sample source text presenting the brace and indentation
 * settings.
 *
 */
public class CodeStyleSample extends CodeStyle {

    /**
     * Null until the first getText and after every invalidate.
     */
    private String cachedText;

    public CodeStyleSample() {
    }

    @Override
    public void setBraceOnAnnotationTypeDeclaration(byte braceOnType) {
        super.setBraceOnAnnotationTypeDeclaration(braceOnType);
        invalidate();
    }

    @Override
    public void setBraceOnClassDeclaration(byte braceOnClass) {
        super.setBraceOnClassDeclaration(braceOnClass);
        invalidate();
    }

    @Override
    public void setBraceOnConstructorDeclaration(byte braceOnConstructor) {
        super.setBraceOnConstructorDeclaration(braceOnConstructor);
        invalidate();
    }

    @Override
    public void setBraceOnEnumDeclaration(byte braceOnEnum) {
        super.setBraceOnEnumDeclaration(braceOnEnum);
        invalidate();
    }

    @Override
    public void setBraceOnMethodDeclaration(byte braceOnMethod) {
        super.setBraceOnMethodDeclaration(braceOnMethod);
        invalidate();
    }

    @Override
    public void setIndentString(String indentString) {
        super.setIndentString(indentString);
        invalidate();
    }

    public String getText() {
        if (cachedText == null) {
            cachedText = build();
        }
        return cachedText;
    }

    public void invalidate() {
        cachedText = null;
    }

    /**
     * {1} appears on both the interface and the class header, so the class brace setting drives
     * both; {t} marks one indent level.
     */
    private static final String TEMPLATE =
            "/**\n" + //$NON-NLS-1$
            " * Indentation and Braces\n" + //$NON-NLS-1$
            " */\n" + //$NON-NLS-1$
            "interface ILoader{1}{\n" + //$NON-NLS-1$
            "{t}void changeType(int t);\n" + //$NON-NLS-1$
            "}\n" + //$NON-NLS-1$
            "\n" + //$NON-NLS-1$
            "enum LoaderType{2}{\n" + //$NON-NLS-1$
            "{t}FAST, SAFE, COMPLETE\n" + //$NON-NLS-1$
            "}\n" + //$NON-NLS-1$
            "\n" + //$NON-NLS-1$
            "@interface LoaderAnnotationType{3}{\n" + //$NON-NLS-1$
            "}\n" + //$NON-NLS-1$
            "\n" + //$NON-NLS-1$
            "public class ELoader implements ILoader{1}{\n" + //$NON-NLS-1$
            "{t}SomeType fType = new SomeType();\n" + //$NON-NLS-1$
            "\n" + //$NON-NLS-1$
            "{t}ELoader(){4}{\n" + //$NON-NLS-1$
            "{t}}\n" + //$NON-NLS-1$
            "\n" + //$NON-NLS-1$
            "{t}void changeType(int t){5}{\n" + //$NON-NLS-1$
            "{t}{t}fType.setType(t);\n" + //$NON-NLS-1$
            "{t}}\n" + //$NON-NLS-1$
            "}"; //$NON-NLS-1$

    // 0 keeps the brace on the same line, 1 puts it on the next line
    private String indentString(short number) {
        // Any other value gives an empty string, so the brace follows the header directly, e.g.
        // "ILoader{".
        return number == 0 ? " "
                : // $NON-NLS-1$
                number == 1 ? "\n"
                : // $NON-NLS-1$
                ""; // $NON-NLS-1$
    }

    private String build() {
        String text = new String(TEMPLATE).replaceAll("\\{1\\}", indentString(getBraceOnClassDeclaration())).replaceAll("\\{2\\}", indentString(getBraceOnEnumDeclaration())).replaceAll("\\{3\\}", indentString(getBraceOnAnnotationTypeDeclaration())); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

        String constructorString = indentString(getBraceOnConstructorDeclaration());
        // A brace on the next line for a member must be indented one level. The appended {t} is
        // expanded by the final {t} replacement, e.g. a tab indent gives "ELoader()\n\t{".
        if (getBraceOnConstructorDeclaration() == 1) {
            constructorString += "{t}"; //$NON-NLS-1$
        }
        text = text.replaceAll("\\{4\\}", constructorString); // $NON-NLS-1$

        String methodString = indentString(getBraceOnMethodDeclaration());
        if (getBraceOnMethodDeclaration() == 1) {
            methodString += "{t}"; //$NON-NLS-1$
        }
        // {t} is replaced only after {4} and {5}; otherwise the markers added for next-line member
        // braces would stay in the text.
        text = text.replaceAll("\\{5\\}", methodString).replaceAll("\\{t\\}", getIndentString()); //$NON-NLS-1$ //$NON-NLS-2$
        return text;
    }
}
