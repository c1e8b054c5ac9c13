/*
 * Turns a path element from a project file into an absolute path string.
 */
package v.projectio;

import java.io.File;

import app.xml.XmlElement;

public class PathResolver implements ProjectFileKeys {

      /**
       * Resolve xml element holding path value to an absolute value.
       */
      public static String resolvePath(XmlElement pathElement, String dir) {
            String value = pathElement.getAttribute(KEY_VALUE);
            // Unless isAbsolute is true, the value is taken relative to dir. For example, the
            // value lib/a.jar with dir /p becomes /p/lib/a.jar.
            if (pathElement.isAttributeTrue(KEY_IS_ABSOLUTE) == false) {
                  File f = new File(dir, value);
                  value = f.getAbsolutePath();
            }
            return value;
      }
}
