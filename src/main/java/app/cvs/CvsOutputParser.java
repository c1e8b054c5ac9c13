/*
 * Reads the text output of CVS commands (log/rlog listings, status reports, update runs and error
 * messages) as arrays of lines and turns it into versions, dates, LogEntry records, tag and branch
 * lists, file entry strings and lock information. Most methods are built around the "symbolic
 * names:" block. Each tag there is turned into a ParsedTag by CvsTagNames.parseTag and filtered by
 * branch name, which links a CVS revision number such as 1.3 to an integer version. parseTagLine,
 * collectSymbolicLines and extractBetween are the shared helpers that the public methods combine.
 * The class keeps no state besides constants, so calls can come in any order. Failures are logged
 * through Logger and reported as 0, null or an untouched output slot.
 */
package app.cvs;

import app.checkin.serial.RevisionEntry;
import app.util.Logger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

public class CvsOutputParser {
	
	/**
	 * A log entry whose message line equals this text gets a null name instead of a message.
	 */
	private static final String EMPTY_MESSAGE = "*** empty log message ***";
	/**
	 * The message text of a log entry ends at the first line that starts with this dash run or
	 * with SEPARATOR_LINE.
	 */
	private static final String DASH_LINE = "----------------------------";
	private static final String SEPARATOR_LINE = "============================================================================";
	
	public CvsOutputParser() {
	}

	// aRevision[0] receives the version, aDate[0] the revision date
	public void parseRevisionAndDate(String[] aOutput, int[] aRevision, long[] aDate, String aBranchName) {
		// Returning here leaves aRevision[0] and aDate[0] exactly as the caller set them, so
		// callers must preset defaults. The same holds whenever no tag on aBranchName is found.
		if (aOutput == null || aOutput.length < 1) {
			return;
		}
		
		String lRevision = null;
		String lDateString = null;
		
		int lOutputLength = aOutput.length;
		int idx = 0;
		
		for (int i = 0; i < lOutputLength; i++) {
			// The tag search starts at the "symbolic names:" line itself and ends with that list,
			// at an empty or "keyword" line. The first tag on aBranchName wins, and i is set past
			// the end to leave the outer loop as well.
			if (aOutput[i].indexOf("symbolic names:") != -1) {
				for (int j = i; j < lOutputLength; j++) {
					if (aOutput[j].length() < 1 || aOutput[j].startsWith("keyword")) {
						i = lOutputLength;
						break;
					}
					String[] lReturn = parseTagLine(aOutput[j], aBranchName);

					if (lReturn != null) {
						lRevision = lReturn[0];
						lDateString = lReturn[1];
						idx = j;
						i = lOutputLength;
						break;
					}
				}
			}
		}

		// The second value from parseTagLine is the CVS revision number of the tag, e.g. "1.3", so
		// the date lookup below searches the revision block with that number.
		String lSearchString = null;
		boolean lFound = false;
		String lDateStartString = "date: ";
		String lDateEndString = ";";
		
		// With a null aDate only the version is looked up, and the date search is skipped.
		if (aDate != null) {
			if (lDateString != null) {
				lSearchString = "revision " + lDateString;
				
				// The search starts at the matching tag line, because revision blocks follow the
				// symbolic names list.
				for (int j = idx; j < lOutputLength; j++) {
					// The revision must match exactly. Searching for "revision 1.3" accepts
					// "revision 1.3" and "revision 1.3\tlocked..." but rejects "revision 1.31",
					// because the next character must be whitespace or the end of the line.
					if (aOutput[j].startsWith(lSearchString)
							&& (aOutput[j].length() == lSearchString.length()
									|| Character.isWhitespace(aOutput[j].charAt(lSearchString.length())))) {
						// The date sits on the line right after the revision line, between "date:
						// " and the next ";". For "date: 2008/03/14 10:22:05;  author: ..." the
						// text taken is "2008/03/14 10:22:05".
						String lCvsOutput = aOutput[j + 1];
						
						int lDateStartIndex = lCvsOutput.indexOf(lDateStartString);
						
						if (lDateStartIndex != -1) {
							int lDateEndIndex = lCvsOutput.indexOf(lDateEndString, lDateStartIndex);
							
							if (lDateEndIndex != -1) {
					
								lDateString = lCvsOutput.substring(
										lDateStartIndex + lDateStartString.length(),
										lDateEndIndex);
								
								lFound = true;
								break;
							}
						}
					}
				}
			}
		}
		
		try {
			if (lRevision != null) {
				// lRevision was built from an int version, so parsing it back cannot fail on
				// format. Any exception thrown here or in parseDate is only logged.
				aRevision[0] = Integer.parseInt(lRevision);
			}

			if (lFound) {
				Date lDate = parseDate(lDateString);

				if (lDate != null) {
					aDate[0] = lDate.getTime();
				}
			}
		}
		catch (Exception e) {
			Logger.logException(e);
		}
	}
	
	// index 0 version, index 1 revision
	private String[] parseTagLine(String aCvsOutput, String aBranchName) {
		// Only lines that contain "vptw_" can yield a tag. The tag name runs from there up to the
		// next ":".
		int lSymbolIndex = aCvsOutput.indexOf("vptw_");
		
		if (lSymbolIndex != -1) {
			
			int lSymbolEndIndex = aCvsOutput.indexOf(":", lSymbolIndex);
		
			String lTagString = aCvsOutput.substring(lSymbolIndex, lSymbolEndIndex);
			
			// parseTag returns null for names it cannot split into branch and version, and such
			// lines are ignored.
			ParsedTag lParsedTag = CvsTagNames.parseTag(lTagString);
			
			if (lParsedTag != null) {
				if (CvsTagNames.equalsNullSafe(aBranchName, lParsedTag.getBranchName())) {
					String lRevision = "" + lParsedTag.getVersion();
					// For a line "<tag>: 1.3" the text after ": " is "1.3", the revision number
					// the tag points at. It is returned as the second element.
					String lDateString = aCvsOutput.substring(
							lSymbolEndIndex + 2);	// 2 = ": ".length()

					return new String[] { lRevision, lDateString };
				}
			}
		}

		return null;
	}
	
