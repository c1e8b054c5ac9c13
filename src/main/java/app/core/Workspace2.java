/*
 * Abstract workspace that holds projects in a ProjectVector and resources in a VectorItemList,
 * plus its own TreeListener array. Changes go through the register and unregister methods, which
 * fire an event only when the collection reports a change. synchronizeProjects and
 * synchronizeResources make each collection match a list of names. They first remove the entries
 * that are not named, then build the missing names through the subclass's createProject or
 * createResource and register them.
 */
package app.core;

/**
 * Base class holding the projects and resources of a workspace
 *
 */
public abstract class Workspace2 {
	private TreeListener[] listeners = null;
	private VectorItemList resources = new VectorItemList();
	private ProjectVector  projects = new ProjectVector();

	public Workspace2(){
	}

	/**
	 * Notify of a project added
	 * @param value
	 */
	protected void fireProjectAdded(Project2 value){
		TreeListener[] list = listeners;
		if (list != null) {
			int count = list.length;
			// Listeners hear events in array order, newest first, because addListener places new
			// entries at slot 0.
			for (int i = 0; i < count; i++) {
				list[i].onProjectAdded(this, value);
			}
		}
	}

	/**
	 * Notify of a project removed
	 * @param value
	 */
	protected void fireProjectRemoved(Project2 value){
		TreeListener[] list = listeners;
		if (list != null) {
			int count = list.length;
			for (int i = 0; i < count; i++) {
				list[i].onProjectRemoved(this, value);
			}
		}
	}

	/**
	 * Notify to a resource added
	 * @param value
	 */
	protected void fireResourceAdded(NamedItem value){
		TreeListener[] list = listeners;
		if (list != null) {
			int count = list.length;
			for (int i = 0; i < count; i++) {
				list[i].onResourceAdded(this, value);
			}
		}
	}

	/**
	 * Notify to a resource removed
	 * @param value
	 */
	protected void fireResourceRemoved(NamedItem value){
		TreeListener[] list = listeners;
		if (list != null) {
			int count = list.length;
			for (int i = 0; i < count; i++) {
				list[i].onResourceRemoved(this, value);
			}
		}
	}

	protected abstract NamedItem createResource(String name);

	protected abstract Project2 createProject(String name);

	public abstract String getName();

	/**
	 * Search if this listeners has been registered
	 * @param li
	 * @return
	 */
	private boolean hasListener(TreeListener li) {
		boolean answer = false;

		if ((listeners != null) && (listeners.length > 0)) {
			TreeListener[] list = listeners;
			for (int i = list.length - 1; i >= 0; i--) {
				// Listeners are matched by identity, not equals.
				if (li == list[i]) {
					answer = true;
					break;
				}
			}
			list = null;
		}

		return answer;
	}

	/**
	 * Search in list for this listener
	 * @param li
	 * @return
	 */
	private int indexOfListener(TreeListener li) {
		TreeListener[] list = listeners;

		// Returns -1 if removeListener is called before any listener was added.
		if (list == null) {
			return -1;
		}
		for (int i = list.length - 1; i >= 0; i--) {
			if (list[i] == li) {
				list = null;
				return i;
			}
		}

		list = null;
		return -1;
	}

	/**
	 * Add a listener to be notified
	 * @param li
	 */
	public void addListener(TreeListener li) {
		// Null listeners and listeners already present are skipped.
		if (li != null && (hasListener(li) == false)) {
			if (listeners == null) {
				listeners = new TreeListener[1];
				listeners[0] = li;
			} else {
				TreeListener[] list = listeners;
				listeners = new TreeListener[listeners.length + 1];
				// With [A], adding B gives [B, A].
				listeners[0] = li;
				for (int i = 1; i < listeners.length; i++) {
					listeners[i] = list[i - 1];
				}
				list = null;
			}
		}
	}

