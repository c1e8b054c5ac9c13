/*
 * Holds a file's text in memory as a SourceFile. The constructors read the whole file into text,
 * setText replaces that text, marks the source modified and notifies listeners with the old text,
 * and setName points the source at another path. Static helpers describe a source for logs and
 * pull the declared package name out of a source's text.
 */
package app.core;

import java.io.File;
import java.io.FileInputStream;

import app.util.Logger;

public class FileTextSource extends SourceFile
{
  private File file = null;
  private String text = "";
  private boolean modified = false;

  public FileTextSource(String fileName)
  {
    super(fileName);
    file = new File(fileName);
    // Loading happens at construction, so text reflects the file as it was then. A missing file
    // gives "".
    load();
  }

  public FileTextSource(File file)
  {
    this(file.getPath());
  }

  /** The source's file name and path, for the log. */
  public static String describe(SourceFile source)
  {
    return source.getFileName() + " (" + source.getPath() + ")";
  }

  /**
   * The package a Java source declares, from its first package declaration outside comments;
   * "" for the default package.
   */
  public static String packageNameOf(SourceFile source)
  {
    String text = source.getText();
    if (text == null)
    {
      return "";
    }
    // Block comments are replaced first, then line comments, so a "package" word inside either is
    // not matched. String literals get no such treatment.
    String code = text.replaceAll("(?s)/\\*.*?\\*/", " ").replaceAll("//[^\\n]*", " ");
    java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\bpackage\\s+([\\w.\\s]+?)\\s*;").matcher(code);
    // The lazy group stops at the first semicolon and its inner whitespace is then dropped, so
    // "package a . b ;" gives "a.b". With no match the result is "".
    return m.find() ? m.group(1).replaceAll("\\s", "") : "";
  }

  public void load()
  {
    try
    {
      // Text is reset before reading, so a missing file or a failed read leaves an empty string
      // instead of the old text.
      text = "";
      if (file != null)
      {
        if (file.exists())
        {
          try (FileInputStream fis = new FileInputStream(file))
          {
            byte buffer[] = new byte[fis.available()];
            fis.read(buffer);

            text = new String(buffer); // Decoded with the platform default charset.
          }
        }
      }
    }
    catch (Exception e)
    {
      Logger.logException(e);
    }
  }

  @Override
  public boolean isModified()
  {
    return modified;
  }

  @Override
  public void setModified(boolean b)
  {
    modified = b;
  }

  @Override
  public void setText(String text)
  {
    setModified(true);

    // Listeners are handed the text from before the change, so they must be notified before the
    // field is overwritten.
    notifyChanging(this.text);

    this.text = text;
  }

  @Override
  public String getText()
  {
    return text;
  }

  /** The path of the file now named, which {@link #setName} may have changed. */
  @Override
  public String getPath()
  {
    return file.getPath();
  }

  @Override
  public void setName(String fileName)
  {
    String oldFileName = "";

    if (file != null)
    {
      oldFileName = file.getAbsolutePath();
    }

    // The new path is taken when that file exists and is writable, or when it does not exist and
    // its parent folder exists or can be created. In any other case, such as a path with no
    // parent, the source keeps its old file and no notification goes out.
    boolean ok = false;
    File newFile = new File(fileName);
    if (newFile.exists() && newFile.canWrite())
    {
      ok = true;
    }
    else if (!newFile.exists())
    {
      File parentDir = newFile.getParentFile();
      if (parentDir != null)
      {
        if (parentDir.exists())
        {
          ok = true;
        }
        else
        {
          parentDir.mkdirs();
        }
        ok = parentDir.exists();
      }
    }

    if (ok)
    {
      file = newFile;
      // Listeners receive the old absolute path, or "" when no file was set.
      notifyChanged(oldFileName);
    }
  }

  @Override
  public boolean isReadOnly()
  {
    notifyAdded();
    boolean result = file.delete();
    notifyRemoved();

    return result;
  }

}
