/*
 * Maps a raw value to display text. It derives a one-character or one-byte key from the value and
 * compares it against an array of entries.
 */
package app.bus;

public class ValueLookup
{
  public final Object key;
  public final LookupEntry[] entries;
  private final boolean byteKeyed;

  public ValueLookup(char key, LookupEntry[] entries)
  {
    this.key = key;
    this.entries = entries;
    this.byteKeyed = false;
  }

  public ValueLookup(byte key, LookupEntry[] entries)
  {
    this.key = key;
    this.entries = entries;
    this.byteKeyed = true;
  }

  /**
   * If deriving the key throws, for example on an empty string, the exception is swallowed and k
   * keeps the constructor's key. The first entry whose key is the same object as k wins, and null
   * is returned when none matches.
   */
  public String lookup(Object value)
  {
    Object k = key;

    try
    {
      if (byteKeyed)
      {
        if (value instanceof Long)
        {
          k = ((Long) value).byteValue();
        }
        else
        {
          // A value that is not a Long is reduced to the low byte of the first character of its
          // string form. For example, "A" gives (byte) 65.
          k = (byte) String.valueOf(value).charAt(0);
        }
      }
      else
      {
        k = String.valueOf(value).charAt(0);
      }
    }
    catch (Throwable x)
    {
    }

    for (LookupEntry entry : entries)
    {
      if (entry.key == k)
      {
        return entry.value;
      }
    }

    return null;
  }

}
