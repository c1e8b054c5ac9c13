/*
 * Pairs a key with the display text that ValueLookup returns for it.
 */
package app.bus;

public class LookupEntry
{
  public Object key;
  public String value;

  public LookupEntry(Object key, String value)
  {
    this.key = key;
    this.value = value;
  }
}
