/*
 * File chooser filter for one project type. It accepts directories, so the user can move through
 * folders, and files whose names end with a dot followed by one of the type's extensions. Its
 * description lists those extensions after the type name.
 */
package v.ui;

import java.io.File;

import javax.swing.filechooser.FileFilter;

import project.types.ProjectType;

public class ProjectFileFilter extends FileFilter {

      private final ProjectType fileType;

      public ProjectFileFilter(ProjectType fileType) {
            this.fileType = fileType;
      }

      @Override
      public boolean accept(File file) {
            boolean flag = false;
            if (file.isDirectory()) {
                  flag = true;
            }
            else {
                  String[] extensions = this.fileType.getExtensions();
                  // The loop stops at the first matching extension. The match is case-sensitive,
                  // so with the extension vpj a file named A.VPJ is hidden.
                  for (int i = 0, len = extensions.length; !flag && i < len; i++) {
                        if (file.getName().endsWith("." + extensions[i])) {
                              flag = true;
                        }
                  }
            }
            return flag;
      }

      @Override
      public String getDescription() {
            // Example: the name Project with the extensions vpj and xml gives Project (*.vpj;
            // *.xml). With no extensions, only the name is returned.
            StringBuffer buffer = new StringBuffer(this.fileType.getName());
            String ext, extensions[] = this.fileType.getExtensions();
            int len = extensions.length;
            for (int i = 0; i < len; i++) {
                  ext = "*." + extensions[i];
                  if (i == 0) {
                        buffer.append(' ');
                        buffer.append('(');
                  }
                  else {
                        buffer.append(';');
                        buffer.append(' ');
                  }
                  buffer.append(ext);
            }
            if (len > 0) {
                  buffer.append(')');
            }
            return buffer.toString();
      }

}
