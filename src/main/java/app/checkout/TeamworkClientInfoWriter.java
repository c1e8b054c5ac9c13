/*
 * Saves a ProjectCollection's local state into a client info XML file, reusing the existing
 * document when it can be read so other users' sections remain. saveClientInfo loads or creates
 * the TeamworkClientInfo element, writes the post-action option, refills the current user's
 * ClientProjectInfos section with one ClientProjectInfo per project, and writes the document back.
 * writeProject stores one project's attributes and open diagrams, and writeBranches stores a
 * tree's children through it. The filter is created either way but saved only when a path is
 * given.
 */
package app.checkout;

import java.io.File;

import app.diagram.FileEntry;
import app.util.Logger;
import v.pages.PageNode;
import v.pages.PageTree;
import v.teamwork.BranchMessage;
import v.teamwork.NodeLabeler;
import app.util.PathUtil;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

public class TeamworkClientInfoWriter implements TeamworkConstants{

	public void saveClientInfo(ProjectCollection teamPage,
	 		String tTeamworkClientInfoPath, String currentLocalPath,String selectedUserName) {
			// With a null path no XML is written, yet the filter is still created on the
			// collection below.
			if(tTeamworkClientInfoPath!=null){
				XmlDocument2 xmlDoc = new XmlDocument2();
				XmlElement root = null;
				//Load the existing file, or start a new document.
				boolean needNewRoot = false;
				// A missing file, a file without a TeamworkClientInfo child, or a read error all
				// lead to a fresh document.
				try{
					File file = new File(tTeamworkClientInfoPath);
					if(file.exists()){
						root = xmlDoc.read(file,true).getChild(TEAMWORK_CLIENT_INFO,0);
						if(root==null) needNewRoot = true;
					}
					else{
						needNewRoot = true;
					}
				}
				catch(Exception ex){
					Logger.warn(ex);
					needNewRoot = true;
				}
				if (needNewRoot) {
					XmlElement rootElement = xmlDoc.createRoot();
					root = rootElement .createChild(TEAMWORK_CLIENT_INFO, true);
				}
				BranchMessage listeners  = teamPage.getListeners();
				if(listeners !=null){
					XmlElement options = null;
					// On a fresh root the lookups are skipped because the children cannot exist
					// yet.
					if(!needNewRoot) options = root.getChild(OPTION,0);
					if(options ==null) options = root.getOrCreateChild(OPTION);
					XmlElement uiOption = null;
					if(!needNewRoot) uiOption = options.getChild(UI_OPTION,0);
					if(uiOption==null) uiOption = options.getOrCreateChild(UI_OPTION);
					uiOption.setAttribute(BRANCH_TAG_DIALOG_POST_ACTION,listeners .getMessage());
				}
				ProjectStatus[] projects = teamPage.getItems();
				if(projects!=null){
					XmlElement clientProjectInfos = null;
					// Blank names become null, the same normalization the reader applies.
					if(selectedUserName!=null) selectedUserName = selectedUserName.trim().equals("")?null:selectedUserName;
					int infoSize = root.countChildren(CLIENT_PROJECT_INFOS);
					for(int i=0;i<infoSize;i++){
						XmlElement temp = root.getChild(CLIENT_PROJECT_INFOS,i);
						String userName = temp.getAttributeValue(USER_NAME);
						userName = (userName==null||userName.trim().equals(""))?null:userName;
						// A section matches when both names are null or they are equal; it is
						// cleared and reused, leaving other users' sections as they were.
						if((selectedUserName==null && userName==null) ||
								(selectedUserName !=null && selectedUserName.equals(userName))){
							clientProjectInfos = temp;
							clientProjectInfos.clear();//reuse the existing entry for this user
							clientProjectInfos.moveToEnd();
							break;
						}
					}
					// A new section is created only when none matched, so repeated saves for one
					// user reuse the same section.
					if(clientProjectInfos ==null){
						clientProjectInfos = root .createChild(CLIENT_PROJECT_INFOS,true);
					}
					// Anonymous sections get no userName attribute, which the reader treats as the
					// anonymous entry.
					if(selectedUserName !=null) clientProjectInfos.setAttribute(USER_NAME, selectedUserName );
					//Add project entries in reverse order
					for(int i=projects.length-1;i>=0;i--){
						XmlElement clientProjectInfo = clientProjectInfos.createChild(CLIENT_PROJECT_INFO, true);
						writeProject(clientProjectInfo,projects[i],currentLocalPath);
						// A tree's selected branch id is its own title, a node's is its root
						// tree's title; a null title writes no attribute.
						String selectedBranchId = null;
						if(projects[i] instanceof PageTree)
							selectedBranchId = ((PageTree)projects[i]).getTitle();
						else if(projects[i] instanceof PageNode)
							selectedBranchId = ((PageNode)projects[i]).getRoot().getTitle();
						if(selectedBranchId!=null){
							clientProjectInfo .setAttribute(SELECTED_BRANCH_ID, selectedBranchId);
						}
						writeBranches(clientProjectInfo,projects[i],currentLocalPath);
					}
				}
				// Write failures are logged and not rethrown, so callers cannot tell whether the
				// file was saved.
				try{
					xmlDoc.write(new File(tTeamworkClientInfoPath),true);
				}
				catch(Throwable t){
					Logger.error(t);
				}
			}
			//Save filter.
			ProjectsDataStore filter = teamPage.getOrCreateFilter(true);
			// Saved only when a client info path is given.
			if(tTeamworkClientInfoPath!=null)
				filter.save(new File(tTeamworkClientInfoPath).getParentFile().getAbsolutePath(), teamPage, new NodeLabeler());
		}
		
