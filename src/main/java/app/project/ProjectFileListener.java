package app.project;

import java.awt.Component;
import java.io.File;

import app.config.Settings;
import app.config.SettingsListener;
import app.config2.ProductEnvironment;
import app.dialog.DialogWindow;
import app.preferences.DocumentPreferences;
import app.util.Logger;
import app.settings2.OptionsRegistry;
import app.word.SourceChangedDialog;
import app.garranix.GarraNixAction;
import app.project.Project2;
import app.project.ProjectAdapter;

/**
 * Project listener that checks whether the last imported Word document
 * has been updated and imports the changes from the Word document 
 * into the project.
 */
public class ProjectFileListener extends ProjectAdapter implements SettingsListener {
	
	private static ProjectFileListener instance;
	private Project2 project; //hold a reference to the parent project container
	
	public Project2 getProject() {
		return project;
	}

	/**
	 * The project given here is the one that receives reimported Word content.
	 */
	public void setProject(Project2 project) {
		this.project = project;
	}

	/**
	 * Returns the one and only instance of this class.
	 */
	static public ProjectFileListener getInstance() {
		if (instance == null) {
			instance = new ProjectFileListener();
		}
		return instance;
	}
	
	/**
	 * Constructs a new <code>ProjectFileListener</code> object.
	 */
	private ProjectFileListener() {
		// empty
	}
	
	public void onUnbound(Settings settings) {
		// NOP
	}
	
	public void onBound(Settings settings) {
		// NOP
	}
	
	public void onClose(Settings settings) {
		// NOP
	}
	
	public void onRefresh(Settings settings) {
		// NOP
	}

	/**
	 * Invoked when a component is shown.
	 */
	public void onComponentShown(Component component) {
		reloadIfChanged(component);
	}
	
	/**
	 * Invoked when a component is hidden.
	 */
	public void onComponentHidden(Component component) {
		// NOP
	}

	/**
	 * Imports the last Word document again if it changed on disk, asking
	 * the user first unless a decision is remembered.
	 */
	public void reloadIfChanged(Component parent) {
		if (GarraNixAction.lastPath != null) {
			File file = new File(GarraNixAction.lastPath);
			
			if (file.exists()) {
				long modified = file.lastModified();
				
				// Any change in modification time, including an older time, counts as changed.
				if (modified != GarraNixAction.lastTime) {
					boolean accepted = false;
					DocumentPreferences prefs = OptionsRegistry.getInstance().getOfficeExchangeOptions();
					byte decision = prefs.getRememberImportDecision();

					if (decision == 2) {
						DialogWindow dialog = DialogWindow.create(parent, true, 4);
						
						dialog.setTitle(ProductEnvironment.getProductDisplayName());
						
						SourceChangedDialog panel = new SourceChangedDialog();

						dialog.setContent(panel);
						dialog.display();
						dialog.close();
						
						accepted = panel.isAccepted();
						
						if (panel.isDecided()) {
							prefs.setRememberImportDecision(accepted ? (byte) 0 : (byte) 1);							
						}
					} else {
						accepted = (decision == 0);
					}

					if (accepted) {
						try {
							GarraNixAction.getInstance().importFile(parent, file, null, this.project);
						} catch (Exception exc) {
							Logger.logError(exc);
						}
					}
				}
				// The time is recorded whether or not the import ran or failed, so a declined
				// change is not offered again until the file changes once more.
				GarraNixAction.lastTime = modified;
			}
		}
	}
	
	/**
	 * Both closing and closed detach this listener; removing it a second time must be harmless for
	 * this to work.
	 */
	public void onProjectClosing(Project2 project) {
		Settings.getInstance().removeListener(this);
	}
	
	public void onProjectClosed(Project2 project) {
		Settings.getInstance().removeListener(this);
	}
	
	public void onProjectLoaded(Project2 project) {
		// NOP
	}
	
}
