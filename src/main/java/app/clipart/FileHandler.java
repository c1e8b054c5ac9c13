/*
 * Callback contract for code that processes one file at a time.
 */
package app.clipart;

import java.io.File;

public interface FileHandler
{

  public void handle(File aFile);

}
