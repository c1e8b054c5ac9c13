/*
 * Supplies MergePlanner with the revision data for merging one Perforce project into another. It
 * exports .prop, .vpp, .mmh and .dif files through the provider into subfolders of one temporary
 * folder, and asks the adapter for latest revisions. The .prop file of the second item is read
 * once and cached; the first item's .prop file is read again on each call.
 */
package vcs.perforce;

import java.io.File;
import java.io.FileFilter;
import java.util.List;

import app.branch.ProgressHandler;
import app.checkin.serial.MergedRevisionsCodec;
import app.checkin.serial.RevisionMap;
import app.commit.RevisionSource;
import app.tree5.FileUtils;
import app.util.PathUtils;
import app.vcs.model.CountHolder;
import app.vcs.model.RemoteItem;

class PerforceRevisionSource implements RevisionSource {
	
	private final File tempDir;
	private MergedRevisionsCodec propertyReader;
	private final String fileName;
	private final PerforceConnection spec;
	private final String aPath;
	private final String bPath;
	private final String bName;
	private final String aBranch;
	private final String bBranch;
	
	final SyncTaskFactory owner;
	
	/**
	 * The second item supplies fileName, spec, aPath and aBranch; the first supplies bName, bPath
	 * and bBranch. Every export uses the second item's connection.
	 */
	public PerforceRevisionSource(SyncTaskFactory owner, RemoteItem bItem, RemoteItem iItem, CountHolder check) {
		this.owner = owner;
		PerforceFile bPF = (PerforceFile) iItem;
		PerforceFile mPF = (PerforceFile) bItem;
		tempDir = FileUtils.createTempDirectory("vptw_p4_mp");
		fileName = bPF.getDisplayName();
		spec = bPF.getLocation().getConnection();
		aPath = stripDepotPrefix(bPF.getLocation().getDirectory());
		bName = mPF.getDisplayName();
		bPath = stripDepotPrefix(mPF.getLocation().getDirectory());
		aBranch = stripDepotPrefix(bPF.getLocation().getFullPath());
		bBranch = stripDepotPrefix(mPF.getLocation().getFullPath());
	}

    /**
     * For example, "//depot/proj" becomes "depot/proj" and "/proj" becomes "proj"; other paths are
     * unchanged.
     */
    private String stripDepotPrefix(String directory) {
        if (directory.startsWith("//")) {//starts with depot name
        	directory = directory.substring(2);
        } else if (directory.startsWith("/")) {
        	directory = directory.substring(1);
        }
        return directory;
    }

	/**
	 * Exports "<fileName>.prop" from aPath at revision -1 and caches the loaded reader. If the
	 * export leaves no file, the cache stays null and the next call exports again. The folder is
	 * removed after loading.
	 */
	private RevisionMap loadPropertyReader() {
		if (propertyReader == null) {
			File dir = new File(tempDir, "prop");
			String pFile = fileName + "." + "prop";
			owner.connection.exportFile(spec, aPath, pFile, dir, -1);
			File f = new File(dir, pFile);
			f.deleteOnExit();
			if (f.exists()) {
				MergedRevisionsCodec pfr = new PropertyFileReader();
				pfr.loadFile(f);
				propertyReader = pfr;
			}
			FileUtils.deleteRecursively(dir, (FileFilter) null);
		}
		return propertyReader;
	}

	/**
	 * Inclusive range: from 3 to 5 gives {3, 4, 5}, and to less than from gives null.
	 */
	private int[] makeRange(int from, int to) {
		int nRevs = to - from + 1;
		if (nRevs <= 0) {
			return null;
		}
		int[] newRevs = new int[nRevs];
		for (int i = 0, r = from; i < nRevs; i++, r++) {
			newRevs[i] = r;
		}
		return newRevs;
	}

	public int getLastMergedVersion() {
		RevisionMap pfr = loadPropertyReader();
		if (pfr != null) {
			// The flag stored under "<bPath>/<bName>.vpp" in the second item's property file, or 0
			// when that file is absent.
			return pfr.getFlag(PathUtils.join(bPath, bName + ".vpp"));
		} else {
			return 0;
		}
	}

