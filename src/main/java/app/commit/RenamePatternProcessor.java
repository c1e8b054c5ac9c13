/*
 * Sorts the pattern entries of a sync request into files to send and originals to back up, and
 * renames patterns where asked. The send list goes to the subclass's processFiles. Only when that
 * call succeeds are the collected originals copied into the design pattern repository directory.
 */
package app.commit;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.checkin.serial.ResultInfo;
import app.checkin.serial.SyncPatternRequest;
import app.dependents.PatternRegistry;
import app.tree5.FileUtils;
import app.i18n.LanguageManager;
import app.teamwork2.DesignPatternRepo;
import app.vcs.model.ItemList;
import app.util.Logger;

public abstract class RenamePatternProcessor {

	protected abstract ResultInfo processFiles(File[] aRenameableFiles, String aHash);

	public ResultInfo runRenamePattern(SyncPatternRequest aTeamworkRequest, String aHash) {
		
		ItemList lPatternItemList = aTeamworkRequest.getPatternList();
		
		// A missing pattern list returns an error result without calling processFiles.
		if(lPatternItemList == null) {
			ResultInfo lResponse = new ResultInfo();
			lResponse.setError(LanguageManager.getInstance().translate("Pattern not found."));
			return lResponse;
		}

		List<File> lOldPatterns = new ArrayList<File>();
		List<File> lNewPatterns = new ArrayList<File>();
		
		for(FileEntry lJob:lPatternItemList.getEntries()) {
			
			// state: 1 = exists, 2 = new, 3 = modified
			switch (lJob.getState()) {
			case 1:
				lNewPatterns.add(lJob.getFile());
				break;
			case 2:
				lOldPatterns.add(lJob.getFile());
				break;
			case 3:
				// action: 1 = keep, 2 = revert, 4 = rename
				switch (lJob.getAction()) {
				case 1:
					lNewPatterns.add(lJob.getFile());
					break;
				case 2:
					lOldPatterns.add(lJob.getOriginalFile());
					break;
				case 4:
					
					File lOldPattern = lJob.getFile();
					String lNewName = lJob.getNewName();
					
					File lRenamed = renameWithPattern(lOldPattern, lNewName);

					// A failed rename is only logged, and that entry goes into neither list.
					if (lRenamed == null || !lRenamed.exists()) {
						Logger.error("rename pattern fail : " + lJob.getFile() + " , rename to " + lJob.getNewName());
					} else {

						// The registry receives the renamed file's absolute path and the new name.
						PatternRegistry.updatePatternPath(lRenamed.getAbsolutePath(), lNewName);

						lNewPatterns.add(lRenamed);
						lOldPatterns.add(lJob.getOriginalFile());
					}
					break;
				}
				break;
			}
		}
		
		// Stays null when there is nothing to send, and processFiles is still called with it.
		File lRenameableFiles [] = null;
		
		if(!lNewPatterns.isEmpty()) {
			lRenameableFiles = lNewPatterns.toArray(new File[lNewPatterns.size()]);
		}

		ResultInfo lResponse = processFiles(lRenameableFiles, aHash);

		if(lResponse != null && lResponse.isSuccess()) {
			if (!lOldPatterns.isEmpty()) {
				File lRepo = DesignPatternRepo.getDirectory();
				if(!lRepo.exists()) lRepo.mkdirs();
				
				for(File oldPattern:lOldPatterns) {
					// Files are copied by name alone, so two originals with the same file name
					// overwrite each other in the repository.
					FileUtils.copyFile(oldPattern, new File(lRepo, oldPattern.getName()));
				} 
			}
		}

		return lResponse;
	}

	/**
	 * The new file is placed in the same directory with .pat appended, so the name Observer gives
	 * parent/Observer.pat. Returns null when the source is null or renameTo fails.
	 */
	private File renameWithPattern(File aOldPattern, String aNewName) {
		if (aOldPattern == null) return null;

		File lNewPattern = new File(aOldPattern.getParentFile(), aNewName + ".pat");
		boolean lRenamed = aOldPattern.renameTo(lNewPattern);

		if(lRenamed) {
			return lNewPattern;
		}

		return null;

	}

}