		/**
		 * Write down information of an identified project into the clientProjectInfo.
		 */
		private void writeProject(XmlElement clientProjectInfo,ProjectStatus project,String tirLocalPath){
			// projectId is written every time, but the state attributes below only for checked-out
			// projects, so other projects get no dateTime, version or filePath.
			XmlElement cpiElement = clientProjectInfo;
			cpiElement.setAttribute(PROJECT_ID, project.getProjectId());
			String name = project.getProjectName();
			if(name!=null) cpiElement.setAttribute(PROJECT_NAME,name);
			String description = project.getDescription();
			// Empty descriptions are skipped just like null ones.
			if(description !=null && description.length()>0){
				cpiElement.setAttribute(PROJECT_DESCRIPTION, description);
			}
			boolean isCheckedOut = project.isCheckedOut();
			if(isCheckedOut){
				cpiElement.setAttribute(DATE_TIME,project.getLastModified());
				cpiElement.setAttribute(CHECKED_OUT, project.isCheckedOut());
				cpiElement.setIntAttribute(VERSION, project.getRevision());
				// The path goes through PathUtil.makeRelative against tirLocalPath; the reader
				// converts it back with resolvePath against its local path.
				cpiElement.setAttribute(FILE_PATH, PathUtil.makeRelative(project.getFilePath(), tirLocalPath, true));
				FileEntry[] files = project.getFiles();
				if(files!=null){
					int size = files.length;
					// No DiagramOpenInfos element is created for an empty file list.
					if(size>0 ){
						XmlElement diagramOpenInfos = cpiElement
								.createChild(DIAGRAM_OPEN_INFOS, true);
						for (int i = 0; i < size; i++) {
							FileEntry file = files[i];
							XmlElement diagramOpenInfo = diagramOpenInfos
									.createChild(DIAGRAM_OPEN_INFO, true);

							diagramOpenInfo.setAttribute(BOUNDS, file
									.getBounds());
							diagramOpenInfo.setAttribute(MAXIMIZED, file
									.isMaximized());
							diagramOpenInfo
									.setIntAttribute(OFFSET_X, file.getOffsetX());
							diagramOpenInfo
									.setIntAttribute(OFFSET_Y, file.getOffsetY());
							diagramOpenInfo.setAttribute(DIAGRAM_ID, file
									.getDiagramId());

						}
					}
				}
			}
		}
		
		/**
		 * Only PageTree projects get a ClientBranchInfos element, created even when the children
		 * array is empty.
		 */
		private void writeBranches(XmlElement clientProjectInfo,ProjectStatus project,String tirLocalPath){
			if(project instanceof PageTree){
				PageNode [] children = ((PageTree)project).getAllChildren();
				if(children !=null){
					XmlElement clientBranchInfos = clientProjectInfo.getOrCreateChild(CLIENT_BRANCH_INFOS);
					for(int i=0;i<children .length;i++){
						PageNode child = children [i];
						XmlElement clientBranchInfo = clientBranchInfos.getOrCreateChild(CLIENT_BRANCH_INFO);
						writeProject(clientBranchInfo,child,tirLocalPath);
					}
				}
			}
		}
	}
