/*
 * Draws a list separator as two black lines, at y = 0 and y = 2, across its whole width, with a
 * preferred size of 10 by 4 pixels. SeparatorListCellRenderer returns it for the separator entry.
 */
package app.menu6;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;

        class SeparatorComponent extends JComponent {
            final SeparatorListCellRenderer owner;

            public SeparatorComponent(SeparatorListCellRenderer owner) {
                this.owner = owner;
            	setPreferredSize(new Dimension(10, 4));
            }
            
            @Override
            public void paint(Graphics g) {
                g.setColor(Color.BLACK);
                g.drawLine(0, 0, getWidth(), 0);
                g.drawLine(0, 2, getWidth(), 2);
            }
        }