	/**
	 * Chooses a format by the separator. Dates with '-' carry a zone offset, e.g. "2008-03-14
	 * 10:22:05 +0000". Dates with '/' have none and are read as UTC. Returns
	 * null and logs on failure.
	 */
	private Date parseDate(String aDateString) {
		String lDateString = aDateString;
		
		try {
			SimpleDateFormat lDateFormat = null;
			
			if (lDateString.indexOf('-') != -1) {
				lDateFormat = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss Z");
			}
			else {
				lDateFormat = new SimpleDateFormat( "yyyy/MM/dd HH:mm:ss"); // Date string maybe given at yyyy/MM/dd format in the cvs log output
				lDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
			}
				
			return lDateFormat.parse(lDateString);
		}
		catch (Exception e) {
			Logger.logException(e);
		}
		
		return null;
	}
	
	/**
	 * Turns a log listing into LogEntry records, one per revision that a tag on branch aPath
	 * labels with a positive version. Index holds the version, timestamp holds the date in
	 * milliseconds (0 if unparsable), label holds the author and name holds the message. Returns
	 * null, not an empty array, when the branch has no tags.
	 */
	public LogEntry[] parseLogEntries(String[] aOutput, String aPath) {
		LogEntry lEntry = null;
		int lVersion = 0;
		Map<String, String> lRevisionNumberVersionMap = new HashMap<String, String>();
		String lRevision = null;
		String lAuthor = null;
		String lMessage = null;
		long lDate = 0l;

		// The map goes from CVS revision number to version string, e.g. "1.3" -> "5". Tags on
		// other branches are left out, so their revisions produce no entry.
		collectSymbolicNames(aOutput, lRevisionNumberVersionMap, aPath);
		
		Logger.info("lRevisionNumberVersionMap size " + lRevisionNumberVersionMap.size());

		if (!lRevisionNumberVersionMap.isEmpty()) {
			
			ArrayList lList = new ArrayList();

			String lRevisionString = "revision ";
			int lStartIndex = 0;

			int lOutputLength = aOutput.length;

			for (int i = lStartIndex; i < lOutputLength; i++) {
				String lString = aOutput[i];

				if (lString.startsWith(lRevisionString)) {
					lRevision = lString.substring(lRevisionString.length());
					if (lRevision != null) {
						// A locked revision line looks like "revision 1.4\tlocked by: someuser;".
						// The text is cut at "locked" and trimmed so that only "1.4" is used as
						// the map key.
						int lLockedIndex = lRevision.indexOf("locked");
						if (lLockedIndex != -1) {
							lRevision = lRevision.trim().substring(0,
									lLockedIndex);
						}

						lRevision = lRevision.trim();
					}

					
					String lRevisionNumberVersionMapHolder = lRevisionNumberVersionMap
									.get(lRevision);

					lVersion = 0;

					try {
						if (lRevisionNumberVersionMapHolder != null) {
							lVersion = Integer.parseInt(lRevisionNumberVersionMapHolder);
						}

						// Revisions without a tag, or with version 0, are skipped. A failure while
						// reading a block is logged and drops only that entry.
						if (lVersion > 0) {

							// The line after the revision line carries the date and the author,
							// and the date is read the same way as in parseRevisionAndDate.
							String lCvsOutput = aOutput[i + 1];

							lDate = 0l;		// Default is 0

							String lDateStartString = "date: ";
							String lDateEndString = ";";

							String lDateString = extractBetween(lCvsOutput,
									lDateStartString, lDateEndString);

							if (lDateString != null) {
								Date lTmpDate = parseDate(lDateString);
								if (lTmpDate != null) {
									lDate = lTmpDate.getTime();
								}
							}

							// author: someuser;  state: Exp;  lines: +2 -2;
							lAuthor = extractBetween(lCvsOutput,
									"author: ", ";");
							
							// The message starts two lines below the revision line, or three when
							// a "branches:" line sits in between.
							int lRevisionLineNumber = 2;
							
							String lCvsOutput0 = aOutput[i + lRevisionLineNumber];

							if (lCvsOutput0.startsWith("branches:")) {
								lRevisionLineNumber++;
								lCvsOutput0 = aOutput[i + lRevisionLineNumber];
							}
							
							lMessage = null;
							if (!EMPTY_MESSAGE.equals(lCvsOutput0)) {
								StringBuffer lStringBuffer = new StringBuffer();
									
								// Message lines are gathered until a dash or separator line, and
								// each one gets a trailing newline. The outer index is moved onto
								// that delimiter line so the message lines are not scanned again
								// as revision lines.
								for (int j = i + lRevisionLineNumber; j < lOutputLength; j++) {
									if (!aOutput[j].startsWith(DASH_LINE)
											&& !aOutput[j].startsWith(SEPARATOR_LINE)) {
										lStringBuffer.append(aOutput[j]);
										
										if (!aOutput[j].endsWith("\n")) {
											lStringBuffer.append("\n");
										}
									} else {
										i = j;
										j = lOutputLength;
									}
								}

								lMessage = lStringBuffer.toString();
							}

							lEntry = new LogEntry();
							lEntry.setIndex(lVersion);
							lEntry.setTimestamp(lDate);
							lEntry.setLabel(lAuthor);
							lEntry.setName(lMessage);

							// Inserting at the front reverses the output order of the entries.
							// They are sorted by version only when aPath is non-blank, otherwise
							// the reversed order stays.
							lList.add(0, lEntry);
						}
					} catch (Exception e) {
						Logger.logException(e);
					}
				}
			}
			
			if(aPath != null && !aPath.trim().equals("")){
				RevisionEntry.sortByIndex(lList);
			}
			
			Logger.info("LogEntry size " + lList.size());
			
			return (LogEntry[]) lList.toArray(new LogEntry[lList.size()]);
		}

		return null;
	}

