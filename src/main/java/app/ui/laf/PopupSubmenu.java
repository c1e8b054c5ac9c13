package app.ui.laf;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.Timer;

import app.dock.CategoryPane;
import app.dock.CornerHandle;

/**
 * Кнопка, которая показывает выбранный пункт и открывает выпадающее меню
 * с остальными пунктами.
 */
public class PopupSubmenu extends DelegatingMenuItem {

    /** Возможные пункты меню для выпадающего меню. */
    private Vector<DelegatingMenuItem> items = new Vector<DelegatingMenuItem>();

    /** Выбранный пункт меню. */
    private DelegatingMenuItem selectedItem;

    /** Сcылка на всплывающее меню. */
    private ToolbarMenu popup = null;

    /** Таймер срабатывания меню. */
    final Timer closeTimer;

    public final CornerHandle hoverWatcher;

    /**
     * Запускает таймер при нажатии мыши на выбранном пункте и останавливает
     * его при отпускании.
     */
    private MouseListener pressListener = new TimerMouseListener(this);

    /**
     * Создаем новый экземпляр класса <code>PopupSubmenu</code> для
     * указанного хоста.
     * 
     * @param host Хост
     */
    public PopupSubmenu(CategoryPane host) {
        super(host);
        setLayout(new BorderLayout(0, 0));
        // Меню открывается, если кнопку удерживать нажатой 500 мсек
        closeTimer = new Timer(500, new SubmenuTimerListener(this));
        closeTimer.setRepeats(false);
        hoverWatcher = new HoverWatcher(this);
        hoverWatcher.setEnabled(true);
    }

    /**
     * Добавляем новый пункт в выпадающее меню.
     * 
     * @param item Пункт, который необходимо добавить
     */
    public void addItem(final DelegatingMenuItem item) {
        // Duplicates are not checked; an item added twice appears twice in the popup.
        items.add(item);
        item.getModel().addChangeListener(new SelectionListener(this, item));
    }

    /**
     * Выбор нового пункта.
     * 
     * @param item Пункт, который будет выбран как текуший пункт меню
     */
    public void selectItem(DelegatingMenuItem item) {
        // The press listener moves together with the selection, so only the current item starts
        // the timer.
        if (selectedItem != null) {
            selectedItem.removeMouseListener(pressListener);
            remove(selectedItem);
        }
        selectedItem = item;
        if (item != null) {
            add(item);
            item.addMouseListener(pressListener);
        }
        // hoverWatcher follows the new selection, which may be null.
        doLayout();
        hoverWatcher.setComponent(selectedItem);
    }

    /**
     * Получить текущий выбранный пункт меню.
     * 
     * @return Выбранный пункт
     */
    public DelegatingMenuItem getSelectedItem() {
        return selectedItem;
    }

    /**
     * Получение всплывающего меню. При необходимости меню создается.
     * 
     * @return Всплывающее меню
     */
    protected JPopupMenu getPopup() {
        // Created on first use; the visibility listener is attached only once.
        if (popup == null) {
            popup = new ToolbarMenu();
            popup.addPopupMenuListener(new PopupVisibilityListener(this));
        }
        return popup;
    }

    /**
     * Остановка таймера отработки события.
     */
    public void stopCloseTimer() {
        closeTimer.stop();
    }

    /**
     * Вызывает меню с набором связанных компонентов.
     */
    protected void showSubmenu() {
        // Nothing happens while the component is off screen, because show needs an on-screen
        // invoker.
        if (isShowing()) {
            JPopupMenu popup = getPopup();
            Insets insets = popup.getInsets();
            // The height is summed by hand: insets plus each item's preferred height. The layout's
            // preferred height is not used.
            int popupHeight = insets.top + insets.bottom;
            popup.removeAll();
            // Добавляем в меню делегаты всех видимых пунктов, кроме выбранного
            for (DelegatingMenuItem item : items) {
                if (item != getSelectedItem() && item.isVisible()) {
                    // The click listener is attached only when the delegate is first created, so
                    // repeated openings do not stack listeners.
                    if (item.hasNoDelegate()) {
                        item.getDelegate().addActionListener(new ItemClickListener(this, item));
                    }
                    JMenuItem menuItem = item.getDelegate();
                    popup.add(menuItem);
                    popupHeight += menuItem.getPreferredSize().height;
                }
            }
            Dimension size = popup.getLayout().preferredLayoutSize(popup);
            int popupWidth = (int) size.getWidth();
            CategoryPane host = getHost();
            if (host != null && host.isListView()) {
                // Меню не уже хоста
                popupWidth = Math.max(host.getWidth(), (int) size.getWidth());
            }
            // Opens to the right of the button, at its top edge; the size is set after show so it
            // overrides the packed size.
            popup.show(this, getWidth(), 0);
            popup.setPopupSize(popupWidth, popupHeight);
        }
    }

    /**
     * Предпочтительный размер выбранного пункта, если он есть.
     * 
     * @return Размеры
     */
    @Override
    public Dimension getPreferredSize() {
        DelegatingMenuItem selectedItem = getSelectedItem();
        // With no selection this falls back to the button's own size.
        if (selectedItem != null) {
            return selectedItem.getPreferredSize();
        }
        return super.getPreferredSize();
    }

    /**
     * Рисует выбранный пункт меню.
     *
     * @param g Графическое устройство, на котором отображаем компонент
     */
    @Override
    public void paint(Graphics g) {
        DelegatingMenuItem selectedItem = getSelectedItem();
        if (selectedItem != null) {
            selectedItem.paint(g);
        }
    }
}
