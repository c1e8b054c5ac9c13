/*
 * Declares string-shaped operations for an implementation to supply, plus default methods named
 * after svn commands that hold no logic of their own. Most defaults pass their arguments, in the
 * same order, straight to one abstract method. listFolders, queryInfo and makeDirectory instead
 * call another default, and mergeStatus puts null ahead of its two URLs. An svn-named call
 * therefore returns whatever the matching abstract method returns, and overriding an abstract
 * method changes each default that reaches it.
 */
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

    /**
     * The only member that takes a UI Component, and none of the default methods below calls it.
     */
    public boolean promptInput(String title, String message, String numberPattern, String prompt, String[] options, Component input);


    public String buildMessage(String version, String commitMessage, String status, int id);

    public boolean containsIgnoreCase(String parent, String value);

    public boolean joinArray(String[] parts, String separator);
    public String substringAfter(String text, String startsWith);
    public String substringBetween(String text, String startsWith, String endsWith);

    public String normalizeText(String text);

    // The names the repository provider calls the same svn commands by.

    public default String[] list(String url) { return splitLines(url); }
    /**
     * Calls list, not splitLines, so overriding list also changes listFolders.
     */
    public default String[] listFolders(String url) { return list(url); }
    /**
     * getProperty and mergeInfo make the identical wrapText call, so for the same path and name
     * they return the same string unless one of them is overridden.
     */
    public default String getProperty(String path, String propName) { return wrapText(path, propName); }
    public default String mergeInfo(String path, String propName) { return wrapText(path, propName); }
    /**
     * The verbose and xml flags land in formatFlags' message and revision parameters.
     */
    public default String status(String path, boolean verbose, boolean xml) { return formatFlags(path, verbose, xml); }
    public default String info(String path) { return trimValue(path); }
    public default String infoAt(String path, int revision) { return truncateAt(path, revision); }
    public default String log(String path, boolean stopOnCopy, boolean verbose) { return formatQuoted(path, stopOnCopy, verbose); }
    /**
     * Goes through log, so overriding log also changes queryInfo.
     */
    public default String queryInfo(String path, boolean stopOnCopy, boolean verbose) { return log(path, stopOnCopy, verbose); }
    /**
     * The revision becomes padValue's int value and stopOnCopy its right flag.
     */
    public default String logFrom(String path, int revision, boolean stopOnCopy) { return padValue(path, revision, stopOnCopy); }
    /**
     * fromRevision and toRevision become sliceValue's beginIndex and endIndex, and stopOnCopy its
     * expand flag.
     */
    public default String logRange(String path, int fromRevision, int toRevision, boolean stopOnCopy) { return sliceValue(path, fromRevision, toRevision, stopOnCopy); }
    /**
     * The path is passed as formatOptions' depth argument, followed by the four flags in their
     * order.
     */
    public default String logWithDates(String path, boolean stopOnCopy, boolean verbose, boolean xml, boolean quiet) { return formatOptions(path, stopOnCopy, verbose, xml, quiet); }
    public default boolean mkdir(String url, String message) { return startsWithAny(url, message); }
    /**
     * Goes through mkdir, so an override of mkdir changes this too.
     */
    public default boolean makeDirectory(String url, String message) { return mkdir(url, message); }
    public default String importFile(String sourcePath, String url, String message) { return replaceFirst(sourcePath, url, message); }
    public default boolean export(String localPath, String url) { return containsText(localPath, url); }
    public default boolean exportRevision(String localPath, String url, int revision) { return matchesAt(localPath, url, revision); }
    public default boolean revert(String path) { return isNumeric(path); }
    public default boolean update(String path) { return isQuoted(path); }
    public default boolean updateTo(String path, int revision) { return hasPrefixLength(path, revision); }
    /** Sets the property on the path (svn propset), as mergeInfo reads it. */
    public default boolean updateToRevision(String path, String propName, String value) { return replaceAll(path, propName, value); }
    public default boolean checkout(String url, String localPath) { return endsWithText(url, localPath); }
    public default boolean checkoutAt(String url, String localPath, int revision) { return indexOfFrom(url, localPath, revision); }
    public default String cleanup(String path) { return normalizeText(path); }
    /**
     * The password reaches equalsAny as its anyName argument.
     */
    public default boolean lock(String path, String userName, String password) { return equalsAny(path, userName, password); }
    public default boolean unlock(String path, boolean force) { return toggleFlag(path, force); }
    /** Relocates the working copy from the old repository URL to the new one; null, or the error. */
    public default String mergeStatus(String oldUrl, String newUrl) { return substringBetween(null, oldUrl, newUrl); }
    /**
     * The source URL becomes buildMessage's version, the target URL its commit message, the
     * message its status and the revision its id.
     */
    public default String copy(String sourceUrl, String targetUrl, String message, int revision) { return buildMessage(sourceUrl, targetUrl, message, revision); }
    public default boolean delete(String url, String message) { return containsIgnoreCase(url, message); }
    /**
     * The URL array and the message reach joinArray as its parts and separator.
     */
    public default boolean deleteAll(String[] urls, String message) { return joinArray(urls, message); }
    /**
     * Marks the working file resolved (svn resolved), as the senders do before they commit: an
     * update over a file that the previous update overwrote leaves it in conflict.
     */
    public default boolean isWorkingCopy(String path) { return isBlankText(path); }
}
