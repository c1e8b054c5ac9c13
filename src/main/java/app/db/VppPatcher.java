/*
 * Applies patch archives to a project file and records what each patch changed. Format 10 patches
 * carry a diff.vppdif that applyDiff writes table by table through an open Session; older patches
 * go to PatchUtil. applyPatchChain walks a chain of either kind to produce dst. applyAllDiffs only
 * marks changes in a FileStatusIndex, taken from each diff or, when none can be handled, from the
 * patch's text histories. Both paths can compare version numbers to skip patches that are not
 * newer, or to flag them through PatchStatus.outdated.
 */
package app.db;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import app.archive.PatchUtil;
import app.model8.FileStatusIndex;
import app.db.ColumnInfo;
import app.session.SessionRow;
import app.diagram.DiagramElement2;
import app2.store.PatchHeader;
import app.project.ProjectFile;
import app.session.ResourceChange;
import app.session.Session;
import app.loader.DefinitionLoader;
import app.model.ModelDefinition;
import app.model.ModelReference;
import app.version.VersionParser;
import app.util.Checksums;
import app.util.Logger;

public class VppPatcher {
	
	// UP-10:
	// history.txt			Aktionsliste
	// vppMD5.txt			MD5-Checksum der patched.vpp
	// diffMD5.txt			MD5 der diff.vppdif
	// diff.vppdif			Diff-file
	
	/** 
	 * @return patched
	 */
	public static boolean applyPatchChain(File vppOriginal, File[] pats, File dst, FileStatusIndex fileStatusIndex, boolean skipOutdated, PatchStatus patchStatus) {
		// Pats are applied in array order, and an empty array returns false without touching dst.
		// After a diff-based middle patch the result is true; after the last, it is whether
		// vppMD5.txt matches the session's computed MD5. For older patches it is PatchUtil's
		// result.
		boolean patched = false;
		// curSrc only advances on the older path, where each patch writes to a temp file, or to
		// dst when it is the last.
		File curSrc = vppOriginal;
		
		Session session = null;
		try {
			for(int p=0; p < pats.length; p++) {
				File pat = pats[p];
				
				ZipFile patchzip = new ZipFile(pat);
				final boolean lastPatch = pats.length-1 == p;
				try {
					if(patchzip.getEntry("diffMD5.txt") != null) {
						// ab UP10
						if(session == null) {
							// The first diff-based patch copies the current source to dst and
							// opens one session on it; later diff patches reuse that session.
							FileUtils.copyFile(curSrc, dst);
							session = Session.open(dst, false, false, null);
						}
						
						ZipEntry vppdifEE = patchzip.getEntry("diff.vppdif");
						// The entry is extracted to a temp file because applyDiff loads from a
						// File; if delete fails, the file is removed at exit.
						File difFile = File.createTempFile("vptw", ".vppdif"); 
						writeStreamTo(patchzip.getInputStream(vppdifEE), difFile);
						applyDiff(session, difFile, fileStatusIndex, skipOutdated, patchStatus);
						if(!difFile.delete()) {
							difFile.deleteOnExit();
						}
						
						if(lastPatch) {
							ZipEntry vppMD5EE = patchzip.getEntry("vppMD5.txt");
							// readAllLines drops line breaks, so a trailing newline in vppMD5.txt
							// does not affect the comparison.
							String md5 = readAllLines(patchzip.getInputStream(vppMD5EE));
							try {
								patched = md5.equals(session.computeMd5());
								if(!patched) {
									Logger.error("Wrong MD5 in patched file " + dst.getName());
								}
							} catch (SQLException e) {
								Logger.logException(e);
								patched = false;
							}
						}
						else {
							patched = true;
						}
						
						// The session is closed and cleared here so the finally block does not
						// close it a second time.
						if(p+1 == pats.length) {
							session.close();
							session = null;
							
							break;
						}
						continue;
						// bis hier: ab Universal Patch 10
					}
					
					// bis UP 9:
					File tmpPatDst = null;
					if(p+1 == pats.length) {
						tmpPatDst = dst;
					}
					else {
						tmpPatDst = File.createTempFile("vptw", ".vpp");
					}
					patched = new PatchUtil().applyPatch(curSrc, pat, tmpPatDst, lastPatch);
					// At p = 0 the source is vppOriginal and the delete is skipped.
					if(p > 0) {
						curSrc.delete();
					}
					curSrc = tmpPatDst;
					
					// A failed older patch ends the chain with false.
					if(!patched) break;
				}
				finally {
					patchzip.close();
				}
			}
		} catch (ZipException e) {
			Logger.logException(e);
			patched = false;
		} catch (IOException e) {
			Logger.logException(e);
			patched = false;
		} finally {
			if(session != null) {
				try {
					session.close();
				} catch (Exception e) {
					Logger.logException(e);
				}
			}
		}
		
		return patched;
	}
	
