/*
 * Turns the plain-text output of Perforce commands into values the provider uses: depot names,
 * relative file and child paths, revision and change numbers, changelists, branch sources and lock
 * owners. Every parser splits the text into lines, skips blank ones and slices fields between
 * marker strings. Null text yields null or 0, and unmatched or unparsable lines are skipped rather
 * than reported.
 */
package vcs.perforce;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import app.checkin.serial.Identity;
import app.checkin.serial.RevisionEntry;
import app.util.Logger;

public class PerforceOutputParser {
    
    /**
     * Finds the first occurrence of start and the first end after it, and returns the text between
     * them. For example, "//depot/a.vpp#3 - edit" with "#" and " " gives "3". Returns null if
     * either marker is missing.
     */
    private String extractBetween(final String line, final String start, final String end) {
        final String s = start;
        final int i = line.indexOf(s);
        if (i != -1) {
            final int j = line.indexOf(end, i + s.length());
            if (j != -1) {
                return line.substring(i + s.length(), j);
            }
        }
        return null;
    }
    
    /**
     * Splits only on "\n", so a "\r" stays at the end of each line. Null input gives null, which
     * each caller passes on as null or 0.
     */
    private String[] splitLines(final String text2) {
        if (text2 != null) {
            return text2.split("\\n");
        }
        return null;
    }

	/**
	 * Same as parseFilePaths with deleted entries left out.
	 */
	public String[] parseRevisionPaths(String text2, String directory) {
		return parseFilePaths(text2, directory, false);
	}

    /**
     * Keeps the text between the first occurrence of dir and the next "#", trimmed and without a
     * leading slash. For example, dir "//depot/proj" and line "//depot/proj/a.vpp#2 - edit change
     * 7" give "a.vpp". Lines that lack dir or "#" add nothing.
     */
    public String[] parseFilePaths(final String text2, final String dir, boolean includeDeleted) {
        String[] lines = splitLines(text2);
        if (lines == null) {
            return null;
        }
        List<String> matches = new ArrayList<String>();
        String line;
        for (int i = 0, n = lines.length; i < n; i++) {
            line = lines[i];
            if (line == null || line.trim().equals("")) {
                continue;
            }
            if (!includeDeleted) {
            	// The action is read between the first "-" after "#" and "change"; only a "delete" action
            	// skips the line.
            	int hash = line.indexOf('#');
            	// Slicing after the "#" keeps a "-" inside the path from being taken as the start
            	// of the action.
            	String action = hash == -1 ? null : extractBetween(line.substring(hash), "-", "change");
            	if (action != null && action.trim().equals("delete")) {
            		continue;
            	}
            }
            String s = extractBetween(line, dir, "#");
            if (s != null) {
            	s = s.trim();
            	if (s.startsWith("/")) {//remove leading slash
            		s = s.substring(1);
            	}
            	matches.add(s);
            }
        }
        return matches.toArray(new String[matches.size()]);
    }
    
    /**
     * Keeps lines that begin with parentName, minus that prefix and one leading slash. For
     * example, parent "//depot/proj" and line "//depot/proj/sub" give "sub". The test is a plain
     * string prefix.
     */
    public String[] parseChildPaths(final String text2, final String parentName) {
        String[] lines = splitLines(text2);
        if (lines == null) {
            return null;
        }
        List<String> matches = new ArrayList<String>();
        String line;
        for (int i = 0, n = lines.length; i < n; i++) {
            line = lines[i];
            if (line == null || line.trim().equals("")) {
                continue;
            }
            if (line.startsWith(parentName)) {
                line = line.substring(parentName.length());
                if(line.startsWith("/")) {//remove leading slash
                	line = line.substring(1);
                }
                matches.add(line);
            }
        }
        return matches.toArray(new String[matches.size()]);
    }
    
    /**
     * Keeps the second space-separated token of each line starting with "Depot". For example,
     * "Depot main local ..." gives "main".
     */
    public String[] parseDepotNames(final String text2) {
        String[] lines = splitLines(text2);
        if (lines == null) {
            return null;
        }
        List<String> matches = new ArrayList<String>();
        String line;
        for (int i = 0, n = lines.length; i < n; i++) {
            line = lines[i];
            if (line == null || line.trim().equals("")) {
                continue;
            }
            if (line.startsWith("Depot")) {
                String[] tokens = line.split(" ");
                if (tokens != null) {
                    matches.add(tokens[1]);
                }
            }
        }
        return matches.toArray(new String[matches.size()]);
    }
    
    /**
     * Stops at the first line starting with "<filePath>#" and returns the number before the next
     * space. For example, "//depot/a.vpp#5 - edit" gives 5. If that line's number is missing or
     * unparsable, the result is 0 without trying later lines.
     */
    public int parseRevisionNumber(final String text2, final String filePath) {
        String[] lines = splitLines(text2);
        if (lines == null) {
            return 0;
        }
        final String start = filePath + "#";
        String line;
        for (int i = 0, n = lines.length; i < n; i++) {
            line = lines[i];
            if (line == null || line.trim().equals("")) {
                continue;
            }
            if (line.startsWith(start)) {
                line = extractBetween(line, start, " ");
                if (line != null) {
                    try {
                        return Integer.parseInt(line);
                    }
                    catch (NumberFormatException ex) {
                        return 0;
                    }
                }
                return 0;
            }
        }
        return 0;
    }
    
