/*
 * Fills a ProjectModel from a parsed project XML document through the load and clear steps of
 * ProjectLoadHandler. load first sets the working directory from the model's file. It then caches
 * the model's five lists in fields and adds entries to them while walking the root element:
 * backup, output and source paths, opened files, library source and documentation paths, required
 * libraries and main classes. Relative paths are resolved against the working directory through
 * PathResolver, and ProjectFileReader reads each required library from its own file. clear drops
 * the cached list references and leaves the model as it is.
 */
package v.projectio;

import java.util.Iterator;

import app.xml.XmlDocument;
import app.xml.XmlElement;
import project.model.FileSet;
import project.model.FileSetListImpl;
import project.model.FlaggedNameImpl;
import project.model.FlaggedNameListImpl;
import project.model.NamedFlagImpl;
import project.model.NamedFlagListImpl;
import project.model.NamedItemListImpl;
import project.model.PathInfoImpl;
import project.model.PathInfoListImpl;
import project.model.ProjectModel;
import project.model.SimpleNamedItem;
import v.projectload.ProjectLoadHandler;

public class ProjectDataLoader implements ProjectLoadHandler, ProjectFileKeys {

      private PathInfoListImpl mainClasses;
      private NamedItemListImpl libraryDocs;
      private NamedFlagListImpl sourcePaths;
      private FlaggedNameListImpl openedFiles;

      private FileSetListImpl libraries;

      public ProjectDataLoader() {
      }

      public void clear() {
            this.mainClasses = null;
            this.libraryDocs = null;
            this.sourcePaths = null;
            this.openedFiles = null;
            this.libraries = null;
      }

