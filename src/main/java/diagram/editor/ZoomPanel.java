/*
 * Wraps a PanCanvas with zoom buttons and a percentage label. It holds the shape and zoom factor
 * that the canvas reads on each paint. loadShape and the buttons therefore only change these
 * fields and repaint.
 */
package diagram.editor;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import app.connector.Canvas2;
import app.connector.Drawable;

public class ZoomPanel extends JPanel implements ActionListener {
    /**
     * Package-visible so that PanCanvas can read it. Each click doubles or halves it.
     */
    double zoom = 1.0;
    Drawable shape = null;

    private PanCanvas canvas = new PanCanvas(this);
    //zoom controls
    private JButton zoomInButton = new JButton("+");
    private JButton zoomOutButton = new JButton("-");
    private JLabel zoomLabel = new JLabel("100%");

    private String name = null;

    public ZoomPanel(String name) {
        this.name = name;
        //set the canvas
        super.setLayout(null);

        canvas.setBounds(0, 0, 300, 300);
        super.add(canvas);
        //set the controls
        zoomInButton.setBounds(250, 300, 50, 30);
        zoomInButton.addActionListener(this);
        super.add(zoomInButton);
        zoomOutButton.setBounds(0, 300, 50, 30);
        zoomOutButton.addActionListener(this);
        super.add(zoomOutButton);
        zoomLabel.setBounds(50, 300, 200, 30);
        zoomLabel.setHorizontalAlignment(SwingConstants.CENTER);
        super.add(zoomLabel);
        super.repaint();
    }

    /**
     * A new shape always starts again at 100%, and the label is reset with it.
     */
    public void loadShape(Canvas2 model) {
        shape = model.createView(name);
        zoom = 1.0;
        zoomLabel.setText("100%");
        super.repaint();
    }

    @Override
    public Dimension getPreferredSize() {
        // Fixed to the 300 by 300 canvas plus the 30-pixel control row below it.
        return new Dimension(300, 330);
    }

    public void actionPerformed(ActionEvent event) {
        if(event.getSource().equals(zoomInButton))
            zoom *= 2;
        else if(event.getSource().equals(zoomOutButton))
            zoom /= 2;

        // The label shows the double's text. One click in from 100% reads 200.0%, and one click
        // out reads 50.0%.
        zoomLabel.setText(zoom*100 + "%");

        super.repaint();
    }
}
