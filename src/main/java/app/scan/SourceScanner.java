/*
 * Walks a fixed directory recursively and parses each .java file with JavaParser. It counts the
 * files that parse, keeps those whose parse throws, then prints the count and each failed file.
 * printTokens parses one file and prints each token's previous link beside the token actually
 * visited before it, so the two can be compared.
 */
package app.scan;

import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;

import app.ast2.JavaParser;
import app.ast2.RootNode;
import app.ast2.Token;

/**
 * Parses every Java source file below a directory and reports the
 * files that failed to parse.
 */
public class SourceScanner {
  private ArrayList failedFiles = new ArrayList();
  private int successCount;
  
  public SourceScanner() {
    scanDirectory(new File("D:\\jdk1.5\\src"));
    System.out.println("Success: " + successCount);
    
    for (int i = 0; i < failedFiles.size(); i++)
      System.out.println("Fail: " + (File) failedFiles.get(i));
  }
  
  private void scanDirectory(File dir) {
    if (dir.isDirectory()) {
      File[] children = dir.listFiles();
      // listFiles returns null on an I/O error, and such a directory is treated as empty.
      int count = children != null ? children.length : 0;
      for (int i = 0; i < count; i++)
        scanDirectory(children[i]);
    }
    else if (dir.getAbsolutePath().endsWith(".java")) {
      System.out.print(".");
      try (FileReader reader = new FileReader(dir)) {
        JavaParser parser = new JavaParser(reader);
        parser.parse();
        successCount++;
      } catch (Throwable t) {
        failedFiles.add(dir);
      }
    }
  }
  
  public static void printTokens(String[] args) {
    try (FileReader reader = new FileReader(new File("testmodel/B.java"))) {
      JavaParser parser = new JavaParser(reader);
      RootNode root = parser.parse();
      Token tok = root.getFirstToken();
      Token prevTok = null;
      while (tok != null) {
        System.out.println(tok.image + ": [" + tok.getPrevious() + "] == [" + prevTok + "]");
        prevTok = tok;
        tok = tok.getNext();
      }
    } catch (Throwable t) {
      t.printStackTrace();
    }
  }
}
