package app.ui.laf;

import java.awt.Component;
import java.awt.KeyboardFocusManager;

import javax.swing.text.JTextComponent;

import app.dock.CategoryPane;

/**
 * Охранник хоткеев.
 * 
 */
public class HotkeyGuard {

    /**
     * Проверить, разрешено ли срабатывание хоткея: фокус не в текстовом
     * компоненте и находится в пределах хоста.
     *
     * @param host Хост, в пределах которого имеет смысл обрабатывать хоткей
     * @return Разрешено ли срабатывание хоткея
     */
    public static boolean isHotkeyAllowed(CategoryPane host) {
        Component owner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
        // A null host means the hotkey is allowed anywhere except in text fields. Whether a null
        // focus owner passes is left to hasComponent.
        return !(owner instanceof JTextComponent) && (host == null || host.hasComponent(owner));
    }
}
