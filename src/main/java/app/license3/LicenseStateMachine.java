/*
 * Lifecycle contract with start, stop, a running check and setState. setState takes one of five
 * integer constants, zero to four.
 */
package app.license3;

public interface LicenseStateMachine {

  public void start();

  public void stop();
  
  public boolean isRunning();

  public static final int STATE_ZERO = 0;
  public static final int STATE_ONE = 1;
  public static final int STATE_TWO = 2;
  public static final int STATE_THREE = 3;
  public static final int STATE_FOUR = 4;

  public void setState(int state);
}
