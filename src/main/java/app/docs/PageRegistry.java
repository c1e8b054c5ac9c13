/*
 * Assigns each generated documentation page and each referenced file an output name, and remembers
 * it so that later requests for the same object get the same name. Story pages are keyed by
 * project key and page kind; diagram, model and topic pages by their object; files by source path,
 * either globally or per project. Page names are sanitized, then made unique ignoring case through
 * one shared set. Reference paths share a second set across both file maps. Many public methods
 * are aliases of a few lookups, and the find methods create entries only when forceCreate is true.
 */
package app.docs;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import app.project.ProjectFile;
import app.diagram.Diagram2;
import app.model.ContainerElement2;
import app.model.ModelElement3;
import app.project.Project2;
import app.diagram.Connector;

public class PageRegistry {
  /**
   * Keyed by 'projectKey:kind', so projects with the same key share pages.
   */
  private final HashMap<String, StoryPage> storyPages;
  private final HashMap<Connector, TopicRef> topicPages;
  private final HashMap<Diagram2, DiagramPage> diagramPages;
  private final HashMap<ModelElement3, ModelRef> modelPages;
  private final HashMap<String, String> fileRefs;
  private final HashMap<Project2, Map<String, String>> storyFileRefs;
  /**
   * Lower-cased reference paths in use, shared by fileRefs and storyFileRefs, so no two files map
   * to the same output path.
   */
  private final Collection<String> usedRefPaths;
  /**
   * Lower-cased page file names already handed out, so names that differ only in case count as
   * taken.
   */
  private final HashSet<String> usedPageNames;

  /**
   * Folder below the target directory that holds referenced files; it is also the first segment of
   * every reference path.
   */
  private static final String referencesDir = "references";

  public PageRegistry()
  {
    this.storyPages = new HashMap<String, StoryPage>();
    this.topicPages = new HashMap<Connector, TopicRef>();
    this.diagramPages = new HashMap<Diagram2, DiagramPage>();
    this.modelPages = new HashMap<ModelElement3, ModelRef>();
    this.fileRefs = new HashMap<String, String>();
    this.storyFileRefs = new HashMap<Project2, Map<String, String>>();
    this.usedRefPaths = new HashSet<String>();
    this.usedPageNames = new HashSet<String>();
  }

  private StoryPage storyPageFor(Project2 story, PageKind kind)
  {
    // create new?
    String key = story.getProjectKey()+":"+kind;
    StoryPage page = storyPages.get(key);
    if (page == null) {
      // derive page name from page kind and project key
      String storyName = kind + story.getProjectKey();
      // For example, kind AllUserStories and key 'P-1' give 'AllUserStoriesP-1', then
      // 'AllUserStoriesP-1.html', or 'AllUserStoriesP-12.html' if that name is taken.
      storyName = sanitizeFileName(storyName);
      String fileName = uniqueFileName(storyName, ".html");
      page = new StoryPage(story, kind, fileName);
      storyPages.put(key, page);
    }
    return page;
  }

  public StoryPage useCaseStatementsPage(Project2 story)
  {
    return storyPageFor(story, PageKind.UseCaseStatements);
  }

  public StoryPage generalUserStoriesPage(Project2 story)
  {
    return storyPageFor(story, PageKind.GeneralUserStories);
  }

  public StoryPage allUserStoriesPage(Project2 story)
  {
    return storyPageFor(story, PageKind.AllUserStories);
  }

  public StoryPage userStoryTagsPage(Project2 story)
  {
    return storyPageFor(story, PageKind.UserStoryTags);
  }
  
  public StoryPage getUseCaseStatementsPage(Project2 story)
  {
    return useCaseStatementsPage(story);
  }

  public StoryPage getGeneralUserStoriesPage(Project2 story)
  {
    return generalUserStoriesPage(story);
  }

  public StoryPage getAllUserStoriesPage(Project2 story)
  {
    return allUserStoriesPage(story);
  }

  public StoryPage getUserStoryTagsPage(Project2 story)
  {
    return userStoryTagsPage(story);
  }

  public StoryPage getStoryboardsPage(Project2 story)
  {
    return storyboardsPage(story);
  }

  public StoryPage storyboardsPage(Project2 story)
  {
    return storyPageFor(story, PageKind.Storyboards);
  }

  public DiagramPage findDiagramPage(Diagram2 diagram, boolean forceCreate)
  {
    DiagramPage frame = diagramPages.get(diagram);
    // Without forceCreate a missing page stays missing and null is returned.
    if (frame == null && forceCreate) {
      frame = createDiagramPage(diagram);
    }
    return frame;
  }

