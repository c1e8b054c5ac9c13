/*
 * Watches the output of an svn command: every stdout and stderr line goes to the delegate listener
 * or, when there is none, to the log, and stderr lines are also scanned for signs of failure. The
 * caller passes in one-element arrays and reads them after the command ends. Two flags are set on
 * authorization, authentication or password errors, and the failing location text is stored with
 * them. A third flag is raised when a Windows run with promptEnabled reports an ASCII/UTF-8
 * problem; in that case the shared client is also switched to use iconv.
 */
package app.svn3;

import app.exec.OutputListener;
import app.util.Logger;
import app.util.PlatformInfo;

class AuthErrorHandler implements OutputListener {
   final OutputListener delegate;
   /**
    * authFailed and authFailureFlag are set together in each branch. Each is element 0 of an array
    * the caller owns.
    */
   final boolean[] authFailed;
   final boolean[] authFailureFlag;
   final String[] errorPath;
   final boolean[] iconvFallback;
   final SvnClient svnClient;

   AuthErrorHandler(SvnClient svnClient, OutputListener delegate, boolean[] authFailed, boolean[] authFailureFlag, String[] errorPath, boolean[] iconvFallback) {
      this.svnClient = svnClient;
      this.delegate = delegate;
      this.authFailed = authFailed;
      this.authFailureFlag = authFailureFlag;
      this.errorPath = errorPath;
      this.iconvFallback = iconvFallback;
   }

   public void onOutput(String line) {
      if(this.delegate != null) {
         this.delegate.onOutput(line);
      } else {
         Logger.log("ExecuteOutput in " + line);
      }

   }

   public void onError(String line) {
      if(this.delegate != null) {
         this.delegate.onError(line);
      } else {
         Logger.error("ExecuteOutput \terr " + line);
      }

      // Only the "authorization" match ignores case; the other two phrases must match exactly.
      if(line.toLowerCase().indexOf("authorization") != -1 || line.indexOf("Authentication") != -1 || line.indexOf("Could not authenticate to server") != -1) {
         this.authFailed[0] = true;
         this.authFailureFlag[0] = true;
         // the failing location is given in parentheses, a PROPFIND path in quotes is appended to it
         int openIndex = line.indexOf(40);
         if(openIndex != -1) {
            int closeIndex = line.indexOf(41);
            if(closeIndex > openIndex) {
               // The location is the text between the first '(' and the first ')', taken only if
               // the ')' comes after the '('. For example, a line holding "(abc)" and "svn:
               // PROPFIND of 'def'" gives abcdef.
               this.errorPath[0] = line.substring(openIndex + 1, closeIndex);
               String marker = "svn: PROPFIND of \'";
               int markerIndex = line.indexOf(marker);
               if(markerIndex != -1) {
                  String rest = line.substring(markerIndex + marker.length());
                  int quoteIndex = rest.indexOf(39);
                  if(quoteIndex != -1) {
                     this.errorPath[0] = this.errorPath[0] + rest.substring(0, quoteIndex);
                  }
               }
            }
         }
      } else if(line.indexOf("Can't get password") != -1) {
         this.authFailed[0] = true;
         this.authFailureFlag[0] = true;
      } else if(!this.svnClient.useIconv && this.svnClient.promptEnabled && PlatformInfo.isWindows() && line.indexOf("ASCII") != -1 && line.indexOf("UTF-8") != -1) {
         Logger.log("_useIconv = true");
         this.svnClient.useIconv = true;
         this.iconvFallback[0] = true;
      } else if(line.indexOf("Authentication") != -1) {
         this.authFailed[0] = true;
         this.authFailureFlag[0] = true;
      }

   }
}
