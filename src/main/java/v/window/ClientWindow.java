package v.window;

import javax.swing.JFrame;

/**
 * The main window of the stand-alone teamwork client. Its style is the window style code that
 * dialogs take too (DialogWindow's).
 */
public class ClientWindow extends JFrame {

    private int style;

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }
}
