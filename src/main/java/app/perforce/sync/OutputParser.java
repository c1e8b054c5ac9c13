/*
 * Turns the raw text output of Perforce commands into depot names, paths, revision and change
 * numbers, lock owners and history entries. Line-based parsers split the text with splitLines and
 * skip blank lines, and a null text yields null, 0 or false depending on the return type. Field
 * values are cut out with extractBetween, so most parsers rely on markers such as "#", "change ",
 * " by " and "@" appearing in that order on a line. The class holds no fields, so one instance can
 * serve any number of calls.
 */
package app.perforce.sync;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.model8.RevisionEntry;
import app.model8.VersionInfo;
import app.remote.ItemList;
import app.util.Logger;

public class OutputParser {
    /**
     * Collects the second space-separated token of each line starting with "Depot", so "Depot main
     * local ..." gives "main". Input without such lines gives an empty array.
     */
    public String[] parseDepots(String text) {
        String[] arr = splitLines(text);

        if (arr == null) {
            return null;
        }

        List<String> res2 = new ArrayList<String>();
        for (String line : arr) {
            if (line == null || line.trim().equals("")) {
                continue;
            }
            if (line.startsWith("Depot")) {
                String[] tokens = line.split(" ");
                if (tokens != null) {
                    String repo = tokens[1];
                    res2.add(repo);
                }
            }
        }

        return res2.toArray(new String[res2.size()]);
    }

