package app.license4;

/**
 * Represents a list of all tags used in the repository checking.
 */

public interface RepositoryTags {

	/** The License repositories tag. */
	public static final String LICENSE_REPOSITORIES_TAG = "LicenseRepositories";
	/** The Local repository tag. */
	public static final String LOCAL_REPOSITORY_TAG = "LocalRepository";
	/** The Server repository tag. */
	public static final String SERVER_REPOSITORY_TAG = "ServerRepository";
}
