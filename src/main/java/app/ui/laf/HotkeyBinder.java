package app.ui.laf;

import javax.swing.AbstractButton;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.UIManager;

import app.dock.CategoryPane;
import app.dock.ToolbarButton;
import app.layout.LayoutUtils;

/**
 * Связыватель хоткеев для кнопок.
 *
 */
public class HotkeyBinder {

    /** Событие возникает когда срабатывает хоткей. */
    public static final String HOTKEY_TRIGGERED = "hotkeyTriggered";

    /** Код, указывающий на то, что для кнопки хоткей не назначен. */
    public static final int NO_KEY = Integer.MIN_VALUE;

    /** Имя клиентского свойства, в котором хранится keystroke. */
    private static final String STROKE_PROPERTY = "hotkey_stroke";

    /** Имя клиентского свойства, в котором хранится идентификатор. */
    private static final String ID_PROPERTY = "hotkey_id";

    /**
     * Связать хоткей с кнопкой.
     *
     * @param component Компонент, с которым должен быть связан хоткей
     * @param button Кнопка, по которой происходит обработка события
     * @param hotkeyCode Код-идентификатор хоткея. Если {@link #NO_KEY}, хоткей не назначен
     * @param host Хост, в пределах которого имеет смысл обрабатывать хоткей
     * @param item Пункт панели (не используется)
     */
    public void bind(JComponent component, AbstractButton button, int hotkeyCode, CategoryPane host, ToolbarButton item) {
        bind(component, button, hotkeyCode, host, item, null);
    }

    /**
     * Связать хоткей с кнопкой.
     *
     * @param component Компонент, с которым должен быть связан хоткей
     * @param button Кнопка, по которой происходит обработка события
     * @param hotkeyCode Код-идентификатор хоткея. Если {@link #NO_KEY}, хоткей не назначен
     * @param host Хост, в пределах которого имеет смысл обрабатывать хоткей
     * @param item Пункт панели (не используется)
     * @param binding Привязка хоткеев
     */
    public void bind(JComponent component, AbstractButton button, int hotkeyCode, CategoryPane host, ToolbarButton item,
                     KeyBinding binding) {
        // Binding in the focused window map lets the hotkey fire while focus is anywhere in the
        // window; HotkeyGuard then limits it to the host.
        InputMap iMap = button.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
        ActionMap aMap = button.getActionMap();
        // Стираем старый хоткей
        Object key = component.getClientProperty(STROKE_PROPERTY);
        if (key instanceof KeyStroke) {
            iMap.remove((KeyStroke) key);
        }
        key = component.getClientProperty(ID_PROPERTY);
        if (key != null) {
            aMap.remove(key);
        }
        // Связываем новый хоткей, если он назначен
        if (hotkeyCode != NO_KEY || binding != null) {
            if (host != null) {
                // Определяем KeyStroke для хоткея
                KeyStroke stroke = (binding != null ? binding.getKeyStroke() :
                        host.getHandler().getKeyStroke(hotkeyCode));
                if (stroke != null) {
                    // Добавляем имя клавиши к тултипу. Если тултип уже оканчивается именем клавиши,
                    // то повторно его не добавляем
                    Boolean hide = (Boolean) UIManager.get("ToolTip.hideAccelerator");
                    // A missing setting counts as hide, so the key text is appended to the
                    // tooltip. The endsWith check stops repeated binds from adding it more than
                    // once.
                    if (hide == null || hide.booleanValue()) {
                        String toolTip = button.getToolTipText();
                        StringBuffer hotkeyHint = new StringBuffer(LayoutUtils.keyStrokeText(stroke, false));
                        String keyString = hotkeyHint.toString();
                        if (toolTip == null || !toolTip.endsWith(keyString)) {
                            if (toolTip != null) {
                                // The key text is added straight after the tooltip, with no
                                // separator.
                                hotkeyHint.insert(0, toolTip);
                            }
                            button.setToolTipText(hotkeyHint.toString());
                        }
                    }
                    // Связываем хоткей для кнопки
                    String actionId = (binding != null ? binding.getLabel() : String.valueOf(hotkeyCode));
                    component.putClientProperty(STROKE_PROPERTY, stroke);
                    component.putClientProperty(ID_PROPERTY, actionId);
                    iMap.put(stroke, actionId);
                    aMap.put(actionId, new HotkeyAction(this, button, host));
                }
            }
        }
    }
}
