/*
 * Anything that can supply an array of UserRight values.
 */
package app.checkin.serial;

public interface UserRightProvider 
{
  public UserRight[] getValues();
}
