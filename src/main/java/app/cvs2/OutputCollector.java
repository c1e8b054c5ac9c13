/*
 * Appends every line from both output and error callbacks, in the order they arrive, to one list
 * owned by the caller.
 */
package app.cvs2;

import java.util.ArrayList;

class OutputCollector implements app.exec.OutputListener {
  
  final ArrayList lines;
  final  CvsClient client;
  
  OutputCollector(CvsClient client_, ArrayList lines) {
    client = client_;
    this.lines = lines;
  }

  public void onOutput(String line) {
    lines.add( line );
  }

  public void onError(String line) {
    lines.add( line );
  }
}