	/**
	 * A file that cannot be opened as a zip is logged and yields false.
	 */
	public static boolean hasDiffEntry(File patFile) {
		try {
			ZipFile zipFile = new ZipFile(patFile);
			try {
				ZipEntry ze = zipFile.getEntry("diff.vppdif");
				return ze != null;
			}
			finally {
				zipFile.close();
			}
		} catch (ZipException e) {
			Logger.logException(e);
		} catch (IOException e) {
			Logger.logException(e);
		}
		return false;
	}
	
	/** Extracts the diff.vppdif entry of a patch file into the given file. */
	public static boolean extractDiff(File dst, File zippedDiff) {
		// The first argument is opened as the zip and the second receives the entry. Returns false
		// when the entry is absent or on zip or I/O errors.
		try {
			ZipFile patchzip = new ZipFile(dst);
			try {
				ZipEntry ze = patchzip.getEntry("diff.vppdif");
				if(ze != null) {
					writeStreamTo(patchzip.getInputStream(ze), zippedDiff);
					return true;
				}
				
			}
			finally {
				patchzip.close();
			}
		} catch (ZipException e) {
			Logger.logException(e);
		} catch (IOException e) {
			Logger.logException(e);
		}
		return false;
	}
	
	/**
	 * Forwards unchanged to applyDiff.
	 */
	public static void apply(Session session, File diffFile, FileStatusIndex fileStatusIndex, boolean skipOutdated, PatchStatus status) {
		applyDiff(session, diffFile, fileStatusIndex, skipOutdated, status);
	}

