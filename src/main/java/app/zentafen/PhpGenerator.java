/*
 * Runs PHP code generation for the selected model elements. generate2 builds template objects
 * through a PhpModelFactory and turns a copy of the shared PhpSettings into an option map. It may
 * ask the user to switch to package directories when class names clash, then runs two passes over
 * the objects, perform and then generate. PhpProgressListener turns factory events into status
 * text and progress, and PhpCancelListener passes a cancel on to the factory. ObjectUtil's static
 * permissive flag and depth policy are set for the run and reset in the finally block.
 */
package app.zentafen;

import com.vp.instantgenerator.php.IZentaFenConstant;
import com.vp.instantgenerator.php.PhpModelFactory;
import com.vp.instantgenerator.php.PhpUtilities;
import com.vp.instantgenerator.templatecodemodel.CanceledException;
import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateClass;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplatePackage;
import com.vp.instantgenerator.templatecodemodel.TemplateUtilities;

import java.io.File;
import java.util.Map;

import javax.swing.JOptionPane;

import app.codegen3.GeneratorHost;
import app.codegen3.NamedPath;
import app.codegen3.PartialSettings;
import app.codegen3.SettingsEditor;
import app.codegen4.DepthLimitPolicy;
import app.codegen4.ObjectUtil;
import app.codegen4.ProgressMonitor2;
import app.dialog.Dialogs;
import app.i18n.LanguageManager;
import app.model.ClassElement2;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.PackageElement;
import template.model.ResultGroup;

public class PhpGenerator implements IZentaFenConstant, GeneratorHost {
	
	public String getTitle() {
		return LanguageManager.getInstance().translate("PHP");
	}
	
	public String getDescription() {
		return "PHP";
	}
	
	@Override
	public String toString() {
		return getTitle();
	}

	/**
	 * Returns a new panel on each call. Its constructor also makes it the panel that
	 * PhpSettingsPanel.refreshFrom reloads.
	 */
	public SettingsEditor getPrimaryOptions() {
		return new PhpSettingsPanel();
	}
	
	public PartialSettings getSelection() {
		return PhpSettings.getInstance();
	}
	
	public int countItems(ModelElement3[] elements) {
		elements = ObjectUtil.filterAssignable(elements, new Class[] { 
			ClassElement2.class, PackageElement.class }, 
			ModelElement3.class);
		
		// Two progress units per class or package, one for the perform pass and one for the
		// generate pass, as PhpProgressListener counts them. For example, three classes and one
		// package give 8.
		return 2 * elements.length;
	}
	
