/*
 * Listens to a CVS ls run: entry lines from standard output go into a shared list, and error lines
 * are sorted into a shared flag for unsupported ls or into a shared error list.
 */
package app.cvs;

import java.util.ArrayList;

import app.exec.OutputListener;
import app.util.Logger;

class CvsLsErrorListener implements OutputListener {
     final ArrayList entries;
     final boolean[] lsUnsupported;
     final boolean[] errorSeen;
     final ArrayList errors;
     final CvsCommands owner;

     CvsLsErrorListener(CvsCommands associate, ArrayList entryBuffer,
                        boolean[] lsError, boolean[] errorFound, ArrayList errorBuffer) {

          owner = associate;
          entries = entryBuffer;
          lsUnsupported = lsError;
          errorSeen = errorFound;
          errors = errorBuffer;
     }

     public void onOutput(String s) {
          Logger.debug("in "+s);
          if(s == null || s.trim().equals("")) return ;
          if(s.startsWith("/") || s.startsWith("D/")) entries.add(s);
     }

     public void onError(String s) {
          Logger.warn("err "+s);
          // "Listing module" lines are progress text and count as neither support nor error.
          if(s.startsWith("Listing module")) return;

          // Either message marks ls as unsupported without counting as an error; every other error
          // line sets errorSeen and is kept.
          if(s.indexOf("not support ls") != -1 || s.indexOf("ls aborted") != -1) {
               lsUnsupported[0] = true;
               Logger.debug("lTryListByRLog[0] = true;");
          } else {
               errorSeen[0] = true;
               errors.add(s);
          }
     }
}
