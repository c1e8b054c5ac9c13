/*
 * Decides whether a report output file is acceptable: output format 2 always passes, and any other
 * format needs an existing file smaller than 20,000,000 bytes.
 */
package app.diagram.state;

import java.io.File;

class FileSizeChecker
{
  final ReportGenerator generator;

  FileSizeChecker(ReportGenerator generator)
  {
    this.generator = generator;
  }

  public boolean isAcceptable(File file, int outputFormat)
  {

    if (outputFormat == 2)
    {
      // output type 2 is not limited by file size
      return true;
    }
    else
    {
      if (file.exists())
      {
        return file.length() < 20000000L;
      }
      return false;
    }
  }
}
