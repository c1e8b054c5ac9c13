/*
 * Static helpers for the directory scan and the copy and move actions; the copy and move methods
 * report a failure by logging it and returning false.
 */
package app.clipart;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.util.Logger;

public class FileUtils
{

  public static String getBaseName(File aFile)
  {
    if (aFile != null)
    {
      String fileName = aFile.getName();
      // lastIndexOf keeps inner dots, so "a.b.svg" gives "a.b"; a name without a dot, or a null
      // file, gives null.
      int index = fileName.lastIndexOf('.');
      if (index != -1)
        return fileName.substring(0, index);

    }
    return null;
  }

  public static boolean copyFile(File aFromFile, File aToFile)
  {
    if (!aFromFile.exists())
      return false;
    // Try-with-resources closes both streams even when copying fails; an existing target file is
    // overwritten.
    try (FileInputStream fis = new FileInputStream(aFromFile);
        FileOutputStream fos = new FileOutputStream(aToFile))
    {
      boolean success = copyStream(fis, fos);
      if (!success)
      {
        Logger.error("cannot copy ");
        Logger.error("aFromFile " + aFromFile);
        Logger.error("aToFile " + aToFile);
      }
      return success;
    }
    catch (Exception e)
    {
      Logger.logException(e);
    }
    return false;
  }

  public static boolean copyStream(InputStream aFrom, OutputStream aTo)
  {
    int b = -1;
    try
    {
      // Copies one byte per read call until end of stream; neither stream is closed here, which is
      // left to the caller.
      while ( (b = aFrom.read()) != -1)
        aTo.write(b);
    }
    catch (IOException e)
    {
      Logger.logException(e);
      return false;
    }
    return true;
  }

  public static boolean moveFile(File aFromFile, File aToFile)
  {
    if (!aFromFile.exists())
      return false;
    boolean ok = aFromFile.renameTo(aToFile);
    if (!ok)
    {
      Logger.error("cannot move ");
      Logger.error("aFromFile " + aFromFile);
      Logger.error("aToFile " + aToFile);
    }
    return ok;
  }

}
