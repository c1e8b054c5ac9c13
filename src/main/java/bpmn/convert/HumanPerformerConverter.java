package bpmn.convert;

/**
 * Converts BPMN human performers into
 * &lt;BPHumanPerformer&gt; elements.
 */
public class HumanPerformerConverter
        extends ResourceConverter
{

  /**
   * Creates a new HumanPerformerConverter instance.
   */
  public HumanPerformerConverter()
  {
    // All resource handling is in ResourceConverter; only the created type differs.
    super("BPHumanPerformer");
  }
}