  public DiagramPage getDiagramPage(Diagram2 diagram, boolean forceCreate)
  {
    return findDiagramPage(diagram, forceCreate);
  }

  public DiagramPage linkFor(Diagram2 diagram, boolean forceCreate)
  {
    return findDiagramPage(diagram, forceCreate);
  }

  public DiagramPage getLinkWriter(Diagram2 diagram, boolean forceCreate)
  {
    return findDiagramPage(diagram, forceCreate);
  }

  public DiagramPage createDiagramPage(Diagram2 diagram)
  {
    // derive file name from diagram information
    String basicFileName =
      diagram.getTypeName() + "_" + diagram.getId();
    // For example, type 'Class Diagram' and id '12' give 'Class_Diagram_12.html'.
    basicFileName = sanitizeFileName(basicFileName);
    String fileName = uniqueFileName(basicFileName, ".html");
    // create new frame and register it
    DiagramPage frame = new DiagramPage(diagram, fileName);
    // Overwrites any page already registered for the diagram, so calling this directly instead of
    // findDiagramPage gives the diagram a new file name.
    registerDiagramPage(frame);
    return frame;
  }

  private void registerDiagramPage(DiagramPage frame)
  {
    // register our frame
    Diagram2 diagram = frame.getDiagram();
    diagramPages.put(diagram, frame);
  }

  public String modelLinkFor(ModelElement3 element, boolean forceCreate)
  {
    // Containers link into an existing all-user-stories page rather than their own file.
    // forceCreate plays no part here, and null comes back when no such page has been created yet.
    if (element instanceof ContainerElement2) {
      // containers appear on all-user-stories page
      Collection<StoryPage> pages = storyPages.values();
      for (StoryPage page : pages)
      {
        // With several such pages, the one used is whichever the HashMap iteration reaches first.
        if (page.getKind() == PageKind.AllUserStories) {
          return page.getFileName() + '#' + element.getId();
        }
      }
      return null;
    }
    else {
      // map everything else to its own html file
      ModelRef page = findModelPage(element, forceCreate);
      // Null when the element has no page and forceCreate is false, or when the element is null.
      return page == null ? null : page.getFileName();
    }
  }

  /** The file's path relative to the base folder (with '/'), where it lies in it; else its absolute path. */
  public String resolveFile(String path, String baseDirectory, boolean relative)
  {
    // Both paths are made absolute and normalized, so '..' segments cannot defeat the prefix test.
    // For example, base '/out' and '/out/img/../a.png' give 'a.png', while '/tmp/a.png' stays
    // absolute. Path.startsWith compares whole name elements, so '/output' is not inside '/out'.
    java.nio.file.Path file = new File(path).getAbsoluteFile().toPath().normalize();
    if (relative && baseDirectory != null && baseDirectory.length() > 0) {
      java.nio.file.Path base = new File(baseDirectory).getAbsoluteFile().toPath().normalize();
      if (file.startsWith(base)) {
        return base.relativize(file).toString().replace('\\', '/');
      }
    }
    return file.toString().replace('\\', '/');
  }

  public String getElementUrl(ModelElement3 element, boolean forceCreate)
  {
    return modelLinkFor(element, forceCreate);
  }

  public String pathFor(ModelElement3 element, boolean forceCreate)
  {
    return modelLinkFor(element, forceCreate);
  }

  public String linkFor(ModelElement3 element, boolean forceCreate)
  {
    return modelLinkFor(element, forceCreate);
  }

  public String getModelPageName(ModelElement3 element, boolean forceCreate)
  {
    return modelLinkFor(element, forceCreate);
  }

  public String getModelName(ModelElement3 element, boolean forceCreate)
  {
    return modelLinkFor(element, forceCreate);
  }

  public ModelRef findModelRef(ModelElement3 element, boolean forceCreate)
  {
    return findModelPage(element, forceCreate);
  }

  public ModelRef findModelPage(ModelElement3 element, boolean forceCreate)
  {
    ModelRef frame = modelPages.get(element);
    if (frame == null && forceCreate) {
      frame = createModelPage(element);
    }
    return frame;
  }

  public ModelRef createModelPage(ModelElement3 element)
  {
    ModelRef frame = null;
    if (element != null) {
      // derive file name from element information
      String basicFileName =
        element.getModelType() + "_" + element.getId();
      // For example, model type 'Actor' and id 'A1' give 'Actor_A1.html'.
      basicFileName = sanitizeFileName(basicFileName);
      String fileName = uniqueFileName(basicFileName, ".html");
      // create new frame and register it
      frame = new ModelRef(element, fileName);
      registerModelPage(frame);
    }
    return frame;
  }

