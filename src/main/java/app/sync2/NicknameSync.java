package app.sync2;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import app.model.ItemRef;
import app.model.ModelItem;
import app.util.Logger;
import app.project.ProjectFile;

// Compares the nickname files of two sessions and reports the differences
// to a ModelWriter.
public class NicknameSync {

	// Sync attributes.
	public static void syncAttributes(ProjectFile[] source, app.session.Session srcSession, app.session.Session dstSession, List<ModelItem> target) {
		// Each writer decides what an added, matched or removed entry means for its list.
		syncNicknames(source, srcSession, dstSession, new AttributeWriter(target));
	}

	// Sync operations.
	public static void syncOperations(ProjectFile[] source, app.session.Session srcSession, app.session.Session dstSession, List<ItemRef> target) {
		syncNicknames(source, srcSession, dstSession, new MethodWriter(target));
	}

	// Sync documentation into an existing change list.
	public static void syncDocumentation(ProjectFile[] source, app.session.Session srcSession, app.session.Session dstSession, List<ModelItem> target) {
		syncNicknames(source, srcSession, dstSession, new AttributeUpdater(target));
	}

	private static void syncNicknames(ProjectFile[] source, app.session.Session srcSession, app.session.Session dstSession, ModelWriter target) {
		// Null means there is no index file, so nothing is compared.
		TypePair shape = groupNicknames(source, srcSession);
		if (shape == null) return;
		// The index is compared first, because syncEntry finds elements through the writer's
		// registry that this step fills.
		syncColumns(shape.first, dstSession, target);
		for (ProjectFile file : shape.rest) {
			String key = file.getPath();
			// Ticket files and nicknameWhenSave are not per-nickname content.
			if (key.endsWith("/ticket")) continue;
			if (key.equals("nickname/nicknameWhenSave")) continue;
			syncEntry(file, srcSession, dstSession, target);
		}
	}

	// Splits the nickname files into the index file and the other entries,
	// loading the index from the session when only entries are given.
	private static TypePair groupNicknames(ProjectFile[] source, app.session.Session srcSession) {
		ProjectFile contract = null;
		Collection entries = new ArrayList();
		for (ProjectFile file : source) {
			String key = file.getPath();
			if (!key.startsWith("nickname/")) continue;
			if (file.getPath().equals("nickname/index")) {
				contract = file;
			} else {
				entries.add(file);
			}
		}
		// Only entry files changed, so the index is taken from the source session.
		if (contract == null && entries.size() > 0) {
			contract = srcSession.getFiles().get("nickname/index");
		}
		if (contract == null) return null;
		return new TypePair(contract, (ProjectFile[])entries.toArray(new ProjectFile[entries.size()]));
	}

	// Matches each index entry against the session's copy, first by key,
	// then by value.
	private static void syncColumns(ProjectFile srcPairs, app.session.Session dstSession, ModelWriter target) {
		// A missing or deleted file in the other session yields no pairs, so every source pair is
		// reported as added.
		NamedFlag[] dstFlags = readColumnPairs(dstSession.getFiles().get(srcPairs.getPath()));
		NamedFlag[] srcFlags = readColumnPairs(srcPairs);
		for (NamedFlag src : srcFlags) {
			NamedFlag match = null;
			for (NamedFlag dst : dstFlags) {
				// A key match wins over a value match, which catches renamed keys holding the same
				// value.
				if (dst.key.equals(src.key)) {
					match = dst;
					break;
				}
			}
			if (match == null) {
				for (NamedFlag dst : dstFlags) {
					if (dst.value.equals(src.value)) {
						match = dst;
						break;
					}
				}
			}
			if (match != null) {
				target.replace(src, match);
				// Marks the other side's pair as used so that the removal pass below skips it.
				match.dirty = true;
			} else {
				target.add(src);
			}
		}
		// Entries left unmatched are reported as removed.
		for (NamedFlag dst : dstFlags) {
			// Must run after all matching, or pairs matched later would be reported as removed.
			if (!dst.dirty) target.remove(dst);
		}
	}

