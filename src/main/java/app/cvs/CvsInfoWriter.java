/*
 * Saves the CVS connection and project settings of a project context as an XML file.
 * matchesPattern builds a CvsInfo element holding a version attribute and the base class options.
 * It adds a CvsRoots list from the context's name matchers and a CvsProjectInfos list from its
 * remote items, and returns whether saving succeeded.
 */
package app.cvs;

import app.cvs.provider.CvsSettingsKeys;
import java.io.File;
import java.util.Map;

import app.commit.BranchConfigWriter;
import model.support.TokenCodec;
import app.vcs.model.NameMatcher;
import app.vcs.model.RemoteItem;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import app.util.Logger;
import teamwork.update.ProjectContext;
import teamwork.update.ProjectFiles;

public class CvsInfoWriter extends BranchConfigWriter implements CvsSettingsKeys {
	public CvsInfoWriter() {}

	@Override
	public boolean matchesPattern(String aConfigPath, String aVppPath, ProjectContext aContext) {
		XmlDocument2 lDoc = new XmlDocument2();
		XmlElement lRoot = lDoc.getRootElement();
		XmlElement lSubRoot = lRoot.addChild("CvsInfo", true);

	  	// add version
	  	lSubRoot.setAttribute("version", "20080410");

	  	// add some settings
	  	super.writeOptions(lSubRoot, aContext);

	  	ProjectFiles lProject = new ProjectFiles(aContext);
	  	// Provider slot 2 must be a CvsProvider, each matcher a ConnectedItem and each remote item
	  	// a BranchItem; these casts sit outside the try, so a mismatch throws instead of returning
	  	// false.
	  	CvsProvider lProjectManager = (CvsProvider) lProject.getProviderAt(2);
	  	Map lPasswords = lProjectManager.getOptions(false);

	  	NameMatcher[] lFiles = lProject.getNameMatchers();
	  	if (lFiles != null && lFiles.length > 0) {
		  	XmlElement lCvsRoots = lSubRoot.addChild("CvsRoots");
		  	for (int i = 0, n = lFiles.length; i < n; i++) {
		  		CvsRoot lCvsRoot = ((ConnectedItem)lFiles[i]).getConnection();
		  		if (lCvsRoot != null) {
		  			writeCvsRoot(lCvsRoots, lCvsRoot, lPasswords);
		  		}
		  	}
	  	}

	  	// add project infos
	  	RemoteItem[] lBranches = lProject.getRemoteItems();
	  	if (lBranches != null && lBranches.length > 0) {
	  		XmlElement lCvsInfos = lSubRoot.addChild("CvsProjectInfos");
			for (int i = 0, n = lBranches.length; i < n; i++) {
				writeProjectInfo(lCvsInfos, (BranchItem)lBranches[i], aVppPath);
	  		}
	  	}

		// Any failure while saving is logged and reported as false.
		try {
			return lDoc.save(new File(aConfigPath), true);
		} catch (Throwable eExc) {
			Logger.debug(eExc);
		}
		return false;
	}

	private void writeCvsRoot(XmlElement aParent, CvsRoot aRoot, Map aPasswords) {
		XmlElement lCvsRoot = aParent.addChild("CvsRoot");
		lCvsRoot.setAttribute("connectionType", aRoot.getConnectionType());
  		lCvsRoot.setAttribute("userName", aRoot.getUserName());
		lCvsRoot.setAttribute("host", aRoot.getHost());
		lCvsRoot.setAttribute("port", aRoot.getPort());
		lCvsRoot.setAttribute("repositoryPath", aRoot.getRepositoryPath());

		// Passwords are looked up by the password-free root string and written encoded; a null
		// map, as writeProjectInfo passes, leaves the attribute out.
		if (aPasswords != null) {
			String lPassword = (String)aPasswords.get(aRoot.toCvsString());
			if (lPassword != null) {
				lCvsRoot.setAttribute("password", TokenCodec.encode(lPassword));
			}
		}
  	}

	private void writeProjectInfo(XmlElement aParent, BranchItem aInfo, String aTita) {
		XmlElement lBranch = aParent.addChild("CvsProjectInfo", true);
		super.writeEntry(lBranch, aInfo, aTita);
		ModuleLocation lLocation = aInfo.getInfo();
		lBranch.setAttribute("relativePath", lLocation.getDirectory());
		writeCvsRoot(lBranch, lLocation.getRepository(), null);
		String lBranchName = aInfo.getSubtitle();
		// Blank or null branch names write no branchName attribute, so trunk entries carry only
		// the type.
		if (lBranchName != null && !lBranchName.trim().equals("")) {
			lBranch.setAttribute("branchName", lBranchName);
		}
		lBranch.setAttribute("type", aInfo.getRevision());
	}
}
