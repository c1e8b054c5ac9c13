/*
 * Project filter that accepts a remote item only when its name equals the name given at
 * construction, case-sensitively.
 */
package teamwork.update;

import app.teamwork2.ProjectFilter;
import app.vcs.model.RemoteItem;

class ProjectNameFilter implements ProjectFilter {
	
	final String name;
	final ProjectFiles client;
	
	 ProjectNameFilter(ProjectFiles client,  String name) {
		this.client = client;
		this.name = name;
	 }
	 
	 public boolean accept(RemoteItem item) {
		return item.getName().equals(name);
	 }
}
