/*
 * Rebuilds a ProjectCollection from the server's branch list plus a client info XML file.
 * loadClientInfo first turns each server branch item into a PageTree, with conflict-group
 * revisions as child nodes, and indexes all of them by project id. It then parses the XML, picks
 * the section for the selected user, and through loadProject and loadBranches copies saved local
 * state onto the indexed objects in place. Finally it adds each branch tree, or the node found
 * under its title, to the collection and records the file's directory on the filter.
 */
package app.checkout;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

import app.diagram.FileEntry;
import app.util.Logger;
import v.pages.PageNode;
import v.pages.PageTree;
import app.checkin.serial.ConflictGroup;
import app.checkin.serial.RevisionItem;
import app.checkin.serial.RevisionItem2;
import app.checkin.serial.RevisionList;
import app.util.PathUtil;
import app.project.VersionInfo;
import app.project.VersionReader;
import app.xml.XmlDocument;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

public class TeamworkClientInfoReader implements TeamworkConstants{

	public void loadClientInfo(ProjectCollection teamPage,
	 		String path, RevisionList queryBranch,String currentLocalPath,String selectedUserName) {
			// Maps project id to the PageTree or PageNode carrying it; XML entries whose id is not
			// in this table are skipped.
			Hashtable projects = new Hashtable();
			ArrayList branches = new ArrayList();
			RevisionItem2 [] branchItems = queryBranch.toArray();
			// Items with a null project id are dropped and never reach the collection.
			if(branchItems!=null){
	 			for(int i=0;i<branchItems.length;i++){
	 				RevisionItem2 it = branchItems[i];
	 				String projectId = it.getProjectId();//project id
	 				if(projectId!=null){
	 					PageTree branch = new PageTree();
	 					branch.setCheckedOut(false);
	 					branch.setName(projectId);
	 					branch.setTitle(it.getProjectName());
	 					branch.setServerPath(it.getBranchName());
	 					branches.add(branch);
	 					projects.put(projectId,branch);
	 					// Conflict groups add their revisions as children of the branch tree, and
	 					// each child is indexed by its own project id so the XML can update it.
	 					if(it instanceof ConflictGroup){
	 						RevisionItem[] revisions = ((ConflictGroup)it).getItems();
	 						if(revisions!=null){
		 						for(int j=0;j<revisions.length;j++){
		 							PageNode item = revisions[j].toRecord(branch);
		 							branch.addChild(item);
		 							projects.put(item.getProjectId(),item);
		 						}
	 						}
	 					}
	 				}
	 			}
	 		}
			XmlDocument2 xmlDoc = new XmlDocument2();
			XmlElement root = null;
			// Any failure while parsing or applying the file is logged and swallowed, so the merge
			// below still adds every branch with whatever state was set so far.
			try{
				XmlDocument doc = xmlDoc.parse(new File(path));
				if(doc!=null){
					root = doc.getRootElement();
					XmlElement options = root.getChild(OPTION,0);
					if(options!=null){
						XmlElement uiOption = options.getChild(UI_OPTION,0);
						if(uiOption!=null){
							String action = uiOption.getAttribute(BRANCH_TAG_DIALOG_POST_ACTION,(String)null);
							if(action!=null){
								// The saved post action goes onto the collection's listeners
								// object, created on demand.
								teamPage.getOrCreateListeners(true).setPostAction(action);
							}
						}
					}
					XmlElement clientProjectInfos = null;
					// Blank names become null, so a selected name of spaces picks the anonymous
					// section.
					if(selectedUserName!=null) selectedUserName = selectedUserName.trim().equals("")?null:selectedUserName;
					XmlElement clientProjectInfosForAnonymous = null;
					int infoSize = root.countChildren(CLIENT_PROJECT_INFOS);
					// An exact userName match ends the search; with no selected user the first
					// anonymous section ends it; otherwise the last anonymous section seen is kept
					// as fallback.
					for(int i=0;i<infoSize;i++){
						XmlElement temp = root.getChild(CLIENT_PROJECT_INFOS,i);
						String userName = temp.getAttribute(USER_NAME,(String)null);
						userName = (userName==null||userName.trim().equals(""))?null:userName;
						if(userName ==null){
							clientProjectInfosForAnonymous = temp;
							if(selectedUserName ==null){
								clientProjectInfos = temp;
								break;
							}
						}
						else{
							if(userName.equals(selectedUserName)){
								clientProjectInfos = temp;
								break;
							}
						}
					}
					// Example: user bob with sections [anonymous, alice] finds no match and uses
					// the anonymous one; with no anonymous section nothing is loaded.
					if(clientProjectInfos ==null) clientProjectInfos = clientProjectInfosForAnonymous;
					if(clientProjectInfos!=null){
						Iterator it = clientProjectInfos.getChildren(CLIENT_PROJECT_INFO);
						if(it!=null){
							while(it.hasNext()){
								XmlElement element = (XmlElement)it.next();
								ProjectStatus project = loadProject(teamPage,element,projects,currentLocalPath);
								// project is null for unknown ids, so the instanceof test also
								// guards against null.
								if(project instanceof PageTree){
									String branchName = element.getAttribute(SELECTED_BRANCH_ID,(String)null);
									((PageTree)project).setSelectedBranch(branchName);
								}
								// Branch infos are applied even when the project itself was not
								// found, because each branch entry is matched by its own id.
								loadBranches(element,teamPage,projects,currentLocalPath);
							}
						}
					}
				}
			}
			catch(Throwable t){
				Logger.error(t);
			}
			//Merge with branch project information.
			for(int i=0,size=branches.size();i<size;i++){
				PageTree branch = (PageTree) branches .get(i);
				ProjectStatus ge = branch ;
				String projectId = branch .getTitle();
				// The table is searched with the branch title, which was set from the project
				// name; a PageNode stored under that key is added in place of the tree.
				if(projectId!=null){
					Object temp= projects.get(projectId);
					if(temp instanceof PageNode){
						ge = (PageNode)temp;
					}
				}
				teamPage.addItem(ge);
			}
			//Save filter information.
			ProjectsDataStore filter = teamPage.getOrCreateFilter(true);
			filter.setPath( new File(path).getParentFile().getAbsolutePath());
			
		}
	
