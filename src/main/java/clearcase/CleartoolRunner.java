/*
 * Turns raw CommandResults from CleartoolCommands into the answers the application uses: version
 * numbers, child paths, type checks, parsed version trees and config spec edits. Query methods
 * read the first output line or scan all lines, and report a failed command as null, false, -1 or
 * 0. Version numbers come from the text after the last file separator that follows "@@" in an
 * extended name. Many public methods are further names that forward to one shared method, so
 * changing that method changes all of its callers' names at once.
 */
package clearcase;

import java.io.File;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

import app.util.PathUtils;
import app.util.Logger;

/**
 * High-level façade over the ClearCase command wrapper. It contains the
 * application's ClearCase domain logic (checkout, checkin, labels,
 * branches, version history) while delegating individual commands through
 * {@link CleartoolCommands}.
 */
public class CleartoolRunner {
    /**
     * Single command builder created from the cleartool path; every call in this class goes
     * through it.
     */
    private CleartoolCommands commands;

    public CleartoolRunner(String cleartoolPath) {
        this.commands = new CleartoolCommands(cleartoolPath);
    }

    /**
     * Runs catcs as a probe. A directory that yields a config spec counts as a usable view and
     * gives null; otherwise the result is the stderr text, or "Unknown error." when stderr was
     * empty.
     */
    public String getConfigSpecError(String aElementPath, String aViewDir) {
        CommandResult result = commands.getConfigSpec(aViewDir);
        if (result.isSuccess()) return null;

        String message = result.getMessage();
        if (message == null) message = "Unknown error.";

        return message;
    }

    /**
     * Normalizes separators in place in the result's own line array and returns that array;
     * returns null when lsvob fails.
     */
    public String[] listVobs() {
        CommandResult result = commands.listVobs();
        if (result.isSuccess()) {
            String[] lines = result.getLines();
            int len = lines.length;
            for (int i = 0; i < len; i++) lines[i] = PathUtils.normalizeSeparators(lines[i]);
            return lines;
        }
        return null;
    }

    /**
     * Asks ls for names without version extensions. After separator normalization, any line equal
     * to aElementPath itself is dropped, so only other paths remain. Returns null when ls fails or
     * yields no line array.
     */
    public String[] listChildren(String aViewDir, String aElementPath) {
        CommandResult result = commands.listPaths(aViewDir, aElementPath, false, false);
        if (result.isSuccess()) {
            String[] lines = result.getLines();
            if (lines != null) {
                List list = new ArrayList();
                for (String line : lines) {
                    String path = PathUtils.normalizeSeparators(line);
                    if (!aElementPath.equals(path)) list.add(path);
                }
                return (String[]) list.toArray(new String[list.size()]);
            }
        }
        return null;
    }

    public CommandResult update(String aViewDir, String aPath, boolean aAddRules, String aLogFile) {
        return commands.updateView(aViewDir, aPath, aAddRules, aLogFile);
    }

    public CommandResult makeCompressedElements(String aViewDir, String[] aPath, boolean aCkIn, String aComment) {
        return commands.makeCompressedElements(aViewDir, aPath, aCkIn, aComment);
    }

    public CommandResult makeElement(String aViewDir, String aPath, String aComment) {
        return commands.makeElement(aViewDir, aPath, aComment);
    }

    /**
     * Builds one extended name and checks that ls -directory, in extended form, prints exactly
     * that name on its first line. aVersion only matters as 1 versus any other value: for 1 the
     * formatted branch gets aSubDir joined on before the name is built. Returns false when the
     * command fails or prints nothing.
     */
    public boolean hasMatchingVersion(String aViewDir, String aPath, String aBranch, int aVersion, String aSubDir) {
        String branch = ClearCaseNames.formatBranch(aBranch);
        String versionedName;
        if (aVersion != 1) {
            versionedName = ClearCaseNames.formatItemName(aPath, branch);
        } else {
            branch = PathUtils.join(branch, aSubDir);
            versionedName = ClearCaseNames.formatItemName(aPath, branch);
        }
        CommandResult result = commands.listPaths(aViewDir, versionedName, true, true);
        if (result.isSuccess()) {
            String[] lines = result.getLines();
            if (lines != null && lines.length > 0) {
                String version = PathUtils.normalizeSeparators(lines[0]);
                return versionedName.equals(version);
            }
        }
        return false;
    }

