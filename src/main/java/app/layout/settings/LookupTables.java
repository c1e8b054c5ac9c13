package app.layout.settings;

/**
 * Linear lookups over parallel arrays; the first match wins and no match returns 0, which cannot
 * be told apart from a real 0 value.
 */
public class LookupTables {
  // Returns the value whose key equals the given byte, or 0.
  public static int lookupIntByByte(int[] values, byte[] keys, byte value) {
    // Assumes values is at least as long as keys, or this throws ArrayIndexOutOfBoundsException.
    for (int i = 0; i < keys.length; i++) {
      if (keys[i] == value) {
        return values[i];
      }
    }
    return 0;
  }

  // Returns the byte paired with the matching int value, or 0.
  public static byte lookupByte(int[] values, byte[] keys, int value) {
    for (int i = 0; i < values.length; i++) {
      if (values[i] == value) {
        return keys[i];
      }
    }
    return 0;
  }

  // Returns the int paired with the matching value, or 0.
  public static int lookupMappedInt(int[] values, int[] keys, int value) {
    for (int i = 0; i < values.length; i++) {
      if (values[i] == value) {
        return keys[i];
      }
    }
    return 0;
  }

  // Returns the value whose key matches, or 0.
  public static int lookupReverseInt(int[] values, int[] keys, int value) {
    for (int i = 0; i < keys.length; i++) {
      if (keys[i] == value) {
        return values[i];
      }
    }
    return 0;
  }
}
