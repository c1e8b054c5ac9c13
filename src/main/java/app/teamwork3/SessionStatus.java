/*
 * Flag holder; new instances start not expired, without details, and with the deprecated loggedIn
 * set to true.
 */
package app.teamwork3;

public final class SessionStatus {
  @Deprecated
  public boolean loggedIn = true;

  public boolean sessionExpired;

  public boolean sessionDetails = false;

  public SessionStatus(){
    this.sessionExpired = false;
    this.sessionDetails = false;
  }

}
