package teamwork.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

import app.i18n.LanguageManager;
import app.model8.ModuleChange;
import app.util.PlatformInfo;

/**
 * An optional panel on the connection dialog.
 * It may define its own validation.
 */
public abstract class AbstractOptionPanel implements ConnectionPage {

	public AbstractOptionPanel(LoginDialog dialog) {
		host = dialog;
	}

	protected final LoginDialog host;

	private Component mainComponent;
	/**
	 * Created lazily on first call and reused afterwards.
	 */
	public final Component getComponent() {
		if (mainComponent == null)
			mainComponent = createComponent();
		return mainComponent;
	}

	protected abstract Component createComponent();

	private Component[] components;
	/**
	 * Cached after the first call; a null result is not cached, so creation is retried.
	 */
	public final Component[] getSwingComponents() {
		if (components == null) {
			Component[] c = createComponents();
			components = c;
		}
		return components;
	}

	protected abstract Component[] createComponents();

	/**
	 * Specifies if this page is the default one.
	 */
	public boolean isDefault() {
		return false;
	}

	/**
	 * Specifies if this page is optional.
	 * By default, pages are optional.
	 */
	public boolean isOptional() {
		return true;
	}

	public String getHelpText() {
		return null;
	}

	public boolean accepts(ModuleChange configurationChange) {
		return false;
	}

	/**
	 * Walks the whole component tree so nested fields follow the parent's enabled state.
	 */
	protected void setEnabledRecursive(JComponent comp, boolean b) {
		if (comp != null) {
			comp.setEnabled(b);
			int count = comp.getComponentCount();
			for (int i = 0; i < count; i++) {
				Component child = comp.getComponent(i);
				if (child instanceof JComponent)
					setEnabledRecursive((JComponent) child, b);
				else
					child.setEnabled(b);
			}
		}
	}

	/**
	 * Validates the given value, and makes error messages show when invalid.
	 * @return true when data is not empty or blank.
	 */
	protected boolean validateNotEmpty(String value, String errorString) {
		boolean ret = true;
		// Blank strings fail too; the error key is translated before it is shown.
		if (value == null || value.trim().equals("")) {
			String message =  LanguageManager.getInstance().translate(errorString);
			showMessage(message, Color.RED);
			ret = false;
		}
		return ret;
	}

	protected JComponent createFileField(JTextField field, boolean selectFile) {
		FileFilter fileFilter = null;
		if (PlatformInfo.isWindows()) {
			// A file filter is only supplied on Windows; elsewhere the chooser gets no filter.
			fileFilter = new HtmlMessagePane(this);
		}
		return SwingUtil.createFileChooserPanel(host, field, selectFile, (fileFilter == null) ? null : new FileFilter[] {fileFilter});
	}

	/**
	 * Shows the given message in the host dialog.
	 */
	protected void showMessage(String message, Color color) {
		host.showStatus(message, color);
	}

	/**
	 * Gives the passed labels and this panel's own aligned components the same width, that of the
	 * widest minimum size, so the columns line up.
	 */
	public void setLabels(JComponent[] labels) {
		ArrayList components = new ArrayList();
		if (labels != null)
			components.addAll(Arrays.asList(labels));
		JComponent[] mine = createAlignedComponents();
		if (mine != null)
			components.addAll(Arrays.asList(mine));

		//We get the width of our longest label
		int width = 0;
		int count = components.size();
		for (int i = count - 1; i >= 0; i--) {
			int w = ((Component)components.get(i)).getMinimumSize().width;
			width = Math.max(width, w);
		}

		//and use it to justify all our labels
		for (int i = count - 1; i >= 0; i--) {
			JComponent c = (JComponent) components.get(i);
			c.setPreferredSize(new Dimension(width, c.getPreferredSize().height));
			c.setSize(c.getPreferredSize());
		}
	}

	protected abstract JComponent[] createAlignedComponents();
}
