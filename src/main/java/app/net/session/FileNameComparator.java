/*
 * Orders files by the integer value of their names, which parseResponse needs for numbered
 * entries; non-File arguments compare equal and non-numeric names throw.
 */
package app.net.session;

import java.io.File;
import java.util.Comparator;

class FileNameComparator implements Comparator {

  final CommitService owner;


  FileNameComparator(CommitService ref) {
    this.owner = ref;
  }


  public int compare(Object o1, Object o2) {
    if (o1 instanceof File && o2 instanceof File) {
      File file1 = (File) o1;
      File file2 = (File) o2;
      return Integer.parseInt(file1.getName()) - Integer.parseInt(file2.getName());
    }
    return 0;
  }
}