    /**
     * Returns the first parsable number between "#" and a space. Unlike parseRevisionNumber, lines
     * with an unparsable value are skipped and the search goes on. Returns 0 if none parses.
     */
    public int parseLatestRevision(final String text2) {
        String[] lines = splitLines(text2);
        if (lines == null) {
            return 0;
        }
        String line;
        for (int i = 0, n = lines.length; i < n; i++) {
            line = lines[i];
            if (line == null || line.trim().equals("")) {
                continue;
            }
            line = extractBetween(line, "#", " ");
            if (line != null) {
                try {
                    return Integer.parseInt(line);
                }
                catch (NumberFormatException e) {}
            }
        }
        return 0;
    }
    
    /**
     * Short mode: only the description between single quotes on the header line.
     */
    public ChangelistInfo[] parseChangelists(final String text2) {
        return parseChangelistsDetailed(text2, false);
    }
    
    /**
     * Each header line needs a positive number between "#" and the next space;
     * Integer.parseInt(null) throws NumberFormatException, so lines without one are skipped. The
     * result is sorted through RevisionEntry.sortByIndex, and null text gives null.
     */
    public ChangelistInfo[] parseChangelistsDetailed(String text2, boolean fullMode) {
        final String[] lines = splitLines(text2);
        if (lines != null) {
            final SimpleDateFormat dateParser = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            final List<ChangelistInfo> matches = new ArrayList<ChangelistInfo>();
            ChangelistInfo item;
            String line;
            String changeNumber;
            String timeStr, user, description;
            long timestamp;
            for (int i = 0, n = lines.length; i < n; i++) {
                line = lines[i];
                if (line == null || line.trim().equals("")) {
                    continue;
                }
                changeNumber = extractBetween(line, "#", " ");
                int cl = 0;
                try {
                	cl = Integer.parseInt(changeNumber);
                }
                catch (NumberFormatException ignore) {
                }
                if (cl < 1) {
                	continue;
                }
                timestamp = 0;
                try {
                    // The time is the text between the first "on" and the next "by", read as
                    // "yyyy/MM/dd HH:mm:ss". A parse failure is logged and leaves the timestamp at
                    // 0.
                    timeStr = extractBetween(line, "on", "by");
                    if (timeStr != null) {
                        timestamp = dateParser.parse(timeStr.trim()).getTime();
                    }
                }
                catch (Exception e) {
                    Logger.logException(e);
                }
                // The user is the text between "by " and "@", and is null when either is missing.
                user = extractBetween(line, "by ", "@");
                description = null;
                if (fullMode) {
                	// the description runs until the next unindented line that carries a change number
                	for (int c = i + 1; c < n; c++) {
                		String nl = lines[c];
                		int cl2 = 0;
	                    try {
	                    	// Lines starting with a tab never end the description, even if they
	                    	// hold a "#" number.
	                    	if (!nl.startsWith("\t")) {
	                    		cl2 = Integer.parseInt(extractBetween(nl, "#", " "));
	                    	}
	                    }
	                    catch (NumberFormatException ignore) {
	                    }
	                    if (cl2 > 0) {
	                    	// Setting i to c - 1 lets the outer loop's increment land on the next
	                    	// header line.
	                    	i = c - 1;
	                    	break;
	                    }
                		if (description == null) {
                			description = nl;
                		} else {
                			// Lines are joined with no separator, so their line breaks are lost.
                			description += nl;
                		}
                		// Marks the line as consumed so the outer loop does not parse it as a
                		// header.
                		i = c;
                	}
                	if (description != null) {
                		description = description.trim();
                	}
                } else {
                	description = extractBetween(line, "'", "'");
                }
                item = new ChangelistInfo();
                item.setIndex(cl);
                item.setTimestamp(timestamp);
                item.setLabel(user);
                item.setName(description);
                matches.add(item);
            }
            RevisionEntry.sortByIndex(matches);
            return matches.toArray(new ChangelistInfo[matches.size()]);
        }
        return null;
    }

	/**
	 * Finds the first line whose revision, between "#" and a space, equals rev, and returns the
	 * number after "change ". For example, "//depot/a.vpp#3 change 41 edit" with rev 3 gives 41. A
	 * matching line with an unparsable change number is skipped and the scan continues.
	 */
	public int parseChangeForRevision(String text, int rev) {
        final String[] lines = splitLines(text);
        if (lines != null) {
        	for (String line : lines) {
        		if (line == null || line.trim().equals("")) {
        			continue;
        		}
        		String revision = extractBetween(line, "#", " ");
	        	try {
	        		int num = Integer.parseInt(revision);
	        		if (num == rev) {
			        	String result = extractBetween(line, "change ", " ");
			        	if (result == null) {
			        		return 0;
			        	} else {
			        		return Integer.parseInt(result);
			        	}
	        		}
	        	}
	            catch (NumberFormatException ignore) {}
        	}
        }
        return 0;
	}

