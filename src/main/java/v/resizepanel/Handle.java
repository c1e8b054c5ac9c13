/*
 * Draws a grip strip on one side of a ResizablePanel and resizes a target component by dragging.
 * Every handle gets hover and drag listeners; the south one also gets an end square whose drag
 * changes both width and height. Drags measure from the press point kept in dragX and dragY and
 * hide the panel's content; release shows it again and validates the target.
 */
package v.resizepanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;
import javax.swing.JLabel;

public class Handle extends JComponent {
    /**
     * One of the constants below; the listeners shown act only on SOUTH and EAST.
     */
    int kind = 0;

    public static final int NORTH = 1;
    public static final int SOUTH = 2;
    public static final int WEST = 3;
    public static final int EAST = 4;

    Component target = null;

    /**
     * Pointer position at the last press, relative to the pressed component, written by both mouse
     * adapters.
     */
    int dragX = 0;
    int dragY = 0;

    /**
     * Component whose cursor the hover adapter changes; here, this handle.
     */
    Component cursorTarget = this;


    private JComponent startLabel = new JLabel();
    JComponent endLabel = new JLabel();

    ResizablePanel parent = null;

    public Handle(ResizablePanel panel, Component target, int kind) {

        this.parent = panel;
        this.target = target;
        this.kind = kind;
        this.setBackground(Color.WHITE);
        addHoverListeners();

        startLabel.setBackground(Color.BLACK);
        endLabel.setBackground(Color.BLACK);

        startLabel.setPreferredSize(new Dimension(5,5));
        endLabel.setPreferredSize(new Dimension(5,5));

        startLabel.setOpaque(true);
        endLabel.setOpaque(true);

        this.setLayout(new BorderLayout());

        // West and east handles get no squares; the north one gets squares, but no drag listeners
        // on them.
        switch (kind) {
            case NORTH: {
                this.add("West", startLabel);
                this.add("East", endLabel);
                initNoOp();
                break;
            }
            case SOUTH: {
                this.add("West", startLabel);
                this.add("East", endLabel);
                addDragListeners();
                break;
            }

        }
    }

    private void addDragListeners() {
        endLabel.addMouseListener(new LabelMouseAdapter(this));
        endLabel.addMouseMotionListener(new DragResizeListener(this));
    }


    private void initNoOp() {
    }

    private void addHoverListeners() {
        this.addMouseListener(new HandleMouseAdapter(this));

        this.addMouseMotionListener(new HandleDragListener(this));
    }


    @Override
    public void paint(Graphics g) {
        // The grip is drawn first so that the child squares paint over it.
        drawGrip((Graphics2D)g);
        super.paint(g);
    }

    private void drawGrip(Graphics2D g) {
        g.setColor(Color.WHITE);
        g.fillRect(0,0,this.getWidth(), this.getHeight());

        int yGrip = 0;
        int xGrip = 0;
        int margin = 0;

        g.setColor(Color.BLACK);

        int count = 0;

        // The count follows the longer side. For a 400×5 strip it is 81, so 162 lines are drawn
        // from (0,y) to (x,0), with x and y both stepping by 5; parts beyond the strip are
        // clipped.
        if(this.getWidth() > this.getHeight()) {
            count = this.getWidth() / 5 + 1;
        }
        else {
            count = this.getHeight() / 5 + 1;
        }
        for (int i = 0; i < count*2; i++) {
            g.drawLine(0,yGrip, xGrip ,0);
            yGrip = yGrip + 5;
            xGrip = xGrip + 5;
        }

    }
}
