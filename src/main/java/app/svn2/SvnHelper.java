package app.svn2;

import java.awt.Component;

public interface SvnHelper {

    public String[] splitLines(String data);
    public String joinPaths(String parent, String child);
    public String formatFlags(String verbose, boolean message, boolean revision);
    public String truncateAt(String value, int max);
    public String trimValue(String value);

    public String formatOptions(String depth, boolean showUpdates, boolean includingLocks, boolean ignoreExternals, boolean olderOnEqual);
    public String formatQuoted(String verbose, boolean message, boolean revision);
    public String padValue(String text, int value, boolean right);

    public String sliceValue(String text, int beginIndex, int endIndex, boolean expand);
    public boolean startsWithAny(String text, String any);
    public String replaceFirst(String text, String targetHost, String targetPrefix);
    public boolean isBlankText(String text);

    public boolean containsText(String text, String sequence);

    public boolean matchesAt(String text, String sequence, int pos);
    public boolean isNumeric(String text);
    public boolean isQuoted(String text);
    public boolean hasPrefixLength(String text, int len);

    public boolean endsWithText(String text, String suffix);
    public boolean indexOfFrom(String text, String prefix, int currFrame);
    public boolean replaceAll(String text, String toReplace, String replaceWith);

    public String wrapText(String text, String quote);
    public boolean isEmptyText(String text);
    public boolean equalsAny(String text, String name, String anyName);

    public boolean toggleFlag(String text, boolean startsWith);

    public boolean promptInput(String title, String message, String numberPattern, String prompt, String[] options, Component input);


    public String buildMessage(String version, String commitMessage, String status, int id);

    public boolean containsIgnoreCase(String parent, String value);

    public boolean joinArray(String[] parts, String separator);
    public String substringAfter(String text, String startsWith);
    public String substringBetween(String text, String startsWith, String endsWith);

    public String normalizeText(String text);


}
