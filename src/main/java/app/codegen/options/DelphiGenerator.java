/*
 * Drives Delphi code generation for selected model elements and supplies the settings and editors
 * it uses. generate2 builds a template model through a DelphiModelFactory; a GenerationListener
 * reports the factory's progress to the monitor, and a FactoryCanceller lets the monitor cancel
 * the factory. It then runs four passes: perform on the first package prepared by a class, perform
 * on each result, generate on that package, and generate on each result. Each pass builds a props
 * map with the same four entries and checks the monitor for cancellation before each item. The
 * finally block disposes the factory and restores the global ObjectUtil permissive flag and policy
 * that the run changes.
 */
package app.codegen.options;

import com.vp.instantgenerator.delphi.DelphiClass;
import com.vp.instantgenerator.delphi.DelphiModelFactory;
import com.vp.instantgenerator.delphi.DelphiPackage;
import com.vp.instantgenerator.delphi.DelphiUtilities;
import com.vp.instantgenerator.delphi.IDelphiTemplateConstant;
import com.vp.instantgenerator.templatecodemodel.CanceledException;
import com.vp.instantgenerator.templatecodemodel.ITemplateObject;
import com.vp.instantgenerator.templatecodemodel.TemplateClass;
import com.vp.instantgenerator.templatecodemodel.TemplateModelFactory;
import com.vp.instantgenerator.templatecodemodel.TemplatePackage;
import com.vp.instantgenerator.templatecodemodel.TemplateUtilities;

import java.io.File;
import java.util.Map;

import app.codegen4.DepthLimitPolicy;
import app.codegen4.ExecutionContext;
import app.codegen4.ObjectUtil;
import app.codegen4.ProgressMonitor2;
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

public class DelphiGenerator implements IDelphiTemplateConstant, GeneratorHost {

	@Override
	public String getTitle() {
		return LanguageManager.getInstance().translate("Delphi");
	}

	@Override
	public String getDescription() {
		// The description is a fixed string, unlike the title, which goes through LanguageManager.
		return "Delphi";
	}

	@Override
	public String toString() {
		return getTitle();
	}

	@Override
	public SettingsEditor getPrimaryOptions() {
		return new DelphiOptionsPanel();
	}

	@Override
	public PartialSettings getSelection() {
		return DelphiSettings.getInstance();
	}

	@Override
	public int countItems(ModelElement3[] models) {
		// Only elements that filterAssignable keeps as class or package elements are counted, and
		// each one is worth two progress steps: one for the perform pass and one for the generate
		// pass that GenerationListener counts. For example, 3 classes and 1 package give 8.
		ModelElement3[] all = ObjectUtil.filterAssignable(models,
				new Class[] { ClassElement2.class, PackageElement.class }, ModelElement3.class);
		return all.length * 2;
	}

