/*
 * XML element and attribute names for the SvnInfo settings file. SvnInfoWriter writes the same
 * names as string literals, so renaming one here also needs the matching literal changed there.
 */
package app.svn2;

public interface SvnConstants {
    static final String SVN_INFO_TAG = "SvnInfo";

    static final String EXE_PATH_KEY = "exePath";

    static final String SVN_REPOSITORIES_TAG = "SvnRepositories";

    static final String SVN_REPOSITORY_TAG = "SvnRepository";

    static final String URL_KEY = "url";

    static final String SVN_PROJECT_INFOS_TAG = "SvnProjectInfos";

    static final String SVN_PROJECT_INFO_TAG = "SvnProjectInfo";

    static final String ID_KEY = "id";

    static final String NAME_KEY = "name";

    static final String REPOSITORY_KEY = "repository";

    static final String PROJECT_URL_KEY = "projectUrl";
}
