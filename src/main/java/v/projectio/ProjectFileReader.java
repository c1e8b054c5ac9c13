/*
 * Reads a library description file into a FileSet. It parses the XML, takes the name and the first
 * class, source and documentation path elements, and resolves those paths against a base directory
 * that the caller supplies. The results go into an enabled FileSetImpl. A single instance, created
 * on first use, is shared through getInstance.
 */
package v.projectio;

import java.io.File;

import app.xml.XmlParser;
import app.xml.XmlDocument;
import app.xml.XmlElement;
import project.model.FileSet;
import project.model.FileSetImpl;

public class ProjectFileReader implements ProjectFileKeys {

      private static ProjectFileReader instance;

      private ProjectFileReader() {
      }

      public static ProjectFileReader getInstance() {
            if (instance == null) instance = new ProjectFileReader();
            return instance;
      }

      public FileSet read(String path, String main) {

            File file = new File(path);
            // A missing, non-regular or unreadable file yields null, and ProjectDataLoader skips
            // such libraries.
            if (!file.exists() || !file.isFile() || !file.canRead()) return null;

            XmlDocument doc = new XmlParser().parse(file);
            XmlElement root, element = null;

            String name, classpath = null, sourcepath = null,
                   documentation = null;

            // document root
            root = doc.getRootElement();

            // The name is read with getValue. Each path key, by contrast, names an element whose
            // first child carries the value and isAbsolute attributes.
            name = root.getValue(KEY_NAME);

            // classpath
            element = root.getChild(KEY_CLASS_PATH, 0);
            if (element != null) {
                  // Only the first child of each path element is used, so any further paths under
                  // the same element are ignored.
                  classpath = PathResolver.resolvePath(element.getChildAt(0), main);
            }
            // sourcepath value
            element = root.getChild(KEY_SOURCE_PATH_LIST, 0);
            if (element != null) {
                  sourcepath = PathResolver.resolvePath(element.getChildAt(0), main);
            }

            // documentation path value
            element = root.getChild(KEY_DOCUMENTATION_PATH, 0);
            if (element != null) {
                  documentation = PathResolver.resolvePath(element.getChildAt(0), main);
            }

            // A path whose element was absent stays null and is still passed to its add method.
            FileSetImpl set = new FileSetImpl();
            set.setName(name);
            set.addIncludePath(classpath);
            set.addRequiredFile(documentation);
            set.addExcludePath(sourcepath);
            set.setEnabled(true);

            return set;
      }
}
