/*
 * Holds one key and value read by PairMergeTask, with a reference to the task that made it.
 */
package app.merge;

class PairEntry  // Represents a pair: key, value
{ private final String key; 
  private final String value;
  final PairMergeTask owner;
 
  public PairEntry(PairMergeTask pmt,
                   String k, String v)
  { owner = pmt;
    value = v;
    key = k; 
  } 

  public String getKey() 
  { return key; } 

  public String getValue()
  { return value; }
}
