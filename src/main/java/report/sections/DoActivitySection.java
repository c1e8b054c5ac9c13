package report.sections;

import app.diagram.state.ExportMessages;

/**
 * Do Activity detail report section builder.
 */
public class DoActivitySection extends FlowNodeSection {

  private static final String DO_ACTIVITY_TITLE = "Do Activity";

  /**
   * @see FlowNodeSection#modelTypeKey()
   */
  @Override
  protected String modelTypeKey() {
    // Selects the "doActivity" property; the rest of the flow node rendering is inherited
    // unchanged.
    return "doActivity";
  }

  /**
   * @see FlowNodeSection#title()
   */
  @Override
  protected String title() {
    return ExportMessages.translate(DO_ACTIVITY_TITLE);
  }

}
