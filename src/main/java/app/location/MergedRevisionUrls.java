/*
 * Turns a RepoFile's file path into a repository path with a leading slash, or "/main" when the
 * path is null or empty.
 */
package app.location;

import app.model8.MergedRevisionStore;

public class MergedRevisionUrls extends MergedRevisionStore
{
   public static String urlOf (final RepoFile file)
   {
      final String repoUrl = PathSpecs.toRepoPath(file.getFilePath());
      return repoUrl;
   }
}
