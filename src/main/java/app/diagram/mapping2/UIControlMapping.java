/*
 * Imports UI controls. Every control is created with the UITextField model type, and the handler
 * table pairs control keys such as button or dropdown with UI type names. newModel sets the
 * separator orientation from the scope and copies the element's code into the first text-like
 * property the model offers. No stereotype is ever applied, because applyStereotype is empty.
 */
package app.diagram.mapping2;

import javax.swing.SwingConstants;

import app.diagram.importer.ImportContext;
import app.diagram.importer.ModelObjectBuilder;
import app.model.ExpressionProperty;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app2.model.UIControlProvider;
import app2.model.UITextField;

public class UIControlMapping extends ModelObjectBuilder implements UIControlProvider {

  @Override
  protected void init() {
    putHandler("button", "UIButton", "UIButton");
    putHandler("checkbox", "UICheckBox", "UICheckBox");
    // The plain and l-prefixed checkbox and radio keys share one handler each, as do dropdown and
    // combobox, and panel and form.
    putHandler("lcheckbox", "UICheckBox", "UICheckBox");
    putHandler("radio", "UIRadioButton", "UIRadioButton");
    putHandler("lradio", "UIRadioButton", "UIRadioButton");
    putHandler("textbox", "UITextArea", "UITextArea");
    putHandler("dropdown", "UIComboBox", "UIComboBox");
    putHandler("combobox", "UIComboBox", "UIComboBox");
    putHandler("list", "UIList", "UIList");
    putHandler("treelist", "UITree", "UITree");
    putHandler("table", "UITable", "UITable");
    putHandler("label", "UILabel", "UILabel");
    putHandler("panel", "UIPanel", "UIPanel");
    putHandler("form", "UIPanel", "UIPanel");
    // separators
    putHandler("vline", "UISeparator", "UISeparator");
    putHandler("hline", "UISeparator", "UISeparator");
  }

  @Override
  protected void onBuild(ImportContext context) {
  }

  @Override
  protected ModelElement3 newModel(ImportContext context) {
    ModelElement3 modelElement = createModel("UITextField", getData(), context);
    if (modelElement instanceof UITextField) {
      UITextField textField = (UITextField)modelElement;
      // Only the exact scopes vline and hline set an orientation; any other scope leaves it
      // untouched, and so does a model that is not a UITextField.
      if ("vline".equals(getData().getScope())) {
        textField.setOrientation(SwingConstants.VERTICAL);
      } else if ("hline".equals(getData().getScope())) {
        textField.setOrientation(SwingConstants.HORIZONTAL);
      }
    }
    // text
    String[] types = new String[] { "text", "caption", "title" };
    // The properties are tried in the order text, caption, title, and the break stops at the first
    // ExpressionProperty. A model that has both text and title therefore gets the code only in
    // text.
    for (int i = 0; i < types.length; i++) {
      ModelProperty property = modelElement.getModelPropertyByName(types[i]);
      if (property instanceof ExpressionProperty) {
        ExpressionProperty expressionProperty = (ExpressionProperty)property;
        expressionProperty.setExpression(getData().getCode());
        break;
      }
    }
    return modelElement;
  }

  @Override
  protected void onFinish(ImportContext context) {
  }

  @Override
  protected void applyStereotype(ModelElement3 modelElement, String stereotype, ImportContext context) {
    // do nothing
  }

}
