package app.merge;

/**
 * Holds one key and the two values read for it by ModelMergeTask, in the order they were read.
 * The owner field is kept as PairEntry keeps its own.
 */
class TripleEntry  // Represents a key with two values
{ private final String key;
  private final String firstValue;
  private final String secondValue;
  final ModelMergeTask owner;

  public TripleEntry(ModelMergeTask mmt,
                     String k, String v1, String v2)
  { owner = mmt;
    key = k;
    firstValue = v1;
    secondValue = v2;
  }

  public String getKey()
  { return key; }

  public String getFirstValue()
  { return firstValue; }

  public String getSecondValue()
  { return secondValue; }
}
