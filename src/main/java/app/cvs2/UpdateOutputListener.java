/*
 * Turns output of a CVS command into entry lines of the "/name////" and "D/name////" forms that
 * extractModuleName reads. Non-blank output lines already in that form are kept. On the error
 * stream, once a "cvs server: Updating" line has appeared, each "New directory" notice becomes a
 * directory entry relative to the directory being updated, and every other line becomes a file
 * entry. Error lines also set flags for an unknown-command reply and for ls mentions.
 */
package app.cvs2;

import java.util.ArrayList;

import app.util.Logger;

class UpdateOutputListener implements app.exec.OutputListener {
  
  /**
   * Trimmed text after the most recent "Updating" prefix, used to make new-directory names
   * relative.
   */
  private String currentDirectory;
  final ArrayList entries;
  final boolean[] unknownCommand;
  final boolean[] lsSupported;
  final boolean[] updating;
  final  CvsClient client;
  
  UpdateOutputListener( CvsClient client_, ArrayList entries_, boolean[] unknownCommand_, boolean[] lsSupported_, boolean[] updating_) {
    client = client_;
    entries = entries_;
    unknownCommand = unknownCommand_;
    lsSupported = lsSupported_;
    updating = updating_;
  }
  
  public void onOutput(String line) {
    Logger.log("in " + line);
    if ( line == null || line.trim().equals( "" ) ) {
      return;
    }
    if ( line.startsWith( "/" ) || line.startsWith( "D/" ) ) {
      entries.add( line );
    }
  }

  public void onError(String line) {
    Logger.warn("err " + line);
    if ( line.indexOf( "Unknown command:" ) != -1 ) {
      unknownCommand[0] = true;
    }
    // A loose test: any line that contains both "ls" and "q" anywhere also sets the flag.
    if ( line.indexOf( "cvs ls -q" ) != -1 
        || ( line.indexOf( "ls" ) != -1 && line.indexOf( "q" ) != -1 ) ) {
      lsSupported[0] = true;
    }
    
    // For example, "cvs server: Updating proj" sets the directory to "proj". The updating flag
    // stays set for the rest of the output.
    if ( line.startsWith( "cvs server: Updating" ) ) {
      updating[0] = true;
      currentDirectory = line.substring( "cvs server: Updating".length() ).trim();
    } else if ( updating[0] ) {
      String match = "cvs server: New directory";
      if ( line.startsWith( match) ) {
        // Parse the directory name as it has been quoted
        //cvs server: New directory `srv/../download' -- ignored
        String name = null;
        // Traced: with directory "proj", the line "cvs server: New directory `proj/sub' --
        // ignored" gives "proj/sub", then "/sub", then "sub", and finally the entry "D/sub////".
        // If the directory is "." the name is kept whole, and if the quotes are missing no entry
        // is added.
        int start = line.indexOf( '`', match.length() );
        if (start != -1) {
          int end = line.indexOf( '\'', start + 1 );
          if (end != -1) {
            name = line.substring(start + 1, end);
            // Make the name relative to the directory being updated
            if (currentDirectory != null
                && ! currentDirectory.equals( "." )
                && name.startsWith(currentDirectory)) {
              name = name.substring( currentDirectory.length() );
              if ( name.startsWith( "/" ) ) {
                name = name.substring( 1 );
              }
            }
          }
        }
        if (name != null) {
          entries.add( "D/" + name + "////" );
        }
      } else {
        // The whole line is wrapped, prefix included; for example, "U a.vpp" becomes "/U
        // a.vpp////".
        entries.add( "/" + line + "////" );
      }
    }
  }
}