      /**
       * The path argument is not read. The directory comes from the model's file, so the model
       * must already have its file set. Each list cast assumes the model returns the Impl classes;
       * any other type throws ClassCastException. For every key, only the first matching child
       * element (index 0) is used.
       */
      public void load(XmlDocument xml, ProjectModel projectModel, String path) {
            // key holds the tag of the Path child that sits under the backup, output and source
            // path elements.
            String key = KEY_PATH, temp;

            XmlElement element, temp2, child;
            Iterator<?> iter;

            // working directory
            projectModel.setDirectory(projectModel.getFile().getParent());

            ProjectDataLoader projectLoader = this;

            // These fields refer to the model's own lists, so every add and setCurrent call below
            // changes the model directly.
            this.libraryDocs = (NamedItemListImpl)projectModel.getNamedItems();
            this.sourcePaths = (NamedFlagListImpl)projectModel.getNamedFlags();
            this.mainClasses = (PathInfoListImpl)projectModel.getPathInfos();
            this.openedFiles = (FlaggedNameListImpl)projectModel.getFlaggedNames();

            // required libraries
            this.libraries = (FileSetListImpl)projectModel.getFileSets();

            // document root
            element = xml.getRootElement();

            // project name
            projectModel.setName(element.getAttribute(KEY_NAME));

            // backup path
            temp = PathResolver.resolvePath(element.getChild(KEY_BACKUP_PATH, 0).getChild(key, 0), projectModel.getDirectory());
            // The resolved backup path is stored through setComment.
            projectModel.setComment(temp);

            // output path
            temp = PathResolver.resolvePath(element.getChild(KEY_OUTPUT_PATH, 0).getChild(key, 0), projectModel.getDirectory());
            projectModel.setOutputPath(temp);

            // source path
            temp = PathResolver.resolvePath(element.getChild(KEY_SOURCE_PATH, 0).getChild(key, 0), projectModel.getDirectory());
            // The project's own source path becomes the current entry of the source path list,
            // while the library source paths below are appended with add.
            NamedFlagImpl nf = new NamedFlagImpl();
            nf.setName(temp);
            projectLoader.sourcePaths.setCurrent(nf);

            // get opened sources
            temp2 = element.getChild(KEY_OPENED_FILES_INFO, 0);
            for (iter = temp2.children(); iter.hasNext();) {
                  child = (XmlElement)iter.next();

                  // A child tagged ActiveFilePath is made current instead of being appended. Every
                  // child, whatever its tag, must contain a Path element.
                  boolean flag = KEY_ACTIVE_FILE_PATH.equals(child.getTagName());
                  temp = PathResolver.resolvePath(child.getChild(KEY_PATH, 0), projectModel.getDirectory());

                  FlaggedNameImpl source = new FlaggedNameImpl();
                  source.setName(temp);

                  if (flag) {
                        projectLoader.openedFiles.setCurrent(source);
                  }
                  else {
                  projectLoader.openedFiles.add(source);
                  }
            }

            // get library source paths
            temp2 = element.getChild(KEY_LIBRARY_SOURCE_PATHS, 0);
            for (iter = temp2.children(); iter.hasNext();) {
                  child = (XmlElement)iter.next();

                  // Here each child is itself the path element, with value and isAbsolute
                  // attributes. This differs from the opened files, where each child wraps a Path
                  // child.
                  temp = PathResolver.resolvePath(child, projectModel.getDirectory());

                  NamedFlagImpl source = new NamedFlagImpl();
                  source.setName(temp);

                  projectLoader.sourcePaths.add(source);
            }

            // get library documentation paths
            temp2 = element.getChild(KEY_LIBRARY_DOC_PATHS, 0);
            for (iter = temp2.children(); iter.hasNext();) {
                  child = (XmlElement)iter.next();

                  temp = PathResolver.resolvePath(child, projectModel.getDirectory());

                  SimpleNamedItem docPath = new SimpleNamedItem();
                  docPath.setName(temp);
                  projectLoader.libraryDocs.add(docPath);
            }

            // required libraries
            temp2 = element.getChild(KEY_REQUIRED_LIBRARIES, 0);
            // Only children tagged Library are read, and each one holds a Path element that names
            // a separate library file.
            for (iter = temp2.childrenNamed(KEY_LIBRARY); iter.hasNext();) {
                  child = (XmlElement)iter.next();
                  temp = PathResolver.resolvePath(child.getChild(KEY_PATH, 0), projectModel.getDirectory());

                  // The library file is read with the project directory as its base, so relative
                  // paths inside it resolve against the project and not against the library file's
                  // own folder. read returns null for a missing, non-regular or unreadable file,
                  // and such libraries are skipped without notice.
                  FileSet fs = ProjectFileReader.getInstance().read(temp, projectModel.getDirectory());
                  if (fs != null) {
                  this.libraries.add(fs);
                  }
            }

            // get main class list
            for (iter = element.childrenNamed(KEY_MAIN_CLASS); iter.hasNext();) {
                  // Main classes are direct children of the root; no container element wraps them.
                  child = (XmlElement)iter.next();

                  String main = child.getAttribute(KEY_MAIN_CLASS_NAME),
                         name = child.getAttribute(KEY_DISPLAY_NAME),
                         vm   = child.getAttribute(KEY_VM_PARAMETER),
                         app  = child.getAttribute(KEY_APPLICATION_PARAMETER);
                  // isDefault is false when the attribute is absent. The default entry becomes
                  // current, and all other entries are appended.
                  boolean flag = child.getBooleanAttribute(KEY_IS_DEFAULT, false);
                  PathInfoImpl item = new PathInfoImpl();
                  // The attributes go to PathInfoImpl setters as follows: the application
                  // parameter to the target path, the VM parameter to the source path, the display
                  // name to the name and the class name to the root path.
                  item.setTargetPath(app);
                  item.setSourcePath(vm);
                  item.setName(name);
                  item.setRootPath(main);

                  if (flag) {
                        projectLoader.mainClasses.setCurrent(item);
                  }
                  else {
                        projectLoader.mainClasses.add(item);
                  }
            }

      }
}