	/**
	 * The reverse of parseChangeForRevision: on the line whose change number equals change, it
	 * returns the "#" revision. With the same example line, change 41 gives 3.
	 */
	public int parseRevisionForChange(String text, int change) {
        final String[] lines = splitLines(text);
        if (lines != null) {
        	for (String line : lines) {
        		if (line == null || line.trim().equals("")) {
        			continue;
        		}
	        	String result = extractBetween(line, "change ", " ");
	        	try {
	        		int num = Integer.parseInt(result);
	        		if (num == change) {
	        			String revision = extractBetween(line, "#", " ");
			        	if (revision == null) {
			        		return 0;
			        	} else {
			        		return Integer.parseInt(revision);
			        	}
	        		}
	        	}
	            catch (NumberFormatException ignore) {}
        	}
        }
        return 0;
	}
	
	/**
	 * Scans from the last line upward and looks only at the first line found with "branch from"
	 * and a later "#". If its trimmed path equals depotPath, the number after the last ",#" is
	 * returned; for example, "branch from //depot/main/a.vpp#1,#4" gives 4. Anything else gives 0.
	 */
	public int parseBranchRevision(String text, String depotPath) {
		final String[] lines = splitLines(text);
		if (lines != null) {
			for (int i = lines.length - 1; i >= 0; i--) {
				String line = lines[i];
				if (line == null || line.trim().equals("")) {
        			continue;
        		}
				String path = extractBetween(line, "branch from", "#");
				if (path != null) {
					if (path.trim().equals(depotPath)) {
						try {
							int index = line.lastIndexOf(",#");
							if (index == -1) {
								return 0;
							}
							return Integer.parseInt(line.substring(index + 2));
						}
						catch (NumberFormatException ignore) {
						}
					}
					return 0;
				}
			}
		}
		return 0;
	}

	/**
	 * Same test as isNotMissing: true for non-null text without "no such file".
	 */
	public boolean hasOutput(String text) {
		return text != null && !text.contains("no such file");
	}

	public boolean isNotMissing(String text) {
		return text != null && !text.contains("no such file");
	}
	
	/**
	 * Returns the path on the last "branch from" line without its leading "//". For example,
	 * "//depot/main/a.vpp" gives "depot/main/a.vpp". A path without "//" gives null.
	 */
	public String parseBranchSource(String text) {
		final String[] lines = splitLines(text);
		if (lines != null) {
			for (int i = lines.length - 1; i >= 0; i--) {
				String line = lines[i];
				if (line == null || line.trim().equals("")) {
        			continue;
        		}
				String path = extractBetween(line, "branch from", "#");
				if (path != null) {
					path = path.trim();
					if (path.startsWith("//")) {
						return path.substring(2);//remove leading //
					} else {
						return null;
					}
				}
			}
		}
		return null;
	}

	public Identity parseLockInfo(String text) {
		// The owner is the text between the first " by " and the next "@" anywhere in the output.
		if (text != null && text.indexOf("*locked*") != -1) {
			Identity owner = new Identity();
			String actionOwner = extractBetween(text, " by ", "@");
			if (actionOwner != null) {
				owner.setName(actionOwner.trim());
			}
			return owner;
		}
		return null;
	}

	/**
	 * "ourLock" takes precedence: the owner is the rest of the line after "actionOwner". Otherwise
	 * a line with "otherLock" gives the rest of the line after the first space following it. The
	 * name is not trimmed and stays null when no newline follows. Neither marker gives null, and
	 * any exception is logged and gives null.
	 */
	public Identity parseLockOwner(String text) {
		if (text != null) {
			try {
				boolean otherOwner = false;
				String ownerName = null;
				if (text.indexOf("ourLock") != -1) {
					otherOwner = true;
					String token = "actionOwner";
					int start = text.indexOf(token);
					if (start != -1) {
						int end = text.indexOf('\n', start);
						if (end != -1) {
							String actionOwner = text.substring(start + token.length(), end);
							ownerName = actionOwner;
						}
					}
				} else {
					String token = "otherLock";
					int start = text.indexOf(token);
					if (start != -1) {
						otherOwner = true;
						token = " ";
						start = text.indexOf(token, start);
						if (start != -1) {
							int end = text.indexOf('\n', start);
							if (end != -1) {
								String actionOwner = text.substring(start + token.length(), end);
								ownerName = actionOwner;
							}
						}
					}
				}
				if (!otherOwner) {
					return null;
				} else {
					Identity owner = new Identity();
					owner.setName(ownerName);
					return owner;
				}
			}
			catch (Exception e) {
				Logger.logException(e);
			}
		}
		return null;
	}
}
