/*
 * Handles output of a CVS ls command. Non-blank output lines starting with "/" (a file) or "D/" (a
 * directory) are kept as entries, and any other line is dropped. Error lines other than the
 * "Listing module" notice either mark ls as unsupported or mark a failure and go into errors.
 */
package app.cvs2;

import java.util.ArrayList;

import app.util.Logger;

class ListOutputListener implements app.exec.OutputListener {
  
  final ArrayList entries;
  final boolean[] lsUnsupported;
  final boolean[] lsFailed;
  final ArrayList errors;
  final  CvsClient client;
  
  ListOutputListener(CvsClient client_, ArrayList entries_, boolean[] lsUnsupported_, boolean[] lsFailed_, ArrayList errors_) {
    client = client_;
    entries = entries_;
    lsUnsupported = lsUnsupported_;
    lsFailed = lsFailed_;
    errors = errors_;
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
    if ( line.startsWith( "Listing module" ) ) {
      // message on stderr
      return;
    }
    // check if it is not supported
    if ( line.indexOf( "not support ls" ) != -1
        || line.indexOf( "ls aborted" ) != -1 ) {
      // These texts mean the server cannot list, which is reported apart from an ordinary failure
      // and is not added to errors.
      lsUnsupported[0] = true;
    } else {
      lsFailed[0] = true;
      errors.add( line );
    }
  }
}
