package report.sections;

import app.diagram.state.ExportMessages;

/**
 * Exit Node report section builder.
 */
public class ExitSection extends FlowNodeSection {

  private static final String EXIT_TITLE = "Exit";

  /**
   * @see FlowNodeSection#modelTypeKey()
   */
  @Override
  protected String modelTypeKey() {
    // Exit nodes reuse the entry layout and differ only in property key and title.
    return "exit";
  }

  /**
   * @see FlowNodeSection#title()
   */
  @Override
  protected String title() {
    return ExportMessages.translate(EXIT_TITLE);
  }

}
