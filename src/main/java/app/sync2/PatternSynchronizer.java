/*
 * Synchronizes the local design pattern directory with the pattern files the repository handler
 * supplies. syncPatterns fetches the server configuration and lists local files through
 * PatFileFilter. computeChanges classifies each file by comparing content hashes with the state
 * SyncStateStore recorded at the last sync. applyDifference shows the result in a dialog and, when
 * it is confirmed, has commitChanges upload, copy and delete files and rewrite the sync state. A
 * pattern timer is started with the handler's help action when one exists, and it is always
 * stopped at the end, where the configuration's source file is also deleted.
 */
package app.sync2;

import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.db.FileUtils;
import app.dependents.PatternRegistry;
import app.i18n.LanguageManager;
import app.model8.FileItem;
import app.model8.FileList;
import app.model8.FileSelection;
import app.model8.ResultFlag;
import app.util.Checksums;
import app.util.Logger;
import teamwork.ui.PatternSyncDialog;
import teamwork.ui.SwingUtil;

public class PatternSynchronizer {

	private final TeamworkManager teamwork;
	
	public PatternSynchronizer(TeamworkManager teamwork) {
		this.teamwork = teamwork;
	}
	
	/**
	 * Any exception is only logged, and the result is returned as the earlier steps left it.
	 */
	public ResultFlag syncPatterns() {
		ResultFlag result = new ResultFlag();
		FileSelection config = null;		

		try {			
			config = teamwork.getHandler().createConfig();
			// A missing configuration, or one that reports itself unavailable, ends the sync with
			// the configuration's own message when it has one and a translated fallback otherwise.
			if (config == null || !config.isAvailable()) {
				String message = null;
				if(config != null) {
					message = config.getErrorMessage();
				}
				
				if (message == null) {
					message = LanguageManager.getInstance().translate(
							"Cannot get pattern files from server.");
				}
				result.setError(message);
				return result;
			}
			
			ActionListener help = teamwork.getHandler().createHelpAction();
			if (help != null) {
				TeamworkManager.startSynPatternTimer(help);
			}

			File[] serverFiles = config.getFiles();
			File[] localFiles = this.listLocalPatternFiles();

			// With no files on either side there is nothing to compare, so the sync state is
			// rewritten from the current directory listing and success is returned.
			if ((localFiles == null || localFiles.length < 1) && (serverFiles == null || serverFiles.length < 1)) {
				result.setSuccess(true);	
				result.setReason(LanguageManager.getInstance().translate("No pattern found on local and server."));
				SyncStateStore store = new SyncStateStore();
				store.writeSyncState();
				return result;
			}

			FileList differences = computeChanges(localFiles, serverFiles);

			applyDifference(differences, config, result);
			
		} catch (Exception e) {
			Logger.info(e);
		} finally {
			TeamworkManager.stopSynPatternTimer();
			// The config is handed back to the handler unless the sync succeeded with isEnabled
			// set.
			if (!result.isSuccess() || !result.isEnabled()) {
				teamwork.getHandler().setConfig(config);
			}
			if (config != null) {
				config.deleteSourceFile();
			}
		}
		return result;
	}
	
	
	private void applyDifference(FileList differences, FileSelection config, ResultFlag result) {
		// When no item has a kind to act on, the dialog is skipped and success is reported.
		if (!differences.hasAnyKind()) {
			result.setSuccess(true);
			result.setReason("No difference found.");
			return;
		}

		PatternSyncDialog dlg = new PatternSyncDialog(differences, config.isHidden());
		int resultCode = SwingUtil.showDialog(teamwork.getParentComponent(), dlg);
		// A dialog result of 0 commits the chosen changes, and any other result reports success
		// without changes. The commit's reason is copied only when result has none yet, with a
		// translated default when the commit gives none. A failed commit copies its error, and a
		// null commit result leaves result untouched.
		if (0 == resultCode) {
			ResultFlag syncResult = commitChanges(config, differences, dlg.getComment());
			if (syncResult != null && syncResult.isSuccess()) {
				result.setEnabled(syncResult.isEnabled());
				result.setSuccess(true);
				if(result.getReason() == null) {
					if(syncResult.getReason() == null) {
						result.setReason(LanguageManager.getInstance().translate("Design patterns are synchronized with server."));
					} else {
						result.setReason(syncResult.getReason());
					}
				}
			} else if(syncResult != null){
				result.setError(syncResult.getErrorMessage());
			}
		} else{
			result.setSuccess(true);
		}
	}
	
	
	/**
	 * Sorts every item into four lists by kind, and kind 3 items also by mode. Appended files and
	 * drop names go to a single commit task that needs design pattern permission. Replacements are
	 * copied into the pattern directory and deletions removed from it, but only when that commit
	 * succeeds or had nothing to send, and the sync state is then rewritten.
	 */
	private ResultFlag commitChanges(FileSelection config, FileList list, String comment) {
		if (list == null) {
			ResultFlag result = new ResultFlag();
			result.setError(LanguageManager.getInstance().translate("Pattern not found."));
			return result;
		}

		List replaces = new ArrayList();
		List appends = new ArrayList();
		List drops = new ArrayList();
		List deletes = new ArrayList();
		FileItem[] items = list.toArray();
		for (FileItem item : items) {
			switch (item.getKind()) {
			// Selected kind 1 items contribute only their name; unselected ones contribute their
			// file for upload.
			case 1:
				if (item.isSelected()) {
					drops.add(item.getFile().getName());
				} else {
					appends.add(item.getFile());
				}
				break;

			case 2: 
				// For kind 2 items, the selection decides between deleting the local copy and
				// copying the item's file, which is the server version, into the directory.
				if (item.isSelected()) {
					deletes.add(item.getFile());
				} else {
					replaces.add(item.getFile());
				}
				break;

			case 3:
				int mode = item.getMode();
				switch (mode) {
				case 1:	// Keep the local file and upload it
					appends.add(item.getFile());
					break;

				case 2:	// Just overwrite by server
					replaces.add(item.getOutputFile());
					break;

				case 4: 	// Rename local file, overwrite by server
					File file = item.getFile();
					String revision = item.getRevision();
					File newFile = renamePatternFile(file, revision);
					// The renamed local file is registered with PatternRegistry under the revision
					// and uploaded, while the server version takes the old name. If the rename
					// fails, the item is only logged and joins no list.
					if (newFile != null && newFile.exists()) {
						PatternRegistry.updatePatternPath(newFile.getAbsolutePath(), revision);
						appends.add(newFile);
						replaces.add(item.getOutputFile());
					} else {
						Logger.error("rename pattern fail : " + item.getFile() + " , rename to " + item.getRevision());
					}
					break;

				default:
					break;
				}
				break;

			case 5:
				// Kind 5 items take the server version when computeChanges attached one that
				// exists; otherwise the local copy is deleted.
				if (item.getOutputFile() != null && item.getOutputFile().exists()) {
					replaces.add(item.getOutputFile());
				} else {
					deletes.add(item.getFile());
				}
				break;

			default:
				break;
			}
		}

		File[] appendFiles = null;
		String[] keepFileNames = null;
		ResultFlag result = null;

		if (!appends.isEmpty()) {
			appendFiles = (File[]) appends.toArray(new File[appends.size()]);
		}

		if (appendFiles != null || !drops.isEmpty()) {
			// Without permission the result fails with a translated message, so no local file is
			// copied or deleted below.
			if (teamwork.getConnection().getSession().getPermissions().isDesignPattern()) {
				keepFileNames = (String[]) drops.toArray(new String[drops.size()]);
				result = teamwork.getHandler().createCommitTask(config, appendFiles, keepFileNames, comment);
				// The enabled flag tells syncPatterns not to hand the configuration back to the
				// handler.
				result.setEnabled(true);
			} else {
				result = new ResultFlag();
				result.setSuccess(false);				
				result.setError(LanguageManager.getInstance().translate("No permission to commit design pattern."));
			}
		} else {
			result = new ResultFlag();
			result.setSuccess(true);
		}

		if (result != null && result.isSuccess()) {
			if (!replaces.isEmpty()) {
				File designPatternDir = DesignPatternRepo.repoDirectory();
				if (!designPatternDir.exists()) {
					designPatternDir.mkdirs();
				}

				for (Iterator it = replaces.iterator(); it.hasNext();) {
					File src = (File) it.next();
					// Each file is copied under its own name, so a server file replaces the local
					// pattern of the same name.
					FileUtils.copyFile(src, new File(designPatternDir, src.getName()));
				}
			}

			if (!deletes.isEmpty()) {
				File designPatternDir = DesignPatternRepo.repoDirectory();
				for (Iterator it = deletes.iterator(); it.hasNext();) {
					File src = (File) it.next();
					// remove file
					File file = new File(designPatternDir, src.getName());
					file.delete();
				}
			}

			// Rewriting the state records the hashes now on disk, so the next computeChanges
			// treats these files as unchanged. A write failure turns the result into an error.
			SyncStateStore store = new SyncStateStore();
			try {
				store.writeSyncState();
			} catch (IOException e) {
				Logger.info(e);
				result.setSuccess(false);
				result.setError(LanguageManager.getInstance().translate("Error updating design pattern synchronization data."));
				return result;
			}
		}
		return result;
	}

