/*
 * Reads one branch of a ClearCase element's history into LogEntry objects. It asks the runner for
 * a history listing in LOG_FORMAT and parses the lines into entries keyed by revision, each with a
 * time, label and comment text. The entries come back sorted by revision. It returns null when the
 * command fails, prints nothing, or yields no usable entries.
 */
package clearcase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;

import app.util.Logger;

public class HistoryLoader {

    /**
     * The parser in loadHistory depends on this exact layout, so any change here must be matched
     * there.
     */
    private static final String LOG_FORMAT = "\"Data:%Nd %Vn %u \\nComment:%c\\n\"";

    /**
     * Parses the date field of each record.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyyMMdd.kkmmss");

    private final ClearCaseVcs provider;

    public HistoryLoader(ClearCaseVcs provider) {
        this.provider = provider;
    }

    public LogEntry[] loadHistory(String viewPath, String elementPath, String branch) {
        String formattedBranch = ClearCaseNames.normalizeBranch(branch);
        CommandResult result = provider.getViewSettings().listHistory(viewPath, elementPath, LOG_FORMAT, formattedBranch);
        if (result.isSuccess()) {
            String[] lines = result.getLines();
            if (lines != null && lines.length > 0) {
                ArrayList list = new ArrayList();
                LogEntry entry = null;
                // Each record starts with "Data:<date> <version> <user>", followed by "Comment:" and continuation lines
                for (String line : lines) {
                    try {
                        if (line.startsWith("Data:")) {
                            // Cleared first so that, if this record fails to parse, the comment
                            // lines that follow are not attached to the previous entry.
                            entry = null;
                            String data = line.substring(5).trim();
                            // Splits at the first space (character 32); a record with no space is
                            // skipped.
                            int spaceIndex = data.indexOf(32);
                            if (spaceIndex != -1) {
                                String dateText = data.substring(0, spaceIndex);
                                String rest = data.substring(spaceIndex + 1);
                                int nextSpace = rest.indexOf(32);
                                String branchPart;
                                String label;
                                // Everything after the second space becomes the label, and with no
                                // second space the label is null.
                                if (nextSpace != -1) {
                                    branchPart = rest.substring(0, nextSpace);
                                    label = rest.substring(nextSpace + 1);
                                } else {
                                    branchPart = rest;
                                    label = null;
                                }
                                String revisionText = null;
                                // The revision is the second part split from the version text; a
                                // record whose split fails gives no entry.
                                String[] parts = ClearCaseNames.splitVersionPath(branchPart);
                                if (parts != null) {
                                    revisionText = parts[1];
                                }
                                if (revisionText != null) {
                                    int revision = Integer.parseInt(revisionText);
                                    // Revisions of 0 or below are dropped, so only numbered
                                    // versions become entries.
                                    if (revision > 0) {
                                        long time = DATE_FORMAT.parse(dateText).getTime();
                                        entry = new LogEntry();
                                        entry.setIndex(revision);
                                        entry.setTimestamp(time);
                                        entry.setLabel(label);
                                        list.add(entry);
                                    }
                                }
                            }
                        } else if (line.startsWith("Comment:")) {
                            // A comment line replaces the name; without a current entry the text
                            // is ignored.
                            if (entry != null) {
                                entry.setName(line.substring(8).trim());
                            }
                        } else if (entry != null) {
                            // Lines that are neither a header nor a comment extend the comment,
                            // joined by newlines, e.g. "one" then "two" give "one\ntwo".
                            String data = line;
                            String previous = entry.getName();
                            String combined;
                            if (previous == null) {
                                combined = data;
                            } else {
                                combined = previous + "\n" + data;
                            }
                            entry.setName(combined);
                        }
                    } catch (Exception e) {
                        Logger.error(e);
                    }
                }
                if (!list.isEmpty()) {
                    // Sorted ascending by revision, whatever order the lines arrived in.
                    Collections.sort(list, new LogEntryComparator(this));
                    return (LogEntry[]) list.toArray(new LogEntry[list.size()]);
                }
            }
        }
        return null;
    }
}