	@Override
	public ResultGroup generate2(ModelElement3[] models, NamedPath options, ProgressMonitor2 monitor) {

		boolean failed = false;
		ResultGroup result = new ResultGroup(this);
		TemplateModelFactory factory = null;

		try {
			// The factory takes the include-referenced-projects flag at construction, so the flag
			// cannot change during a run.
			factory = new DelphiModelFactory(getSelection().isAllowFromLinkedProject());
			factory.addFactoryListener(new GenerationListener(monitor, options));

			// Registered as a monitor step, so cancelling the monitor sets the factory's canceled
			// flag.
			monitor.addStep(new FactoryCanceller(factory));

			// With a null models array nothing is constructed or generated, and the empty result
			// group is returned.
			if (null != models) {
				// prepareConstruct sees the whole selection before any single element is
				// constructed.
				factory.prepareConstruct(models);

				monitor.setStatus(LanguageManager.getInstance().translate("Preparing..."));

				ITemplateObject[] results = new ITemplateObject[models.length];
				// Construction stops at the first cancellation check that fails, leaving the
				// remaining slots null.
				for (int index = 0; !monitor.isCancelled() && index < results.length; index++) {
					results[index] = factory.construct(models[index]);
				}

				if (!monitor.isCancelled()) {
					ModelRepository2 repository = TemplateUtilities.searchModelRepository(models);
					if (null != repository) {
						// When a repository is found, the converter's output replaces the
						// one-per-model array, so the passes below iterate over the converted
						// structure rather than the input order.
						results = factory.getModelConverter().convertModelsStructureSkip(factory, repository);
					}
				}

				if (!monitor.isCancelled()) {
					factory.patchTextToClassOrDataType();
				}

				// Permissive mode and an unbounded depth policy stay in force for all four passes,
				// and the finally block undoes both.
				ObjectUtil.setPermissive(true);
				ObjectUtil.setPolicy(new DepthLimitPolicy(Integer.MAX_VALUE, true));

				monitor.setStatusAndLog(
						LanguageManager.getInstance().translate("Processing whole models (may require few minutes)..."),
						false);

				DelphiPackage dummyPackage = null;

				// The flattened results are scanned so that each DelphiClass gets preparePackage
				// called. Only the first package returned is kept, as dummyPackage, for the
				// package-level passes.
				ITemplateObject[] decomposedResults = DelphiUtilities.toArray(results);
				for (int index = 0; !monitor.isCancelled() && index < decomposedResults.length; index++) {

					if (decomposedResults[index] instanceof DelphiClass) {
						DelphiClass delphiClass = (DelphiClass) decomposedResults[index];
						DelphiPackage curPackage = delphiClass.preparePackage();

						if (null == dummyPackage) {
							dummyPackage = curPackage;
						}
					}
				}

				// The symbol table starts as a clone of the settings singleton, viewed as a Map,
				// and the two extra entries below are added to it.
				Map symbolTable = (Map) DelphiSettings.getInstance().clone();

				String encoding = options.getLabel();
				// A blank label falls back to UTF-8 for the template symbol table and the props
				// maps below.
				if (ObjectUtil.isBlank(encoding)) {
					encoding = "UTF-8";
				}
				// encoding is already set here before duplicatedName is computed from the same
				// table on the next statement.
				symbolTable = ObjectUtil.putEntry(symbolTable, "encoding", encoding).build();

				symbolTable = ObjectUtil.putEntry(symbolTable, "duplicatedName",
						DelphiUtilities.getDuplicatedNameMap(factory, symbolTable)).build();

				// Pass 1: perform on the package. It is skipped when no DelphiClass produced a
				// package.
				if (null != dummyPackage && !monitor.isCancelled()) {
					try {
						Map props = ObjectUtil.putEntry(ObjectUtil.putEntry(ObjectUtil.putEntry(ObjectUtil.putEntry(
								ObjectUtil.newMap(), "property", symbolTable).build(),
								"result", result).build(),
								"template-dir", options.getPath()).build(),
								"encoding", encoding).build();

						dummyPackage.perform(props);
					} catch (StackOverflowError e) {
						monitor.logException(LanguageManager.getInstance().translate("Fail to generate package ")
								+ dummyPackage.getName() + LanguageManager.getInstance().translate("..."), e);
						failed = true;

						ObjectUtil.setPermissive(true);
						ObjectUtil.setPolicy(new DepthLimitPolicy(Integer.MAX_VALUE, true));
					}
				}

				// Pass 2: perform on each result. An overflow in one result is logged, with
				// "class" or "package" in the message where the type is known, and the loop goes
				// on to the next result.
				for (int index = 0; !monitor.isCancelled() && index < results.length; index++) {
					try {
						Map props = ObjectUtil.putEntry(ObjectUtil.putEntry(ObjectUtil.putEntry(ObjectUtil.putEntry(
								ObjectUtil.newMap(), "property", symbolTable).build(),
								"result", result).build(), "template-dir",
								options.getPath()).build(), "encoding", encoding).build();

						monitor.setStatus(LanguageManager.getInstance().translate("Processing ")
								+ results[index].getName() + LanguageManager.getInstance().translate("..."));
						results[index].perform(props);
					} catch (StackOverflowError e) {
						String fail = "Fail to generate ";

						if (results[index] instanceof TemplateClass) {
							fail += "class ";
						} else if (results[index] instanceof TemplatePackage) {
							fail += "package ";
						}

						monitor.logException(LanguageManager.getInstance().translate(fail) + results[index].getName()
								+ LanguageManager.getInstance().translate("..."), e);
						failed = true;

						ObjectUtil.setPermissive(true);
						ObjectUtil.setPolicy(new DepthLimitPolicy(Integer.MAX_VALUE, true));
					}
				}

				// Pass 3: generate on the package. It starts only after every perform call above
				// has finished.
				if (null != dummyPackage && !monitor.isCancelled()) {
					try {
						Map props = ObjectUtil.putEntry(ObjectUtil.putEntry(ObjectUtil.putEntry(ObjectUtil.putEntry(
								ObjectUtil.newMap(), "property", symbolTable).build(),
								"result", result).build(),
								"template-dir", options.getPath()).build(),
								"encoding", encoding).build();

						dummyPackage.generate(props);
					} catch (StackOverflowError e) {
						monitor.logException(LanguageManager.getInstance().translate("Fail to generate package ")
								+ dummyPackage.getName() + LanguageManager.getInstance().translate("..."), e);
						failed = true;

						ObjectUtil.setPermissive(true);
						ObjectUtil.setPolicy(new DepthLimitPolicy(Integer.MAX_VALUE, true));
					}
				}

				// Pass 4: generate on each result, with the same per-item overflow handling as
				// pass 2.
				for (int index = 0; !monitor.isCancelled() && index < results.length; index++) {
					try {
						Map props = ObjectUtil.putEntry(ObjectUtil.putEntry(ObjectUtil.putEntry(ObjectUtil.putEntry(
								ObjectUtil.newMap(), "property", symbolTable).build(),
								"result", result).build(), "template-dir",
								options.getPath()).build(), "encoding", encoding).build();

						monitor.setStatus(LanguageManager.getInstance().translate("Processing ")
								+ results[index].getName() + LanguageManager.getInstance().translate("..."));
						results[index].generate(props);
					} catch (StackOverflowError e) {
						String fail = "Fail to generate ";

						if (results[index] instanceof TemplateClass) {
							fail += "class ";
						} else if (results[index] instanceof TemplatePackage) {
							fail += "package ";
						}

						monitor.logException(LanguageManager.getInstance().translate(fail) + results[index].getName()
								+ LanguageManager.getInstance().translate("..."), e);
						failed = true;

						ObjectUtil.setPermissive(true);
						ObjectUtil.setPolicy(new DepthLimitPolicy(Integer.MAX_VALUE, true));
					}
				}
			}

			// On a normal return the finally block still runs before the caller receives result.
			return result;
		} catch (CanceledException e) {
			// ignored generation canceled
		} finally {
			// factory is null only if DelphiModelFactory construction itself threw.
			if (null != factory) {
				factory.prepareDispose();
			}

			// originalDocumentation is removed from the shared settings after every run, whether
			// it ended normally, was cancelled, or threw.
			DelphiSettings.getInstance().remove("originalDocumentation");

			// The advice to select fewer elements is logged when any item overflowed or the depth
			// policy reports failure, but not after a user cancellation.
			if ((failed | ObjectUtil.getPolicy().isFailed()) && !monitor.isCancelled()) {
				monitor.logError(LanguageManager.getInstance()
						.translate("Please select less class(s) or package(s) and generate again."));
			}

			// The global flag and policy are reset so that later ObjectUtil users do not inherit
			// the generation settings.
			ObjectUtil.setPermissive(false);
			ObjectUtil.setPolicy((ExecutionContext) null);
		}

		// Reached after a CanceledException, returning whatever the result group holds so far.
		return result;
	}

	@Override
	public String getOutputName() {
		return "delphi";
	}

	@Override
	public File[] expandFiles(File templateFile) {
		// A template directory expands to the single DelphiPackage.vm file inside it.
		return new File[] { new File(templateFile, "DelphiPackage.vm") };
	}

	@Override
	public SettingsEditor getSecondaryOptions() {
		return new PrefixOptionsPanel();
	}

}
