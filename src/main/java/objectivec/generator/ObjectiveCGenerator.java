/*
 * Runs Objective-C generation for selected model classes and packages. generate2 builds an
 * ObjectiveCModelFactory, hooks a ProgressListener and a CancelHandler to it, constructs one
 * template object per element, and may replace them with a conversion of the whole model
 * repository. It then runs two passes over the objects, perform and then generate, each with a
 * fresh params map holding property map, result group, template directory and encoding. The static
 * permissive flag and depth policy of ObjectUtil are set before the passes and reset in finally.
 */
package objectivec.generator;

import com.vp.instantgenerator.objectivec.IObjectiveCTemplateConstant;
import com.vp.instantgenerator.objectivec.ObjectiveCModelFactory;
import com.vp.instantgenerator.objectivec.ObjectiveCUtilities;
import com.vp.instantgenerator.templatecodemodel.CanceledException;
import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateClass;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplatePackage;
import com.vp.instantgenerator.templatecodemodel.TemplateUtilities;

import java.io.File;
import java.util.Map;

import app.codegen3.GeneratorHost;
import app.codegen3.NamedPath;
import app.codegen3.PartialSettings;
import app.codegen3.SettingsEditor;
import app.i18n.LanguageManager;
import app.model.ClassElement2;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.PackageElement;
import template.model.ResultGroup;
import app.codegen4.DepthLimitPolicy;
import app.codegen4.ExecutionContext;
import app.codegen4.ObjectUtil;
import app.codegen4.ProgressMonitor2;

