/*
 * Supplies ModelSectionBase with a Deferrable Triggers section whose items are the Model children
 * of the deferrableTriggers property, one item per trigger. hasItems requires the properties
 * content option and requires that property to exist with at least one Model child. getItems
 * relies on that check, since it dereferences the property directly.
 */
package report.sections;

import app.diagram.state.ExportMessages;
import pdf.export.GenerationContext;
import app.xml.XmlElement;
import v.modelsearch.ModelFinder;

import java.util.Iterator;

/**
 * Deferrable Trigger section builder.
 */
public class DeferrableTriggerSection extends ModelSectionBase {

  private static final String TRIGGER_TITLE = "Trigger";

  private static final String DEFERRABLE_TRIGGERS_TITLE = "Deferrable Triggers";

  /**
   * @see ModelSectionBase#hasItems(GenerationContext, XmlElement)
   */
  @Override
  protected boolean hasItems(GenerationContext context, XmlElement element) {
    if (!context.getOptions().getContentOptions().isPropertiesIncluded()) {
      return false;
    }
    XmlElement deferrableTriggers = ModelFinder.findModelProperty(element, "deferrableTriggers");
    // For example, a deferrableTriggers property that holds only non-Model children still gives
    // false.
    return ((deferrableTriggers != null) && deferrableTriggers.getChildCount("Model") != 0);
  }

  /**
   * @see ModelSectionBase#getTitle()
   */
  @Override
  protected String getTitle() {
    return ExportMessages.translate(DEFERRABLE_TRIGGERS_TITLE);
  }

  /**
   * @see ModelSectionBase#getItems(XmlElement)
   */
  @Override
  protected Iterator getItems(XmlElement modelElement) {
    XmlElement triggers = ModelFinder.findModelProperty(modelElement, "deferrableTriggers");
    return triggers.getChildren("Model");
  }

  /**
   * @see ModelSectionBase#getItemTitle()
   */
  @Override
  protected String getItemTitle() {
    return ExportMessages.translate(TRIGGER_TITLE);
  }

}
