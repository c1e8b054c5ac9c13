/*
 * Holds the license text, display name and the TXT, PNG and SVG files of one clipart item, as
 * built by the directory scan and read by the list, the renderer and the copy and move actions.
 */
package app.clipart;

import java.io.File;

public class ClipartEntry
{

  private final String license;
  private final File txtFile;
  private File pngFile;
  private File svgFile;
  private String name;

  public ClipartEntry(String aLicense, String aName, File aTxtFile, File aPngFile, File aSvgFile)
  {
    license = aLicense;
    txtFile = aTxtFile;
    pngFile = aPngFile;
    svgFile = aSvgFile;
    name = aName;
  }

  public String getLicense()
  {
    return license;
  }

  public File getTxtFile()
  {
    return txtFile;
  }

  public File getPngFile()
  {
    return pngFile;
  }

  public String getName()
  {
    return name;
  }

  public File getSvgFile()
  {
    return svgFile;
  }

}
