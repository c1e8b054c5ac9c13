/*
 * Keeps a map from project id (a remote URL) to branch name and fills it from, or writes it to,
 * projects_data.xml in a given folder. The XML holds one Projects list per serverType, each with
 * Project elements carrying id and branchName. Saving replaces only the list for the resolver's
 * server type and keeps the others. loadProjects rebuilds the map from every list whatever its
 * server type, while saves and the record methods only add entries. localize reads the map to add
 * the branch to a display name.
 */
package app.checkout;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.log.Log;
import app.teamwork2.BranchNameResolver;
import app.vcs.model.RemoteItem;
import teamwork.update.ProjectContext;
import app.xml.XmlDocument;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

/**
 * Stores and loads projects data to/from file.
 */
public class ProjectsDataStore implements ProjectsDataKeys {

    /** The client session whose projects the store saves; null for a store of the project list. */
    private ProjectContext context;

    public ProjectsDataStore() {
    }

    public ProjectsDataStore(ProjectContext context) {
        this.context = context;
    }

    public void load(String i_path) {
        loadProjects(i_path);
    }

    /**
     * Saves the branch of each of the session's remote projects, by its URL, into the list of the
     * resolver's server type.
     */
    public void save(String i_path, ProjectContext i_context, final BranchNameResolver i_resolver) {
        // Only RemoteItem entries are saved. Each one gets a ProjectStatus whose id is its URL,
        // and the map keeps the original item so the adapter can hand it to the resolver.
        ProjectCollection projects = new ProjectCollection();
        final Map<ProjectStatus, RemoteItem> items = new HashMap<ProjectStatus, RemoteItem>();
        // The argument context is used first and the store's own context only when the argument is
        // null; if both are null this line throws NullPointerException.
        for (Object item : (i_context != null ? i_context : context).getProjectList()) {
            if (item instanceof RemoteItem) {
                ProjectStatus status = new ProjectStatus();
                status.setProjectId(((RemoteItem) item).getUrl());
                projects.add(status);
                items.put(status, (RemoteItem) item);
            }
        }
        // The adapter looks up the same ProjectStatus objects that saveProjects receives and
        // passes the matching RemoteItem to the BranchNameResolver.
        saveProjects(i_path, projects, new ProjectBranchResolver() {
            public String getBranchName(ProjectStatus i_p) {
                return i_resolver.getBranchName(items.get(i_p));
            }

            public String getServerType() {
                return i_resolver.getServerType();
            }
        });
    }
    
    /** Maps project id to branch name. */
    private Map branchByProject = new HashMap();
    
    /**
     * Returns null for unknown ids and for ids loaded from a Project element without branchName.
     */
    public String getBranchName(String i_projectId) {
        return (String) branchByProject.get(i_projectId);
    }

    /**
     * Get and cache branch name for project
     */
    public void recordProjectBranch(ProjectStatus i_project, ProjectBranchResolver i_resolver) {
        String branchName = i_resolver.getBranchName(i_project);
        String projectId = i_project.getProjectId();
        Log.debug("ProjectsData add " + projectId + " " + branchName);
        // A null branch or id leaves the map unchanged, so an existing entry is never cleared
        // here.
        if(branchName != null && projectId != null) {
            branchByProject.put(projectId, branchName);
        }
    }
    