  private void registerModelPage(ModelRef frame)
  {
    // register our frame
    ModelElement3 element = frame.getModel();
    modelPages.put(element, frame);
  }

  public TopicRef getConnectorPage(Connector topic)
  {
    return topicPageFor(topic);
  }

  /** The content page of the logical view folder (topicPageFor). */
  public TopicRef getPage(Connector topic)
  {
    return topicPageFor(topic);
  }

  public TopicRef topicPageFor(Connector topic)
  {
    // create new?
    TopicRef page = topicPages.get(topic);
    if (page == null) {
      // The connector id alone forms the name, so it can collide with other pages' names and then
      // gets a number.
      String fileName = sanitizeFileName(topic.getId());
      fileName = uniqueFileName(fileName, ".html");
      page = new TopicRef(topic, fileName);
      topicPages.put(topic, page);
    }
    return page;
  }

  private String uniqueFileName(String id, String extension)
  {
    // first ensure uniqueness of file name
    String fileName = id + extension;
    // Appends numbers from 2 upward before the extension. For example, with 'Actor_A1.html' taken
    // the next name is 'Actor_A12.html', then 'Actor_A13.html'. Both the check and the stored
    // entry are lower-case.
    for (int n = 2; usedPageNames.contains(fileName.toLowerCase()); n++)
    {
      fileName = id+n+extension;
    }
    usedPageNames.add(fileName.toLowerCase());
    return fileName;
  }

  public static String sanitizeFileName(String fileName)
  {
    // ensure that file name is legal
    StringBuffer buffer = new StringBuffer(fileName.length());
    // Keeps letters and digits of any script (per Character.isLetterOrDigit), '_' and '-', and
    // turns every other char into '_', so the length is unchanged. For example, 'Use Case:1' gives
    // 'Use_Case_1'. The argument must not be null.
    for (int i = 0; i < fileName.length(); i++)
    {
      char ch = fileName.charAt(i);
      if (!Character.isLetterOrDigit(ch) && ch != '_' && ch != '-') {
        buffer.append('_');
      }
      else {
        buffer.append(ch);
      }
    }
    return buffer.toString();
  }

  public String fileReferenceFor(String filePath, 
                                 String targetDir, boolean forceCreate)
  {
    // Null or empty paths give the empty string, not null, and are never registered.
    if (filePath == null || filePath.length() == 0) {
      return "";
    }
    // map file to reference path
    String path = fileRefs.get(filePath);
    // Without forceCreate an unregistered file yields null.
    if (path == null && forceCreate) {
      path = addFileReference(filePath, targetDir);
    }
    return path;
  }

  /** The output path of the project's file (storyFileReference), as an image element links it. */
  public String linkFor(Project2 project, String filePath, String targetDir)
  {
    return storyFileReference(project, filePath, targetDir);
  }

  /** The output path of a file of this machine (fileReferenceFor). */
  public String linkFor(String filePath, String targetDir, boolean forceCreate)
  {
    return fileReferenceFor(filePath, targetDir, forceCreate);
  }

  /** The output path of a referenced file, copied into the target folder on first use. */
  public String exportFile(String filePath, String targetDir, boolean forceCreate)
  {
    return fileReferenceFor(filePath, targetDir, forceCreate);
  }

  public String addFileReference(String filePath, String targetDir)
  {
    String path = null;
    // ensure that file exists
    File file = new File(filePath);
    // Only files that exist are registered. For a missing file the method returns null and caches
    // nothing, so a later call tries again.
    if (file.exists()) {
      // first create the references dir
      referencesFolder(targetDir);
      // for the referenced file
      String linkName = file.getName();
      // Only the file name is kept, so same-named files from different folders are told apart by
      // the number loop below.
      path = referencesDir+'/'+linkName;
      // make sure link is unique
      for (int n = 2; usedRefPaths.contains(path.toLowerCase()); n++)
      {
        String insert = String.valueOf(n);
        // For example, if 'logo.png' is taken the result is 'references/logo2.png', then
        // 'references/logo3.png'.
        path = referencesDir+'/'+insertSuffix(linkName, insert);
      }
      // register reference
      fileRefs.put(filePath, path);
      usedRefPaths.add(path.toLowerCase());
    }
    return path;
  }

