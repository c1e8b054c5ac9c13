/*
 * Buffers output like its superclass while scanning both streams for an SSH host-key prompt. The
 * line that opens the prompt sets prompted[0], and that line plus every later line accumulate in
 * messages[0]. A later line containing "fingerprint" sets fingerprintFound[0]. All three arrays
 * belong to the caller.
 */
package app.cvs2;

/**
 * Watches process output for an unknown server host key prompt.
 */
class HostKeyWatcher extends app.teamwork2.ExecuteOutputBuffer {
  
  final boolean[] prompted;
  final String[] messages; 
  final boolean[] fingerprintFound;
  final CvsClient client;
  
  HostKeyWatcher(CvsClient client_, boolean[] prompted_, String[] messages_, boolean[] fingerprintFound_) {
    client = client_;
    prompted = prompted_;
    messages = messages_;
    fingerprintFound = fingerprintFound_;
  }
  
  @Override
  public void onOutput(String line) {
    super.onOutput(line);
    detectHostKey(line);
  }

  @Override
  public void onError(String line) {
    super.onError(line);
    detectHostKey(line);
  }
  
  private void detectHostKey(String line) {
    if ( !prompted[ 0 ] ) {
      if ( line.indexOf( "The server's host key is not cached in the registry" ) != -1
          || line.indexOf( "The authenticity of host" ) != -1 ) {
          // started prompt
          prompted[ 0 ] = true;
          messages[ 0 ] = line;
      }
    } else {
      // Only lines after the opening one are tested for "fingerprint".
      messages[ 0 ] += "\n" + line;
      if ( line.indexOf( "fingerprint" ) != -1 ) {
        fingerprintFound[ 0 ] = true;
      }
    }
  }
}