    public CommandResult createView(String aViewPath, String aViewTag) {
        return commands.createView(aViewPath, aViewTag);
    }

    /**
     * The spec text is written to a temporary file because setcs takes a file path. The finally
     * block deletes the file only after the command has exited, since runCleartool waits for it.
     * An exception while writing or running becomes a result with success false and the
     * exception's message.
     */
    public CommandResult setConfigSpec(String aViewPath, String aContent) {
        File file = null;
        try {
            file = File.createTempFile("vptwcc", "cs");
            PrintWriter client = new PrintWriter(file);
            client.write(aContent);
            client.flush();
            client.close();
            Logger.log("setcs , content : " + aContent);

            return commands.setConfigSpec(aViewPath, file.getAbsolutePath());
        } catch (Exception e) {
            Logger.log(e);
            CommandResult result = new CommandResult();
            result.setMessage(e.getMessage());
            return result;
        } finally {
            if (file != null) file.delete();
        }
    }

    /**
     * Reads the current spec and adds a latest-version element line for each branch whose line is
     * missing. The spec is written back only if at least one line was added, so an unchanged view
     * is not reset. A failed catcs leaves the view untouched and reports nothing.
     */
    public void addConfigSpecRules(String aViewDir, String[] aBranches) {
        CommandResult result = commands.getConfigSpec(aViewDir);
        if (result.isSuccess()) {
            String[] configSpec = result.getLines();
            if (configSpec != null) {
                ConfigSpecBuilder builder = new ConfigSpecBuilder();
                builder.addSpecLines(configSpec);
                boolean changed = false;
                for (String branch : aBranches) {
                    String line = builder.latestElementLine(ClearCaseNames.formatBranch(branch));
                    if (!builder.hasElementLine(line)) {
                        builder.addElementLine(line);
                        changed = true;
                    }
                }
                if (changed) setConfigSpec(aViewDir, builder.build());
            }
        }
    }

    /**
     * Needs "@@" and a separator after it, and the text after the last separator must be an
     * integer. With / as separator, "dir/a.txt@@/main/dev/4" gives 4, while
     * "dir/a.txt@@/main/dev/CHECKEDOUT" or a name without "@@" gives -1. File.separator is the
     * platform's own, so on Windows a name using / after "@@" also gives -1.
     */
    private int parseVersion(String aVersionedName) {
        int pos = aVersionedName.indexOf("@@");
        if (pos != -1) {
            int j = aVersionedName.lastIndexOf(File.separator);
            if (j > pos) {
                String anotherVersion = aVersionedName.substring(j + 1);
                try {
                    return Integer.parseInt(anotherVersion);
                } catch (NumberFormatException e) {
                    return -1;
                }
            }
        }
        return -1;
    }

    /**
     * ls -short -directory in extended form prints the version the view selects for the element;
     * its first line is parsed, and -1 is returned when the command fails or prints nothing.
     */
    public int getVersionNumber(String aViewDir, String aElementPath) {
        CommandResult result = commands.listPaths(aViewDir, aElementPath, true, true);
        if (result.isSuccess()) {
            String[] lines = result.getLines();
            if (lines != null && lines.length > 0) {
                return parseVersion(lines[0]);
            }
        }
        return -1;
    }

    public int getLatestVersion(ClearCaseElement aElement) {
        return findLatestVersion(aElement.getViewRoot(), aElement.getElementPath(), aElement.getBranch());
    }

    /**
     * For a formatted branch B the find selector is version(B/LATEST); the first printed name is
     * parsed, and -1 is returned otherwise.
     */
    private int findLatestVersion(String aViewPath, String aElementPath, String aBranch) {
        String branch = ClearCaseNames.formatBranch(aBranch);
        String version = "version(" + branch + "/LATEST)";
        CommandResult result = commands.findElements(aViewPath, aElementPath, version);
        if (result.isSuccess()) {
            String[] lines = result.getLines();
            if (lines != null && lines.length > 0) {
                return parseVersion(lines[0]);
            }
        }
        return -1;
    }

    public CommandResult removeView(String aName) {
        return commands.removeView(aName);
    }

    public CommandResult removeViewByPath(File aViewDir) {
        return commands.removeViewByPath(aViewDir);
    }

