package app.ui.laf;

import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.AbstractButton;
import javax.swing.event.ChangeEvent;
import javax.swing.plaf.basic.BasicButtonListener;

/**
 * Приостанавливаемый обработчик событий мыши на кнопке.
 */

public class SuspendableButtonListener extends BasicButtonListener {

    /**
     * Listener that stops handling events while suspended, but keeps track of what the model state
     * would have become.
     */
    private AbstractButton button;

    /**
     * Если флаг установлен, то обработчик работает нормально. Если флаг не
     * установлен, то события не передаются базовому обработчику, а только
     * запоминается состояние модели кнопки.
     */
    private boolean active = true;

    /** Запоминает состояние armed во время приостановки. */
    private boolean savedArmed;

    /** Запоминает состояние свойства нажатия во время приостановки. */
    private boolean savedPressed;

    /** Запоминает состояние свойства отображения курсора мыши во время приостановки. */
    private boolean savedRollover;

    /** Запоминает состояние свойства выбора во время приостановки. */
    private boolean savedSelected;

    final SmartButtonUI owner;

    /**
     * Создаем новый экземпляр обработчика событий мыши.
     *
     * @param button Кнопка, на которую происходит нажатие
     */
    public SuspendableButtonListener(SmartButtonUI owner, AbstractButton button) {
        super(button);
        this.owner = owner;
        setButton(button);
    }

    /**
     * Установка кнопки.
     *
     * @param button Кнопка
     */
    protected void setButton(AbstractButton button) {
        this.button = button;
    }

    /**
     * Получение кнопки.
     *
     * @return Кнопка
     */
    protected AbstractButton getButton() {
        return button;
    }

    /** То же, что {@link #isActive()}. */
    public boolean isEnabledForInput() {
        return isActive();
    }

    /**
     * Находится ли обработчик в активном состоянии.
     *
     * @return Операции обрабатываются или нет
     */
    public boolean isActive() {
        return active;
    }

    /**
     * Запустить обработку событий.
     */
    public void resume() {
        // Restoring applies the saved values in a fixed order: armed, pressed, rollover, selected.
        // Calls made while already active change nothing.
        if (!active) {
            active = true;
            // Восстанавливаем свойства
            getButton().getModel().setArmed(savedArmed);
            getButton().getModel().setPressed(savedPressed);
            getButton().getModel().setRollover(savedRollover);
            getButton().getModel().setSelected(savedSelected);
            // Запускаем отрисовку кнопки
            getButton().repaint();
        }
    }

    /**
     * Приостановить обработку событий.
     */
    public void suspend() {
        // A second suspend does not overwrite the snapshot taken by the first.
        if (active) {
            active = false;
            // Сохраняем свойства
            savedArmed = getButton().getModel().isArmed();
            savedPressed = getButton().getModel().isPressed();
            savedRollover = getButton().getModel().isRollover();
            savedSelected = getButton().getModel().isSelected();
        }
    }

    /**
     * Управление фокусом.
     *
     * @param e Событие фокуса
     */
    @Override
    public void focusGained(FocusEvent e) {
        if (active) {
            super.focusGained(e);
        }
    }

    /**
     * Управление фокусом.
     *
     * @param e Событие фокуса
     */
    @Override
    public void focusLost(FocusEvent e) {
        // Temporary focus loss, as when a popup opens, leaves the pressed state in place.
        if (active && !e.isTemporary()) {
            super.focusLost(e);
        }
    }

    /**
     * Нажатие мыши на кнопке. Если обработчик приостановлен, то только
     * запоминается нажатое состояние.
     *
     * @param e Событие
     */
    @Override
    public void mousePressed(MouseEvent e) {
        if (active) {
            super.mousePressed(e);
        } else {
            // Presses made while suspended are recorded so that resume shows the button pressed.
            savedArmed = true;
            savedPressed = true;
        }
    }

    /**
     * Отпускание кнопки мыши. При установленном флаге владельца повторный
     * щелчок обрабатывается как нажатие. Если обработчик приостановлен, то
     * запомненное нажатое состояние сбрасывается.
     *
     * @param e Событие
     */
    @Override
    public void mouseReleased(MouseEvent e) {
        // With the owner flag set, a multi-click release is handled as another press, even while
        // suspended; in that case the suspended state is not updated.
        if (owner.getFlag() && e.getClickCount() > 1) {
            super.mousePressed(e);
        } else if (active) {
            super.mouseReleased(e);
        } else {
            savedArmed = false;
            savedPressed = false;
        }
    }

    /**
     * Управление возникновением события свойств.
     *
     * @param e Событие
     */
    @Override
    public void propertyChange(PropertyChangeEvent e) {
        if (active) {
            super.propertyChange(e);
        }
    }

    /**
     * Управление переключением модели.
     *
     * @param e Событие
     */
    @Override
    public void stateChanged(ChangeEvent e) {
        if (active) {
            super.stateChanged(e);
        }
    }

    /**
     * Управление прохождением событий мыши.
     *
     * @param e Событие
     */
    @Override
    public void mouseEntered(MouseEvent e) {
        if (active) {
            super.mouseEntered(e);
            // Rollover is set explicitly after the base handler so the highlight happens even when
            // rollover is disabled.
            AbstractButton b = (AbstractButton) e.getSource();
            b.getModel().setRollover(true);
            b.repaint();
        } else {
            savedRollover = true;
        }
    }

    /**
     * Управление прохождением событий мыши.
     *
     * @param e Событие
     */
    @Override
    public void mouseExited(MouseEvent e) {
        if (active) {
            super.mouseExited(e);
            AbstractButton b = (AbstractButton) e.getSource();
            b.getModel().setRollover(false);
            b.repaint();
        } else {
            savedRollover = false;
        }
    }

    /**
     * Обрабатывается как отпускание кнопки мыши.
     *
     * @param e Событие
     */
    @Override
    public void mouseDragged(MouseEvent e) {
        // A drag is treated as a release, so dragging off the button cancels the press rather than
        // following the mouse.
        mouseReleased(e);
    }
}
