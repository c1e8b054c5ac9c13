/*
 * Turns change callbacks from the monitored Java model into Runnables (TypeSaver,
 * PackageFragmentLoader, CompilationUnitSaver, PackageFragmentSaver) and sends each one through
 * runIfUpdateAllowed. That method reads the stored update policy and prompts the user when the
 * policy is to ask. The ReadOnlyGate is locked for the whole decision and update, so the prompt
 * and the update always run with it locked. A finally block releases it, even when the prompt or
 * the update throws.
 */
package app.eclipse.integration;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;

import app.source.JavaChangeMonitor;
import app.ui.eclipse.UpdatePrompt;
import app.up.ReadOnlyGate;
import app.util.Logger;
import v.settings2.LanguageSettings;

class AutoUpdateHandler extends JavaChangeMonitor{

	/**
	 * Runs the given update if the update policy allows it, asking the user
	 * when the policy is to ask. A "yes to all" or "no to all" answer is
	 * stored as the new policy.
	 */
	private void runIfUpdateAllowed(String message, Runnable proc) {
		// Locked before the prompt, so it stays locked while the user decides and while proc runs.
		ReadOnlyGate.getInstance().setLocked(true);
		boolean doUpdate = false;
		try {
			if (LanguageSettings.getUpdatePolicy() == LanguageSettings.POLICY_ASK) {
				UpdatePrompt.getInstance().promptUpdate(message);
				if (UpdatePrompt.getInstance().isYesToAll()) {
					doUpdate = true;
					LanguageSettings
							.setUpdatePolicy(LanguageSettings.POLICY_ALWAYS);
					Logger.logInfo(">>> set always update");
				} else if (UpdatePrompt.getInstance().isNoToAll()) {
					LanguageSettings
							.setUpdatePolicy(LanguageSettings.POLICY_NEVER);
					Logger.logInfo(">>> set never update");
				} else if (UpdatePrompt.getInstance().isYes()) {
					doUpdate = true;
				}
			} else if (LanguageSettings.getUpdatePolicy() == LanguageSettings.POLICY_ALWAYS) {
				doUpdate = true;
			}
			if (doUpdate) {
				proc.run();
			}
		} finally {
			// Unlocking in finally keeps a throwing prompt or update from leaving the gate locked.
			ReadOnlyGate.getInstance().setLocked(false);
		}
	}
	
	@Override
	public void onTypesChanged(IType[] types){
		if (types != null && types.length > 0) {
			// Only the first type's compilation unit name goes into the prompt, but TypeSaver
			// receives the whole array.
			runIfUpdateAllowed(types[0].getCompilationUnit().getElementName(),
					new TypeSaver(types));
        }
	}
	
	@Override
	public void onPackageChanged(IPackageFragment event){
		if (event != null) {
			runIfUpdateAllowed(event.getElementName(), new PackageFragmentLoader(
					event));
		
        }
	}
	
	@Override
	public void onUnitChanged(ICompilationUnit unit){
		if (unit != null) {
			runIfUpdateAllowed(unit.getElementName(), new CompilationUnitSaver(
					unit));
		}
	}
	
	@Override
	public void onPackageRemoved(IPackageFragment oldPackage){
		if (oldPackage != null) {
			runIfUpdateAllowed(oldPackage.getElementName(),
					new PackageFragmentSaver(oldPackage));
		}
	}
	
}
