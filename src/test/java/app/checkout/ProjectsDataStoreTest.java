package app.checkout;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import app.svn2.SvnLocation;
import app.svn2.SvnProject;
import app.teamwork2.BranchNameResolver;
import app.vcs.model.RemoteItem;
import teamwork.update.ProjectContext;

public class ProjectsDataStoreTest {

	private static ProjectCollection projects(String... ids) {
		ProjectCollection c = new ProjectCollection();
		for (String id : ids) {
			ProjectStatus p = new ProjectStatus();
			p.setProjectId(id);
			c.addItem(p);
		}
		return c;
	}

	private static ProjectBranchResolver branch(final String serverType, final String name) {
		return new ProjectBranchResolver() {
			public String getBranchName(ProjectStatus p) {
				return name;
			}

			public String getServerType() {
				return serverType;
			}
		};
	}

	/** Saving one server kind's branches rewrites its list and keeps the other kind's. */
	@Test
	public void branchesOfEachServerKindSurviveASave() throws Exception {
		String dir = Files.createTempDirectory("projects-data").toString();
		ProjectsDataStore store = new ProjectsDataStore();
		store.saveProjects(dir, projects("p1"), branch("svn", "trunk"));
		store.saveProjects(dir, projects("p2"), branch("cvs", "HEAD"));
		store.saveProjects(dir, projects("p1"), branch("svn", "b1"));

		ProjectsDataStore read = new ProjectsDataStore();
		read.loadProjects(dir);
		assertEquals("b1", read.getBranchName("p1"));
		assertEquals("HEAD", read.getBranchName("p2"));
		read.loadProjects(new File(dir, "none").getPath());
		assertEquals(null, read.getBranchName("p1"));
	}

	/** The branch of each of a client session's remote projects is saved in the client folder and read back by its URL. */
	@Test
	public void aSessionsProjectBranchesAreSavedAndLoaded() throws Exception {
		String dir = Files.createTempDirectory("projects-data").toString();
		ProjectContext session = new ProjectContext();
		SvnProject project = new SvnProject(new SvnLocation("svn://repo", "svn://repo/trunk", "Shop.vpp"));
		session.getProjectList().add(project);
		new ProjectsDataStore(session).save(dir, session, new BranchNameResolver() {
			public String getBranchName(RemoteItem item) {
				return "release-" + item.getDisplayName();
			}

			public String getServerType() {
				return "svn";
			}
		});

		ProjectsDataStore read = new ProjectsDataStore();
		read.load(dir);
		assertEquals("release-Shop", read.getBranchName(project.getUrl()));
	}
}