	/**
	 * Loads the diff and optionally compares versions. Then each table is written in the order
	 * delete, update, insert, and every id is marked in fileStatusIndex. Elements, columns and
	 * diagrams use marks D, U and A; files and resources use d, u and c.
	 */
	public static void applyDiff(Session session, File diffFile, FileStatusIndex fileStatusIndex, boolean skipOutdated, PatchStatus status) {
			DiagramFactory difFactory = DiagramFactory.load(diffFile);
			PatchHeader phead = difFactory.getHeader();
			
			if(skipOutdated || status != null) {
				// Compare version numbers of patch vs. myself
				try {
					// A patch is outdated when the session's version is at least the patch's, so
					// 12 against 12 is skipped or flagged. If either definition parses to null, or
					// anything throws, the patch is applied anyway.
					ModelDefinition dbVersion = DefinitionLoader.parse(session.getPatchHeader().getDefinition()); 
					ModelDefinition patVersion = DefinitionLoader.parse(phead.getDefinition());
					if(dbVersion != null && patVersion != null
							&& VersionParser.parse(dbVersion).getVersionNumber() >= VersionParser.parse(patVersion).getVersionNumber()) {
						if(skipOutdated) {
							difFactory.close();
							return;
						}

						// Reached only with skipOutdated false, so status is the non-null operand
						// of the condition above.
						status.outdated = true;
					}
				} catch (Exception e) {
					Logger.logException(e);
				}
			}
			
			String[] delFiles = difFactory.getDeletedElements();
			for(String delFile : delFiles) {
				fileStatusIndex.markElement('D', delFile);
			}
			session.getElementTable().delete(delFiles);
			
			DiagramElement2[] updElems = difFactory.getElements('u');
			for(DiagramElement2 celem : updElems) {
				fileStatusIndex.markElement('U', celem.getId());
			}
			session.getElementTable().update(updElems);
			DiagramElement2[] newElems = difFactory.getElements('c');
			for(DiagramElement2 celem : newElems) {
				fileStatusIndex.markElement('A', celem.getId());
				// A new element with a parent marks that parent for regeneration.
				if(celem.getParentId() != null) {
					// Mark for re-generating
					fileStatusIndex.markForRegeneration(celem.getParentId());
				}
			}
			session.getElementTable().insert(newElems);
			
			String[] delCols = difFactory.getDeletedColumns();
			for(String delCol : delCols) {
				fileStatusIndex.markColumn('D', delCol);
			}
			session.getColumnTable().delete(delCols);
			
			ColumnInfo[] updCols = difFactory.getColumns('u');
			for(ColumnInfo celem : updCols) {
				fileStatusIndex.markColumn('U', celem.getId());
			}
			session.getColumnTable().update(updCols);
			ColumnInfo[] newCols = difFactory.getColumns('c');
			for(ColumnInfo celem : newCols) {
				fileStatusIndex.markColumn('A', celem.getId());
			}
			session.getColumnTable().insert(newCols);
			
			String[] delDias = difFactory.getDeletedDiagrams();
			for(String delDia : delDias) {
				fileStatusIndex.markDiagram('D', delDia);
			}
			session.getDiagramTable().delete(delDias);
			
			SessionRow[] updDias = difFactory.getDiagrams('u');
			for(SessionRow celem : updDias) {
				fileStatusIndex.markDiagram('U', celem.getId());
			}
			session.getDiagramTable().update(updDias);
			SessionRow[] newDias = difFactory.getDiagrams('c');
			for(SessionRow celem : newDias) {
				fileStatusIndex.markDiagram('A', celem.getId());
			}
			session.getDiagramTable().insert(newDias);
			
			String[] delProjFiles = difFactory.getDeletedFiles();
			for(String delFile : delProjFiles) {
				fileStatusIndex.markFile('d', delFile);
			}
			session.getFileTable().delete(delProjFiles);
			
			ProjectFile[] updFiles = difFactory.getFiles('u');
			for(ProjectFile celem : updFiles) {
				fileStatusIndex.markFile('u', celem.getPath());
				// The change type is set on each file before the table write.
				celem.setChangeType('u');
			}
			session.getFileTable().update(updFiles);
			ProjectFile[] newFiles = difFactory.getFiles('c');
			for(ProjectFile celem : newFiles) {
				fileStatusIndex.markFile('c', celem.getPath());
				celem.setChangeType('c');
			}
			session.getFileTable().insert(newFiles);
			// Runs after the file inserts; the resource table is likewise finished after its own
			// inserts.
			session.getFileTable().collectGarbage();
			
			String[] delRess = difFactory.getDeletedResources();
			for(String delRes : delRess) {
				fileStatusIndex.markResource('d', delRes);
			}
			session.getResourceTable().delete(delRess);
			
			ResourceChange[] updRess = difFactory.getResources('u');
			for(ResourceChange resElem : updRess) {
				fileStatusIndex.markResource('u', resElem.getId());
			}
			session.getResourceTable().update(updRess);
			ResourceChange[] newRess = difFactory.getResources('c');
			for(ResourceChange resElem : newRess) {
				fileStatusIndex.markResource('c', resElem.getId());
			}
			session.getResourceTable().insert(newRess);
			session.getResourceTable().finish();
			
			// The patch header becomes the session's header, which the version check at the top
			// reads on the next call with this session.
			session.setPatchHeader(phead);
			difFactory.close();
	}

	/**
	 * When diffMD5.txt is present, the MD5 of diff.vppdif decides between RIGHT and WRONG. A zip
	 * without it, or one that cannot be read, counts as VERSION_9.
	 */
	public static PatchVersion readPatchVersion(File curVppFile) {
		try {
			ZipFile zipFile = new ZipFile(curVppFile);
			try {
				ZipEntry md5Entry = zipFile.getEntry("diffMD5.txt");
				if(md5Entry != null) {
					String md5 = readAllLines(zipFile.getInputStream(md5Entry));
					
					ZipEntry diffEntry = zipFile.getEntry("diff.vppdif");
					InputStream diffIS = zipFile.getInputStream(diffEntry);
					String md5Calc = Checksums.md5(diffIS);
					diffIS.close();
					if(md5Calc.equals(md5)) {
						return PatchVersion.VERSION_10_RIGHT;
					}
					else {
						return PatchVersion.VERSION_10_WRONG;
					}
				}
			}
			finally {
				zipFile.close();
			}
		} catch (ZipException e) {
			Logger.logException(e);
		} catch (IOException e) {
			Logger.logException(e);
		}
		
		// No vppdif MD5 File: Default to version 9 
		return PatchVersion.VERSION_9;
	}
	