public class ObjectiveCGenerator implements
		IObjectiveCTemplateConstant, GeneratorHost {

	public String getTitle() {
		return LanguageManager.getInstance().translate("Objective-C");
	}

	public String getDescription() {
		return "Objective-C";
	}

	@Override
	public String toString() {
		return this.getTitle();
	}

	public SettingsEditor getPrimaryOptions() {
		return new ObjectiveCOptionsPanel();
	}

	public PartialSettings getSelection() {
		return ObjectiveCOptions.getInstance();
	}

	/**
	 * The progress total is the number of class or package elements times two, one unit per pass.
	 * For example, 3 classes and 1 package give 8.
	 */
	public int countItems(ModelElement3[] selection) {
		return ObjectUtil
				.filterAssignable(selection, new Class[] { ClassElement2.class,
						PackageElement.class }, ModelElement3.class).length * 2;
	}

	public ResultGroup generate2(ModelElement3[] elements, NamedPath options,
			ProgressMonitor2 monitor) {
		// Set by a stack overflow in either pass. The finally block also ORs in the depth policy's
		// limit flag.
		boolean errorFound = false;
		ResultGroup grp = new ResultGroup(this);
		TemplateModelFactory factory = null;
		try {
			// The factory follows the include-referenced-projects option of the shared
			// ObjectiveCOptions instance.
			factory = new ObjectiveCModelFactory(this.getSelection()
					.isAllowFromLinkedProject());
			factory.addFactoryListener(new ProgressListener(this, monitor,
					options));
			// Cancelling through the monitor flags this factory via CancelHandler.
			monitor.addStep(new CancelHandler(this, factory));
			// A null element array skips all work and returns the empty group, and the finally
			// block still runs.
			if (elements != null) {
				factory.prepareConstruct(elements);
				monitor.setStatus(LanguageManager.getInstance().translate(
						"Preparing..."));
				ITemplateObject[] objects = new ITemplateObject[elements.length];
				// Construction stops as soon as the monitor reports cancellation.
				for (int i = 0; !monitor.isCancelled() && i < objects.length; ++i) {
					objects[i] = factory.construct(elements[i]);
				}
				if (!monitor.isCancelled()) {
					ModelRepository2 repository = TemplateUtilities
							.searchModelRepository(elements);
					// When a repository is found, the per-element objects are discarded and
					// replaced by the converter's output for that repository.
					if (repository != null) {
						objects = factory.getModelConverter()
								.convertModelsStructureSkip(factory, repository);
					}
				}
				if (!monitor.isCancelled()) {
					factory.patchTextToClassOrDataType();
				}

				// Limit recursion depth while the whole model is processed
				ObjectUtil.setPermissive(true);
				ObjectUtil
						.setPolicy(new DepthLimitPolicy(Integer.MAX_VALUE, true));
				monitor.setStatusAndLog(
						LanguageManager.getInstance().translate(
								"Processing whole models (may require few minutes)..."),
						false);
				// The property map starts from the options' clone and gains encoding and
				// duplicatedName entries below.
				Map map = (Map) ObjectiveCOptions.getInstance().clone();
				// The NamedPath label is used as the encoding and its path as the template
				// directory.
				String encoding = options.getLabel();
				// A blank encoding label falls back to UTF-8 for the property map and the
				// per-object "encoding" parameter.
				if (ObjectUtil.isBlank(encoding)) {
					encoding = "UTF-8";
				}

				map = ObjectUtil.putEntry(map, "encoding", encoding).toMap();
				// The duplicated-name map is computed from the factory and the map after the
				// encoding entry is already in it.
				map = ObjectUtil.putEntry(map, "duplicatedName",
						ObjectiveCUtilities.getDuplicatedNameMap(factory, map))
						.toMap();

				int i;
				// The first pass calls perform on each object until cancelled, building a new
				// params map every time.
				for (i = 0; !monitor.isCancelled() && i < objects.length; ++i) {
					try {
						Map params = ObjectUtil.newMap();
						params = ObjectUtil.putEntry(params,
								"property", map).toMap();
						params = ObjectUtil.putEntry(params,
								"result", grp).toMap();
						params = ObjectUtil.putEntry(params,
								"template-dir", options.getPath()).toMap();
						params = ObjectUtil.putEntry(params,
								"encoding", encoding).toMap();
						objects[i].perform(params);
					} catch (StackOverflowError e) {
						errorFound = true;
						String prefix = "Fail to generate ";
						if (objects[i] instanceof TemplateClass) {
							prefix = prefix + "class ";
						} else if (objects[i] instanceof TemplatePackage) {
							prefix = prefix + "package ";
						}

						monitor.logException(
								LanguageManager.getInstance().translate(prefix)
										+ objects[i].getName()
										+ LanguageManager.getInstance()
												.translate("..."), e);
						ObjectUtil.setPermissive(true);
						ObjectUtil.setPolicy(new DepthLimitPolicy(
								Integer.MAX_VALUE, true));
					}
				}

				// The second pass calls generate and starts only after the perform loop has ended
				// for all objects or been stopped by cancel.
				for (i = 0; !monitor.isCancelled() && i < objects.length; ++i) {
					try {
						Map params = ObjectUtil.newMap();
						params = ObjectUtil.putEntry(params, "property", map).toMap();
						params = ObjectUtil.putEntry(params, "result", grp).toMap();
						params = ObjectUtil.putEntry(params, "template-dir",
								options.getPath()).toMap();
						params = ObjectUtil.putEntry(params, "encoding",
								encoding).toMap();
						objects[i].generate(params);
					} catch (StackOverflowError e) {
						errorFound = true;
						String prefix1 = "Fail to generate ";
						if (objects[i] instanceof TemplateClass) {
							prefix1 = prefix1 + "class ";
						} else if (objects[i] instanceof TemplatePackage) {
							prefix1 = prefix1 + "package ";
						}

						monitor.logException(
								LanguageManager.getInstance().translate(prefix1)
										+ objects[i].getName()
										+ LanguageManager.getInstance()
												.translate("..."), e);
						ObjectUtil.setPermissive(true);
						ObjectUtil.setPolicy(new DepthLimitPolicy(
								Integer.MAX_VALUE, true));
					}
				}
			}

			return grp;
		} catch (CanceledException e) {
			return grp;
		} finally {
			// The finally block runs on every exit. It disposes the factory if it was built and
			// removes the temporary entries from the shared options.
			if (factory != null) {
				factory.prepareDispose();
			}

			ObjectiveCOptions.getInstance().remove("duplicatedName");
			ObjectiveCOptions.getInstance().remove("originalDocumentation");
			errorFound |= ObjectUtil.getPolicy().isLimitExceeded();
			// The advice to select fewer items is logged only when an error was found and the run
			// was not cancelled.
			if (errorFound && !monitor.isCancelled()) {
				monitor.logError(LanguageManager.getInstance().translate(
						"Please select less class(s) or package(s) and generate again."));
			}

			// This resets ObjectUtil's static state, so later callers see non-permissive mode and
			// no policy.
			ObjectUtil.setPermissive(false);
			ObjectUtil.setPolicy((ExecutionContext) null);
		}
	}

	public String getOutputName() {
		return "objectivec";
	}

	/**
	 * Maps a template folder to its two class templates. For example, f = tpl gives
	 * tpl/header/ObjectiveCClass.vm and tpl/objectivec/ObjectiveCClass.vm.
	 */
	public File[] expandFiles(File f) {
		File header = new File(f, "header");
		File objectivec = new File(f, "objectivec");
		return new File[] { new File(header, "ObjectiveCClass.vm"),
				new File(objectivec, "ObjectiveCClass.vm") };
	}

	public SettingsEditor getSecondaryOptions() {
		return new ObjectiveCOptionsPanel2();
	}
}