    public CommandResult checkoutElement(String aViewDir, String aElementPath) {
        return commands.checkoutElements(aViewDir, new String[]{aElementPath});
    }

    public CommandResult checkoutElements(String aViewDir, String[] aElementPaths) {
        return commands.checkoutElements(aViewDir, aElementPaths);
    }

    public CommandResult checkinElements(String aViewDir, String[] aElementPaths, String aComment) {
        return commands.checkinElements(aViewDir, aElementPaths, aComment);
    }

    public CommandResult getHistory(String aViewDir, String aElementPath, String aFormat, String aBranch) {
        return commands.getHistory(aViewDir, aElementPath, aFormat, aBranch, null);
    }

    public CommandResult extractVersion(String aViewDir, String aVersionedElementPath, String aTargetPath) {
        return commands.extractVersion(aViewDir, aVersionedElementPath, aTargetPath);
    }

    /**
     * Links two elements through a shared history date: it returns the version of aRelatedPath
     * whose history entry has exactly the same date text as the entry for version aNumber of
     * aElementPath. Returns -1 when no entry matches, a command fails or the matched version is
     * not an integer.
     */
    public int getVersionNumberOnBranch(String aViewDir, String aElementPath, String aRelatedPath, String aBranch, int aNumber) {
        String branch = ClearCaseNames.normalizeBranch(aBranch);
        // each history line holds the entry's date and its version
        String format = "%d %Vn\\n";
        // Date text of the aElementPath entry whose version equals aNumber; it stays null when
        // none matches, and then the second listing is skipped.
        String fromBranchToMainVersion = null;
        CommandResult result = commands.getHistory(aViewDir, aElementPath, format, branch, null);
        if (result.isSuccess()) {
            String[] lines = result.getLines();
            for (String line : lines) {
                // The date is the text before the first space, and the version path is the text
                // after it.
                int pos = line.indexOf(' ');
                if (pos != -1) {
                    String[] parts = ClearCaseNames.splitVersionPath(line.substring(pos + 1));
                    if (parts != null && parts[1] != null) {
                        // Compares the version number as text, so aNumber 3 matches a listed
                        // version "3" but not "03".
                        if (parts[1].equals("" + aNumber)) {
                            fromBranchToMainVersion = line.substring(0, pos);
                            break;
                        }
                    }
                }
            }
        }
        if (fromBranchToMainVersion != null) {
            // The saved date is passed as -since, which limits the related element's history to
            // entries from that time on.
            result = commands.getHistory(aViewDir, aRelatedPath, format, branch, fromBranchToMainVersion);
            if (result.isSuccess()) {
                String[] aLines = result.getLines();
                // Scans from the last line backwards, so the match returned is the last exact date
                // match in the output. A non-numeric version is logged and the scan goes on.
                for (int i = aLines.length - 1; i >= 0; i--) {
                    String line = aLines[i];
                    int pos = line.indexOf(' ');
                    if (pos != -1) {
                        if (fromBranchToMainVersion.equals(line.substring(0, pos))) {
                            String[] parts = ClearCaseNames.splitVersionPath(line.substring(pos + 1));
                            if (parts != null) {
                                String versionAsText = parts[1];
                                try {
                                    return Integer.parseInt(versionAsText);
                                } catch (Exception e) {
                                    Logger.log(e);
                                }
                            }
                        }
                    }
                }
            }
        }
        return -1;
    }

    public boolean hasLabel(String aViewDir, String aElementPath, String aLabel) {
        return hasType(aViewDir, aElementPath, "lbtype", aLabel);
    }

    public boolean hasBranch(String aViewDir, String aElementPath, String aBranch) {
        return hasType(aViewDir, aElementPath, "brtype", aBranch);
    }

    /**
     * lstype runs in the directory above the element inside the view, which decides the VOB whose
     * types are listed. Each output line is trimmed and compared exactly with aName.
     */
    private boolean hasType(String aViewDir, String aElementPath, String aKind, String aName) {
        String path = PathUtils.join(aViewDir, aElementPath);
        path = PathUtils.parentPath(path);
        CommandResult result = commands.listType(path, aKind);
        if (result.isSuccess()) {
            String[] lines = result.getLines();
            if (lines != null) {
                for (String line : lines) {
                    line = line.trim();
                    if (aName.equals(line)) return true;
                }
            }
        }
        return false;
    }

