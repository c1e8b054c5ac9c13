/*
 * Fetches a session's user groups and projects as a zip archive and builds a ProjectTree from it,
 * returned inside a ValueItem. The reply is read fully into memory and checked by
 * AppContext.isCompacting before it is unzipped. Entries under "usergroup/" become ItemSource
 * groups from their XML name and id. Every other entry is parsed by UserInfoLoader into a
 * ProjectFile. The ValueItem holds the tree and is enabled only when unpacking finishes; otherwise
 * it is returned without a value, possibly with a compacting label.
 */
package app.teamwork3;

import app2.cbh.ServerConnector;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import app.client.comm.ArchiveEntry;
import app.client.comm.ZipArchive;
import app.db.FileUtils;
import app.model8.ValueItem;
import app.vcs.sync.ItemSource;
import app.vcs.sync.ProjectFile;
import app.vcs.sync.ProjectTree;
import app.vcs.sync.RepositoryConnection;
import app.util.Logger;
import app.connection.ServerConnection;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

/**
 * This client requests the user groups and projects of a session.
 * 
 * Server returns an archive where entries under "usergroup/" are
 * user groups with name and id; the other entries are projects.
 * 
 */
public class UserGroupClient implements TeamworkConstants{
	
	/**
	 * Attribute names read from each user group's XML root element.
	 */
	public static final String ID_KEY = "id";
	public static final String NAME_KEY = "name";

	/**
	 * A null session id returns the empty ValueItem without any request.
	 */
	public ValueItem<ProjectTree> fetchUserGroups(String sessionId, RepositoryConnection rc){
		ValueItem<ProjectTree> result = new ValueItem<ProjectTree>();
		if(sessionId == null){
			return result;
		}

		Hashtable args = new Hashtable();
		args.put("actionType", "97");
		args.put("sessionId", sessionId);

		// The connection is built from rc's host, port and protocol.
		ServerConnector conn = ConnectionHolder.createConnection(rc.getHost(),
				rc.getPort(), rc.getProtocol());
		ServerConnection serverConnection = conn.getConnection();

		if(serverConnection == null){
			Logger.warn("Cannot get connection.");
			return result;
		}
	
		// Posting happens before the try, so an exception thrown here reaches the caller instead
		// of being logged.
		InputStream responseStream = serverConnection.post(rc.getWorkspace(), args);
		if(responseStream == null){
			return result;
		}
		ZipArchive zipArc;
		try {
			ByteArrayOutputStream bout = new ByteArrayOutputStream();
			try {
				// The response stream is closed even when copying fails. Buffering the whole reply
				// lets isCompacting inspect the bytes before unzipping.
				FileUtils.copyStream(responseStream, bout);
			} finally {
				responseStream.close();
			}
			
			byte[] content = bout.toByteArray();
			bout.close();
			
			ByteArrayInputStream responseArchive = null;
			// When the content is reported as compacting, only the label is set and the result
			// returns without a value and not enabled.
			if(AppContext.isCompacting(content) == false){
				responseArchive = new ByteArrayInputStream(content);
			}else{
				result.setLabel("Compacting repository, operation is not allowed.");
			}
			if(responseArchive != null){
				zipArc = new ZipArchive(responseArchive);
			}else{
				return result;
			}
			try {
				ArchiveEntry[] entries = zipArc.getEntries();
				
				List<ItemSource> groups = new ArrayList<ItemSource>();
				List<ProjectFile> projects = new ArrayList<ProjectFile>();
				
				if(entries != null){
					for(int i = 0, n = entries.length; i < n; i++){
						
						// The prefix match is case-sensitive, and each entry is parsed from its
						// own stream.
						if(entries[i].getName().startsWith("usergroup/")){
							ItemSource group = parseUserGroup(entries[i].openStream());
							if(group != null){
								groups.add(group);
							}
						}else{
							// Null results from parseUser are dropped.
							ProjectFile project = UserInfoLoader.parseUser(entries[i].openStream());
							if(project != null){
								projects.add(project);
							}
						}
					}
				}
				
				// With no entries the tree still gets empty folder and project arrays, and the
				// result is enabled.
				ProjectTree tree = new ProjectTree();
				tree.setFolders(groups.toArray(new ItemSource[groups.size()]));
				tree.setProjects(projects.toArray(new ProjectFile[projects.size()]));
				
				result.setValue(tree);
				result.setEnabled(true);
				
			} finally{
				// The archive is cleaned up whether parsing succeeds or fails.
				zipArc.cleanup();
			}
		} catch(Exception ex){
			// Any exception while reading or unpacking is logged, and the ValueItem comes back
			// without the tree.
			Logger.logException(ex);
		}

		return result;
	}
	
	/**
	 * Reads name and id from the root element; with a null root the ItemSource is returned with
	 * neither set.
	 */
	private ItemSource parseUserGroup(InputStream in){

		XmlElement root = new XmlDocument2().parse(in).getRoot();
		
		ItemSource group = new ItemSource();
		if(root != null){
			group.setName(root.getString(NAME_KEY));
			group.setId(root.getString(ID_KEY));
		}

		return group;
	}
	
	
}
