/*
 * Reads a file's version history from cleartool and turns it into RepoRevisionEntry objects sorted
 * by ascending revision. Each version comes out as a "Data:" line holding date, version spec and
 * user, followed by a "Comment:" line and possibly further comment lines. The entry in progress is
 * kept in a local variable so that following lines attach to it. Versions without a positive
 * revision number are dropped. Null is returned when cleartool fails, prints nothing, or no
 * version survives parsing.
 */
package app.clearcase.view;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.location.PathSpecs;
import app.location.RepoRevisionEntry;
import app.util.Logger;

public class HistoryCommand {

    /**
     * Pattern for the date token: four-digit year, month, day, a dot, then hour (kk, 1 to 24),
     * minute and second.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyyMMdd.kkmmss");
    /**
     * The parser below depends on this template's "Data:" and "Comment:" prefixes and on date,
     * version and user being separated by single spaces.
     */
    private static final String LOG_FORMAT = "\"Data:%Nd %Vn %u \\nComment:%c\\n\"";
    private final ClearCaseProvider provider;

    public HistoryCommand(ClearCaseProvider provider) {
        this.provider = provider;
    }

    public RepoRevisionEntry[] getHistory(String viewDir, String file, String branch, Integer limit) {
        String tag = PathSpecs.orDefaultBranch(branch);
        VersionControl cleartool = provider.getSession();
        OperationResult ccase = cleartool.listHistory(
                viewDir, file, LOG_FORMAT, tag, limit
        );
        if (ccase.isSuccess()) {
            String[] log = ccase.getLines();
            if (log != null && log.length > 0) {
                List revisionList = new ArrayList();

                RepoRevisionEntry info = null;
                for (String record : log) {
                    try {
                        // info is cleared first, so comment lines that follow a rejected record do
                        // not attach to the previous entry.
                        if (record.startsWith("Data:")) {
                            info = null;
                            String sub = record.substring(5).trim();

                            // The date runs up to the first space, and the version spec runs up to
                            // the next space. The rest, spaces included, is the user. Without a
                            // second space the user stays null.
                            int index = sub.indexOf(' ');
                            if (index == -1) {
                                continue;
                            }

                            String dateStr = sub.substring(0, index);
                            String rest = sub.substring(index + 1);

                            index = rest.indexOf(' ');
                            String revSpec = null;
                            String user = null;
                            if (index != -1) {
                                revSpec = rest.substring(0, index);
                                user = rest.substring(index + 1);
                            } else {
                                revSpec = rest;
                            }

                            String revisionSpec = null;
                            // The second part of the split spec is taken as the revision number;
                            // if it is missing, the record is skipped.
                            String[] revSpecs = PathSpecs.splitRevisionSpec(revSpec);
                            if (revSpecs != null) {
                                revisionSpec = revSpecs[1];
                            }

                            if (revisionSpec == null) {
                                continue;
                            }

                            // A parse failure here, or in the date below, is caught at the end of
                            // the loop body; it is logged and only that line is skipped.
                            int revision = Integer.parseInt(revisionSpec);

                            if (revision <= 0) {
                                continue;
                            }
                            Date date = DATE_FORMAT.parse(dateStr);
                            long time = date.getTime();

                            info = new RepoRevisionEntry();
                            info.setRevision(revision);
                            info.setTime(time);
                            info.setUser(user);

                            revisionList.add(info);
                        } else if (record.startsWith("Comment:")) {
                            if (info != null) {
                                info.setComment(record.substring(8).trim());
                            }
                        } else if (info != null) {
                            String comment = info.getComment();
                            if (comment == null) {
                                comment = record;
                            } else {
                                comment = comment + "\n" + record;
                            }
                            info.setComment(comment);
                        }
                    } catch (Exception ex) {
                        Logger.logException(ex);
                    }
                }

                if (!revisionList.isEmpty()) {
                    // Sorted oldest first by revision number.
                    Collections.sort(revisionList, new RevisionComparator(this));
                    return (RepoRevisionEntry[]) revisionList.toArray(new RepoRevisionEntry[revisionList.size()]);
                }
            }
        }
        return null;
    }
}