    /**
     * Clears the map first, so a missing file leaves it empty. Lists of every server type are
     * merged, and for an id that appears twice the later element wins.
     */
    public void loadProjects(String i_path) {
        branchByProject.clear();
        File file = new File(i_path, PROJECTS_DATA_FILE);
        // A null document from load is handled like a missing file.
        XmlDocument doc = file.exists() ? new XmlDocument2().load(file) : null;
        if(doc != null) {
            Iterator pl = doc.getRootElement().getChildren(PROJECTS_LIST);
            if(pl != null) {
                while(pl.hasNext()) {
                    Iterator projects = ((XmlElement) pl.next()).getChildren(PROJECT_ELEMENT);
                    if(projects != null) {
                        while(projects.hasNext()) {
                            XmlElement project = (XmlElement) projects.next();
                            // Elements without an id are skipped; a missing branchName is stored
                            // as null.
                            String id = project.getAttribute(ID_ATTR, (String) null);
                            if(id != null) {
                                String branch = project.getAttribute(BRANCH_NAME_ATTR, (String) null);
                                branchByProject.put(id, branch);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Updates the file in place: the loaded document, or a new one with a ProjectsData root, keeps
     * its other lists, and only the list whose serverType matches the resolver's is emptied and
     * refilled.
     */
    public void saveProjects(String i_appDataPath, ProjectCollection i_projects, ProjectBranchResolver i_resolver) {
        XmlDocument2 doc = new XmlDocument2();
        File file = new File(i_appDataPath, PROJECTS_DATA_FILE);
        XmlDocument od = file.exists() ? doc.load(file) : null;
        XmlElement root = null;
        if(od == null) {
            root = doc.createDocument().addChild(PROJECTS_DATA_ROOT);
        } else {
            root = od.getRootElement();
        }
    
        ProjectStatus[] projects = i_projects.getItems();
        // A null item array leaves the document's lists untouched, but the file is still written
        // below.
        if(projects != null) {
            XmlElement theList = null;
            Iterator lists = root.getChildren(PROJECTS_LIST);
            if (lists != null) {
                while(lists.hasNext()) {
                    XmlElement e = (XmlElement) lists.next();
                    // The first list whose serverType matches is reused; any later list with the
                    // same type is left as is.
                    if(i_resolver.getServerType().equals(e.getAttributeValue(SERVER_TYPE_ATTR))) {
                        theList = e;
                        break;
                    }
                }
            }
            if(theList == null) {
                theList = root.addChild(PROJECTS_LIST);
                theList.setAttribute(SERVER_TYPE_ATTR, i_resolver.getServerType());
            } else {
                // Dropping the old entries removes projects that are absent from this save from
                // the file for that server type; they stay in the in-memory map.
                theList.removeChildren();
            }
            
            for(int i = 0; i < projects.length; ++i) {
                String branchName = i_resolver.getBranchName(projects[i]);
                String projectId = projects[i].getProjectId();
                // Projects without a branch or id are left out of both the file and the map.
                if(branchName != null && projectId != null) {
                    XmlElement pe = theList.addChild(PROJECT_ELEMENT);
                    pe.setAttribute(ID_ATTR, projectId);
                    pe.setAttribute(BRANCH_NAME_ATTR, branchName);
                    branchByProject.put(projectId, branchName);
                }
            }
        }
        // The file is written on every call, even when no list changed.
        doc.save(new File(i_appDataPath, PROJECTS_DATA_FILE));
    }

    /** The client's local root the store was made for. */
    private String rootPath;

    public void setRootPath(String rootPath) {
        this.rootPath = rootPath;
    }

    /** The folder the projects data file is kept in. */
    public void setPath(String path) {
        setRootPath(path);
    }

    /**
     * Same as saveProjects; the overload taking a ProjectContext converts a session into this
     * form.
     */
    public void save(String i_appDataPath, ProjectCollection i_projects, ProjectBranchResolver i_resolver) {
        saveProjects(i_appDataPath, i_projects, i_resolver);
    }

    /** Caches the branch of a project the session has just brought to the given revision. */
    public void recordProject(RemoteItem project, BranchNameResolver resolver, String revisionLabel) {
        // A null resolver gives a null branch, so nothing is recorded; revisionLabel is only
        // logged.
        String branchName = resolver == null ? null : resolver.getBranchName(project);
        Log.debug("ProjectsData record " + project.getUrl() + " " + branchName + " " + revisionLabel);
        // The URL is the same key that getBranchName and localize look up.
        if (branchName != null && project.getUrl() != null) {
            branchByProject.put(project.getUrl(), branchName);
        }
    }

    /** The name a project is shown by: its name, with the branch recorded for its URL. */
    public String localize(String text, String projectUrl) {
        // Example: text "Model" with branch "dev" recorded for the URL gives "Model (dev)"; a null
        // URL or no recorded branch returns the text unchanged.
        String branch = projectUrl == null ? null : getBranchName(projectUrl);
        return branch == null ? text : text + " (" + branch + ")";
    }

    /**
     * With no URL no branch can be found, so the text comes back as given.
     */
    public String localize(String text) {
        return localize(text, null);
    }
}