  public String storyFileReference(Project2 story, String filePath,
                                   String targetDir)
  {
    Map<String, String> refs = storyFileRefs.get(story);
    if (refs == null) {
      refs = new HashMap<String, String>();
      storyFileRefs.put(story, refs);
    }
    // check if story reference has already been registered
    if (refs.containsKey(filePath)) {
      return refs.get(filePath);
    }
    // define file lookup on story file index
    ProjectFile file = story.getFileIndex().findFile(filePath);
    if (file != null) {
      String path = null;
      // first create the references dir
      referencesFolder(targetDir);
      // for the referenced file
      String linkName = file.getFileName();
      path = referencesDir+'/'+linkName;
      // make sure link is unique
      for (int n = 2; usedRefPaths.contains(path.toLowerCase()); n++)
      {
        String insert = String.valueOf(n);
        path = referencesDir+'/'+insertSuffix(linkName, insert);
      }
      // register reference
      refs.put(filePath, path);
      usedRefPaths.add(path.toLowerCase());
      return path;
    }
    return null;
  }

  private File referencesFolder(String targetDir)
  {
    // Creates targetDir/references, with any missing parents, on first use; later calls find it
    // already present.
    File dir = new File(targetDir, referencesDir);
    // ensure that the references dir exists
    if (!dir.exists()) {
      dir.mkdirs();
    }
    return dir;
  }

  private String insertSuffix(String name, String suffix)
  {
    // Inserts the suffix before the first dot, so 'a.tar.gz' with '2' gives 'a2.tar.gz'. A name
    // that starts with a dot or has none gets the suffix at the end, so '.cfg' gives '.cfg2'.
    int i = name.indexOf('.');
    if (i > 0) {
      return name.substring(0,i) + suffix + name.substring(i);
    }
    else {
      return name + suffix;
    }
  }

  public HashMap<String, String> getFileRefs()
  {
    // Returns the registry's own map, so changes made by the caller affect the registry.
    return fileRefs;
  }

  public Map<Project2, Map<String, String>> getStoryFileRefs()
  {
    return storyFileRefs;
  }

  public Collection<ModelRef> getModelPages()
  {
    Collection<ModelRef> frames = modelPages.values();
    // Returns a HashSet copy, so the caller cannot change the registry through it; its order is
    // unspecified.
    Collection<ModelRef> copy = new HashSet<ModelRef>();
    copy.addAll(frames);
    return copy;
  }

  public StoryPage[] getStoryPages()
  {
    // Builds a new array on each call, in the map's iteration order.
    return storyPages.values().toArray(
      new StoryPage[storyPages.values().size()]);
  }

  public TopicRef[] getTopicPages()
  {
    return topicPages.values().toArray(
      new TopicRef[topicPages.values().size()]);
  }

  // The names the publisher's writers ask the pages by.

  public DiagramPage getPage(Diagram2 diagram, boolean forceCreate)
  {
    return findDiagramPage(diagram, forceCreate);
  }

  public DiagramPage pageFor(Diagram2 diagram, boolean forceCreate)
  {
    return findDiagramPage(diagram, forceCreate);
  }

  public DiagramPage resolve(Diagram2 diagram, boolean forceCreate)
  {
    return findDiagramPage(diagram, forceCreate);
  }

  public ModelRef getPage(ModelElement3 element, boolean forceCreate)
  {
    return findModelPage(element, forceCreate);
  }

  public ModelRef getModelRef(ModelElement3 element, boolean forceCreate)
  {
    return findModelPage(element, forceCreate);
  }

  public String getSpecificationUrl(ModelElement3 element, boolean forceCreate)
  {
    return modelLinkFor(element, forceCreate);
  }

  public String urlFor(ModelElement3 element, boolean forceCreate)
  {
    return modelLinkFor(element, forceCreate);
  }

  public String pathOf(ModelElement3 element, boolean forceCreate)
  {
    return modelLinkFor(element, forceCreate);
  }

  public String buildLink(ModelElement3 element, boolean forceCreate)
  {
    return modelLinkFor(element, forceCreate);
  }

  public String toRelativePath(String path, String baseDirectory, boolean relative)
  {
    return resolveFile(path, baseDirectory, relative);
  }

  public Collection<ModelRef> getModelRefs()
  {
    return getModelPages();
  }

  public TopicRef[] getTopicRefs()
  {
    return getTopicPages();
  }

  /** The referenced files to copy: source path to the path in the output. */
  public HashMap<String, String> getExternalFiles()
  {
    return getFileRefs();
  }

  public Map<Project2, Map<String, String>> getProjectFiles()
  {
    return getStoryFileRefs();
  }

  /** The texts of a use case description's items as the project's pages write them. */
  public app2.lookup.TextLookup resolve(Project2 project, app.model.UseCaseDescription2 description)
  {
    // Builds a new lookup from the project on every call.
    return new app2.lookup.ItemTextLookup(project);
  }
}