    /**
     * Splits on "\n" only, so a "\r" from CRLF output stays at the end of each line.
     */
    private String[] splitLines(String text) {
        String[] result;
        if (text != null) {
            result = text.split("\\n");
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Keeps lines starting with prefix, with the prefix and then at most one "/" removed. With
     * prefix "//", "//depot/a" gives "depot/a" and "///a" gives "a".
     */
    public String[] parseLinesWithPrefix(String text, String prefix) {
        String[] arr;

        arr = splitLines(text);

        if (arr == null) {
            return null;
        }

        List<String> res2 = new ArrayList<String>();
        for (String line : arr) {
            if (line == null || line.trim().equals("")) {
                continue;
            }
            if (line.startsWith(prefix)) {
                String line2 = line.substring(prefix.length());
                if (line2.startsWith("/")) {
                    line2 = line2.substring(1);
                }
                res2.add(line2);
            }
        }

        return res2.toArray(new String[res2.size()]);
    }

    public String[] parseFilePaths(String text, String prefix) {
        return parseChangeFiles(text, prefix, false);
    }

    /**
     * The path is the trimmed text between prefix and the next "#", with one leading "/" dropped.
     * With prefix "//", "//depot/a.txt#3 - edit change 12" gives "depot/a.txt". Lines lacking
     * either marker contribute nothing.
     */
    public String[] parseChangeFiles(String text, String prefix, boolean passDelete) {
        String[] result;
        String[] arr = splitLines(text);
        if (arr == null) {
            result = null;
        } else {
            List<String> res2 = new ArrayList<String>();
            for (String line : arr) {
                if (line == null || line.trim().equals("")) {
                    continue;
                }
                // Lines whose text between the "-" after "#" and "change" trims to "delete" are
                // dropped unless passDelete is set.
                if (!passDelete) {
                    // For "//depot/a.txt#4 - delete change 15" the search starts at "#", so the
                    // text between "-" and "change" is " delete " and the line is skipped.
                    int hash = line.indexOf('#');
                    String rev = hash == -1 ? null : extractBetween(line.substring(hash), "-", "change");
                    if (rev != null && rev.trim().equals("delete")) {
                        continue;
                    }
                }
                String line2 = extractBetween(line, prefix, "#");
                if (line2 != null) {
                    line2 = line2.trim();
                    if (line2.startsWith("/")) {
                        line2 = line2.substring(1);
                    }
                    res2.add(line2);
                }
            }
            result = res2.toArray(new String[res2.size()]);
        }
        return result;
    }

    /**
     * Returns the text between the first occurrence of prefix and the next suffix after it, or
     * null when either is missing. For example, ("a#12 x", "#", " ") gives "12".
     */
    private String extractBetween(String line, String prefix, String suffix) {
        String snippet;

        String sub = prefix;
        int pos = line.indexOf(sub);
        if (pos != -1) {
            int pos2 = line.indexOf(suffix, pos + sub.length());
            if (pos2 != -1) {
                snippet = line.substring(pos + sub.length(), pos2);
            } else {
                snippet = null;
            }
        } else {
            // locate the prefix ignoring case; the text is returned as written
            String lowerLine = line.toLowerCase();
            prefix = prefix.toLowerCase();
            suffix = suffix.toLowerCase();
            pos = lowerLine.indexOf(prefix);
            if (pos != -1) {
                int pos2 = line.indexOf(suffix, pos + prefix.length());
                if (pos2 != -1) {
                    snippet = line.substring(pos + prefix.length(), pos2);
                } else {
                    snippet = null;
                }
            } else {
                snippet = null;
            }
        }
        return snippet;
    }

    /**
     * Only the first line starting with pathSuffix + "#" is used: "a.txt#4 - edit" with pathSuffix
     * "a.txt" gives 4. A non-numeric revision, or one not followed by a space, gives 0 without
     * looking at later lines.
     */
    public int parseRevisionFor(String text, String pathSuffix) {
        String[] arr = splitLines(text);
        if (arr != null) {
            String sub = pathSuffix + "#";
            for (String line : arr) {
                if (line == null || line.trim().equals("")) {
                    continue;
                }
                if (line.startsWith(sub)) {
                    // revision number between the '#' and the next space
                    String snippet = extractBetween(line, sub, " ");
                    if (snippet != null) {
                        int rev;
                        try {
                            rev = Integer.parseInt(snippet);
                        } catch (NumberFormatException e2) {
                            rev = 0;
                        }
                        return rev;
                    }
                    return 0;
                }
            }
        }
        return 0;
    }

    /**
     * Unlike parseRevisionFor, any line is considered and lines whose "#" value does not parse are
     * skipped, so the first parsable revision wins; returns 0 when none parses.
     */
    public int parseFirstRevision(String text) {
        String[] arr = splitLines(text);
        if (arr != null) {
            for (String line : arr) {
                if (line == null || line.trim().equals("")) {
                    continue;
                }
                // extract revision number right after #
                String snippet = extractBetween(line, "#", " ");
                if (snippet != null) {
                    int rev;
                    try {
                        rev = Integer.parseInt(snippet);
                    } catch (NumberFormatException e) {
                        continue;
                    }
                    return rev;
                }
            }
        }
        return 0;
    }

    /**
     * Finds the line whose revision after "#" equals rev and returns the number after "change ",
     * so rev 3 on "... #3 change 57 edit" gives 57. Lines without a "#" reach parseInt(null),
     * whose NumberFormatException is caught and moves on to the next line. A matching line without
     * "change " gives 0.
     */
    public int findChangeForRevision(String text, int rev) {
        String[] arr = splitLines(text);
        if (arr != null) {
            for (String line : arr) {
                if (line == null || line.trim().equals("")) {
                    continue;
                }
                // revision number right after #
                String snippet = extractBetween(line, "#", " ");
                try {
                    int cur = Integer.parseInt(snippet);
                    if (cur == rev) {
                        String parent = extractBetween(line, "change ", " ");
                        if (parent == null) {
                            return 0;
                        }
                        return Integer.parseInt(parent);
                    }
                } catch (NumberFormatException e) {
                    continue;
                }
            }
        }
        return 0;
    }

    /**
     * Mirrors findChangeForRevision: it matches the number after "change " against changeId and
     * returns that line's "#" revision. Returns 0 when the matching line has no "#" value or
     * nothing matches; a non-numeric revision on the matching line moves on to later lines.
     */
    public int findRevisionForChange(String text, int changeId) {
        String[] arr = splitLines(text);
        if (arr != null) {
            for (String line : arr) {
                if (line == null || line.trim().equals("")) {
                    continue;
                }
                // change id is right after change
                String candidate = extractBetween(line, "change ", " ");
                try {
                    int cur = Integer.parseInt(candidate);
                    if (cur == changeId) {
                        // revision right after #
                        String snippet = extractBetween(line, "#", " ");
                        if (snippet == null) {
                            return 0;
                        }
                        return Integer.parseInt(snippet);
                    }
                } catch (NumberFormatException e) {
                    continue;
                }
            }
        }
        return 0;
    }

    /**
     * Recognises two formats. With "ourLock" anywhere, the author is the text after "actionOwner"
     * up to the end of that line. Otherwise, with "otherLock", it is the text after the next space
     * up to the end of the line. Neither marker gives null. A marker without the expected text
     * gives a VersionInfo with a null author, and any exception is logged and turns into null.
     */
    public VersionInfo parseLockInfo(String text) {
        VersionInfo result;
        if (text != null) {
            String value;
            try {
                value = null;
                int pos;
                boolean foundLock;
                if (text.indexOf("ourLock") != -1) {
                    foundLock = true;
                    pos = text.indexOf("actionOwner");
                    if (pos != -1) {
                        int pos2 = text.indexOf('\n', pos);
                        if (pos2 != -1) {
                            value = text.substring(pos + "actionOwner".length(), pos2);
                        }
                    }
                } else {
                    pos = text.indexOf("otherLock");
                    if (pos != -1) {
                        foundLock = true;
                        pos = text.indexOf(" ", pos);
                        if (pos != -1) {
                            int pos2 = text.indexOf('\n', pos);
                            if (pos2 != -1) {
                                value = text.substring(pos + " ".length(), pos2);
                            }
                        }
                    } else {
                        foundLock = false;
                    }
                }
                if (!foundLock) {
                    return null;
                }
                VersionInfo model = new VersionInfo();
                model.setAuthor(value);
                result = model;
            } catch (Exception e) {
                Logger.logException(e);
                return null;
            }
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Returns null unless the text contains "*locked*", so callers can treat a non-null result as
     * a lock report.
     */
    public VersionInfo parseLockedBy(String text) {
        VersionInfo result;
        // The author is the trimmed text between " by " and "@"; without it the author stays unset.
        if (text == null || text.indexOf("*locked*") == -1) {
            result = null;
        } else {
            VersionInfo model = new VersionInfo();
            String snippet = extractBetween(text, " by ", "@");
            if (snippet != null) {
                snippet = snippet.trim();
                model.setAuthor(snippet);
            }
            result = model;
        }
        return result;
    }

    public ItemList[] parseHistory(String text) {
        return parseHistoryEntries(text, false);
    }

    /**
     * Each line whose "#" value is at least 1 starts one ItemList; with includePath, other lines
     * are taken as path text, and otherwise they are skipped. The date is the trimmed text between
     * the first "on" and the following "by", parsed as yyyy/MM/dd HH:mm:ss, with 0 on any failure.
     * The author is the text between "by " and "@". The list is ordered by
     * RevisionEntry.sortByRevision before it is returned.
     */
    public ItemList[] parseHistoryEntries(String text, boolean includePath) {
        String[] arr = splitLines(text);
        if (arr != null) {
            ItemList[] result;
            SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            List<ItemList> items = new ArrayList<ItemList>();
            for (int i = 0, cnt = arr.length; i < cnt; i++) {
                String line = arr[i];
                if (line == null || line.trim().equals("")) {
                    continue;
                }
                int revision;
                try {
                    String rev = extractBetween(line, "#", " ");
                    revision = Integer.parseInt(rev);
                } catch (NumberFormatException e) {
                    revision = 0;
                }
                if (revision < 1) {
                    continue;
                }
                long date;
                try {
                    String snippet = extractBetween(line, "on", "by");
                    if (snippet != null) {
                        snippet = snippet.trim();
                        Date t = format.parse(snippet);
                        date = t.getTime();
                    } else {
                        date = 0;
                    }
                } catch (Exception e) {
                    Logger.logException(e);
                    date = 0;
                }
                String authorName = extractBetween(line, "by ", "@");
                String path = null;
                if (includePath) {
                    // gather the following lines up to the next unindented revision line
                    for (int j = i + 1; j < cnt; j++) {
                        String line2 = arr[j];
                        int rev2;
                        try {
                            String snippet = extractBetween(line2, "#", " ");
                            // A tab-indented line counts as continuation even if it contains a "#N
                            // " pattern. A line without "#" reaches parseInt(null) and also counts
                            // as continuation.
                            rev2 = line2.startsWith("\t") ? 0 : Integer.parseInt(snippet);
                        } catch (NumberFormatException e) {
                            rev2 = 0;
                        }
                        if (rev2 > 0) {
                            // Stepping back one lets the outer loop's i++ land on this revision
                            // line, while i = j below makes the outer loop skip the continuation
                            // lines already consumed.
                            i = j - 1;
                            break;
                        }
                        if (path == null) {
                            path = line2;
                        } else {
                            // Continuation lines are joined without a separator, and the whole
                            // path is trimmed afterwards.
                            path = path + line2;
                        }
                        i = j;
                    }
                    if (path != null) {
                        path = path.trim();
                    }
                } else {
                    // Without includePath, the path is the text between the first pair of single
                    // quotes on the same line, or null.
                    path = extractBetween(line, "'", "'");
                }
                ItemList item = new ItemList();
                item.setRevision(revision);
                item.setDate(date);
                item.setAuthor(authorName);
                item.setPath(path);
                items.add(item);
            }
            RevisionEntry.sortByRevision(items);
            result = items.toArray(new ItemList[items.size()]);
            return result;
        }
        return null;
    }

    /**
     * hasOutput and hasValidOutput apply the same test: false for null, for whitespace-only text
     * and for text containing "no such file".
     */
    public boolean hasOutput(String text) {
        boolean result;
        if (text == null || text.trim().length() < 1 || text.contains("no such file")) {
            result = false;
        } else {
            result = true;
        }
        return result;
    }

    public boolean hasValidOutput(String text) {
        return text != null && text.trim().length() >= 1 && !text.contains("no such file");
    }

    /**
     * Scans from the last line upwards and decides on the first non-blank line with "branch from"
     * followed by "#". For example, "... branch from //depot/main/a.txt#1,#3" gives
     * "depot/main/a.txt", while a source without a leading "//" gives null.
     */
    public String parseBranchSource(String text) {
        String[] arr = splitLines(text);
        if (arr != null) {
            for (int i = arr.length - 1; i >= 0; i--) {
                String line = arr[i];
                if (line != null && !line.trim().equals("")) {
                    String snippet = extractBetween(line, "branch from", "#");
                    if (snippet != null) {
                        snippet = snippet.trim();
                        if (snippet.startsWith("//")) {
                            return snippet.substring(2);
                        }
                        return null;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Uses the same backward scan as parseBranchSource, but the trimmed source, still carrying its
     * "//", must equal pathBase. The result is the number after the last ",#", so "branch from
     * //depot/a#1,#3" with pathBase "//depot/a" gives 3. A differing source, a missing ",#" or a
     * non-numeric tail gives 0 without checking earlier lines.
     */
    public int parseBranchChangelist(String text, String pathBase) {
        String[] arr = splitLines(text);
        if (arr != null) {
            for (int i = arr.length - 1; i >= 0; i--) {
                String line = arr[i];
                if (line == null || line.trim().equals("")) {
                    continue;
                }
                String snippet = extractBetween(line, "branch from", "#");
                if (snippet != null) {
                    snippet = snippet.trim();
                    if (snippet.equals(pathBase)) {
                        try {
                            int pos = line.lastIndexOf(",#");
                            if (pos == -1) {
                                return 0;
                            }
                            return Integer.parseInt(line.substring(pos + 2));
                        } catch (NumberFormatException e) {
                            return 0;
                        }
                    }
                    return 0;
                }
            }
        }
        return 0;
    }
}
