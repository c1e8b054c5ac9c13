package app.launcher.ui;

import javax.swing.ImageIcon;

import app.dialog.BaseDialog2;
import app.dorrevan.wizard.WizardConfig;
import app.wizard.WizardModel;

/**
 *
 * This is a base class for wizard pages
 *
 */
public abstract class WizardPage extends BaseDialog2 {

	/**
	 * Status codes for the wizard's navigation; each value must stay distinct.
	 */
	public static final int STATUS_CONTINUE = 0;
	public static final int STATUS_BACK = 1;
	public static final int STATUS_FINISH = 2;
	public static final int STATUS_CANCEL = 3;
	public static final int STATUS_SKIP = 4;
	public static final int STATUS_RESTART = 5;

	private String name;
	private ImageIcon icon;
	private boolean closable, movable;
	/**
	 * Defaults to 0 unless the step constructor or setStep sets it.
	 */
	private int step = 0;
	private WizardModel context;
	private WizardConfig config;

	public WizardPage() {
	}

	public WizardPage(String string, ImageIcon image, boolean b, boolean b1, WizardConfig config, WizardModel context) {
		name = string;
		icon = image;
		closable = b;
		movable = b1;
		this.config = config;
		this.context = context;
	}

	public WizardPage(String string, ImageIcon image, boolean b, boolean b1, int step, WizardConfig config, WizardModel context) {
		name = string;
		icon = image;
		closable = b;
		movable = b1;
		this.config = config;
		this.context = context;
		this.step = step;
	}


	/**
	 * @return Returns the wizardModel
	 */
	public WizardModel getContext() {
		return context;
	}

	
	public String getPageName(){
		return name;
	}

	/** The name the wizard shows the page under: its page name. */
	public String getStepName() {
		return getPageName();
	}

	public ImageIcon getIcon() {
		return icon;
	}

	public boolean isClosable() {
		return closable;
	}

	public boolean isMovable() {
		return movable;
	}

	/** Whether the wizard goes on after this page (the closable flag; false on a last page). */
	public boolean hasNext() {
		return isClosable();
	}

	/** Whether the wizard can go back from this page (the movable flag; false on the first page). */
	public boolean hasPrevious() {
		return isMovable();
	}
	
	public abstract boolean apply(WizardModel context);

	public WizardConfig getConfig() {
		return config;
	}

	public void setStep(int i) {
		step = i;
	}

	public int getStep() {
		return step;
	}

	public void setConfig(WizardConfig model) {
		config = model;
	}
	/**
	 * States that the wizard contents are validated
	 * @return <code>true</code> if the contents are validated, otherwise <code>false</code>
	 */
	public abstract boolean validatePage();

	public boolean isStepValid() {
		return validatePage();
	}

	/**
	 * Used for determining the next wizard page.
	 *
	 * @return the index of the next wizard panel.
	 */
	public abstract int getNextPage();
}