	public int getLargestMergedRevision() {
		int result = 0;
		// Uses "prop2" so this uncached read never removes the folder that loadPropertyReader
		// uses.
		File dir = new File(tempDir, "prop2");
		String pFile = bName + "." + "prop";
		owner.connection.exportFile(spec, bPath, pFile, dir, -1);
		File f = new File(dir, pFile);
		f.deleteOnExit();
		if (f.exists()) {
			MergedRevisionsCodec pfr = new PropertyFileReader();
			pfr.loadFile(f);
			// Looks up the second item's "<aPath>/<fileName>.vpp" entry in the first item's
			// property file; 0 when that file is absent.
			result = pfr.getMergedRevision(PathUtils.join(aPath, fileName + ".vpp"));
		}
		FileUtils.deleteRecursively(dir, (FileFilter) null);
		return result;
	}

	public int getFirstBranchRevision() {
		return 1;
	}

	public int getNearestRevision(int lastSource) {
		// Never returns less than lastSource.
		return Math.max(lastSource, owner.connection.getP4Helper().isLatestRevision(spec, bBranch, aBranch));
	}

	public int getLastBranchRevision() {
		// Never returns less than 1.
		return Math.max(1, owner.connection.getP4Helper().isLatestRevision(spec, aBranch, bBranch));
	}

	public int[] getMergedRevisions() {
		RevisionMap pfr = loadPropertyReader();
		if (pfr != null) {
			return pfr.getRevisions(PathUtils.join(bPath, bName + ".vpp"));
		} else {
			return null;
		}
	}

	public int[] getRevisionsSince(int rev) {
		// Every revision from rev up to the latest revision of the first item's .vpp file, or null
		// when the latest is below rev.
		return makeRange(rev, owner.connection.getP4Helper().latestRevisionOf(spec, PathUtils.join(bPath, bName + ".vpp")));
	}

	public int[] getRevisionRange(int from, int to) {
		return makeRange(from, to);
	}

	public File getCheckoutFile(int rev) {
		// The "o_" prefix keeps this folder apart from the plain revision folders used by
		// checkoutRevisions and getMergeFile.
		File dir = new File(tempDir, "o_" + rev);
		dir.mkdirs();
		dir.deleteOnExit();
		File vppFile;
		boolean result = owner.connection.exportVpp(spec, bPath, bName, dir, rev, null);
		if (!result) {
			vppFile = null;
		} else {
			File f = new File(dir, bName + ".vpp");
			vppFile = f;
		}
		return vppFile;
	}

	/**
	 * Appends one .mmh file, one .dif file and the revision number per revision, so the three
	 * lists stay aligned by index. Files are added by name whatever the export result. Progress
	 * shows the index before each export, and the return value is always null.
	 */
	public String checkoutRevisions(int[] revs, List mmhFiles, List difFiles, List revNumbers, ProgressHandler h) {
		int n = revs.length;
		if (h != null) {
			h.setMaximum(n);
		}
		for (int i = 0; i < n; i++) {
			int rev = revs[i];
			if (h != null) {
				h.setValue(i);
				h.setMessage("Checkout revision: " + rev);
			}
			File dir = new File(tempDir, "" + rev);
			dir.mkdirs();
			dir.deleteOnExit();
			owner.connection.exportMmh(spec, bPath, bName, dir, rev, null);
			owner.connection.exportDif(spec, bPath, bName, dir, rev, null);
			// The files are named after the target file, matching the name used by the export.
			File mmh = new File(dir, bName + ".mmh");
			File dif = new File(dir, bName + ".dif");
			mmh.deleteOnExit();
			dif.deleteOnExit();
			mmhFiles.add(mmh);
			difFiles.add(dif);
			revNumbers.add(new Integer(rev));
		}
		return null;
	}

	public File getMergeFile(int rev) {
		// This folder has the same name as the one checkoutRevisions uses, so the second item's
		// .vpp export lands next to that revision's .mmh and .dif files.
		File dir = new File(tempDir, "" + rev);
		dir.mkdirs();
		dir.deleteOnExit();
		File vppFile;
		boolean result = owner.connection.exportVpp(spec, aPath, fileName, dir, rev, null);
		if (!result) {
			vppFile = null;
		} else {
			File f = new File(dir, fileName + ".vpp");
			vppFile = f;
		}
		return vppFile;
	}
}