	/**
	 * Fills aStringListMap with revision number -> version for every tag on branch aPath in the
	 * first symbolic names list. Returns the index of the empty or "keyword" line that ends the
	 * list, or 0 when no list is found. Two tags on the same revision leave the later one in the
	 * map.
	 */
	public int collectSymbolicNames(String[] aCvsOutput, Map aStringListMap, String aPath) {
		
		int lOutputLength = aCvsOutput.length;
		
		for (int i = 0; i < lOutputLength; i++) {
			if (aCvsOutput[i].indexOf("symbolic names:") != -1) {
				
				for (int j = i + 1; j < lOutputLength; j++) {
					
					String lString = aCvsOutput[j];
					
					if ((lString.length() < 1) ||
							lString.startsWith("keyword")) {
						
						return j;
					}
					
					String[] lElement = parseTagLine(lString, aPath);
					if (lElement != null) {
						
						String lRevision = lElement[0];
						
						aStringListMap.put(lElement[1], lRevision);
					}
				}
			}
		}

		return 0;
	}
	
	/**
	 * Returns the text between the first aStartString and the first aEndString at or after it, or
	 * null when either is missing. For "author: someuser;  state: Exp;" with "author: " and ";"
	 * the result is "someuser".
	 */
	private String extractBetween(String aCvsOutput, String aStartString, String aEndString) {
		String lStartString = aStartString;
		
		int lStartIndex = aCvsOutput.indexOf(lStartString);
		
		if(lStartIndex != -1) {
			String lEndString = aEndString;
			int lEndIndex = aCvsOutput.indexOf(lEndString, lStartIndex);
			if(lEndIndex != -1) {
				return aCvsOutput.substring(lStartIndex + lStartString.length(), lEndIndex);
			}
		}
		
		return null;
	}
	
	/**
	 * Highest version among the tags on branch aPath, or 0 when there are none.
	 */
	public int getMaxRevision(String[] aOutput, String aPath) {
		
		ParsedTag[] lTagsOnBranch = getTagsOnBranch(aOutput, aPath);
		
		int lMaxRevision = 0;
		
		if(lTagsOnBranch != null) {
			for (int i = 0; i < lTagsOnBranch.length; i++) {
				ParsedTag lTag = lTagsOnBranch[i];
				int lVersionNumber = lTag.getVersion();
				
				lMaxRevision = Math.max(lMaxRevision, lVersionNumber);
			}
		}
		
		return lMaxRevision;
	}
	
	/**
	 * Finds the first "head: " line and returns the version of the first tag whose revision equals
	 * the head revision, e.g. head "1.7" with a tag on "1.7" at version 12 gives 12. Returns 0 if
	 * there is no head line, no matching tag or a parse failure.
	 */
	private int getHeadRevision(String[] aOutput) {
		
		if(aOutput == null) {
			return 0;
		}
		
		String lStartString = "head: ";
		String lHeadString = null;
		int lStartIndex = 0;
		
		int lOutputLength = aOutput.length;
		for (int i = 0; i < lOutputLength; i++) {
			if(aOutput[i].startsWith(lStartString)) {
				lStartIndex = i;
				lHeadString = aOutput[i].substring(lStartString.length());
				lHeadString = lHeadString.trim();
				break;
			}
		}
		
		if(lHeadString == null) {
			return 0;
		}
		
		int lSymbolicNamesLineIndex = 0;
		
		for (int i = lStartIndex; i < lOutputLength; i++) {
			if (aOutput[i].indexOf("symbolic names:") != -1) {
				lSymbolicNamesLineIndex = i;
				for (int j = lSymbolicNamesLineIndex; j < lOutputLength; j++) {
					String lString = aOutput[j];
					// Here the list ends at an empty line or one whose first character is a space
					// character, and the scan starts at the "symbolic names:" line itself.
					if ((lString.length() < 1) ||
							Character.isSpaceChar(lString.charAt(0))) {
						lSymbolicNamesLineIndex = j;
						i = lOutputLength;
						break;
					}

					// A null branch name is passed, so the branch filter uses
					// CvsTagNames.equalsNullSafe with null.
					String[] lElement = parseTagLine(lString,null);
					if (lElement != null) {
						String lVersion = lElement[0];

						if(lHeadString.equals(lElement[1])) {
							try {
								return Integer.parseInt(lVersion);
							}
							catch (Exception e) {
								Logger.logException(e);
								break;
							}
						}
					}
				}
			}
		}
		
		return 0;
	}

	// Revision version holder, working revision
	public CvsVersionHolder getWorkingInfo(String[] aOutput, String aBranchName) {
		if (aOutput == null) {
			return null;
		}

		String lWorkingRevisionStartString = "Working revision:";

		String lRevisionStr = null;

		int lOutputLength = aOutput.length;
		
		for (int i = 0; i < lOutputLength; i++) {
			
			String lCvsOutput = aOutput[i];
			
			int lRevisionIndex = lCvsOutput.indexOf(lWorkingRevisionStartString);
			
			if (lRevisionStr == null && lRevisionIndex != -1) {
				lRevisionStr = lCvsOutput.substring(lRevisionIndex
						+ lWorkingRevisionStartString.length()).trim();

				// After the working revision is found, the same variable switches to the
				// repository label, so later lines are checked for that label only.
				lWorkingRevisionStartString = "Repository revision:";

			} else {

				// Repository revision:	1.1.2.1	/cvsroot/module/src/Component.java,v
				String lString = extractBetween(lCvsOutput, lWorkingRevisionStartString, "/");
				
				if (lString != null) {
					String lCvsRevisionString = lString.trim();

					CvsVersionHolder lCvsVersionHolder = new CvsVersionHolder();

					ParsedTag lTag = findTagForRevision(aOutput,
							i, lRevisionStr, aBranchName);

					if (lTag != null) {
						lCvsVersionHolder.setValue(
								lTag.getVersion());
					}

					return lCvsVersionHolder;
				}
			}
		}

		return null;
	}
	
