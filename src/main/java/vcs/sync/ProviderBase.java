package vcs.sync;

import perforce.PerforceVcs;

/**
 * Common base for repositories that use a version control handler.
 */
public class ProviderBase {

  /**
   * Client-part of command execution.
   */
  protected final PerforceVcs server;

  
  /**
   * Create constructor.
   * 
   * @param aServer Local/client connection handler.
   */
  public ProviderBase(PerforceVcs aServer) {
    server = aServer;
  }


  /**
   * The protocol version.
   * 
   * @return Protocol version.
   */
  public int getProtocolVersion() {
    // This is a fixed protocol version, and subclasses may override it.
    return 3;
  }
  
  
  /**
   * Check if connected.
   * 
   * @return Always false.
   */
  public boolean isConnected() {
    // This is fixed at false here, so subclasses report their own connection state.
    return false;
  }
}