	/**
	 * Remove a listener so it won't be notified
	 * @param li
	 */
	public void removeListener(TreeListener li) {
		int index = indexOfListener(li);

		if (index == -1) {
			return;
		}

		// Removing the only listener sets the field back to null, the same state as before any
		// add.
		if (listeners.length == 1) {
			listeners = null;
		} else {
			TreeListener[] list = listeners;
			listeners = new TreeListener[listeners.length - 1];
			// j walks the old array and i the new one, skipping index; [C, A, B] without index 1
			// becomes [C, B].
			for (int i = 0, j = 0; j < list.length; j++) {
				if (index != j) {
					listeners[i++] = list[j];
				}
			}
		}
	}

	public Project2 getProject(int i){
		return projects.get(i);
	}
	
	public Project2 findProject(String name){
		return projects.findByName(name);
	}
	
	public int  getProjectCount(){
		return projects.size();
	}
		
	public Project2[] getProjects(){
		return projects.toArray();
	}	

	public NamedItem getResource(int i){
		return resources.get(i);
	}
	
	public NamedItem findResource(String name){
		return resources.findByName(name);
	}
	
	public int  getResourceCount(){
		return resources.size();
	}
		
	public NamedItem[] getResources(){
		return resources.toArray();
	}	
	
	public void synchronizeResources(String[] names){
		// The snapshot is taken before any change, so both passes compare against the resources
		// present at the start.
		NamedItem[] list = getResources();
		// A null name array changes nothing; an empty one unregisters every resource.
		if(names != null){
			removeStaleResources(names, list);
			addMissingResources(names, list);
		}
    }

	private void addMissingResources(String[] names, NamedItem[] list) {
		for(int i=0; i<names.length; i++){
			boolean present = false;

			for(int k=0; k<list.length; k++){
				NamedItem file = list[k];
				// A null entry in names throws NullPointerException here.
				if(names[i].equals(file.getName())){
					present = true;
					break;
				}
			}
			
			if(!present){
				registerResource(createResource(names[i]));
			}
		}
	}

	private void removeStaleResources(String[] names, NamedItem[] list) {
		for(int i=0; i<list.length; i++){
			NamedItem file = list[i];

			boolean present = false;
				
			for(int k=0; k<names.length; k++){
				if(names[k].equals(file.getName())){
					present = true;
					break;
				}
			}
			
			if(present!=true){
				unregisterResource(file);	
			}
		}		
	}
		
  	public void synchronizeProjects(String[] names){
		// With projects [p, q] and names [q, r], p is unregistered, r is created and registered,
		// and q is kept.
		Project2[] list = getProjects();
		// A null name array changes nothing; an empty one unregisters every project.
		if(names != null){
			removeStaleProjects(names, list);
			addMissingProjects(names, list);
		}  	
    }

	private void addMissingProjects(String[] names, Project2[] list) {
		for(int i=0; i<names.length; i++){
			boolean present = false;
			
			for(int k=0; k<list.length; k++){
				Project2 file = list[k];
				if(names[i].equals(file.getName())){
					present = true;
					break;
				}
			}
			
			if(!present){
				// A null from createProject is refused by ProjectVector.add, so no event fires for
				// it.
				registerProject(createProject(names[i]));	
			}
		}		
	}

	private void removeStaleProjects(String[] names, Project2[] list) {
		for(int i=0; i<list.length; i++){
			Project2 project = list[i];
			
			boolean present = false;
			
			for(int k=0; k<names.length; k++){
				if(names[k].equals(project.getName())){
					present = true;
					break;
				}
			}
			
			if(present!=true){
				// Unregistering fires onProjectRemoved but leaves the project's workspace link and
				// its source files unchanged.
				unregisterProject(project);	
			}
		}
	}

	protected void registerProject(Project2 project){
		// Only a real addition fires an event, so registering a project that is already held does
		// nothing.
		if(projects.add(project)){
			fireProjectAdded(project);		
		}
	}
	
	protected void unregisterProject(Project2 project){
		if(projects.remove(project)){
			fireProjectRemoved(project);		
		}
	}	

	protected void registerResource(NamedItem resource){
		// The event fires only when the resource list reports that the resource was added.
		if(resources.add(resource)){
			fireResourceAdded(resource);	
		}
	}
	
	protected void unregisterResource(NamedItem resource){
		// The event fires only when the resource list reports that it held and removed the
		// resource.
		if(resources.remove(resource)){
			fireResourceRemoved(resource);
		}
	}	
}
