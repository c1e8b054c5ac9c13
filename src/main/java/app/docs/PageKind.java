/*
 * Kinds of per-project story pages; PageRegistry builds each kind's name into its file names.
 */
package app.docs;

public enum PageKind {
  UseCaseStatements,
  GeneralUserStories,
  AllUserStories,
  UserStoryTags,
  Storyboards;
}