	/**
	 * Looks only after the last "Existing Tags:" line past aWorkingInfoLineNumber. It then returns
	 * the first parseable tag on aBranchName from a line such as "<tag>\t(revision: 1.3)" whose
	 * revision text matches aRevision exactly, or null.
	 */
	private ParsedTag findTagForRevision(String[] aOutput, int aWorkingInfoLineNumber,
			String aRevision, String aBranchName) {
		
		String lExistingTagsString = "Existing Tags:";
		
		int lExistingTagsLineNumber = -1;
		
		int lOutputLength = aOutput.length;
		
		// The loop does not stop at the first hit, so the last "Existing Tags:" line wins.
		for (int i = aWorkingInfoLineNumber + 1; i < lOutputLength; i++) {
			if(aOutput[i].indexOf(lExistingTagsString) != -1) {
				lExistingTagsLineNumber = i;
			}
		}
		
		if(lExistingTagsLineNumber != -1) {
			String lRevisionToLookFor = "(revision: " + aRevision + ")";
			for (int i = lExistingTagsLineNumber + 1; i < lOutputLength; i++) {
				String lString = aOutput[i];
				int lRevisionIndex = lString.indexOf(lRevisionToLookFor);
				if(lRevisionIndex != -1) {
					String lTagString = lString.substring(0, lRevisionIndex).trim();
					ParsedTag lTag = CvsTagNames.parseTag(lTagString);
					
					if(lTag != null) {
						if(CvsTagNames.equalsNullSafe(aBranchName, lTag.getBranchName())) {
							return lTag;
						}
					}
				}
			}
		}
		
		return null;
	}

	// Extracts server, directory and user from a CVS "access ... rejected ... for user" message
	public CvsRoot parseAccessError(String lCvsOutput) {
		if (lCvsOutput == null) {
			return null;
		}
		
		// For "server host rejected access to /repo for user someuser" this yields server "host",
		// directory "/repo" and user "someuser". A missing marker leaves that part null.
		String lServerString = "server ";
		String lServerStringEnd = " rejected";
		String lServer = extractBetween(lCvsOutput, lServerString, lServerStringEnd);
		
		String lDirectoryString = "access to ";
		String lDirectoryStringEnd = " for user";
		String lDirectory = extractBetween(lCvsOutput, lDirectoryString, lDirectoryStringEnd);
		
		String lUserString = "for user ";
		String lUserStringEnd = lUserString;
		int lUserStringIndex = lCvsOutput.indexOf(lUserStringEnd);

		String lUser = null;
		
		if (lUserStringIndex != -1) {
			// The user name is everything after "for user ", up to the end of the line.
			lUser = lCvsOutput.substring(lUserStringIndex + lUserString.length());
		}
		
		// Only user, server and directory are filled, and the two remaining constructor arguments
		// are passed as null.
		CvsRoot lCvsRoot = new CvsRoot(null, lUser, lServer, null, lDirectory);
		
		return lCvsRoot;
	}

	/**
	 * Returns the path from the first "RCS file: " line up to the first ",", e.g. "RCS file:
	 * /repo/src/A.java,v" gives "/repo/src/A.java", or null when no such line exists.
	 */
	public String getRcsFilePath(String[] aOutput) {
		if (aOutput == null || aOutput.length < 1)
			return null;

		String lRcsString = "RCS file: ";
		String lRcsStringEnd = ",";

		int lOutputLength = aOutput.length;
		
		for (int i = 0; i < lOutputLength; i++) {
			if (aOutput[i].startsWith(lRcsString)) {
				return extractBetween(aOutput[i], lRcsString, lRcsStringEnd);
			}
		}

		return null;
	}

	public boolean isInRepository(String[] aOutput) {
		if (aOutput == null) {
			return false;
		}
		
		String lRepositoryVersionString = "Repository revision:";

		// Repository revision:	1.1.2.3	/cvsroot/module/src/MenuAction.java,v
		for (String lString : aOutput) {
			if (lString.indexOf(lRepositoryVersionString) != -1) {
				
				if(lString.indexOf("No revision control file") != -1) {
					return false;
				}
				
				String lStringBetween = extractBetween(lString, lRepositoryVersionString, "/");
					
				if (lStringBetween != null
						&& !lStringBetween.trim().equals("")) {
					
					return true;
				} else {
					return false;
				}
			}
		}

		return false;
	}

	public boolean isLocked(String[] aOutput) {
		return checkLocked(aOutput, null);
	}
	
	/**
	 * Only the first line starting with "revision" decides the lock state. When it is locked and
	 * aLockedOutput is given, aLockedOutput[0] receives the trimmed text between "locked by:" and
	 * ";", or null if that pair is absent.
	 */
	public boolean checkLocked(String[] aOutput, String[] aLockedOutput) {
		if (aOutput == null || aOutput.length < 1) {
			return false;
		}

		String lRevisionString = "revision";

		for (String lString : aOutput) {
			if (lString.startsWith(lRevisionString)) {
				boolean lLocked = lString.indexOf("locked") != -1;

				if (lLocked && aLockedOutput != null) {
					String lLockedBy = "locked by:";
					String lLockedByEnd = ";";
					aLockedOutput[0] = extractBetween(lString, lLockedBy,
							lLockedByEnd);

					if (aLockedOutput[0] != null) {
						aLockedOutput[0] = aLockedOutput[0].trim();
					}
				}

				return lLocked;
			}
		}

		return false;
	}
	
	/**
	 * Takes the first "revision" line that mentions "locked" and returns the trimmed text between
	 * the two words, e.g. "revision 1.4\tlocked by: someuser;" gives "1.4". Returns null when no
	 * such line exists.
	 */
	public String getLockedRevision(String[] aOutput) {
		if (aOutput == null || aOutput.length < 1) {
			return null;
		}

		String lRevisionString = "revision";

		for (String lString : aOutput) {
			if (lString.startsWith(lRevisionString) && lString.indexOf("locked") != -1) {
				String lRevisionStringEnd = "locked";
				String lRevision = extractBetween(lString, lRevisionString, lRevisionStringEnd);
				
				if(lRevision != null) {
					lRevision = lRevision.trim();
				}
				
				return lRevision;
			}
		}

		return null;
	}
	