    /**
     * The label type is created in the VOB reached from the element's parent directory inside the
     * view, as in hasType.
     */
    public CommandResult createLabelType(String aViewDir, String aElementPath, String aLabel) {
        String path = PathUtils.join(aViewDir, aElementPath);
        path = PathUtils.parentPath(path);
        return commands.createLabelType(path, aLabel);
    }

    public CommandResult createLabel(String aViewDir, String[] aElementPaths, String aLabel) {
        return commands.createLabel(aViewDir, aElementPaths, aLabel);
    }

    /**
     * The branch type is created in the same VOB context as in createLabelType.
     */
    public CommandResult createBranchType(String aViewDir, String aElementPath, String aBranch) {
        String path = PathUtils.join(aViewDir, aElementPath);
        path = PathUtils.parentPath(path);
        return commands.createBranchType(path, aBranch);
    }

    public CommandResult createBranch(String aViewDir, String[] aElementPaths, String aBranch) {
        return commands.createBranch(aViewDir, aElementPaths, aBranch);
    }

    /**
     * Lines that do not parse are skipped, so the array can be shorter than the output. Returns
     * null when the command fails or prints nothing.
     */
    public ViewLabel[] listVersionTree(String aViewDir, String aElementPath) {
        CommandResult result = commands.listVersionTree(aViewDir, aElementPath);
        if (result.isSuccess()) {
            String[] lines = result.getLines();
            if (lines != null && lines.length > 0) {
                ArrayList list = new ArrayList();
                for (String line : lines) {
                    ViewLabel vl = ClearCaseNames.parseVersionedName(line);
                    if (vl != null) list.add(vl);
                }
                return (ViewLabel[]) list.toArray(new ViewLabel[list.size()]);
            }
        }
        return null;
    }

