package app.ui.laf;

import java.awt.Color;
import java.awt.Graphics;

import app.paint.LinePainter;

/**
 * Вертикальный или горизонтальный
 * (в зависимости от настроек) разделитель для панели инструментов.
 */
public class Separator2 extends ThemedComponent
{
    /** Горизонтальная полоса. */
    public static final String HORIZONTAL = "HORIZONTAL";

    /** Вертикальная полоса. */
    public static final String VERTICAL = "VERTICAL";

    /** Размер разделителя. */
    public static final int THICKNESS = 4;

    /** Расположение разделителя. */
    private String orientation = VERTICAL;

    /** Длина разделителя. */
    private int length;

    /**
     * Создаем экземпляр класса <code>Separator2</code> с начальной
     * длиной.
     *
     * @param length Длина
     */
    public Separator2(int length) {
        // Starts horizontal; with length <= 0 it takes the current width, which is 0 before
        // layout.
        this.length = length;
        setOrientation(HORIZONTAL);
    }

    /**
     * Указывает ориентацию разделителя.
     *
     * @param orientation Ориентация (одно из значений {@link #HORIZONTAL} и {@link #VERTICAL})
     */
    public void setOrientation(String orientation) {
        // Any string other than the two constants keeps the old orientation and size, but the
        // preferred size is still reset to the current size.
        if (orientation.equals(HORIZONTAL)) {
            this.orientation = orientation;
            setSize(getEffectiveLength(), THICKNESS);
        } else if (orientation.equals(VERTICAL)) {
            this.orientation = orientation;
            setSize(THICKNESS, getEffectiveLength());
        }
        setPreferredSize(getSize());
    }

    /**
     * Получить ориентацию разделителя.
     *
     * @return Ориентация (одно из значений {@link #HORIZONTAL} и {@link #VERTICAL})
     */
    public String getOrientation() {
        return orientation;
    }

    /**
     * Does not change the size; call setOrientation afterwards to apply it.
     */
    public void setLength(int length) {
        this.length = length;
    }

    /** Длина разделителя; если она не задана, используется ширина компонента. */
    protected int getEffectiveLength() {
        // Values of zero and below mean use the width, even for a vertical separator.
        if (length <= 0) {
            return getWidth();
        } else {
            return length;
        }
    }

    /**
     * Etched line: white at offset 1, gray at offset 2, with a gray end tick. Example: length 20
     * horizontal gives white from x 1 to 17 and gray from x 1 to 18 on y 2.
     */
    @Override
    public void paint(Graphics g) {
        g.setColor(Color.WHITE);
        if (getOrientation().equals(VERTICAL)) {
            drawLine(g, 1, 1, 1, getEffectiveLength() - 3);
        } else {
            drawLine(g, 1, 1, getEffectiveLength() - 3, 1);
        }
        g.setColor(Color.GRAY);
        if (getOrientation().equals(VERTICAL)) {
            drawLine(g, 2, 1, 2, getEffectiveLength() - 2);
            drawLine(g, 1, getEffectiveLength() - 2, 2, getEffectiveLength() - 2);
        } else {
            drawLine(g, 1, 2, getEffectiveLength() - 2, 2);
            drawLine(g, getEffectiveLength() - 2, 1, getEffectiveLength() - 2, 2);
        }
    }

    private void drawLine(Graphics g, int x1, int y1, int x2, int y2) {
        LinePainter.getInstance().drawLine(g, (float) x1, (float) y1, (float) x2, (float) y2);
    }
}
