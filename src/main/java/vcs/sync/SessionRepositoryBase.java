package vcs.sync;

import app.checkin.serial.ServerContext;
import app.checkin.serial.TeamworkConstants;

/**
 * Common base for session based repositories.
 */
public abstract class SessionRepositoryBase implements TeamworkConstants {

  /**
   * Session identifier.
   */
  protected final String sessionId;


  /**
   * Server connection data.
   */
  protected final ServerContext connection;


  /**
   * Create constructor.
   * 
   * @param aSession Session identifier.
   * @param aServer Local/client connection handler.
   */
  public SessionRepositoryBase(String aSession, ServerContext aServer) {
    sessionId = aSession;
    connection = aServer;
  }

  
  /**
   * Expose session identity.
   *
   * @return Session identifier.
   */
  public String getSessionId() {
    return sessionId;
  }
  
  
  /**
   * Locate the mode for our connectivity.
   * 
   * @return Mode.
   */
  public int getMode() {
    // Always returns 0, the standalone mode value in RepositoryTypes.
    return 0;
  }
  
  
  /**
   * Server connection data.
   * 
   * @return Connection.
   */
  public ServerContext getConnection() {
    return connection;
  }
  
  /**
   * Read-only check.
   *
   * @return Always false.
   */
  public boolean isReadOnly() {
    return false;
  }
}
