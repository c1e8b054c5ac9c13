/*
 * Holds one generated page for a project and page kind together with its file name. PageRegistry
 * creates one per project key and kind, then reuses it.
 */
package app.docs;

import app.project.Project2;

public class StoryPage {
  private final Project2 story;
  private final PageKind kind;
  private final String fileName;

  public StoryPage(Project2 story, PageKind kind, String fileName)
  {
    this.story = story;
    this.kind = kind;
    this.fileName = fileName;
  }

  public Project2 getStory()
  {
    return story;
  }

  public PageKind getKind()
  {
    return kind;
  }

  public String getPath()
  {
    return getFileName();
  }

  public String getFileName()
  {
    return fileName;
  }
}