	public String[] parseRlogFileNames(String[] aOutput, String aPath, String aCvsRootPath) {
		return getModifiedFileEntries(aOutput, aPath, aCvsRootPath);
	}

	/**
	 * Builds entry strings for the direct children of aPath from rlog output: "D/<name>////" for
	 * subdirectories and "/<name>////" for files. Names still holding a "/" after one leading
	 * slash is stripped belong to deeper levels and are dropped. Duplicates are kept out, and list
	 * order follows the output.
	 */
	public String[] getModifiedFileEntries(String[] aOutput, String aPath, String aCvsRootPath) {
		
		if(aOutput == null) {
			return null;
		}
		
		Logger.debug("aPath " + aPath);
		Logger.debug("aRepositoryPath " + aCvsRootPath);	
		
		// Backslashes in aPath are turned into "/" so it matches repository paths. A blank path
		// counts as no path.
		String lPath = aPath != null && !aPath.trim().equals("") ? aPath.replaceAll("\\\\", "/") : null;

		String lRepositoryPath = aCvsRootPath;
		lRepositoryPath = lPath != null ? lRepositoryPath + "/" + lPath : lRepositoryPath;
		
		ArrayList lList = new ArrayList();

		// cvs rlog: Logging config/sub_level1
		String lRepositoryVersionString = "cvs rlog: Logging";
		
		if (lPath != null) {
			lRepositoryVersionString = lRepositoryVersionString + " " + lPath;
		}
		
		String lRepositoryVersionString1 = "rlog: Logging";
		
		if (lPath != null) {
			lRepositoryVersionString1 = lRepositoryVersionString1 + " " + lPath;
		}
		
		int lOutputLength = aOutput.length;
				
		for (int i = 0; i < lOutputLength; i++) {
			
			String lString = aOutput[i];
			
			Logger.debug(i + " lString " + lString);
			
			String lFilePathString = null;

			if (lString != null) {
				
				if (lString.startsWith(lRepositoryVersionString)) {
					// With aPath "config", "cvs rlog: Logging config/sub_level1" gives
					// "sub_level1" (the +1 skips the separator) and "D/sub_level1////". The line
					// for "config" itself is no longer than the prefix and is skipped.
					if (lString.length() > lRepositoryVersionString.length()) {
						String lFilePath = lString.substring(lRepositoryVersionString.length() + 1);
						
						if(lFilePath != null && !lFilePath.trim().equals("")) {
							// Strip starting / character
							if (lFilePath.startsWith("/")) {
								lFilePath = lFilePath.substring(1);
							}
							
							if(lFilePath.indexOf("/") == -1) {
								// "." stands for the logged directory itself and is not listed.
								if(!lFilePath.equals(".")) {
									lFilePathString = "D" + "/" + lFilePath
										+ "////";
								}
							}
						}
					}
					
					// /cvsroot/module/src/Component.java,v
				} else if (lString.startsWith(lRepositoryPath)) {
					// With root "/cvsroot/module" and aPath "src", the line
					// "/cvsroot/module/src/Component.java,v" yields "/Component.java" up to the
					// comma, which becomes "/Component.java////".
					String lFilePath = extractBetween(lString, lRepositoryPath, ",");
					
					if(lFilePath != null && !lFilePath.trim().equals("")) {
						// Strip starting / character
						if (lFilePath.startsWith("/")) {
							lFilePath = lFilePath.substring(1);
						}
						
						if(lFilePath.indexOf("/") == -1) {
							lFilePathString = "/" + lFilePath + "////";
						}
					}
					
					// cvs rlog: Logging config/timetable: Protocol error: server accepted early.
				} else if (lString.indexOf(lRepositoryVersionString1) != -1) {
					int lIndex = lString.indexOf(lRepositoryVersionString1);
					
					if(lString.length() > lIndex + lRepositoryVersionString1.length()) {
						int lPos = lIndex + lRepositoryVersionString1.length() + 1;
						String lFilePath = lString.substring(lPos);
						
						if(lFilePath != null && !lFilePath.trim().equals("")) {
							// Strip starting / character							
							if (lFilePath.startsWith("/")) {
								lFilePath = lFilePath.substring(1);
							}
							
							if(lFilePath.indexOf("/") == -1) {
								if(!lFilePath.equals(".")) {
									lFilePathString = "D" + "/" + lFilePath
											+ "////";
								}
							}
						}
					}
				}
				
				if (lFilePathString != null && !lList.contains(lFilePathString)) {
					lList.add(lFilePathString);
				}
			}
		}

		return (String[]) lList.toArray(new String[lList.size()]);
	}

	/**
	 * Returns the distinct branch names of all tags that parseTag accepts, in HashSet order.
	 */
	public String[] getTagNames(String[] aOutput) {

		Collection lBranchNameList = new HashSet();
		List lTagLineList = new ArrayList();
		collectSymbolicLines(aOutput, lTagLineList);
		
		int lSize = lTagLineList.size();
		
		for (int i = 0; i < lSize; i++) {
			String lString = (String) lTagLineList.get(i);
			
			int lIndex = lString.indexOf(":");
			
			if (lIndex != -1) {
				String lTagString = lString.substring(0, lIndex).trim();
				ParsedTag lTag = CvsTagNames.parseTag(lTagString);
				
				if(lTag != null) {
					if(lTag.getBranchName() != null) {
						lBranchNameList.add(lTag.getBranchName());
					}
				}
			}
		}
		
		return (String[]) lBranchNameList.toArray(new String[lBranchNameList.size()]);
	}
	
	/**
	 * Returns the distinct names of tags in the list that parseTag rejects.
	 */
	public String[] getUnknownTagNames(String[] aOutput) {

		Collection lUnknownList = new HashSet();
		List lTagLineList = new ArrayList();
		collectSymbolicLines(aOutput, lTagLineList);
		
		int lSize = lTagLineList.size();
		
		for (int i = 0; i < lSize; i++) {
			String lString = (String) lTagLineList.get(i);
			
			int lIndex = lString.indexOf(":");
			
			if (lIndex != -1) {
				String lTrimmedString = lString.substring(0, lIndex).trim();
				
				ParsedTag lTag = CvsTagNames.parseTag(lTrimmedString);
				
				if(lTag == null) {
					lUnknownList.add(lTrimmedString);
				}
			}
		}
		
		return (String[]) lUnknownList.toArray(new String[lUnknownList.size()]);
	}
	