	/**
	 * Errors are logged, not thrown; writeStreamTo closes the input stream.
	 */
	private static void copyFileTo(File src, File dst) {
		try {
			InputStream srcIS = new FileInputStream(src);
			writeStreamTo(srcIS, dst);
		} catch (IOException e) {
			Logger.logException(e);
		}
	}
	
	/**
	 * Copies in 100 KB chunks until read signals end of stream, then closes both streams, so the
	 * caller's input is consumed and closed.
	 */
	private static void writeStreamTo(InputStream srcIS, File dst)
			throws IOException {
		FileOutputStream dstOS = new FileOutputStream(dst);
		try {
			byte[] buff = new byte[100*1024];
			int cRead = srcIS.read(buff);
			while(cRead > 0) {
				dstOS.write(buff, 0, cRead);
				
				cRead = srcIS.read(buff);
			}
		}
		finally {
			dstOS.close();
			srcIS.close();
		}
	}
	
	/**
	 * Lines are decoded as UTF-8 and joined without separators, so abc, newline, def yields
	 * abcdef.
	 */
	private static String readAllLines(InputStream is) throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
		StringBuffer line = new StringBuffer();
		
		String inputLine;
		while ((inputLine = reader.readLine()) != null) {
			line.append(inputLine);
		}
		reader.close();
		return line.toString();
	}
	

	/** @return MD5 of patched vpp */
	public static String readVppMd5(File curVppFile) {
		// Null when vppMD5.txt is absent or the zip cannot be read.
		try {
			ZipFile zipFile = new ZipFile(curVppFile);
			try {
				ZipEntry md5Entry = zipFile.getEntry("vppMD5.txt");
				if(md5Entry != null) {
					return readAllLines(zipFile.getInputStream(md5Entry));
				}
			}
			finally {
				zipFile.close();
			}
		} catch (ZipException e) {
			Logger.logException(e);
		} catch (IOException e) {
			Logger.logException(e);
		}
		
		return null;
	}
	
	/** apply the diffs in the order of pats[] so they get logged in the correct order */
	public static void applyAllDiffs(File[] vppDiffs, File[] pats, FileStatusIndex fileStatusIndex, boolean skipOutdated,
			PatchStatus patchStatus, File vppHistoryPath) {
		// vppDiffs and pats are parallel arrays, and the loop runs over pats.length. verBase
		// exists only when a version check is requested, and it starts from the project version
		// read from vppHistoryPath. This matches the condition applyDiffEntry tests before using
		// it.
		VersionHolder verBase = null;
		if(skipOutdated || patchStatus != null) {
			verBase = new VersionHolder();
			
			verBase.maxVersion = ProjectHistory.getProjectVersion(vppHistoryPath);
		}
		
		for(int p=0; p < pats.length; p++) {
			// Only fileStatusIndex is changed; no session or file is written. A false result (no
			// diff entry, or a failure) falls back to the text histories.
			boolean dfApplied = applyDiffEntry(vppDiffs[p], fileStatusIndex, skipOutdated, verBase, patchStatus);
			if(!dfApplied) {
				final File pat = pats[p];
				replayHistory(pat, fileStatusIndex);
			}
		}
	}

	/**
	 * Reads histories lines of the form action chgType id [content], split on spaces, and skips
	 * lines with fewer than three fields. Action a marks an element, b a column and c a diagram;
	 * other letters are ignored. Any exception is logged and ends the replay, but marks already
	 * made stay.
	 */
	private static void replayHistory(final File pat, FileStatusIndex fileStatusIndex) {
		final File patFilePath = pat;
		ZipFile patchzip = null;
		try {
			patchzip = new ZipFile(patFilePath);
			
			ZipEntry entry = patchzip.getEntry("histories");
			InputStream is = patchzip.getInputStream(entry);
			// Uses the platform default charset.
			BufferedReader bis = new BufferedReader(new InputStreamReader(is));
			try {
				String line = bis.readLine();
				while(line != null) {
					String[] args = line.split(" ");
					if(args.length >= 3) {
						char action = args[0].charAt(0);
						char chgType = args[1].charAt(0);
						String id = args[2];
						String content = null;
						if(args.length > 3) {
							content = args[3];
						}
						
						ModelReference modelRef = new ModelReference(id);
						// A b action whose id path has more than one part is treated as c and
						// marks a diagram.
						if(action == 'b' && modelRef.getIdPath().length > 1) {
							action = 'c'; // nested 'b' ids are handled as 'c' actions
						}
						switch (action) {
						case 'a':
							fileStatusIndex.markElement(chgType, modelRef.getId());
							if(chgType == 'A') {
								String[] tmpFileIdPath = modelRef.getIdPath();
								// Naechsthoehere Verfuegbarkeit eintragen
								if(tmpFileIdPath.length > 1) {
									// An added element with a nested path marks the last path
									// segment for regeneration.
									String parId = tmpFileIdPath[tmpFileIdPath.length-1];
									fileStatusIndex.markForRegeneration(parId);
								}
							}
							break;
						case 'b':
							fileStatusIndex.markColumn(chgType, modelRef.getId());
							break;
						case 'c':
							fileStatusIndex.markDiagram(chgType, modelRef.getId());
							break;
						}
						
					}
					
					line = bis.readLine();
				}
			}
			finally {
				bis.close();
			}
			
			// File history entries:
			
			ZipEntry fileHisEntry = patchzip.getEntry("fileHistories");
			InputStream fisHis = patchzip.getInputStream(fileHisEntry);
			BufferedReader fileHisRdr = new BufferedReader(new InputStreamReader(fisHis));
			try {
				String line = fileHisRdr.readLine();
				while(line != null) {
					// Lines are chgType:id. A, D and U map to c, d and u, and any other type maps
					// to n, so A:model/x calls markFile('c', "model/x").
					final String[] args = line.split(":");
					if(args.length >= 2) {
						final char chgType = args[0].charAt(0);
						final String id = args[1];
						
						// project/.project und .buildNumber immer ignorieren
						if(!id.equals("project/.project") && !id.equals(".buildNumber")) {
							char action = 'n';
							if(chgType == 'A') {
								action = 'c';
							}
							else if(chgType == 'D') {
								action = 'd';
							}
							else if(chgType == 'U') {
								action = 'u';
							}
							
							fileStatusIndex.markFile(action, id);
						}
					}
					
					line = fileHisRdr.readLine();
				}
			}
			finally {
				fileHisRdr.close();
			}
		} catch (Exception e) {
			Logger.logException(e);
		}
		finally {
			if(patchzip != null) {
				try {
					patchzip.close();
				} catch (IOException e) {
					Logger.logException(e);
				}
			}
		}
	}

	/** 
	 * @return true if the patch has a diff entry that was handled
	 */
	private static boolean applyDiffEntry(File vppDiff, FileStatusIndex fileStatusIndex, boolean skipOutdated,
			VersionHolder verBase, PatchStatus status) {
		// Returns false when the zip has no diff.vppdif or anything throws, which makes the caller
		// replay the histories; marks set before a failure stay. A skipped outdated patch returns
		// true, so it is not replayed either.
		ZipFile vppDif = null;
		
		try {
			vppDif = new ZipFile(vppDiff);
			
			final String zeDiffName = "diff.vppdif";
			ZipEntry zeDiff = vppDif.getEntry(zeDiffName);
			if(zeDiff == null) {
				return false;
			}
			
			File difFile = File.createTempFile("vptw", ".vppdif");
			
			try {
				writeStreamTo(vppDif.getInputStream(zeDiff), difFile);
				DiagramFactory difFactory = DiagramFactory.load(difFile);
				if(skipOutdated || status != null) {
					// Compare version numbers of patch vs. myself
					try {
						ModelDefinition patVersion = DefinitionLoader.parse(difFactory.getHeader().getDefinition());
						if(patVersion != null) {
							int refVersion  = VersionParser.parse(patVersion).getVersionNumber();
							// maxVersion is a running maximum across the chain: starting at 12,
							// patches 13, 12 and 14 give a new max of 13, then outdated, then a
							// new max of 14. verBase is non-null here because applyAllDiffs
							// creates it under the same condition.
							if(verBase.maxVersion >= refVersion) {
								if(skipOutdated) {
									difFactory.close();
									return true;
								}
								// Only reached with skipOutdated false, so status is non-null.
								status.outdated = true;
							}
							else {
								verBase.maxVersion = refVersion;
							}
						}
					} catch (Exception e) {
						Logger.logException(e);
					}
				}
				
				// Same marks as applyDiff, without touching any table.
				for(String delFile : difFactory.getDeletedElements()) {
					fileStatusIndex.markElement('D', delFile);
				}
				
				for(DiagramElement2 celem : difFactory.getElements('u')) {
					fileStatusIndex.markElement('U', celem.getId());
				}
				for(DiagramElement2 celem : difFactory.getElements('c')) {
					fileStatusIndex.markElement('A', celem.getId());
					if(celem.getParentId() != null) {
						// Mark for re-generating
						fileStatusIndex.markForRegeneration(celem.getParentId());
					}
				}
				
				for(String delCol : difFactory.getDeletedColumns()) {
					fileStatusIndex.markColumn('D', delCol);
				}
				
				for(ColumnInfo celem : difFactory.getColumns('u')) {
					fileStatusIndex.markColumn('U', celem.getId());
				}
				for(ColumnInfo celem : difFactory.getColumns('c')) {
					fileStatusIndex.markColumn('A', celem.getId());
				}
				
				for(String delDia : difFactory.getDeletedDiagrams()) {
					fileStatusIndex.markDiagram('D', delDia);
				}
				
				for(SessionRow celem : difFactory.getDiagrams('u')) {
					fileStatusIndex.markDiagram('U', celem.getId());
				}
				for(SessionRow celem : difFactory.getDiagrams('c')) {
					fileStatusIndex.markDiagram('A', celem.getId());
				}
				
				for(String delFile : difFactory.getDeletedFiles()) {
					fileStatusIndex.markFile('d', delFile);
				}
				for(ProjectFile celem : difFactory.getFiles('u')) {
					fileStatusIndex.markFile('u', celem.getPath());
				}
				for(ProjectFile celem : difFactory.getFiles('c')) {
					fileStatusIndex.markFile('c', celem.getPath());
				}
				
				for(String delRes : difFactory.getDeletedResources()) {
					fileStatusIndex.markResource('d', delRes);
				}
				for(ResourceChange resElem : difFactory.getResources('u')) {
					fileStatusIndex.markResource('u', resElem.getId());
				}
				for(ResourceChange resElem : difFactory.getResources('c')) {
					fileStatusIndex.markResource('c', resElem.getId());
				}
				
				difFactory.close();
			}
			finally {
				// The temp copy is deleted even when loading or marking throws.
				difFile.delete();
			}
			
		} catch (Exception e) {
			Logger.logException(e);
			return false;
		} finally {
			if(vppDif != null) {
				try {
					vppDif.close();
				} catch (IOException e) {
					Logger.logException(e);
				}
			}
		}
		
		return true;
	}

	/** @return the lines of history.txt up to the first empty line, or null */
	public static String[] readHistoryLines(File vppDiff) {
		// An I/O error while reading is logged and gives null rather than the lines read so far;
		// the reader uses the platform default charset.
		try {
			ZipFile zipFile = new ZipFile(vppDiff);
			try {
				ZipEntry hisEntry = zipFile.getEntry("history.txt");
				if(hisEntry != null) {
					try {
						BufferedReader reader = new BufferedReader(new InputStreamReader(zipFile.getInputStream(hisEntry)));
						Collection<String> lines = new ArrayList<String>();
						
						String hisLine = reader.readLine();
						while(hisLine != null && hisLine.length() > 0) {
							lines.add(hisLine);
							
							hisLine = reader.readLine();
						}
						
						String[] hisArray = new String[lines.size()];
						lines.toArray(hisArray);
						return hisArray;
					} catch (IOException e) {
						Logger.logException(e);
					}
				}
			}
			finally {
				zipFile.close();
			}
		} catch (ZipException e) {
			Logger.logException(e);
		} catch (IOException e) {
			Logger.logException(e);
		}
		
		return null;
	}
	
}
