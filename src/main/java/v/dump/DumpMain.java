/*
 * Parses one fixed header file into class declarations and prints each returned declaration, with
 * its members and nested classes, to standard output through ModelDumper. main switches logging on
 * before parsing.
 */
package v.dump;

import java.io.File;

import app.util.Logger;
import app.parser.HeaderParser;
import v.model2.ClassDecl;

public class DumpMain {
  public DumpMain() {
    File dir = new File("D:/temp/eMule0.47a-Sources/srchybrid/CxImage");
    File file = new File(dir, "ximaiter2.h");

    System.out.println(">> " + file.getAbsolutePath());

    ClassDecl[] classes = new HeaderParser().parse(file);

    ModelDumper md = new ModelDumper();
    int count = 0;
    // A null parse result is treated as zero classes, so nothing is printed.
    if(classes != null) {
      count = classes.length;
    }
    for(int i = 0; i < count; i++) {
      md.dumpClass(classes[i], 0);
    }
  }

  public static void main(String[] args) {
    Logger.setEnabled(true);
    new DumpMain();
  }
}