	/**
	 * Combines both groups as prefixed keys: "b" plus each known branch name and "t" plus each
	 * unknown tag name. An unknown name equal to a known branch name is dropped, so no name shows
	 * up with both prefixes.
	 */
	public String[] getTagBranchKeys(String[] aOutput) {
		Collection lKnownList = new HashSet();
		Collection lUnknownList = new HashSet();
		
		List lTagLineList = new ArrayList();
		collectSymbolicLines(aOutput, lTagLineList);
		
		int lTagLineListSize = lTagLineList.size();
		
		for (int i = 0; i < lTagLineListSize; i++) {
			String lString = (String) lTagLineList.get(i);
			
			int lIndex = lString.indexOf(":");
			
			if (lIndex != -1) {
				String lTrimmedString = lString.substring(0, lIndex).trim();
				
				ParsedTag lTag = CvsTagNames.parseTag(lTrimmedString);
				
				if(lTag != null) {
					if(lTag.getBranchName() != null) {
						lKnownList.add(lTag.getBranchName());
					}
				} else {
					lUnknownList.add(lTrimmedString);
				}
			}
		}
		
		lUnknownList.removeAll(lKnownList);
		
		Collection lFinalList = new HashSet();
		
		for (Object aBranches : lKnownList.toArray()) { 
			lFinalList.add('b' + (String) aBranches);
		}
		
		for (Object aBranches : lUnknownList.toArray()) { 
			lFinalList.add('t' + (String) aBranches);
		}
		
		return (String[]) lFinalList.toArray(new String[lFinalList.size()]);
	}

	/**
	 * Returns the names of tags whose revision has no log block in the output, or null when there
	 * are no tags or every tag's revision appears.
	 */
	public String[] getActiveTags(String[] aOutput) {
		if (aOutput == null || aOutput.length < 1) {
			return null;
		}

		Map lActiveStringMap = new HashMap();
		String lRevision = null;

		List lList = new ArrayList();

		int lSymbolicNamesLineIndex = collectSymbolicLines(aOutput, lList);

		int lSize = lList.size();
		for (int i = 0; i < lSize; i++) {
			String lString = (String) lList.get(i);
			int lIndex = lString.indexOf(":");
			if (lIndex != -1) {
				String lTagString = lString.substring(0, lIndex).trim();
				String lVersionString = lString.substring(lIndex + 1).trim();

				// Keyed by revision, so two tags on the same revision keep only the later name.
				lActiveStringMap.put(lVersionString, lTagString);
			}
		}

		if (lActiveStringMap.isEmpty()) {
			return null;
		}

		// This loop scans the rest of the output after the symbolic names list.
		for (int i = lSymbolicNamesLineIndex; i < aOutput.length - 1; i++) {
			String lDashString = "----------------------------";

			int lDashIndex = aOutput[i].indexOf(lDashString);
			if (lDashIndex == 0) {
				i++;

				lRevision = aOutput[i];

				String lRevisionString = "revision";

				lDashIndex = lRevision.indexOf(lRevisionString);
				if (lDashIndex == 0) {
					lDashIndex += lRevisionString.length() + 1;

					// Everything after "revision " is trimmed and used as the key, so a revision
					// line with extra text such as a lock note does not match its tag and leaves
					// it in the result.
					String lVersionString = lRevision.substring(lDashIndex).trim();
					
					lActiveStringMap.remove(lVersionString);
				}
			}
		}

		if (!lActiveStringMap.isEmpty()) {
			String[] lActiveTags = new String[lActiveStringMap.size()];
			int lCount = 0;
			Set lKeySet = lActiveStringMap.keySet();
			for (Iterator lIter = lKeySet.iterator(); lIter.hasNext();) {
				String lKey = (String) lIter.next();
				String lString = (String) lActiveStringMap.get(lKey);
				lActiveTags[lCount++] = lString;
			}

			return lActiveTags;
		}

		return null;
	}
	
	/**
	 * Adds the trimmed lines holding ":" that follow the first "symbolic names:" line, up to an
	 * empty line or "keyword substitution:". It returns that ending index, or the last line's
	 * index when the list runs to the end or no list exists, and 0 for null input.
	 */
	private int collectSymbolicLines(String[] aOutput, List aList) {
		
		if(aOutput == null) {
			return 0;
		}
		
		int lOutputLength = aOutput.length;
		int lSymbolicNamesLineIndex = 0;
		
		for (int i = 0; i < lOutputLength; i++) {
			lSymbolicNamesLineIndex = i;
			int lSymbolicNamesIndex = aOutput[i].indexOf("symbolic names:");
			if (lSymbolicNamesIndex != -1) {
				
				for (int j = i + 1; j < lOutputLength; j++) {
					
					String lString = aOutput[j];
					lSymbolicNamesLineIndex = j;
					if ((lString.length() < 1) ||
							lString.startsWith("keyword substitution:")) {
						lSymbolicNamesLineIndex = j;
						i = lOutputLength;
						break;
					}
					
					if(lString.indexOf(":") != -1) {
						aList.add(lString.trim());
					}
				}
			}
		}
		
		return lSymbolicNamesLineIndex;
	}
	
	/**
	 * Names of the tags that getTagsOnBranch returns, in the same order.
	 */
	public String[] getTagNamesOnBranch(String[] aOutput, String aBranchName) {
		ParsedTag[] lTagArray = getTagsOnBranch(aOutput, aBranchName);
		
		if(lTagArray != null) {
			String[] lTagNameArray = new String[lTagArray.length];
			
			for (int i = 0; i < lTagNameArray.length; i++) {
				lTagNameArray[i] = lTagArray[i].getTagName();
			}
			
			return lTagNameArray;
		}
		
		return null;
	}
	
