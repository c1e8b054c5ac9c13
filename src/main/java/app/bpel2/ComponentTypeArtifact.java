/*
 * Holds one generated componentType document. When released, it writes the document into the
 * folder the FileHolder supplies, under the name given by the generator, for example
 * Order.componentType.
 */
package app.bpel2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import listener2.FileHolder;
import listener2.FileSource;
import app.util.Logger;

class ComponentTypeArtifact implements FileSource
{
  final ComponentTypeGenerator generator;
  private String name, content;
  
  public ComponentTypeArtifact(
      ComponentTypeGenerator source, 
      String artifactName,
      String text)
  {
    generator = source;
    name = artifactName;
    content = text;
  }
  
  public String getName()
  {
    return(name);
  }
  
  public String getContent()
  {
    return(content);
  }
  
  /**
   * Returns exactly one path, and release relies on that by writing only files[0].
   */
  public File[] listFiles(FileHolder caller)
  {
    File folder = caller.getFile();
    File file = new File(folder, getName());
    return(new File[]{file});
  }
  
  public void release(FileHolder caller)
  {
    String text = getContent();
    File[] files = listFiles(caller);
    try
    {
      FileOutputStream fout = new FileOutputStream(files[0]);
      // The file is written with the platform default charset. An IOException is only logged, and
      // the stream is closed even if the write fails.
      try
      {
        fout.write(text.getBytes());
        fout.flush();
      }
      finally
      {
        fout.close();
      }
    }
    catch(IOException e)
    {
      Logger.log(e);
    }
  }
}
