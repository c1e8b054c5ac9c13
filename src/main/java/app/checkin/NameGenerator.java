/*
 * Builds numbered names from the prefix, suffix and pad width that subclasses supply for each
 * definition. generateName writes the prefix, the zero-padded one-based index and then the suffix,
 * replacing each {project_name} token in the prefix and suffix with the project name. The returned
 * object carries both the name and the incremented index.
 */
package app.checkin;

import app.model.ModelDefinition;

public abstract class NameGenerator {

    public NamedIndex generateName(ModelDefinition definition, int index,
            String projectName) {
        NamedIndex ni = new NamedIndex();
        StringBuffer sb = new StringBuffer();
        String n;
        // The incoming index is zero-based; both the name and the stored index use index plus one,
        // so 6 becomes 7.
        index++;

        String prefix = getPrefix(definition);
        String suffix = getSuffix(definition);
        int padWidth = getPadWidth(definition);

        appendReplaced(prefix, sb, "{project_name}", projectName);

        // Left-pad the index with zeros up to the requested width
        if (padWidth != -1) {
            String indexString = String.valueOf(index);

            if (indexString.length() < padWidth) {
                // The loop runs zeroCount+1 times and so adds padWidth minus the digit count in
                // zeros: width 4 and index 7 give 0007. A width of -1, or one no larger than the
                // digit count, adds none.
                int zeroCount = padWidth - indexString.length() - 1;

                for (int i = zeroCount; i >= 0; i--)
                    sb.append('0');
            }
        }

        sb.append(index);

        appendReplaced(suffix, sb, "{project_name}", projectName);

        n = sb.toString();

        ni.setName(n);
        ni.setIndex(index);

        return ni;

    }

    /**
     * Copies inString with every token occurrence replaced by text; a null or empty inString
     * appends nothing.
     */
    protected void appendReplaced(String inString, StringBuffer sb,
            String token, String text) {
        if (inString == null || inString.length() <= 0)
            return;

        int from = 0;
        int to = inString.indexOf(token, from);

        while (to >= 0) {
            sb.append(inString.substring(from, to)).append(text);
            from = to + token.length();
            to = inString.indexOf(token, from);
        }

        if (from < inString.length())
            sb.append(inString.substring(from));
    }

    protected abstract String getPrefix(ModelDefinition definition);

    protected abstract String getSuffix(ModelDefinition definition);

    protected abstract int getPadWidth(ModelDefinition definition);
}