	/**
	 * Every parseable tag whose branch name matches aBranchName through
	 * CvsTagNames.equalsNullSafe, in list order. Null output gives an empty array.
	 */
	public ParsedTag[] getTagsOnBranch(String[] aOutput, String aBranchName) {
		ArrayList lParsedTagList = new ArrayList();
		List lTagLineList = new ArrayList();
		collectSymbolicLines(aOutput, lTagLineList);

		int lTagLineListSize = lTagLineList.size();

		for (int i = 0; i < lTagLineListSize; i++) {
			String lString = (String) lTagLineList.get(i);

			int lIndex = lString.indexOf(":");

			if (lIndex != -1) {
				String lTagName = lString.substring(0, lIndex).trim();
				ParsedTag lParsedTag = CvsTagNames.parseTag(lTagName);
				if (lParsedTag != null) {
					if (CvsTagNames.equalsNullSafe(
							lParsedTag.getBranchName(), aBranchName)) {
						lParsedTagList.add(lParsedTag);
					}
				}
			}
		}
		
		return (ParsedTag[]) lParsedTagList.toArray(new ParsedTag[lParsedTagList.size()]);
	}
	
	/**
	 * Raw names of the tags that parseTag accepts, in list order with duplicates kept.
	 */
	public String[] getKnownTagNames(String[] aOutput) {
		ArrayList lKnownList = new ArrayList();
		List lTagLineList = new ArrayList();
		collectSymbolicLines(aOutput, lTagLineList);
		
		int lSize = lTagLineList.size();
		
		for (int i = 0; i < lSize; i++) {
			String lString = (String) lTagLineList.get(i);
			
			int lIndex = lString.indexOf(":");
			
			if (lIndex != -1) {
				String lTrimmedString = lString.substring(0, lIndex).trim();
				
				ParsedTag lTag = CvsTagNames.parseTag(lTrimmedString);
				
				if(lTag != null) {
					lKnownList.add(lTrimmedString);
				}
			}
		}
		
		return (String[]) lKnownList.toArray(new String[lKnownList.size()]);
	}
	
	/**
	 * Every tag the parser accepts, as ParsedTag objects in list order.
	 */
	public ParsedTag[] getAllTags(String[] aOutput) {
		ArrayList lKnownList = new ArrayList();
		List lTagLineList = new ArrayList();
		collectSymbolicLines(aOutput, lTagLineList);
		
		int lSize = lTagLineList.size();
		
		for (int i = 0; i < lSize; i++) {
			String lString = (String) lTagLineList.get(i);
			
			int lIndex = lString.indexOf(":");
			
			if (lIndex != -1) {
				String lTrimmedString = lString.substring(0, lIndex).trim();
				
				ParsedTag lTag = CvsTagNames.parseTag(lTrimmedString);
				
				if(lTag != null) {
					lKnownList.add(lTag);
				}
			}
		}
		
		return (ParsedTag[]) lKnownList.toArray(new ParsedTag[lKnownList.size()]);
	}
	
