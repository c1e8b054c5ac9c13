/*
 * Collects every line a CVS run prints on either stream into one shared list, and raises a shared
 * flag when an error line looks like an assertion failure.
 */
package app.cvs;

import java.util.ArrayList;

import app.exec.OutputListener;
import app.util.Logger;

class AssertionOutputCollector implements OutputListener {
     final ArrayList lines;
     final boolean[] assertionFailed;
     final CvsCommands owner;

     AssertionOutputCollector(CvsCommands associate, ArrayList buffer, boolean[] error) {

          owner = associate;
          lines = buffer;
          assertionFailed = error;
     }

     public void onOutput(String s) {
          Logger.debug("ExecuteOutput in : "+s);
          lines.add(s);
     }

     public void onError(String s) {
          Logger.warn("ExecuteOutput err : "+s);
          lines.add(s);
          // Matches "assertion" ignoring case but "/./" exactly, and both must be in the same
          // line; the flag is only ever set here, never cleared.
          if(s.toLowerCase().indexOf("assertion") != -1 && s.indexOf("/./") != -1) assertionFailed[0] = true;
     }
}
