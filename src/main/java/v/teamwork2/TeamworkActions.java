/*
 * Action codes 0 through 8. TeamworkClientControl's open and run methods pass them unchanged to
 * the controller's executeAction.
 */
package v.teamwork2;

public interface TeamworkActions
{
  public static final int ACTION_0 = 0;
  public static final int ACTION_1 = 1;
  public static final int ACTION_2 = 2;
  public static final int ACTION_3 = 3;
  public static final int ACTION_4 = 4;
  public static final int ACTION_5 = 5;
  public static final int ACTION_6 = 6;
  public static final int ACTION_7 = 7;
  public static final int ACTION_8 = 8;
}