		/**
		 * Copies one saved project or branch entry onto the indexed object with the same id and
		 * returns it; returns null when the id attribute is missing or unknown.
		 */
		private ProjectStatus loadProject(ProjectCollection teamPage,XmlElement element,Hashtable projects,String currentLocalPath){
			String projectId  = element.getAttribute(PROJECT_ID);
			if(projectId!=null){
				ProjectStatus project = (ProjectStatus) projects.get(projectId);
				if(project !=null){
					
					project.setLastModified(element.getLong(DATE_TIME));
					project.setRevision(element.getInt(VERSION));
					String subPath =element.getAttribute(FILE_PATH);
					// The stored path is resolved against currentLocalPath before use.
					String filePath = PathUtil.resolvePath(subPath, currentLocalPath, false);
					project.setFilePath(filePath);
					// Checked out only if the file still exists and the saved flag is true; a
					// missing file forces false and leaves the server path unchanged.
					if(filePath!=null && new File(filePath).exists()){
						VersionInfo vi = VersionReader.read(new File(filePath));
						project.setServerPath(vi==null?null:vi.getPath());							
						boolean isCheckedOut = element.getBoolean(CHECKED_OUT);
						project.setCheckedOut(isCheckedOut);
					}
					else project.setCheckedOut(false);
					
					XmlElement diagramOpenInfos = element.getChild(DIAGRAM_OPEN_INFOS,0);
					if(diagramOpenInfos!=null){
						// Every child element is read as an open diagram, whatever its tag, and
						// the array replaces the project's files even when empty.
						Iterator info = diagramOpenInfos.getChildren();
						if(info!=null){
							ArrayList entries = new ArrayList(5);
							while(info.hasNext()){
								XmlElement diagramOpenInfo = (XmlElement)info.next();
								FileEntry entry = new FileEntry(
										diagramOpenInfo.getAttribute(DIAGRAM_ID));
								entry.setBounds(diagramOpenInfo.getString(BOUNDS));
								entry.setMaximized(diagramOpenInfo.getBoolean(MAXIMIZED));
								entry.setOffset(diagramOpenInfo.getInt(OFFSET_X),
										diagramOpenInfo.getInt(OFFSET_Y));
								entries.add(entry);
							}
							FileEntry[]  fs = new FileEntry[entries.size()];
							entries.toArray(fs);
							project.setFiles(fs);
						}
					}
				}
				return project;
			}
			return null;		
		}
		
		/**
		 * Applies each ClientBranchInfo like a top-level project; the return values are discarded
		 * because loadProject updates the indexed objects in place.
		 */
		private void loadBranches(XmlElement element,ProjectCollection teamPage,Hashtable projects,String currentLocalPath){
			XmlElement branchInfos = element.getChild(CLIENT_BRANCH_INFOS,0);
			if(branchInfos!=null){
				Iterator it = branchInfos.getChildren(CLIENT_BRANCH_INFO);
				if(it!=null){
					while(it.hasNext()){
						XmlElement branchInfo = (XmlElement)it.next();
						loadProject(teamPage, branchInfo, projects,currentLocalPath );
					}
				}
			}
		}
	}
