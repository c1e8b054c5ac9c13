package app.core;

/**
 * Process-wide busy marker shared through a single instance.
 */
public class BusyFlag
{
  private boolean busy = false;
  private static BusyFlag instance = null;

  public static synchronized BusyFlag getInstance()
  {
    if (instance == null)
    {
      instance = new BusyFlag();
    }

    return instance;
  }

  public synchronized void markBusy()
  {
    busy = true;
  }

  public synchronized void markIdle()
  {
    busy = false;
  }

  /**
   * Reads the flag without locking.
   */
  public boolean isBusy()
  {
    return busy;
  }

  /** Marks the process busy, as the code sync does while it writes code. */
  public void set()
  {
    markBusy();
  }

  public void clear()
  {
    markIdle();
  }
}
