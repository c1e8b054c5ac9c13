/*
 * Builds a class-path loader from one fixed archive path, parses the given source file and visits
 * the resulting tree with a ResultPrinter, all from the constructor. Any failure during parsing or
 * printing is caught and its stack trace printed. The input stream is closed in a finally block
 * whether or not parsing succeeded.
 */
package app.reverse3;

import v.classpath.ClassPathLoader;
import app.talmeza.ClassPathList;
import app.parser.Parser;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Runs the reverse engine over a source file and prints the results.
 */

public class ReverseEngineTester
{
  private final ClassPathLoader engine;

  public ReverseEngineTester(File input)
  {
    // create path
    ClassPathList path = new ClassPathList();
    path.createAndAdd("D:\\j2sdk1.4.0\\jre\\lib\\rt.jar");

    // create engine
    engine = new ClassPathLoader();
    engine.loadClassPath(path);

    // load file
    FileInputStream in = null;
    try
    {
      in = new FileInputStream(input);
      Parser parser = new Parser(in);

      // parse and print results
      parser.parseDocument().accept(new ResultPrinter(engine), null);
    } catch (Throwable t)
    {
      t.printStackTrace();
    } finally
    {
      if (in != null)
      {
        try
        {
          in.close();
        } catch (IOException e)
        {
          e.printStackTrace();
        }
      }
    }

  }

  public static void main(String[] args)
  {
    // A relative path, resolved against the working directory.
    File input = new File("src\\codeengine\\javaengine\\reverseengine\\test\\TestSource.java");

    new ReverseEngineTester(input);
  }

}
