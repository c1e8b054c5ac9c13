package app.help.ui;

import java.awt.Color;

import javax.swing.JTextField;
import javax.swing.Timer;
import javax.swing.UIManager;

import app.i18n.LanguageManager;

/**
 * TextField that will provide hint text if unfocused and empty. 
 * Also has support for delayed notification of change.
 */
@SuppressWarnings("serial")
public class HintTextField extends JTextField {
    
    /**
     * Translated once, when the class loads. A later language change does not alter this default.
     */
    public static String DEFAULT_HINT =
        LanguageManager.getInstance().translate("search...");
    
    String hint;
    HintListener listener;
    /**
     * The timer fires 250 ms after the last edit, because each edit restarts it.
     */
    Timer timer = new Timer(250, new HintTimerListener(this));
    
    /**
     * While false, edits do not start the timer, and a pending firing does not notify the
     * listener.
     */
    boolean listening = true;

    public HintTextField(HintListener ___hl) {
        this(___hl, null);
    }

    public HintTextField(HintListener ___hl, String ___hint) {
        
        if (___hint == null) {
            ___hint = DEFAULT_HINT;
        }
        hint = ___hint;
        listener = ___hl;
        getDocument().addDocumentListener(new HintDocumentListener(this));
        addFocusListener(new HintFocusListener(this));
        
        // Showing the initial hint must not look like a search edit, so notification is off around
        // setText.
        listening = false;
        setForeground(Color.GRAY);
        setText(hint);
        listening = true;
    }

    // enables or disables the delayed change notification.
    public void setListening(boolean ___listening) {
        listening = ___listening;
    }

    /**
     * This restarts the delay on every change, so the search runs only once typing pauses.
     */
    final void updateTimer() {
        if (listening) {
            if (timer.isRunning()) {
                timer.restart();
            } else {
                timer.start();
            }
        } else {
            timer.stop();
        }
    }
    
    public final String getHint() {
        return hint;
    }

    public final void setHint(final String ___hint) {
        hint = ___hint;
    }
    
    /**
     * Updates the font color of the text in the text field so that it is
     * gray when empty or showing the hint and focus is not present, the
     * default text field color otherwise.
     */
    public void refreshForeground() {

        // While focused, the field always uses the normal color, even when its text equals the
        // hint.
        if (hasFocus()) {
            if (Color.GRAY.equals(getForeground())) {
                setForeground(UIManager.getColor("TextField.foreground"));
            }
            return;

        } else {
            String text = getText();
            // Unfocused text equal to the hint is shown gray, the same as empty text.
            if (text == null ||
                text.length() == 0 ||
                text.equals(hint)) {
                
                if (!Color.GRAY.equals(getForeground())) {
                    setForeground(Color.GRAY);
                }
                
            } else {
                setForeground(UIManager.getColor("TextField.foreground"));
            }

        }
    }
}