	/**
	 * Builds one item per file name. Local files that lack a recorded hash, differ from it or
	 * cannot be hashed get kind 1 when the session may commit design patterns and kind 5
	 * otherwise. Recorded files missing locally get the same kind and are selected. Server files
	 * then refine the items: new names become kind 2, kind 5 items get the server file as output,
	 * and other items compare hashes. Recorded files absent on the server turn items still at kind
	 * 0 into selected kind 2.
	 */
	private FileList computeChanges(File[] localFiles, File[] serverFiles) {
		boolean canCommit = teamwork.getConnection().getSession().getPermissions().isDesignPattern();
		FileList list = new FileList();
		Map syncState = new SyncStateStore().readSyncState();
		if (localFiles != null) {
			// files recorded at the last sync that are no longer present locally
			List removedFiles = new ArrayList();
			for (String name : (Set<String>) syncState.keySet()) {
				removedFiles.add(new File(DesignPatternRepo.repoDirectory(), name));
			}
			for (File file : localFiles) {
				// This matches by File equality of path names, which works because both sides are
				// built from DesignPatternRepo.repoDirectory() and the file name.
				removedFiles.remove(file);
				try {
					String hash = (String) syncState.get(file.getName());
					boolean changed;
					if (hash == null) {
						changed = true;
					} else {
						changed = !hash.equals(Checksums.hashOf(file));
					}
					FileItem item = new FileItem(file);
					if (changed) {
						item.setKind(canCommit ? 1 : 5);
					}
					list.add(item);
				} catch (IOException e) {
					Logger.info(e);
					FileItem item = new FileItem(file);
					item.setKind(canCommit ? 1 : 5);
					list.add(item);
				}
			}
			for (File file : (List<File>) removedFiles) {
				FileItem item = new FileItem(file);
				item.setKind(canCommit ? 1 : 5);
				item.setSelected(true);
				list.add(item);
			}
		}

		// files recorded at the last sync that are no longer present on the server
		List missingFiles = new ArrayList();
		for (String name : (Set<String>) syncState.keySet()) {
			missingFiles.add(new File(DesignPatternRepo.repoDirectory(), name));
		}
		if (serverFiles != null) {
			for (File file : serverFiles) {
				// The server file is matched by its name under the pattern directory rather than
				// by its own path.
				missingFiles.remove(new File(DesignPatternRepo.repoDirectory(), file.getName()));
				FileItem item = list.findByName(file.getName());
				if (item == null) {
					item = new FileItem(file);
					item.setKind(2);
					list.add(item);
				}
				if (item.getKind() == 5) {
					item.setOutputFile(file);
				} else {
					String hash = (String) syncState.get(file.getName());
					// With no recorded hash, a local change whose content equals the server file
					// becomes kind 0, and differing content becomes kind 3 with the server file
					// attached. A hash failure leaves the item as it was.
					if (hash == null) {
						if (item.getKind() == 1) {
							try {
								if (Checksums.hashOf(file).equals(Checksums.hashOf(item.getFile()))) {
									item.setKind(0);
								} else {
									item.setKind(3);
									item.setOutputFile(file);
								}
							} catch (IOException e) {
								Logger.info(e);
							}
						}
					} else {
						try {
							// When the server content differs from the recorded hash, an item at
							// kind 0 takes the server file as kind 2. A selected kind 1 item is
							// unselected and does the same, and an unselected kind 1 item becomes
							// kind 3.
							if (!Checksums.hashOf(file).equals(hash)) {
								if (item.getKind() == 0) {
									item.setFile(file);
									item.setKind(2);
								} else if (item.getKind() == 1) {
									if (item.isSelected()) {
										item.setSelected(false);
										item.setFile(file);
										item.setKind(2);
									} else {
										item.setKind(3);
										item.setOutputFile(file);
									}
								}
							}
						} catch (IOException e) {
							Logger.info(e);
						}
					}
				}
			}
		}
		for (File file : (List<File>) missingFiles) {
			FileItem item = list.findByName(file.getName());
			if (item == null) {
				item = new FileItem(new File(DesignPatternRepo.repoDirectory(), file.getName()));
				list.add(item);
			}
			// Only items still at kind 0 change; items with a local change keep their kind.
			if (item.getKind() == 0) {
				item.setKind(2);
				item.setSelected(true);
			}
		}
		return list;
	}

	
	private File[] listLocalPatternFiles() {
		File dir = DesignPatternRepo.repoDirectory();
		return dir.listFiles(new PatFileFilter());
	}

	

	public static String getSyncingMessage(String user) {
		// A null or blank user name is replaced by a translated placeholder before formatting.
		if (user == null || user.trim().equals("")) {
			user = LanguageManager.getInstance().translate("Some one");
		}
		String messageKey = "{0} is synchronizing, please try again later.";
		String[] arguments = new String[] { user };
		return LanguageManager.getInstance().format(messageKey, arguments);
	}

	/**
	 * Renames the file within its own directory to the revision plus .pat, so revision "r7" gives
	 * r7.pat. Returns null for a null file or when renameTo fails.
	 */
	private File renamePatternFile(File file, String rename) {
		if (file != null) {
			String newName = rename + ".pat";
			File newFile = new File(file.getParentFile(), newName);
			if (file.renameTo(newFile)) {
				return newFile;
			}
		}
		return null;
	}
	
	
	
}
