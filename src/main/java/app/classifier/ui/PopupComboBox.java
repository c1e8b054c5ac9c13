package app.classifier.ui;

import com.jidesoft.combobox.ListComboBox;
import com.jidesoft.combobox.PopupPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.AbstractButton;
import javax.swing.JComponent;

import app.config.AppSettings;
import app.util.Logger;
import app.util.PlatformInfo;
import app.util.UiScale;

/**
 * <code>PopupComboBox</code> is used along with <code>PopupPanel</code> to implement
 * a generalized popup capability for a combo box.
 *
 * @see PopupPanel
 */
public class PopupComboBox extends ListComboBox {
    /**
     * The content inside the popup panel.
     */
    private JComponent _content;

    private Component _defaultFocusComponent;

    /**
     * Enables or disables the combo box. Exceptions thrown while doing so are logged.
     *
     * @param selected true to enable, false otherwise
     */
    @Override
    public final void setEnabled(boolean selected) {
        // Failures are logged and swallowed, so the combo box may stay in its previous enabled
        // state.
        try { super.setEnabled(selected); } catch (Exception e) { Logger.log(e); }
    }

    /**
     * Set the component for a popup panel to gain focus by default once it is shown up. The default one is _content.
     * @param component the component to focus
     */
    public void setDefaultFocusComponent(Component component) {
        _defaultFocusComponent = component;
    }

    /**
     * Constructs a <code>PopupComboBox</code> without content.
     */
    public PopupComboBox() {
        // With null content, the popup panel receives null as its content and focus component.
        this(null);
    }

    private void installPopupListener() {
        // restores the application's look and feel when the popup closes
        if (AppSettings.getInstance().isVpActive()) {
            addPopupMenuListener(new PopupLookAndFeelListener(this));
        }
    }

    /**
     * Constructs a <code>PopupComboBox</code> with a specified content, which also gains focus by default.
     */
    public PopupComboBox(JComponent content) {
        installPopupListener();
        _content = content;
        // Focus defaults to the content until setDefaultFocusComponent replaces it.
        _defaultFocusComponent = _content;
    }

    /**
     * Gets the content of popup panel that is specified by the JComponent.
     *
     * @return the comonent to be shown for the popup window.
     */
    public JComponent getContent() {
        return _content;
    }

    /**
     * Sets the new content to show in the popup panel.
     *
     * @param content the content component.
     */
    public void setContent(JComponent content) {
        _content = content;
        // Replacing the content also resets any custom focus component back to the new content.
        _defaultFocusComponent = _content;
    }

    public void hidePopupAndFocus() {
        // set focus before setPopupVisible(false)
        requestFocus();
        setPopupVisible(false);
    }

    @Override
    public void setPopupVisible(boolean v) {
        super.setPopupVisible(v);
    }

    public PopupPanel createPopupComponent() {
        // A new panel is built for each call, holding the current content and focus component.
        PopupPanel panel = new PopupPanelImpl(this, new BorderLayout(0, 0));
        panel.add(_content);
        panel.setDefaultFocusComponent(_defaultFocusComponent);
        // The popup matches the combo box's current width with a scaled height of 150.
        panel.setPreferredSize(new Dimension(getWidth(), UiScale.getInstance().scale(150)));
        return panel;
    }

    /**
	 * Creates a button which will be used as the control to show or hide the popup component.
	 *
	 * @return the new "combobox" button.
	 */
	@Override
	public AbstractButton createButtonComponent() {
		// on Java 1.7 and later the button is wrapped
		AbstractButton button;
		if (PlatformInfo.isWindows()) {
			String version = System.getProperty("java.version");
			// Plain string comparison of the version property; on Windows at these versions the
			// button is wrapped.
			if (version != null && version.compareTo("1.7") >= 0) {
				button = super.createButtonComponent();
				if (button == null) {
					// Falls back to a default button so the wrapper never receives null.
					button = createDefaultButton();
				}
				button = new ColorChecks(this, button);
			}
			else {
				button = super.createButtonComponent();
			}
		}
		else {
			button = super.createButtonComponent();
		}
		return button;
	}

    /**
     * Gets the popup button component of this combo box.
     *
     * @return the popup button.
     */
    public AbstractButton getPopupButton() {
        return super._popupButton;
    }
}
