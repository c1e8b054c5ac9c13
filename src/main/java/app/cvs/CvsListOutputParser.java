/*
 * Turns the output of a CVS listing into entry lines of the form "/name////" or "D/name////". It
 * passes through lines that already have that shape and rebuilds others from the server's
 * "Updating" and "New directory" messages. It records, in shared flags, an unknown command and the
 * ls messages tested below.
 */
package app.cvs;

import java.util.ArrayList;

import app.exec.OutputListener;
import app.util.Logger;

class CvsListOutputParser implements OutputListener {
     final ArrayList entries;
     final boolean[] unknownCommandSeen;
     final boolean[] lsSupported;
     final boolean[] inUpdate;
     final CvsCommands owner;
     /**
      * The directory named by the latest "cvs server: Updating" line, used to make new directory
      * names relative.
      */
     private String currentDirectory;

     CvsListOutputParser(CvsCommands associate, ArrayList entryBuffer,
                         boolean[] unknownCommand, boolean[] listSupported,
                         boolean[] updating) {

          owner = associate;
          entries = entryBuffer;
          unknownCommandSeen = unknownCommand;
          lsSupported = listSupported;
          inUpdate = updating;
     }

     public void onOutput(String s) {
          Logger.debug("in "+s);
          // Blank and null lines are skipped, and standard output that is not already an entry
          // line is dropped.
          if(s == null || s.trim().equals("")) return ;
          if(s.startsWith("/") || s.startsWith("D/")) entries.add(s);
     }

     public void onError(String s) {
          Logger.warn("err "+s);

          if(s.indexOf("Unknown command:") != -1) unknownCommandSeen[0] = true;
          // "cvs ls -q", or an option error of ls naming q, sets the flag.
          if(s.indexOf("cvs ls -q") != -1 || (s.indexOf("ls") != -1 && s.indexOf("option") != -1 && s.indexOf("q") != -1)) lsSupported[0] = true;
          // The update state lives in a shared array, so once set it stays set for every later
          // line and for other users of that array.
          if(s.startsWith("cvs server: Updating")) {
               inUpdate[0] = true;
               currentDirectory = s.substring("cvs server: Updating".length()).trim();
          }
          else if(inUpdate[0]) {
               String prefix = "cvs server: New directory";
               if(s.startsWith(prefix)) {
                    String directory = null;
                    int i = s.indexOf('`', prefix.length());
                    if(i != -1) {
                         int j = s.indexOf('\'', i+1);
                         if(j != -1) {
                              directory = s.substring(i+1, j);

                              // With currentDirectory "src" and the line "cvs server: New
                              // directory `src/ui' ...", the name "src/ui" becomes "ui" and the
                              // entry "D/ui////". A current directory of "." leaves the name
                              // whole.
                              if((currentDirectory != null) &&  (!currentDirectory.equals(".")) && (directory.startsWith(currentDirectory))) {
                                   directory = directory.substring(currentDirectory.length());
                                   if(directory.startsWith("/")) directory = directory.substring(1);
                              }
                         }
                    }
                    if(directory != null) {
                         entries.add("D/"+directory+"////");
                    }
               }
               else {
                    // While in update mode, any other error line is kept whole as a file entry.
                    entries.add("/"+s+"////");
               }
          }
     }
}
