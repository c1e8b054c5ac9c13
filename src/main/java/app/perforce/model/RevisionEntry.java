package app.perforce.model;

import app.checkin.serial.TeamworkItem;
import app.util.PathUtils;
import app.revision.PathSource;
import vcs.perforce.PerforceConnection;

/**
 * A Perforce file.
 */
public class RevisionEntry extends TeamworkItem implements PathSource {
	private PerforceConnection server;
	private String depotPath;
	private String clientPath;
	private DepotFile file;
	private String[] labels;
	private long revision;
	
    /**
     * A leading "//" is removed, so "//depot/x" is stored as "depot/x". A null depotPath throws
     * NullPointerException.
     */
    public RevisionEntry(PerforceConnection server, String depotPath, String projectName) {
        super(null, projectName);

        this.server = server;
    	this.depotPath = depotPath;
    	if(this.depotPath.startsWith("//"))
    		this.depotPath = this.depotPath.substring(2);
    }
    
    /**
     * This constructor sets no server or depot path, so matches, getLocalPath and getDisplayName
     * fail on such an entry until both are set.
     */
    public RevisionEntry(String revision, String projectName) {
        super(revision, projectName);
    }
    
    /** Two entries match when server, depot path and project name are equal. */
    @Override
    public boolean matches(TeamworkItem item) {
        if(item instanceof RevisionEntry) {
        	RevisionEntry af = (RevisionEntry)item;

            // Fields are compared directly, so a null server, depot path or project name on the argument
            // throws NullPointerException rather than returning false.
            return af.server.equals(server) &&
                af.depotPath.equals(depotPath) &&
                af.projectName.equals(projectName);
        }
        
    	return false;
    }

    /**
     * Uses the stored depot path, which has had any leading "//" removed, plus the project name and ".vpp".
     */
    public String getLocalPath() {
    	return PathUtils.join(getDepotPath(), getProjectName() + ".vpp");
    }

	public String getDepotPath() {
		return depotPath;
	}
	/**
	 * The setter does not remove a leading "//" the way the constructor does.
	 */
	public void setDepotPath(String depotPath) {
		this.depotPath = depotPath;
	}

	public PerforceConnection getServer() {
		return server;
	}

	public void setServer(PerforceConnection server) {
		this.server = server;
	}

	public String getClientPath() {
		return clientPath;
	}

	public void setClientPath(String clientPath) {
		this.clientPath = clientPath;
	}
	
	public void setFile(DepotFile depotFile) {
		this.file = depotFile;
	}

	public DepotFile getFile() {
		return file;
	}

	@Override
	public String getDisplayName() {
        return getName() + " " + "[" + server.getAddress() + "]";
    }

	/**
	 * These are the same array that setPaths stores, so callers share it.
	 */
	public String[] getPaths() {
		return labels;
	}

	public void setPaths(String[] paths) {
		this.labels = paths;
	}

	public void setRevision(long value) {
		this.revision = value;
	}
	public long getRevision() {
		return revision;
	}

	/** Sets the depot path as given, like setDepotPath. */
	public void assignProjectId(String depotPath) {
		setDepotPath(depotPath);
	}

	/** Sets the client (workspace) path. */
	public void assignProjectName(String clientPath) {
		setClientPath(clientPath);
	}

	private String localFile;

	/** The project file name, held as the project name. */
	public String getFileName() {
		return getProjectName();
	}

	/** The local folder the project was checked out to; null until one is known. */
	public String getLocalFile() {
		return localFile;
	}

	public PerforceConnection getConnection() {
		return server;
	}

	/** The depot path the project file lies in. */
	public String getPath() {
		return depotPath;
	}

	public String getPackagePath() {
		return depotPath;
	}
}
