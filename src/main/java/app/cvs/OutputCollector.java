/*
 * Appends every line from both streams, in arrival order, to one shared list.
 */
package app.cvs;

import java.util.ArrayList;

import app.exec.OutputListener;
import app.util.Logger;

class OutputCollector implements OutputListener {
     final ArrayList lines;
     final CvsCommands owner;

     OutputCollector(CvsCommands associate, ArrayList buffer) {

          owner = associate;
          lines= buffer;
     }

     public void onOutput(String s) {
          Logger.debug("in  : "+s);
          lines.add(s);
     }

     public void onError(String s) {
          Logger.debug("err : "+s);
          lines.add(s);
     }
}
