/*
 * Builds an ordered list of existing directories from selected files, and first() returns the
 * entry at index 0. addFiles sorts its input deepest first and pushes each element, where a plain
 * file stands for its parent directory and a new directory is appended followed by its ancestors.
 * Pushing a directory that is already listed drops every entry before it, which moves it to index
 * 0.
 */
package app.dalsavia;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

// begin class DirectoryStack
public class DirectoryStack {

  private ArrayList stack = new ArrayList();

  public File first(){
    if (stack.size() > 0){
      return (File)stack.get(0);
    }
    return null;
  }

  private void printFiles(File[] files){
    for (File f : files) {
      System.out.println(f);
    }
  }

  private void printStack() {
    Object[] oa = stack.toArray();
    for (Object o : oa) {
      System.out.println(o);
    }
  }

  int depthOf(File f) {
    return countDepth(f, 0);
  }

  /**
   * Each existing level adds one until a null or missing parent is reached, so an existing /a/b
   * gives 3 counting the root, and a missing file gives 0.
   */
  private int countDepth(File f, int depth) {
    if (f != null && f.exists()) {
      depth++;
      File parent = f.getParentFile();
      return countDepth(parent, depth);
    }
    return depth;
  }

  private File[] sortByDepth(File[] files){
    if(files != null) {
      Arrays.sort(files, new DepthComparator(this));
    }
    return files;
  }

  public void addFiles(File[] files) {
    if (files != null) {
      File[] sorted = sortByDepth(files);
      for (File file : sorted) {
        pushDirectory(file);
      }
    }
  }

  private void pushDirectory(File file) {
    if (file != null && file.exists()) {
      if (file.isDirectory()) {
        if (stack.contains(file)) {
          int index = stack.indexOf(file);
          // With [/a/b/c, /a/b, /a, /], pushing a new /a/b/d appends it; then its parent /a/b,
          // found at index 1, removes /a/b/c, leaving /a/b first.
          if (index > 0) {
            for (int i = index - 1; i >= 0; i--) {
              stack.remove(i);
            }
          }
        } else {
          stack.add(file);
          // When pushing a new directory, also push all of its parents
          pushDirectory(file.getParentFile());
        }
      } else {
        // Always push the parent directory rather than the selected file
        pushDirectory(file.getParentFile());
      }
    }
  }

} // end class DirectoryStack
