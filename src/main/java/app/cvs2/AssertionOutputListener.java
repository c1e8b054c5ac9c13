/*
 * Collects every line a running command writes, from both streams, into a caller-owned list. An
 * error-stream line is also logged, and it raises the shared flag when it mentions "assertion" (in
 * any case) together with a literal "/./".
 */
package app.cvs2;

import java.util.ArrayList;

import app.util.Logger;

class AssertionOutputListener implements app.exec.OutputListener {
  
  final ArrayList lines;
  /**
   * A one-element array, so the caller that created it sees the flag set here; nothing in this
   * class ever clears it.
   */
  final boolean[] assertionFailed;
  final  CvsClient client;
  
  AssertionOutputListener(CvsClient client_, ArrayList lines_, boolean[] assertionFailed_) {
    client = client_;
    lines = lines_;
    assertionFailed = assertionFailed_;
  }

  public void onOutput(String line) {
    lines.add( line );
  }

  public void onError(String line) {
    Logger.warn( "ExecuteOutput err : " + line);
    lines.add( line );
    if ( line.toLowerCase().indexOf( "assertion" ) != -1 && line.indexOf( "/./" ) != -1 ) {
      // there is an assertion error inside vpp file
      assertionFailed[0] = true;
    }
  }
}
