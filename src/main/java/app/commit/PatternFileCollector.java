/*
 * Turns the server's answer to a pattern sync into a result the caller can show. A missing or
 * pattern-less answer gets an error message. Otherwise, the .pat files in the local repository
 * folder are matched by name against the server files. They are attached as FileEntry items whose
 * state marks local-only (1), server-only (2) or differing (3) files, and identical files are left
 * unset.
 */
package app.commit;

import java.awt.event.ActionListener;
import java.io.File;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Map;

import app.checkin.serial.SyncPatternRequest;
import app.i18n.LanguageManager;
import teamwork.update.ProjectFiles;
import app.teamwork2.DesignPatternRepo;
import app.vcs.model.ItemList;
import app.util.Checksums;
import app.util.Logger;

public abstract class PatternFileCollector {
	protected abstract SyncPatternRequest getCurrentResult();

	protected abstract ActionListener getProgressListener();

	public SyncPatternRequest collectPatterns() {
		SyncPatternRequest lResult = getCurrentResult();
		// A null answer is replaced by a new request so the caller always gets a result; an error
		// already set on the answer is kept over the translated default.
		if (lResult == null || !lResult.hasPattern()) {
			String lError = null;
			if (lResult != null) {
				lError = lResult.getErrorMessage();
			} else {
				lResult = new SyncPatternRequest();
			}
			if (lError == null) {
				lError = LanguageManager.getInstance().translate(
						"Cannot get pattern files from server.");
			}
			lResult.setErrorMessage(lError);
		} else {
			ActionListener lListener = getProgressListener();
			// The sync keep-alive timer is stopped only when a progress listener exists.
			if (lListener != null) {
				ProjectFiles.stopSynPatternAliveTimer();
			}
			File[] lRemoteFiles = lResult.getFiles();
			File[] lLocalFiles = listLocalPatternFiles();
			// With no pattern files on either side, a translated notice is stored through
			// setPattern and no list is attached.
			if ((lLocalFiles == null || lLocalFiles.length < 1)
					&& (lRemoteFiles == null || lRemoteFiles.length < 1)) {
				lResult.setPattern(LanguageManager.getInstance().translate(
						"No pattern found on local and server."));
			} else {
				ItemList lList = mergePatternFiles(lLocalFiles, lRemoteFiles);
				lResult.setListener(lList);
			}
		}
		return lResult;
	}

	/**
	 * File.listFiles returns null when the folder is missing or unreadable, which the merge treats
	 * as no local files.
	 */
	private File[] listLocalPatternFiles() {
		File lRepoDir = DesignPatternRepo.getRepoDir();
		return lRepoDir.listFiles(new PatFileFilter(this));
	}

	/**
	 * Example: local a.pat and b.pat with server b.pat and c.pat gives a state 1, b compared by
	 * hash, and c state 2; names match exactly, letter case included.
	 */
	private ItemList mergePatternFiles(File[] aLocalFiles, File[] aRemoteFiles) {
		ItemList lResult = new ItemList();
		File[] lRemoteFiles = null;
		if (aLocalFiles != null) {
			Map lServerMap = null;
			if (aRemoteFiles != null) {
				lServerMap = new Hashtable();
				int lCount = aRemoteFiles.length;
				File lServerFile = null;
				String lFileName = null;
				for (int i = 0; i < lCount; i++) {
					lServerFile = aRemoteFiles[i];
					lFileName = lServerFile.getName();
					lServerMap.put(lFileName, lServerFile);
				}
			}
			File lLocalFile = null;
			String lLocalHash = null;
			for (int i = 0; i < aLocalFiles.length; i++) {
				lLocalFile = aLocalFiles[i];
				String name = lLocalFile.getName();
				File lServerFile = null;
				if (lServerMap != null) {
					lServerFile = (File) lServerMap.get(name);
					// Removing each matched name leaves only server-only files in the map for the
					// pass below; with duplicate server names, the later file wins.
					lServerMap.remove(name);
				}
				FileEntry lItem = new FileEntry(lLocalFile);
				lResult.add(lItem);
				if (lServerFile == null) {
					lItem.setState(1);
				} else {
					lItem.setResultFile(lServerFile);
					try {
						lLocalHash = Checksums.computeHash(lLocalFile);
						String lServerHash = Checksums.computeHash(lServerFile);
						Logger.info("-------------------------");
						Logger.info("lFile " + lLocalFile);
						Logger.info("lLocalHash " + lLocalHash);
						Logger.info("lServerFile " + lServerFile);
						Logger.info("lServerHash " + lServerHash);
						if (!lLocalHash.equals(lServerHash)) {
							lItem.setState(3);
						}
					} catch (Exception err) {
						Logger.info(err);
						lItem.setState(3);
					}
				}
			}
			if (lServerMap != null && !lServerMap.isEmpty()) {
				Collection lValues = lServerMap.values();
				lRemoteFiles = (File[]) lValues.toArray(new File[lValues.size()]);
			}
		} else {
			lRemoteFiles = aRemoteFiles;
		}
		if (lRemoteFiles != null) {
			int lCount = lRemoteFiles.length;
			for (int i = 0; i < lCount; i++) {
				File lFile = lRemoteFiles[i];
				FileEntry lItem = new FileEntry(lFile);
				lResult.add(lItem);
				lItem.setState(2);
			}
		}
		return lResult;
	}

	/**
	 * A null or blank name falls back to a translated placeholder before formatting.
	 */
	protected String buildBusyMessage(String lPrjName) {
		if (lPrjName == null || lPrjName.trim().equals("")) {
			lPrjName = LanguageManager.getInstance().translate("Some one");
		}
		return LanguageManager.getInstance().format(
				"{0} is synchronizing, please try again later.",
				new String[] { lPrjName });
	}

}