    /**
     * Returns 0 unless the formatted checked-in branch starts with the formatted checked-out
     * branch, compared as plain strings. Otherwise it scans the version tree for a line on the
     * checked-in branch, then walks back to the nearest earlier line on the checked-out branch and
     * parses that label's getOwner value as the number. A non-numeric value ends only that
     * backward walk, and the scan moves to the next line. Returns 0 when nothing parses.
     */
    public int getPreviousVersionNumber(String aViewDir, String aElementPath, ClearCaseElement aCheckedOutElement, ClearCaseElement aCheckedInElement) {
        String checkedOutBranch = aCheckedOutElement.getBranch();
        checkedOutBranch = ClearCaseNames.formatBranch(checkedOutBranch);
        String checkedInBranch = aCheckedInElement.getBranch();
        checkedInBranch = ClearCaseNames.formatBranch(checkedInBranch);
        if (!checkedInBranch.startsWith(checkedOutBranch)) return 0;
        CommandResult result = commands.listVersionTree(aViewDir, aElementPath);
        if (result.isSuccess()) {
            String[] lines = result.getLines();
            if (lines != null && lines.length > 0) {
                for (int i = 0, aLinesLength = lines.length; i < aLinesLength; i++) {
                    String line = lines[i];
                    ViewLabel viewLabel = ClearCaseNames.parseVersionedName(line);
                    if (viewLabel != null && viewLabel.getPath().equals(checkedInBranch)) {
                        for (int j = i - 1; j >= 0; j--) {
                            line = lines[j];
                            viewLabel = ClearCaseNames.parseVersionedName(line);
                            if (viewLabel != null && viewLabel.getPath().equals(checkedOutBranch)) {
                                String number = viewLabel.getOwner();
                                try {
                                    return Integer.parseInt(number);
                                } catch (NumberFormatException e) {
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        return 0;
    }

    /**
     * True only when the first short lscheckout line equals aElementPath character for character;
     * separators are not normalized here.
     */
    public boolean isCheckedOut(String aViewDir, String aElementPath) {
        CommandResult result = commands.listCheckouts(aViewDir, aElementPath, true);
        if (result.isSuccess()) {
            String[] lines = result.getLines();
            if (lines != null && lines.length > 0) {
                String checkedOut = lines[0];
                return checkedOut.equals(aElementPath);
            }
        }
        return false;
    }

    public CommandResult undoCheckout(String aViewDir, String aElementPath) {
        return commands.uncheckout(aViewDir, aElementPath);
    }

    public CommandResult removeBranch(String aViewDir, String[] aElements, String aComment) {
        return commands.removeBranch(aViewDir, aElements, aComment);
    }

    public CommandResult removeLabel(String aViewDir, String[] aElements, String aLabel, String aComment) {
        return commands.removeLabel(aViewDir, aElements, aLabel, aComment);
    }

    /**
     * isVersioned and isUpToDate run the identical hasMatchingVersion check, so they give the same
     * answer for the same arguments.
     */
    public boolean isVersioned(String aViewDir, String aPath, String aBranch, int aVersion, String aSubDir) {
        return hasMatchingVersion(aViewDir, aPath, aBranch, aVersion, aSubDir);
    }

    public boolean isUpToDate(String aViewDir, String aPath, String aBranch, int aVersion, String aSubDir) {
        return hasMatchingVersion(aViewDir, aPath, aBranch, aVersion, aSubDir);
    }

    /**
     * checkoutDirectory and updateElement both run a plain view update with unchanged arguments.
     */
    public CommandResult checkoutDirectory(String aViewDir, String aPath, boolean aAddRules, String aLogFile) {
        return update(aViewDir, aPath, aAddRules, aLogFile);
    }

    public CommandResult updateElement(String aViewDir, String aPath, boolean aAddRules, String aLogFile) {
        return update(aViewDir, aPath, aAddRules, aLogFile);
    }

    /**
     * addFiles and makeElements both create compressed_file elements through one mkelem call.
     */
    public CommandResult addFiles(String aViewDir, String[] aPath, boolean aCkIn, String aComment) {
        return makeCompressedElements(aViewDir, aPath, aCkIn, aComment);
    }

    public CommandResult makeElements(String aViewDir, String[] aPath, boolean aCkIn, String aComment) {
        return makeCompressedElements(aViewDir, aPath, aCkIn, aComment);
    }

    public CommandResult checkinFiles(String aViewDir, String[] aElementPaths, String aComment) {
        return checkinElements(aViewDir, aElementPaths, aComment);
    }

    public CommandResult commitFiles(String aViewDir, String[] aElementPaths, String aComment) {
        return checkinElements(aViewDir, aElementPaths, aComment);
    }

    /**
     * checkIn passes a null comment, which becomes -nc; checkinFiles and commitFiles forward their
     * comment unchanged.
     */
    public CommandResult checkIn(String aViewDir, String aElementPath) {
        return checkinElements(aViewDir, new String[]{aElementPath}, null);
    }

    /**
     * Checks the elements out without a comment.
     */
    public CommandResult fetchFiles(String aViewDir, String[] aElementPaths) {
        return checkoutElements(aViewDir, aElementPaths);
    }

    /** True when the element is checked out in the view. */
    public boolean hasProperty(String aViewDir, String aElementPath) {
        return isCheckedOut(aViewDir, aElementPath);
    }

    public CommandResult removeProperty(String aViewDir, String aElementPath) {
        // Undoes the checkout and discards the checked-out contents through -rm.
        return undoCheckout(aViewDir, aElementPath);
    }

    /**
     * Extracts each versioned name (path@@version) into aTargetDir under the element's file name.
     * Stops at the first failure and returns it.
     */
    public CommandResult copyVersions(String aViewDir, String[] aVersionedNames, String aTargetDir) {
        // Starts with success false, so an empty aVersionedNames returns an unsuccessful result.
        CommandResult result = new CommandResult();
        for (String name : aVersionedNames) {
            int pos = name.indexOf("@@");
            // The part before "@@" supplies the target file name; a name without "@@" is used
            // whole.
            String path = pos == -1 ? name : name.substring(0, pos);
            result = extractVersion(aViewDir, name, PathUtils.join(aTargetDir, ClearCaseNames.toBaseName(path)));
            if (!result.isSuccess()) return result;
        }
        return result;
    }

    /** Copies the latest version of each element on aBranch into aTargetDir. */
    public CommandResult copyFromBranch(String aViewDir, String[] aElementPaths, String aBranch, String aTargetDir) {
        return copyVersions(aViewDir, latestNames(aElementPaths, aBranch), aTargetDir);
    }

    /** Replaces each element in the view by its latest version on aBranch. */
    public CommandResult checkoutFiles(String aViewDir, String[] aElementPaths, String aBranch) {
        // Starts with success false, so an empty path array yields an unsuccessful result.
        // names[i] is written over aElementPaths[i] under aViewDir, so the two arrays pair by
        // index.
        CommandResult result = new CommandResult();
        String[] names = latestNames(aElementPaths, aBranch);
        for (int i = 0; i < names.length; i++) {
            result = extractVersion(aViewDir, names[i], PathUtils.join(aViewDir, aElementPaths[i]));
            if (!result.isSuccess()) return result;
        }
        return result;
    }

    /**
     * Builds one name per input path, in the same order, from the element path and the formatted
     * branch joined with LATEST.
     */
    private String[] latestNames(String[] aElementPaths, String aBranch) {
        String latest = PathUtils.join(ClearCaseNames.formatBranch(aBranch), "LATEST");
        String[] names = new String[aElementPaths.length];
        for (int i = 0; i < names.length; i++) names[i] = ClearCaseNames.formatItemName(aElementPaths[i], latest);
        return names;
    }

    /**
     * getLatestRevision and fetchServerVersion both return getLatestVersion, which reads the
     * element's view root, path and branch.
     */
    public int getLatestRevision(ClearCaseElement aElement) {
        return getLatestVersion(aElement);
    }

    public int fetchServerVersion(ClearCaseElement aElement) {
        return getLatestVersion(aElement);
    }

    /**
     * findMergeRevision and latestGcVersion forward their arguments unchanged to
     * getPreviousVersionNumber and getVersionNumberOnBranch.
     */
    public int findMergeRevision(String aViewDir, String aElementPath, ClearCaseElement aCheckedOutElement, ClearCaseElement aCheckedInElement) {
        return getPreviousVersionNumber(aViewDir, aElementPath, aCheckedOutElement, aCheckedInElement);
    }

    public int latestGcVersion(String aViewDir, String aElementPath, String aRelatedPath, String aBranch, int aNumber) {
        return getVersionNumberOnBranch(aViewDir, aElementPath, aRelatedPath, aBranch, aNumber);
    }

    public String[] listAllElements() {
        return listVobs();
    }

    public String[] listElements(String aViewDir, String aElementPath) {
        return listChildren(aViewDir, aElementPath);
    }

    public ViewLabel[] listLabels(String aViewDir, String aElementPath) {
        return listVersionTree(aViewDir, aElementPath);
    }

    public boolean isOnBranch(String aViewDir, String aElementPath, String aBranch) {
        return hasBranch(aViewDir, aElementPath, aBranch);
    }

    /**
     * Creates only the branch type in the element's VOB through createBranchType; no element gets
     * a branch here.
     */
    public CommandResult switchBranch(String aViewDir, String aElementPath, String aBranch) {
        return createBranchType(aViewDir, aElementPath, aBranch);
    }

    /**
     * checkoutOnBranch and syncToBranch both create branch aBranch on every listed element.
     */
    public CommandResult checkoutOnBranch(String aViewDir, String[] aElementPaths, String aBranch) {
        return createBranch(aViewDir, aElementPaths, aBranch);
    }

    public CommandResult syncToBranch(String aViewDir, String[] aElementPaths, String aBranch) {
        return createBranch(aViewDir, aElementPaths, aBranch);
    }

    public CommandResult listHistory(String aViewDir, String aElementPath, String aFormat, String aBranch) {
        return getHistory(aViewDir, aElementPath, aFormat, aBranch);
    }

    /** Returns null when aViewDir is a usable view, else the error text. */
    public String validate(String aElementPath, String aViewDir) {
        return getConfigSpecError(aElementPath, aViewDir);
    }

    /**
     * Creates a snapshot view at aViewRoot/aViewPath, tagged with the view directory's name, and
     * sets its config spec when one is given.
     */
    public CommandResult createViewAt(String aViewRoot, String aViewPath, String aConfigSpec) {
        // The tag is the last name in aViewPath. The config spec is applied only after a
        // successful mkview, and its result then replaces the creation result.
        String path = PathUtils.join(aViewRoot, aViewPath);
        CommandResult result = createView(path, PathUtils.fileName(aViewPath));
        if (result.isSuccess() && aConfigSpec != null) result = setConfigSpec(path, aConfigSpec);
        return result;
    }
}
