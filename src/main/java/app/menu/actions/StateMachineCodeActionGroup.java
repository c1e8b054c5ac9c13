/*
 * Builds the translated "State Machine Code" popup on GroupActionBase. Its reverse-code and
 * generate-code actions are each added only when their ConfigManager path under Menu/Tools/Code
 * Engineering/State Machine Code is enabled.
 */
package app.menu.actions;

import com.intellij.openapi.actionSystem.DefaultActionGroup;

import app.diagram.file.EditorPlugin;
import app.i18n.LanguageManager;
import app.config.ConfigManager;
import app.dalvatro.GroupActionBase;

/**
 * The State Machine Code Menu
 */
public class StateMachineCodeActionGroup extends GroupActionBase {
  public StateMachineCodeActionGroup() {
    super('A');
  }

  @Override
  protected String getText () {
    return LanguageManager.getInstance().translate("State Machine Code");
  }

  @Override
  protected DefaultActionGroup buildGroup (EditorPlugin plugin) {
    ConfigManager config = ConfigManager.getInstance(true);

    DefaultActionGroup stateMachineCodeActionGroup = new DefaultActionGroup();
    // No icon is set on this group. With both switches off, the popup is empty.
    stateMachineCodeActionGroup.setPopup(true);

    if (config.isEnabled("Menu/Tools/Code Engineering/State Machine Code/Reverse Code")) {
      stateMachineCodeActionGroup.add(new app.modeling.menu.ReverseCodeAction());
    }

    if (config.isEnabled("Menu/Tools/Code Engineering/State Machine Code/Generate Code")) {
      stateMachineCodeActionGroup.add(new app.modeling.menu.GenerateCodeAction());
    }

    return stateMachineCodeActionGroup;
  }
}
