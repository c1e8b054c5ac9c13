package app.ui.laf;

import java.awt.Color;

import javax.swing.Icon;
import javax.swing.JMenuItem;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;

import app.dock.CategoryPane;
import app.icons.DisabledIcon;
import app.icons.ScaledIcon;

/**
 * Кнопка, которая может отображаться в выпадающем меню через пункт меню-делегат.
 */
public class DelegatingMenuItem extends BaseLabel {

    /** UI-делегат. */
    private ButtonUI2 uiDelegate = new ItemPainter(this, 0);

    /** Ссылка на контейнер. */
    private CategoryPane host;

    /** Пункт меню-делегат. */
    private ToolbarItemButton delegate;

    /**
     * configureUI runs after the superclass constructor, so the UI delegate set here replaces
     * whatever the superclass installed.
     */
    public DelegatingMenuItem(CategoryPane host) {
        super();
        this.host = host;
        configureUI();
    }

    /**
     * Получить хост.
     */
    public CategoryPane getHost() {
        return host;
    }

    /** Проверяет, что делегат еще не создан. */
    public boolean hasNoDelegate() {
        return delegate == null;
    }

    /**
     * Получить делегат. При первом обращении делегат создается.
     * 
     * @return Делегат
     */
    public JMenuItem getDelegate() {
        // After creation, each state is pushed again through its own setter so the new delegate
        // gets the current background, icon, disabled icon, text and enabled state.
        if (delegate == null) {
            delegate = new ToolbarItemButton(this);
            setBackground(getBackground());
            setIcon(getIcon());
            setDisabledIcon(getDisabledIcon());
            setText(getText());
            setEnabled(isEnabled());
        }
        return delegate;
    }

    /**
     * Код-идентификатор назначенной кнопке горячей клавиши. NO_KEY означает, что
     * для этой кнопки хоткей не назначен.
     */
    private int hotkeyCode = HotkeyBinder.NO_KEY;

    /**
     * Назначить хоткей для кнопки.
     *
     * @param hotkeyCode Код-идентификатор хоткея
     */
    public void setHotkeyCode(int hotkeyCode) {
        this.hotkeyCode = hotkeyCode;
    }

    /**
     * Получить назначенный хоткей.
     *
     * @return Код-идентификатор хоткея. Если
     *         {@link HotkeyBinder#NO_KEY}, то
     *         для данной кнопки хоткей не назначен
     */
    public int getHotkeyCode() {
        return hotkeyCode;
    }

    /**
     * A new binder is made on each addNotify; bind first removes the stroke stored on this
     * component, so re-adding does not leave two bindings.
     */
    @Override
    public void addNotify() {
        super.addNotify();
        HotkeyBinder binder = new HotkeyBinder();
        binder.bind(this, this, hotkeyCode, host, null);
    }

    @Override
    public void setBackground(Color background) {
        // A null background makes the button transparent; any other colour makes it opaque.
        setOpaque(background != null);
        super.setBackground(background);
        if (!hasNoDelegate()) {
            getDelegate().setOpaque(background != null);
            getDelegate().setBackground(background);
        }
    }

    @Override
    public void setIcon(Icon icon) {
        Icon oldIcon = getIcon();
        super.setIcon(icon);
        Icon disabledIcon = getDisabledIcon();
        // The disabled icon is rebuilt only if it came from the look and feel or was derived from
        // the previous icon, so a disabled icon set by the caller is kept.
        if (disabledIcon instanceof UIResource
                || (disabledIcon instanceof ScaledIcon && ((ScaledIcon)disabledIcon).getSource() == oldIcon)) {
            setDisabledIcon(icon == null ? null : new DisabledIcon(icon));
        }
        if (!hasNoDelegate()) {
            getDelegate().setIcon(icon);
        }
    }

    /**
     * Установка недоступной пиктограммы кнопки.
     */
    @Override
    public void setDisabledIcon(Icon disabledIcon) {
        super.setDisabledIcon(disabledIcon);
        if (!hasNoDelegate()) {
            getDelegate().setDisabledIcon(disabledIcon);
        }
    }

    /**
     * Установка текста.
     */
    @Override
    public void setText(String text) {
        super.setText(text);
        if (!hasNoDelegate()) {
            getDelegate().setText(text);
        }
    }

    /**
     * Установка доступности кнопки.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (!hasNoDelegate()) {
            getDelegate().setEnabled(enabled);
        }
    }


    /**
     * Получить UI-делегат.
     * @return UI-делегат
     */
    public ButtonUI2 getButtonUi() {
        return uiDelegate;
    }

    /**
     * Инициализация UI .
     */
    public void configureUI() {
        // The delegate is reinstalled only when it differs, which avoids a needless setUI call.
        if (getUI() != getButtonUi()) {
            setUI((ComponentUI) getButtonUi());
        }
        setFocusable(false);
        setBorder(null);
    }
}
