/*
 * Generates Java source that rebuilds the first selected shape's outline as a GeneralPath and
 * shows it in a new scrollable text window. The shape's path is walked segment by segment, and
 * each segment becomes one call line, so the text can be pasted into code.
 */
package app.devtest;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.PathIterator;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import app.shape.Shape2;
import app.document.Document2;

class GpCodeAction implements ActionListener {

    GpCodeAction(DevTestPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        Document2 dc = owner.getActiveView();
        if (dc == null) {
            return;
        }
        // With nothing selected getFirst may yield null; then there is nothing to print.
        Shape2 top = dc.getSelection().getFirst();
        if (top == null) {
            return;
        }
        // A null transform makes the iterator return the path's own coordinates, untransformed.
        PathIterator pi = top.getPath().getPathIterator(null);
        String code = "" + "GeneralPath gp = new GeneralPath();\n";
        // Six slots fit the largest segment, a cubic with two control points and an end point;
        // lines and moves fill only the first two slots, quads the first four.
        double p[] = new double[6];
        while (!pi.isDone()) {
            switch (pi.currentSegment(p)) {
            case PathIterator.SEG_MOVETO:
                // Each coordinate gets an f suffix so that it reads as a float literal; a move to
                // 10.0,20.0 becomes gp.moveTo(10.0f,20.0f);.
                code = code + "gp.moveTo(" + p[0] + "f," + p[1] + "f);";
                code = code + "\n";
                break;

            case PathIterator.SEG_LINETO:
                code = code + "gp.lineTo(" + p[0] + "f," + p[1] + "f);";
                code = code + "\n";
                break;

            case PathIterator.SEG_QUADTO:
                code = code + "gp.quadTo(" + p[0] + "f," + p[1] + "f," + p[2] + "f," + p[3] + "f);";
                code = code + "\n";
                break;

            case PathIterator.SEG_CUBICTO:
                code = code + "gp.curveTo(" + p[0] + "f," + p[1] + "f," + p[2] + "f," + p[3] + "f," + p[4] + "f," + p[5] + "f);";
                code = code + "\n";
                break;

            case PathIterator.SEG_CLOSE:
                code = code + "gp.closePath();";
                code = code + "\n";
                break;

            default:
                break;
            }
            pi.next();
        }

        // The result window has no parent, is 400 by 200 pixels at 300,300, and a new one opens on
        // every click.
        JFrame f = new JFrame();
        f.getContentPane().add(new JScrollPane( new JTextArea(code) ));
        f.setBounds(300,300, 400, 200);
        f.setVisible(true);
    }

    final DevTestPanel owner;
}
