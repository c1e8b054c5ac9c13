package app.perforce.model;

import app.checkin.serial.RevisionItem2;
import app.checkout.ProjectStatus;
import app.util.PathUtils;
import app.util.Logger;
import vcs.perforce.PerforceConnection;

/**
 * A project status backed by a Perforce depot location. Identity for matching is the server, depot
 * path and project name together.
 */
public class DepotFile extends ProjectStatus {
	private String depotPath;
	private String clientName;
	private PerforceConnection server;
	
	/**
	 * Only a RevisionEntry can match. Any exception raised while comparing, such as a null server
	 * or path, is logged and treated as no match.
	 */
	@Override
	public boolean matches(RevisionItem2 item) {
        if(item instanceof RevisionEntry) {
        	RevisionEntry af = (RevisionEntry)item;
			try {
                return getServer().equals(af.getServer()) &&
                    getDepotPath().equals(af.getDepotPath()) &&
                    getProjectName().equals(af.getProjectName());
            }
			catch(Exception ex) {
				Logger.error(ex);
				return false;
			}
        }
    	return false;
    }

	public String getClientName() {
		return clientName;
	}
	public void setClientName(String clientName) {
		this.clientName = clientName;
	}
	public String getDepotPath() {
		return depotPath;
	}
	/**
	 * The parameter name does not describe the value; it is stored as the depot path.
	 */
	public void setDepotPath(String currentLabels) {
		this.depotPath = currentLabels;
	}

	public PerforceConnection getServer() {
		return server;
	}

	public void setServer(PerforceConnection server) {
		this.server = server;
	}
	@Override
	public String toString() {
		return getDisplayName() + " " + "[" + server.getAddress() + "]";
	}
	/**
	 * Joins the depot path with the project name plus ".vpp", e.g. "depot/a" and "Proj" give the
	 * joined path of "depot/a" and "Proj.vpp".
	 */
	public String getLocalPath() {
		return PathUtils.join(getDepotPath(), getProjectName() + ".vpp");
	}

	private String fileName, description;
	private int changeCount;
	private boolean matched, flagged;

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	/** The changes found between the local project file and the depot. */
	public void setChangeCount(int changeCount) {
		this.changeCount = changeCount;
	}

	public void setRevision(long revision) {
		setRevision((int) revision);
	}

	/** Whether the local project file exists (and matched the depot when it was compared). */
	public void setMatched(boolean matched) {
		this.matched = matched;
	}

	/** The local folder of a matched project, held as the file path. */
	public void setLocalPath(String localPath) {
		setFilePath(localPath);
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/** Whether the status was compared against the server when it was built. */
	public void setFlagged(boolean flagged) {
		this.flagged = flagged;
	}
}
