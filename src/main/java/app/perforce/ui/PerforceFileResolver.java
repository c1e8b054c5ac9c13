/*
 * Maps a folder node for a project file to a RevisionEntry. It reuses the entry in the current
 * depot snapshot that has the same server, depot path and project name, and otherwise builds a new
 * one. getFilter supplies a filter by the client spec user unless all clients are loaded.
 */
package app.perforce.ui;

import app.checkin.serial.TeamworkItem;
import app.checkout.ChangeFilter;
import app.checkout.ProjectSource;
import app.perforce.model.DepotSnapshot;
import app.perforce.model.RevisionEntry;
import ui.midavex.CvsFolderNode;
import perforce.PerforceVcs;
import vcs.perforce.PerforceConnection;

public class PerforceFileResolver implements ProjectSource {
	private final PerforceVcs perforce;
	
    public PerforceFileResolver(PerforceVcs perforce) {
    	this.perforce = perforce;
    }

    public TeamworkItem getItemOf(CvsFolderNode item) {
    	String fileName = item.getFileName();
    	// Drops the last four characters, the extension, so "Design.vpp" gives "Design". A name
    	// shorter than four characters throws.
    	String projectName = fileName.substring(0, fileName.length() - 4);
        // The node's location must be a ServerNode, or the cast throws.
        ServerNode root = (ServerNode)item.getLocation();
        PerforceConnection server = root.getRepository();
    	String depotPath = item.getParentPath();
        String name = projectName;
    	
    	DepotSnapshot snapshot = perforce.getPerforceInfo();
        if(snapshot != null) {
            RevisionEntry[] files = snapshot.getRevisions();
            if(files != null) {
            	for(int i = 0; i < files.length; i++) {
            		RevisionEntry af = files[i];
            		// The first matching entry is returned. A stored entry with a null server,
            		// depot path or project name throws here.
            		if(af.getServer().equals(server) && af.getDepotPath().equals(depotPath) && af.getProjectName().equals(name)) {
            			return af;
            		}
            	}
            }
        }
    	
        // Reached when there is no snapshot, no entry array or no match. The new entry's
        // constructor strips a leading "//" from the depot path.
        return new RevisionEntry(server, depotPath, name);
    }

	public ChangeFilter getFilter() {
        if(!perforce.getLoadAllClients()) {
        	// Expects a snapshot with a client spec when not loading all clients. A null user
        	// gives no filter, so null is returned.
        	String user = perforce.getPerforceInfo().getClientSpec().getUser();
        	if(user != null)
            	return new RevisionFilter(this, user);
        }
        return null;
    }
}
