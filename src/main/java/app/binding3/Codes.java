/*
 * Holds int codes used by Range and Tracker; SINGLE equals START numerically, and BOTH equals END.
 */
package app.binding3;

public interface Codes
{
  int NONE = 0;
  int START = 1;
  int END = 2;
  int SINGLE = 1;
  int BOTH = 2;
  int OVERLAP = 3;
}
