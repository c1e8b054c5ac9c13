/*
 * Renders a fixed sample class whose blank lines come from the inherited line-count settings, and
 * caches the text until one of them changes. Each overridden setter passes the value to the
 * superclass and then clears the cache. getText rebuilds on demand through build, which turns each
 * count into newlines via newlines and substitutes them into the template's markers. The javadoc
 * on each setter names the marker it feeds.
 */
package app.codesync4;

import codegen.style.CodeStyle;

/**
 * Builds a sample source text presenting the blank line settings.
 *
 */
public class ClassSkeletonSample extends CodeStyle {

    /**
     * Holds the last built text; null forces build on the next getText call.
     */
    private String cachedText;

    public ClassSkeletonSample() {
        // no-op
    }

    @Override
    public void setLinesBeforePackageDeclaration(short number) {
        super.setLinesBeforePackageDeclaration(number);
        invalidate();
    }

    @Override
    public void setLinesAfterPackageDeclaration(short number) {
        super.setLinesAfterPackageDeclaration(number);
        invalidate();
    }

    @Override
    public void setLinesBeforeImportDeclaration(short number) {
        super.setLinesBeforeImportDeclaration(number);
        invalidate();
    }

    /**
     * Package and import declarations share one gap, the larger of the two counts; e.g. 1 after
     * package and 2 before imports give 2 newlines, not 3.
     */
    private int maxIndentWidth() {
        return Math.max(getLinesAfterPackageDeclaration(), getLinesBeforeImportDeclaration());
    }

    /**
     * {3}
     */
    @Override
    public void setLinesAfterImportDeclaration(short number) {
        super.setLinesAfterImportDeclaration(number);
        invalidate();
    }

    /**
     * {4}
     */
    @Override
    public void setLinesBeforeFirstDeclaration(short number) {
        super.setLinesBeforeFirstDeclaration(number);
        invalidate();
    }

    /**
     * {67}
     */
    @Override
    public void setLinesBeforeDiffKindDeclaration(short number) {
        super.setLinesBeforeDiffKindDeclaration(number);
        invalidate();
    }

    /**
     * {5}
     */
    @Override
    public void setLinesBeforeFieldDeclaration(short number) {
        super.setLinesBeforeFieldDeclaration(number);
        invalidate();
    }

    /**
     * {7}
     */
    @Override
    public void setLinesBeforeMethodDeclaration(short number) {
        super.setLinesBeforeMethodDeclaration(number);
        invalidate();
    }

    /**
     * {9}
     */
    @Override
    public void setLinesBeforeInnerTypeDeclaration(short number) {
        super.setLinesBeforeInnerTypeDeclaration(number);
        invalidate();
    }

    /**
     * {8}
     */
    @Override
    public void setLinesInEmptyBody(short number) {
        super.setLinesInEmptyBody(number);
        invalidate();
    }

    /* Presentation services */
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
     * Markers expand to runs of newlines. {4}{5} before a type's first field add both counts, {67}
     * is the gap from the fields to the constructor, {69} the gap from the last method to the
     * first inner class, and {9} the gap between the inner classes.
     */
    private static final String TEMPLATE =
            "{1}package foo.bar.baz;\n" + //$NON-NLS-1$
            "{2}import java.util.List;\n" + //$NON-NLS-1$
            "import java.util.LinkedList;\n" + //$NON-NLS-1$
            "{3}public class ClassX {\n" + //$NON-NLS-1$
            "{4}{5}\tprivate LinkedList fList;\n" + //$NON-NLS-1$
            "{5}\tprivate int counter;\n" + //$NON-NLS-1$
            "{67}\tpublic ClassX(LinkedList list) {\n" + //$NON-NLS-1$
            "\t\tfList = list;\n" + //$NON-NLS-1$
            "\t\tcounter = 0;\n" + //$NON-NLS-1$
            "\t}\n" + //$NON-NLS-1$
            "{7}\tpublic void push(InnerClassA a) {\n" + //$NON-NLS-1$
            "\t\tfList.add(a);\n" + //$NON-NLS-1$
            "\t\t++counter;\n" + //$NON-NLS-1$
            "\t}\n" + //$NON-NLS-1$
            "{7}\tpublic Object pop() {\n" + //$NON-NLS-1$
            "\t\t--counter;\n" + //$NON-NLS-1$
            "\t\treturn (InnerClassA) fList.getLast();\n" + //$NON-NLS-1$
            "\t}\n" + //$NON-NLS-1$
            "{7}\tpublic void clearUp() {\n" + //$NON-NLS-1$
            "{8}\t}\n" + //$NON-NLS-1$
            "{69}\tpublic static class InnerClassA {\n" + //$NON-NLS-1$
            "{4}{5}\t\tpublic double ax;\n" + //$NON-NLS-1$
            "{5}\t\tpublic double ay;\n" + //$NON-NLS-1$
            "{5}\t\tpublic InnerClassB _b;\n" + //$NON-NLS-1$
            "\t}\n" + //$NON-NLS-1$
            "{9}\tpublic static class InnerClassB {\n" + //$NON-NLS-1$
            "{4}{5}\t\tpublic double bx;\n" + //$NON-NLS-1$
            "{5}\t\tpublic double by;\n" + //$NON-NLS-1$
            "\t}\n" + //$NON-NLS-1$
            "}"; //$NON-NLS-1$

    /**
     * Returns count newline characters; a zero or negative count gives an empty string.
     */
    private String newlines(int count) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < count; i++) {
            sb.append("\n"); //$NON-NLS-1$
        }
        return sb.toString();
    }

    private String build() {
        // Markers are regex-escaped because braces are special in patterns. The pattern for {7}
        // cannot match inside {67}, since its brace must directly precede the 7, so the order of
        // these replacements does not matter.
        String text = new String(TEMPLATE).replaceAll("\\{1\\}", newlines((int) getLinesBeforePackageDeclaration())).replaceAll("\\{2\\}", newlines(maxIndentWidth())).replaceAll("\\{3\\}", newlines((int) getLinesAfterImportDeclaration())); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        // For a type's first field this run joins the {5} run that follows; e.g. 1 and 1 leave 2
        // newlines before fList.
        text = text.replaceAll("\\{4\\}", newlines((int) getLinesBeforeFirstDeclaration())); //$NON-NLS-1$
        text = text.replaceAll("\\{5\\}", newlines((int) getLinesBeforeFieldDeclaration())); //$NON-NLS-1$
        // A change of declaration kind takes the larger count, so with 2 before a different kind
        // and 1 before methods the constructor gets 2 newlines.
        text = text.replaceAll("\\{67\\}", newlines(Math.max(getLinesBeforeDiffKindDeclaration(), getLinesBeforeMethodDeclaration()))); //$NON-NLS-1$
        text = text.replaceAll("\\{7\\}", newlines((int) getLinesBeforeMethodDeclaration())); //$NON-NLS-1$
        text = text.replaceAll("\\{8\\}", newlines((int) getLinesInEmptyBody())); //$NON-NLS-1$
        // The same rule applies to the first inner class after the methods, using the inner type
        // count.
        text = text.replaceAll("\\{69\\}", newlines(Math.max(getLinesBeforeDiffKindDeclaration(), getLinesBeforeInnerTypeDeclaration()))); //$NON-NLS-1$
        return text.replaceAll("\\{9\\}", newlines((int) getLinesBeforeInnerTypeDeclaration())); //$NON-NLS-1$
    }
}
