package app.bpel2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import listener2.FileHolder;
import listener2.FileSource;
import app.util.Logger;

/**
 * Writes the generated text to build.xml inside the caller's folder when it is released.
 */
class BuildXmlArtifact implements FileSource
{
  final AntBuildGenerator generator;
  private String content;
  
  public BuildXmlArtifact(AntBuildGenerator source, String text)
  {
    generator = source;
    content = text;
  }
  
  public String getContent()
  {
    return(content);
  }
  
  public File[] listFiles(FileHolder caller)
  {
    File folder = caller.getFile();
    File file = new File(folder, "build.xml");
    return(new File[]{file});
  }
  
  public void release(FileHolder caller)
  {
    String text = getContent();
    File[] files = listFiles(caller);
    try(FileOutputStream fout = new FileOutputStream(files[0]))
    {
      // The file is written with the platform default charset. An IOException is logged and not
      // rethrown, and the stream is closed even if the write fails.
      fout.write(text.getBytes());
      fout.flush();
    }
    catch(IOException e)
    {
      Logger.log(e);
    }
  }
}
