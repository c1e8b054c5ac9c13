package app.ui.laf;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.UIManager;
import javax.swing.plaf.ButtonUI;
import javax.swing.plaf.ComponentUI;

/**
 * Implementation of button's label.
 */
public
abstract class BaseLabel
    extends JButton
    implements SmartComponent {

    ///////////////////////////////////////////////
    //
    // Initialization

    /**
     * Constructor to initialize a new button instance.
     */
    public BaseLabel() {
        // JButton's constructor calls updateUI, so installListener runs there and again here, and
        // updateUI runs before subclass fields are initialized.
        super();
        // Install listener
        MouseHandler.getInstance().installListener(this);
    }

    /**
     * Constructor to initialize a new button instance
     * with with its <code>action</code> value.
     *
     * @param action the action to set
     */
    public BaseLabel(Action action) {
        super(action);
        // Install listener
        MouseHandler.getInstance().installListener(this);
    }

    /**
     * Constructs a <code>JButton</code> with an icon.
     *
     * @param icon the button icon
     */
    public BaseLabel(Icon icon) {
        super(icon);
        // Install listener
        MouseHandler.getInstance().installListener(this);
    }

    /**
     * Constructs a <code>JButton</code> with initial text
     * and an icon.
     *
     * @param text the text of the button
     * @param icon the button icon
     */
    public BaseLabel(String text, Icon icon) {
        super(text, icon);
        // Install listener
        MouseHandler.getInstance().installListener(this);
    }

    /**
     * Generic constructor to initialize a new
     * button instance with its <code>title</code>
     * value.
     *
     * @param title the title to set
     */
    public BaseLabel(String title) {
        super(title);
        // Install listener
        MouseHandler.getInstance().installListener(this);
    }

    /**
     * Overriden method to use the item's UI to represent
     * this component.
     *
     * @see javax.swing.JComponent#updateUI()
     */
    public void updateUI() {
        // Reset UI
        resetUi();

        // Set the UI to produce painting
        if (getItemUi() != null) {
            // A null item UI is skipped here; the setUI overrides still install whatever getItemUi
            // returns.
            getItemUi().refreshUi();
        }

        // Install listener
        MouseHandler.getInstance().installListener(this);
    }

    /** @see javax.swing.JComponent#setUI(ComponentUI) */
    protected void setUI(ComponentUI itemUi) {
        // The argument is ignored in both setUI overrides: the component always gets its own item
        // UI, so a look-and-feel delegate is never installed.
        super.setUI((ComponentUI) getItemUi());
    }

    /** @see javax.swing.AbstractButton#setUI(ButtonUI) */
    public void setUI(ButtonUI ui) {
        super.setUI((ButtonUI) getItemUi());
    }

    /**
     * Paints this label with the selected antialising
     * keys.
     *
     * @see javax.swing.JComponent#paint(Graphics)
     */
    public void paint(Graphics g) {
        // Check antialias
        if (UIManager.getBoolean(SmartComponent.ANTIALIAS_KEY)) {
            // Hints are set on the context before super.paint so the delegate and children paint
            // with them; the cast assumes a Graphics2D, as Swing supplies.
            Graphics2D g2 = (Graphics2D) g;
            // Set rendering key to high quality
            g2.setRenderingHint(
              RenderingHints.KEY_TEXT_ANTIALIASING,RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            g2.setRenderingHint(
              RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
        }

        // Paint with this parent's method
        super.paint(g);
    }

    /**
     * Method to ask for a state that verify weather the item UI is
     * in active mode.
     *
     * @return <code>true</code> if the button is active; otherwise <code>false</code>
     * @see #checkActive()
     */
    public boolean isActive() {
        return checkActive();
    }

    /**
     * Validates the current state of the button.
     *
     * @return <code>true</code> if the current button is active; otherwise <code>false</code>
     */
    public boolean checkActive() {
        // Requires getItemUi to return a SmartButtonUI; null or another type makes this throw.
        // activate and deactivate rely on the same.
        return ((SmartButtonUI) getItemUi()).getButtonListener(this).isActive();
    }

    /**
     * Put the owner of this component's listener to
     * active mode.
     */
    public void activate() {
        ((SmartButtonUI) getItemUi()).getButtonListener(this).resume();
    }

    /**
     * Checkes out the owner of this component's listener
     * and puts it to unactive mode.
     */
    public void deactivate() {
        ((SmartButtonUI) getItemUi()).getButtonListener(this).suspend();
    }
    /**
     * Shows the label pressed while the popup it opens is up, as a drop-down button does, and
     * gives it back its look when the popup closes.
     */
    public void enterPopupState() {
        getModel().setSelected(true);
    }

    public void leavePopupState() {
        getModel().setSelected(false);
    }

    /** The same as enterPopupState. */
    public void popupShown() {
        enterPopupState();
    }

    /** The same as leavePopupState. */
    public void popupHidden() {
        leavePopupState();
    }

    /** Draws the label pushed in while the mouse holds it (a scroll arrow), and released again. */
    public void showPressed() {
        getModel().setArmed(true);
        getModel().setPressed(true);
    }

    public void showReleased() {
        getModel().setPressed(false);
        getModel().setArmed(false);
    }
}