	public int getBranchRevision(String[] aOutput, String aPath, String aBranchName) {
		
		String lBranchRevision = null;
		String lBranchVersionString = null;
		
		int lOutputLength = aOutput.length;
		for (int i = 0; i < lOutputLength; i++) {
			
			int lSymbolicNamesIndex = aOutput[i].indexOf("symbolic names:");
			
			if (lSymbolicNamesIndex != -1) {
				
				for (int j = i + 1; j < lOutputLength; j++) {
					String lString = aOutput[j];
					
					if ((lString.length() < 1) ||
							lString.startsWith("keyword substitution:")) {
						
						i = lOutputLength;
						break;
					}
					
					int lIndex = lString.indexOf(":");
					if (lIndex != -1) {
						String lTagString = lString.substring(0, lIndex).trim();
						
						if(CvsTagNames.equalsNullSafe(aBranchName, lTagString)) {
							// substring(lIndex) keeps the ":" so the stored text starts with ": ".
							// The second pass compares text built the same way, so both sides
							// match. The last line with this name wins.
							lBranchRevision = lString.substring(lIndex).trim();
						}
					}
				}
			}
		}
		
		if(lBranchRevision != null) {
			int lIndexOf = lBranchRevision.lastIndexOf('.');
			
			if(lIndexOf != -1) {
				String lTmpString = lBranchRevision.substring(0, lIndexOf);
				
				int lTmpIndexOf1 = lTmpString.lastIndexOf('.');
				
				if(lTmpIndexOf1 != -1) {
					lBranchVersionString = lTmpString.substring(0, lTmpIndexOf1);
				}
			}
		}
		
		if(lBranchVersionString != null) {
			
			for (int i = 0; i < lOutputLength; i++) {
				
				int lSymbolicNamesIndex = aOutput[i].indexOf("symbolic names:");
				
				if (lSymbolicNamesIndex != -1) {
					
					for (int j = i + 1; j < lOutputLength; j++) {
						String lString = aOutput[j];
						
						if ((lString.length() < 1) ||
								lString.startsWith("keyword substitution:")) {
							
							i = lOutputLength;
							break;
						}
						
						int lIndex = lString.indexOf(":");
						if (lIndex != -1) {
							String lTagString = lString.substring(0, lIndex).trim();
							
							if(lBranchVersionString.equals(lString.substring(lIndex).trim())) {
								ParsedTag lTag = CvsTagNames.parseTag(lTagString);
								
								if(lTag != null) {
									if(CvsTagNames.equalsNullSafe(aPath, lTag.getBranchName())) {
										return lTag.getVersion();
									}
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
	 * Takes the revision of the first tag on aBranchName with version 1. It returns the version of
	 * a tag on branch aPath that points at that same revision, or 0 when either is missing.
	 */
	public int getBranchBaseRevision(String[] aOutput, String aPath, String aBranchName) {
		
		String lBranchRevision = null;
		
		int lOutputLength = aOutput.length;
		for (int i = 0; i < lOutputLength; i++) {
			
			int lSymbolicNamesIndex = aOutput[i].indexOf("symbolic names:");
			
			if (lSymbolicNamesIndex != -1) {
				
				for (int j = i + 1; j < lOutputLength; j++) {
					String lString = aOutput[j];
					
					if ((lString.length() < 1) ||
							lString.startsWith("keyword substitution:")) {
						
						i = lOutputLength;
						break;
					}
					
					int lIndex = lString.indexOf(":");
					if (lIndex != -1) {
						String lTagString = lString.substring(0, lIndex).trim();
						
						ParsedTag lParsedTag = CvsTagNames.parseTag(lTagString);
						
						if(lParsedTag != null) {
							if(lParsedTag.getVersion() == 1) {
								if(CvsTagNames.equalsNullSafe(aBranchName, lParsedTag.getBranchName())) {
									lBranchRevision = lString.substring(lIndex).trim();
									i = lOutputLength;
									break;
								}
							}
						}
					}
				}
			}
		}
		
		if(lBranchRevision != null) {
			for (int i = 0; i < lOutputLength; i++) {
				
				int lSymbolicNamesIndex = aOutput[i].indexOf("symbolic names:");
				
				if (lSymbolicNamesIndex != -1) {
					
					for (int j = i + 1; j < lOutputLength; j++) {
						String lString = aOutput[j];
						
						if ((lString.length() < 1) ||
								lString.startsWith("keyword substitution:")) {
							
							i = lOutputLength;
							break;
						}
						
						int lIndex = lString.indexOf(":");
						if (lIndex != -1) {
							String lTagString = lString.substring(0, lIndex).trim();
							
							if(lBranchRevision.equals(lString.substring(lIndex).trim())) {
								ParsedTag lTag = CvsTagNames.parseTag(lTagString);
								
								if(lTag != null) {
									if(CvsTagNames.equalsNullSafe(aPath, lTag.getBranchName())) {
										return lTag.getVersion();
									}
								}
							}
						}
					}
				}
			}
		}
		
		return 0;
	}
	
	public String[] parseUpdateFileNames(String[] aOutput, String aPath) {
		return getFileListFromUpdate(aOutput, aPath);
	}

	public String[] getFileListFromUpdate(String[] aOutput, String aPath) {
		if (aOutput == null) {
			return null;
		}

		Logger.info("getFilesStringByNUpdateOutput " + aOutput.length);

		String lPath0 = aPath;
		if (".".equals(lPath0)) {
			lPath0 = null;
		}

		String lDirectoryString = "D/";
		String lFileString = "/";
		String lStringEnd = "////";

		ArrayList lList = new ArrayList();
		
		for (String lString : aOutput) {
			if (lString.indexOf("cvs update: New directory") != -1) {
				String lDirectoryName = null;

				String lDirectoryNameStartString1 = "cvs update: New directory";
				String lDirectoryNameStartString2 = "`";
				// The backquote search starts at the length of the prefix text, not at the
				// position where the prefix was found.
				int lDirectoryNameStartIndex1 = lString.indexOf(lDirectoryNameStartString2,
						lDirectoryNameStartString1.length());

				if (lDirectoryNameStartIndex1 != -1) {
					String lDirectoryNameEndString = "'";
					int lDirectoryNameEndIndex = lString.indexOf(lDirectoryNameEndString,
							lDirectoryNameStartIndex1 + 1);

					if (lDirectoryNameEndIndex != -1) {
						lDirectoryName = lString.substring(lDirectoryNameStartIndex1 + 1,
								lDirectoryNameEndIndex);
					}
				}

				if (lPath0 != null && !lPath0.trim().equals("")) {
					if (lDirectoryName.indexOf('/') != -1) {
						// With aPath "config", "config/sub" becomes "sub". Names without "/" or
						// not starting with the path stay as they are.
						if (lDirectoryName.indexOf(lPath0) == 0) {
							lDirectoryName = lDirectoryName.substring(lPath0.length());
							
							// Strip starting / character
							if (lDirectoryName.startsWith("/")) {
								lDirectoryName = lDirectoryName.substring(1);
							}
						}
					}
				}
				
				if (lDirectoryName != null && !lDirectoryName.trim().equals("")) {
					lList.add(lDirectoryString + lDirectoryName + lStringEnd);
				}
			} else if (lString.startsWith("U ")) {
				String lFileName = lString.substring(2);
				
				if (lFileName != null && !lFileName.trim().equals("")) {
					lList.add(lFileString + lFileName + lStringEnd);
				}
			}
		}
		return (String[]) lList.toArray(new String[lList.size()]);
	}

	/**
	 * Returns the index of the last entry from parseLogEntries: the highest version when aPath is
	 * non-blank and the list was sorted, otherwise the entry from the first tagged revision in the
	 * output. Returns 0 when there are none.
	 */
	public int getLastRevision(String[] aOutput, String aPath) {
		LogEntry[] lLogEntries = parseLogEntries(aOutput, aPath);
		
		if(lLogEntries != null) {
			int lSize = lLogEntries.length;
			
			if(lSize > 0) {
				return lLogEntries[lSize - 1].getIndex();
			}
		}
		
		return 0;
	}
	
	/**
	 * Only the first line with "Sticky Tag:" is checked. For "Sticky Tag:\t\tbranch_x (branch:
	 * 1.2.4)" it returns "branch_x", the text up to the character before "(" and trimmed. Without
	 * a "(" it returns null.
	 */
	public String getStickyTag(String[] aOutput) {
		if (aOutput == null || aOutput.length < 1) {
			return null;
		}

		String lStickyString = "Sticky Tag:";

		for (String lString : aOutput) {
			int lIndexOf = lString.indexOf(lStickyString);

			if (lIndexOf == -1) {
				continue;
			}

			int lIndexOf1 = lString.indexOf("(", lIndexOf + lStickyString.length());

			if (lIndexOf1 != -1) {
				return lString.substring(lIndexOf + lStickyString.length(), lIndexOf1 - 1).trim();
			}

			break;
		}

		return null;
	}

}