	// Compares one per-nickname file against the same file of every alias
	// of that nickname in the other session.
	private static void syncEntry(ProjectFile file, app.session.Session srcSession, app.session.Session dstSession, ModelWriter target) {
		// Paths look like nickname/<nick>/<label> or nickname/<nick>/<section>/<column>.
		String[] parts = file.getPath().split("/");
		Synchronizer tgt = target.find(parts[1]);
		// The nickname is unknown or deleted on the writer's side.
		if (tgt == null) return;
		if (parts.length == 4) {
			String section = parts[2];
			String column = parts[3];
			String fullLabel = section + "/" + column;
			// Folds the column suffix into the section, for example htmlDocumentation/x_text
			// becomes section htmlText and column x.
			if ("htmlDocumentation".equals(section) && column.endsWith("_returnTypeDocumentation")) {
				section = "operationReturnTypeHTMLDocumentation";
				column = column.substring(0, column.length() - "_returnTypeDocumentation".length());
			} else if ("htmlDocumentation".equals(section) && column.endsWith("_text")) {
				section = "htmlText";
				column = column.substring(0, column.length() - "_text".length());
			} else if ("documentation".equals(section) && column.endsWith("_text")) {
				section = "plainText";
				column = column.substring(0, column.length() - "_text".length());
			}
			Collection others = new ArrayList();
			for (String otherNick : tgt.listNames()) {
				ProjectFile otherFile = dstSession.getFiles().get("nickname/" + otherNick + "/" + fullLabel);
				if (otherFile != null) others.add(otherFile);
			}
			ProjectFile[] otherFiles = (ProjectFile[])others.toArray(new ProjectFile[others.size()]);
			Collection consumed = new HashSet();
			// A deleted source file contributes nothing, so every matching file on the other side
			// is reported as other-side only.
			if (file.getStatus() != 'd') {
				String value = file.getText();
				ColumnValue source = new ColumnValue(column, section, value, 0);
				if (otherFiles.length > 0) {
					// Only the last alias file found is compared; the others are reported below as
					// present on the other side only.
					String otherValue = otherFiles[otherFiles.length-1].getText();
					if (!source.value.equals(otherValue)) {
						tgt.pushPart(source, otherValue, srcSession);
					}
					consumed.add(otherFiles[otherFiles.length-1].getPath());
				} else tgt.pushWhole(source, srcSession);
			}
			for (ProjectFile other : otherFiles) {
				if (consumed.contains(other.getPath())) continue;
				tgt.pushSource(new ColumnValue(column, section, other.getText(), 0), srcSession);
			}
			return;
		}
		String label = parts[2];
		Collection others = new ArrayList();
		for (String otherNick : tgt.listNames()) {
			ProjectFile otherFile = dstSession.getFiles().get("nickname/" + otherNick + "/" + label);
			if (otherFile != null) others.add(otherFile);
		}
		// The rows of all alias files are merged into one table.
		ParamRegistry dstRows = readDocTable((ProjectFile[])others.toArray(new ProjectFile[others.size()]));
		Collection consumed = new HashSet();
		if (file.getStatus() != 'd') {
			for (Object o : readDocTable(file).values()) {
				ColumnValue srcRow = (ColumnValue)o;
				ColumnValue tgtRow = dstRows.lookup(srcRow.key, srcRow.field);
				if (tgtRow != null) {
					if (!srcRow.value.equals(tgtRow.value)) {
						tgt.pushPart(srcRow, tgtRow.value, srcSession);
					}
					consumed.add(tgtRow);
				} else tgt.pushWhole(srcRow, srcSession);
			}
		}
		for (Object o : dstRows.values()) {
			ColumnValue tgtRow = (ColumnValue)o;
			if (consumed.contains(tgtRow)) continue;
			tgt.pushSource(tgtRow, srcSession);
		}
	}

	private static NamedFlag[] readColumnPairs(ProjectFile file) {
		// A missing or deleted file reads as empty.
		if (file == null || file.getStatus() == 'd') return new NamedFlag[0];
		Collection out = new ArrayList();
		try {
			InputStream in = new ByteArrayInputStream(file.getContent());
			if (in != null) {
				try {
					InputStreamReader r = new InputStreamReader(in, "UTF-8");
					try {
						BufferedReader rdr = new BufferedReader(r);
						try {
							String line = rdr.readLine();
							boolean more = true;
							while (more && line != null) {
								// Splits at the last tab, so a key may contain tabs and the value
								// may not.
								int pos = line.lastIndexOf("\t");
								// Reading stops at the first line without a tab, or one starting
								// with a tab.
								if (pos <= 0) more = false;
								else {
									String key = line.substring(0, pos);
									String value = line.substring(pos + 1);
									out.add(new NamedFlag(value, key));
									line = rdr.readLine();
								}
							}
						} finally {
							rdr.close();
						}
					} finally {
						r.close();
					}
				} finally {
					in.close();
				}
			}
		} catch (Exception e) {
			Logger.error(e);
		}
		return (NamedFlag[])out.toArray(new NamedFlag[out.size()]);
	}

	private static ParamRegistry readDocTable(ProjectFile... files) {
		ParamRegistry out = new ParamRegistry();
		try {
			for (ProjectFile file : files) {
				if (file == null || file.getStatus() == 'd') continue;
				InputStream in = new ByteArrayInputStream(file.getContent());
				if (in != null) {
					try {
						InputStreamReader r = new InputStreamReader(in, "UTF-8");
						try {
							BufferedReader rdr = new BufferedReader(r);
							try {
								String line = rdr.readLine();
								boolean more = true;
								while (more && line != null) {
									// Rows are key, field, value and an optional number, separated
									// by tabs; a bad row ends the file.
									int pos = line.indexOf('\t');
									if (pos <= 0) more = false;
									else {
										int pos2 = line.indexOf('\t', pos + 1);
										if (pos2 <= 0) more = false;
										else {
											int pos3 = line.indexOf('\t', pos2 + 1);
											String key = line.substring(0, pos);
											String field = line.substring(pos + 1, pos2);
											String value;
											int number = 0;
											if (pos3 < 0) {
												value = line.substring(pos2 + 1);
											} else {
												value = line.substring(pos2 + 1, pos3);
												try {
													// A number that does not parse is left at 0.
													number = Integer.parseInt(line.substring(pos3 + 1));
												} catch (Exception e) {
												}
											}
											// The pilcrow stands for a line break inside the
											// value.
											out.add(key, field, value.replace('\u00b6', '\n'), number);
											line = rdr.readLine();
										}
									}
								}
							} finally {
								rdr.close();
							}
						} finally {
							r.close();
						}
					} finally {
						in.close();
					}
				}
			}
		} catch (Throwable e) {
			Logger.error(e);
		}
		return out;
	}
}
