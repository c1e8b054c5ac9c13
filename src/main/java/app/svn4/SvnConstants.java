/*
 * Names the XML elements and attributes that the SVN loader, both readers and the writer share, so
 * a file written by SvnWriter uses the same tags the readers look up.
 */
package app.svn4;

public interface SvnConstants {
	String SVN_INFO_TAG = "SvnInfo";
	String EXE_PATH_KEY = "exePath";
	
	String SVN_REPOSITORIES_TAG = "SvnRepositories";
	String SVN_REPOSITORY_TAG = "SvnRepository";
	String URL_KEY = "url";
	
	String SVN_PROJECT_INFOS_TAG = "SvnProjectInfos";
	String SVN_PROJECT_INFO_TAG = "SvnProjectInfo";
	
	String ID_KEY = "id";
	String NAME_KEY = "name";
	
	String REPOSITORY_KEY = "repository";
	String PROJECT_URL_KEY = "projectUrl";
}