	public ResultGroup generate2(ModelElement3[] elements, 
			NamedPath destHolder, ProgressMonitor2 monitor) {
		// Set when either pass catches a StackOverflowError; the finally block reads it to decide
		// whether to log the hint to retry with a smaller selection.
		boolean encounteredFailure = false;
		
		ResultGroup result = new ResultGroup(this);
		// Declared outside the try so that finally can dispose it. If construction throws, it
		// stays null and prepareDispose is skipped.
		TemplateModelFactory factory = null;
		try {
			// initialize factory
			factory = new PhpModelFactory(
					getSelection().isAllowFromLinkedProject());
			factory.addFactoryListener(
					new PhpProgressListener(this, monitor, destHolder));
			// Registered before any construction starts, so a cancel during prepareConstruct or
			// construct already reaches the factory.
			monitor.addStep(new PhpCancelListener(this, factory));
			
			// With a null selection, none of the work below runs and the empty result is returned.
			if (elements != null) {
				// prepare
				factory.prepareConstruct(elements);
				String statusText = LanguageManager.getInstance().translate("Preparing...");
				monitor.setStatus(statusText);
				
				// construct
				ITemplateObject[] results = new ITemplateObject[elements.length];
				// The loop stops between elements once the monitor is cancelled.
				for (int i = 0;
						(!monitor.isCancelled()) && (i < results.length); 
						i++) {
					// construct top-level element
					results[i] = factory.construct(elements[i]);
				}
				
				if (!monitor.isCancelled()) {
					// in case selection is model repository and setting is skip, 
					// replace with mapped items
					ModelRepository2 repository = TemplateUtilities
							.searchModelRepository(elements);
					// When the selection contains a model repository, the converter's output
					// replaces the per-element results entirely, so results may then differ in
					// length from elements.
					if (repository != null) {
						results = factory.getModelConverter().convertModelsStructureSkip(factory, repository);
					}
				}
				
				if (!monitor.isCancelled()) {
					// patch text field to class or data type 
					factory.patchTextToClassOrDataType();
				}
				
				// The permissive flag and policy are static, so they stay in effect for the whole
				// run until finally sets them back to false and null.
				ObjectUtil.setPermissive(true);
				ObjectUtil.setPolicy(new DepthLimitPolicy(Integer.MAX_VALUE, true));
				
				statusText = LanguageManager.getInstance().translate("Processing whole models (may require few minutes)...");
				monitor.setStatusAndLog(statusText, false);
				
				// copy the settings as template options
				Map option = (Map) PhpSettings.getInstance().clone();
				
				String encoding = destHolder.getLabel();
				if (ObjectUtil.isBlank(encoding)) {
					// default encoding is UTF-8
					encoding = "UTF-8";
				}
				
				// A blank destination label is replaced by UTF-8 here, and both passes below use it.
				option = ObjectUtil.putEntry(option, "encoding", encoding).build();
				
				// record class names that occur in more than one package
				Map dupleMap = PhpUtilities.getDuplicatedNameMap(factory, option);
				// Used below to find clashing class names, and passed to the templates under the
				// duplicatedName key; finally also removes that key from the shared settings.
				option = ObjectUtil.putEntry(option, "duplicatedName", dupleMap).build();
				
				// suggestion if not follow package and found no-unique class name
				boolean followPackage = Boolean.valueOf(
						"" + option.get("generate-package-directory")).booleanValue();
				// Converting to a string makes a missing entry read as "null", which is false.
				// Only "true", in any letter case, turns on package directories.
				if (!followPackage) {
					for (int i = 0;
							(!followPackage) && (!monitor.isCancelled()) && (i < results.length); 
							i++) {
						if (results[i] instanceof TemplateClass) {
							// Only the first clashing class opens the dialog, because the break
							// after the switch ends the scan.
							if (ObjectUtil.containsKey(dupleMap, results[i].getId())) {
								// suggest following the package structure if duplication is found
								LanguageManager lang = LanguageManager.getInstance();
								String text = lang.translate("Classes with same name but in different packages are found.\n" +
									"If continue, file name will be generated with class name plus a counter number " +
									"to avoid duplicated file name.\n\n" +
									"We suggest to set generate option \"Directory\" to \"Follow package\".\n" +
									"Do you want to update this option?");
								String title = lang.translate("Suggestion");
								int reply = Dialogs.showOptionDialog(monitor.getComponent(), 
									text, title, 
									JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
								// Yes updates both this run's option map and the shared settings,
								// then reloads the open panels. No continues with the current
								// options. Cancel, or closing the dialog, cancels the monitor so
								// that both passes are skipped.
								switch (reply) {
									case JOptionPane.YES_OPTION:
										option = ObjectUtil.putEntry(
												option, "generate-package-directory", "true")
												.build();
										
										PhpSettings settings = PhpSettings.getInstance();
										settings.setGeneratePackageDirectory(true);
										
										PhpSettingsPanel2.refreshAll(settings);
										PhpSettingsPanel.refreshFrom(settings);
										break;
									
									case JOptionPane.NO_OPTION:
										break;
									
									default:
										monitor.cancel();
										break;
								}
								
								break;
							}
						}
					}
				}
				
				// first pass: perform every object
				for (int i = 0; 
						(!monitor.isCancelled()) && (i < results.length); 
						i++) {
					// Each object gets a fresh context map holding the options, the shared result
					// group, the destination path as template-dir, and the encoding. Every object
					// is performed before any object is generated.
					try {
						Map o = ObjectUtil.newMap();
						o = ObjectUtil.putEntry(o, "property", option).build();
						o = ObjectUtil.putEntry(o, "result", result).build();
						o = ObjectUtil.putEntry(o, "template-dir", destHolder.getPath()).build();
						o = ObjectUtil.putEntry(o, "encoding", encoding).build();

						results[i].perform(o);
					} catch (StackOverflowError sofe) {
						String msg = "Fail to generate ";
						if (results[i] instanceof TemplateClass) {
							msg += "class ";
						} else if (results[i] instanceof TemplatePackage) {
							msg += "package ";
						}
						
						// log stack-overflow error
						String format = LanguageManager.getInstance()
								.translate(msg);
						String message = format + results[i].getName() +
								LanguageManager.getInstance().translate("...");
						// The overflow is logged and the loop goes on to the next object, so a
						// single failure does not stop the run.
						monitor.logException(message, sofe);
						
						// notice the error
						encounteredFailure = true;
						
						// The permissive flag and policy are set again before the next object, so
						// later objects run with the same settings as the first.
						ObjectUtil.setPermissive(true);
						ObjectUtil.setPolicy(new DepthLimitPolicy(Integer.MAX_VALUE, true));
					}
				}
				
				// second pass: generate every object
				for (int i = 0;
						(!monitor.isCancelled()) && (i < results.length); 
						i++) {
					// Same context as in the first pass, but calling generate, with the same
					// overflow handling.
					try {
						Map o = ObjectUtil.newMap();
						o = ObjectUtil.putEntry(o, "property", option).build();
						o = ObjectUtil.putEntry(o, "result", result).build();
						o = ObjectUtil.putEntry(o, "template-dir", destHolder.getPath()).build();
						o = ObjectUtil.putEntry(o, "encoding", encoding).build();
						
						results[i].generate(o);
					} catch (StackOverflowError sofe) {
						String msg = "Fail to generate ";
						if (results[i] instanceof TemplateClass) {
							msg += "class ";
						} else if (results[i] instanceof TemplatePackage) {
							msg += "package ";
						}
						
						// log stack-overflow error
						String format = LanguageManager.getInstance()
								.translate(msg);
						String message = format + results[i].getName() +
								LanguageManager.getInstance().translate("...");
						monitor.logException(message, sofe);
						
						// notice the error
						encounteredFailure = true;
						
						ObjectUtil.setPermissive(true);
						ObjectUtil.setPolicy(new DepthLimitPolicy(Integer.MAX_VALUE, true));
					}
				}
				
			}
			
			// Also returned when the monitor was cancelled partway, holding whatever was produced
			// up to that point.
			return result;
		} catch (CanceledException e) {
			// never mind
			return result;
		} finally {
			// Runs after success, after a cancel and after any other exception: it disposes the
			// factory, removes the temporary keys from the shared PhpSettings, reports failures
			// and resets ObjectUtil's static state.
			if (factory != null) {
				factory.prepareDispose();
			}
			
			// remove temporary entries from the shared settings
			PhpSettings.getInstance().remove("originalName");
			PhpSettings.getInstance().remove("originalDocumentation");
			PhpSettings.getInstance().remove("duplicatedName");
			
			// show message for failed cases
			if ((encounteredFailure | ObjectUtil.getPolicy().isExhausted())
					&& !monitor.isCancelled()) {
				// Shown when a pass overflowed or the depth policy reports that it is exhausted,
				// but not after a user cancel.
				String message = LanguageManager.getInstance().translate(
						"Please select less class(s) or package(s) and generate again.");
				monitor.logError(message);
			}
			
			// Sets the static flag and policy back to false and null, so later ObjectUtil callers
			// do not inherit this run's settings.
			ObjectUtil.setPermissive(false);
			ObjectUtil.setPolicy(null);
		}
	}

	public String getOutputName() {
		return "php";
	}

	/**
	 * Maps the template directory to the single template file this generator uses: PhpClass.vm
	 * inside that directory.
	 */
	@Override
	public File[] expandFiles(File templateFile) {
		// expand template file
		return new File[] { 
				new File(templateFile, "PhpClass.vm")
		};
	}

	@Override
	public SettingsEditor getSecondaryOptions() {
		return new PhpSettingsPanel2();
	}
}
