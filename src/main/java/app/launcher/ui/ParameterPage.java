/*
 * Abstract wizard page that also carries a parameter map, handed in at construction and returned
 * as is by getParameters; subclasses supply getResult and getSource. The no-argument constructor
 * leaves the map null. The step-taking constructor also passes a step number on to WizardPage.
 */
package app.launcher.ui;

import java.util.HashMap;

import javax.swing.ImageIcon;

import app.dorrevan.wizard.WizardConfig;
import app.wizard.WizardModel;

public abstract class ParameterPage extends WizardPage {
	private HashMap parameters;

	public ParameterPage() {
		super();
		
	}

	public ParameterPage(String string, ImageIcon image, boolean b, boolean b1, WizardConfig config, 
		WizardModel context , HashMap parameters) {
		super(string, image, b, b1, config, context);
		this.parameters = parameters;
	}

	public ParameterPage(String string, ImageIcon image, boolean b, boolean b1, int step, WizardConfig config, 
		WizardModel context , HashMap parameters) {
		super(string, image, b, b1, step, config, context);
		this.parameters = parameters;
	}

	public HashMap getParameters(){
		return parameters;
	}
	
	public abstract Object getResult();
	public abstract Object getSource();
}
