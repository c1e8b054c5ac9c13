/*
 * Builds the code-engineering popup each time getPopupPanel runs. It makes a menu builder from the
 * command button, the popup's name and the factory's keyBinder, adds entries grouped by named
 * separators, and builds the panel from the base class's items. The enabled flags captured at
 * construction decide both whether a group appears and whether each entry in it can be clicked.
 * Java entries go through factory.createMenuButton, and the others go through factory.addMenuItem
 * with a trailing null argument.
 */
package app.diagram11;

import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.popup.JPopupPanel;

import app.rest.GenerateRestApiAction;
import app.ribbon.menu.AbstractPopupContent;
import app.ribbon.menu.PopupCommandButton;
import app.ribbon.menu.RibbonMenuBuilder;
import app.i18n.LanguageManager;
import app.config.ConfigManager;
import app.tools.GenerateCppCodeAction;
import app.tools.GenerateJavaCodeAction;
import app.tools.GenerateStateMachineCodeAction;
import app.tools.InstantGeneratorAction;
import app.tools.InstantReverseAction;
import app.tools.InstantReverseToSequenceDiagramAction;
import app.tools.ReverseCppCodeAction;
import app.tools.ReverseJavaCodeAction;
import app.tools.ReverseStateMachineCodeAction;
import ui.model.ActionRegistry;

class CodeMenuPopup extends AbstractPopupContent
{
	/**
	 * Every flag is final, so a later change in the state it came from needs a new popup object.
	 */
	final boolean generateJavaEnabled;

	final boolean reverseJavaEnabled;

	final ActionRegistry window;

	final boolean generateCppEnabled;

	final boolean reverseCppEnabled;

	final boolean instantGeneratorEnabled;

	/**
	 * Enables both Instant Reverse and the Java to Sequence Diagram entry. The latter is the only
	 * entry here passed a menu path instead of null.
	 */
	final boolean instantReverseEnabled;

	final boolean generateStateMachineEnabled;

	final boolean reverseStateMachineEnabled;

	final boolean restApiEnabled;

	/**
	 * Supplies keyBinder and the entry-creating methods used on every rebuild.
	 */
	final RibbonBuilder factory;

	CodeMenuPopup(RibbonBuilder factory, PopupCommandButton owner, boolean generateJavaEnabled, boolean reverseJavaEnabled, ActionRegistry window, boolean generateCppEnabled, boolean reverseCppEnabled, boolean instantGeneratorEnabled, boolean instantReverseEnabled, boolean generateStateMachineEnabled, boolean reverseStateMachineEnabled, boolean restApiEnabled)
	{
		super(owner);
		this.factory = factory;
		this.generateJavaEnabled = generateJavaEnabled;
		this.reverseJavaEnabled = reverseJavaEnabled;
		this.window = window;
		this.generateCppEnabled = generateCppEnabled;
		this.reverseCppEnabled = reverseCppEnabled;
		this.instantGeneratorEnabled = instantGeneratorEnabled;
		this.instantReverseEnabled = instantReverseEnabled;
		this.generateStateMachineEnabled = generateStateMachineEnabled;
		this.reverseStateMachineEnabled = reverseStateMachineEnabled;
		this.restApiEnabled = restApiEnabled;
	}

	public JPopupPanel getPopupPanel(JCommandButton commandButton)
	{
		// A new builder is made on each call, so each opening rebuilds the whole menu from
		// scratch.
		RibbonMenuBuilder rmb = RibbonBuilder.createMenuBuilder(commandButton, getName(), factory.keyBinder);
		LanguageManager lm = LanguageManager.getInstance();
		ConfigManager cm = ConfigManager.getInstance();

		/* Java */
		if (generateJavaEnabled || reverseJavaEnabled)
		{
			/* Generate Java Code... */
			factory.createMenuButton(window, rmb, lm, cm, generateJavaEnabled, null, "Generate Java Code...", new GenerateJavaCodeAction(), "e43", "GenerateJavaCode");

			/* Reverse Java Code... */
			factory.createMenuButton(window, rmb, lm, cm, reverseJavaEnabled, null, "Reverse Java Code...", new ReverseJavaCodeAction(), "e44", "ReverseJavaCode");
		}

		/* C++ */
		rmb.addSeparator("__CPP");
		// Both C++ entries are added when either flag is set, and each is still enabled or
		// disabled by its own flag. When both flags are false neither entry appears, but the
		// separator above is still added.
		if (generateCppEnabled || reverseCppEnabled)
		{
			/* Generate C++ Code... */
			factory.addMenuItem(window, rmb, lm, cm, generateCppEnabled, null, "Generate C++ Code...", new GenerateCppCodeAction(), "e73", "GenerateCPPCode", null);

			/* Reverse C++ Code... */
			factory.addMenuItem(window, rmb, lm, cm, reverseCppEnabled, null, "Reverse C++ Code...", new ReverseCppCodeAction(), "e74", "ReverseCPPCode", null);
		}

		/* Instant Generator */
		rmb.addSeparator("__Instant");

		/* Instant Generator */
		factory.addMenuItem(window, rmb, lm, cm, instantGeneratorEnabled, null, "Instant Generator...", new InstantGeneratorAction(), "e41", "InstantGenerator", null);

		/* Instant Reverse... */
		factory.addMenuItem(window, rmb, lm, cm, instantReverseEnabled, null, "Instant Reverse...", new InstantReverseAction(), "e97", "InstantReverse", null);

		/* State Machine Code */
		rmb.addSeparator("__StateMachineCode");

		// This group follows the same rule as C++. Generate true and reverse false shows both
		// entries with only Generate enabled, while both false drops the pair but keeps the
		// separator.
		if (generateStateMachineEnabled || reverseStateMachineEnabled)
		{
			/* Generate State Machine Code... */
			factory.addMenuItem(window, rmb, lm, cm, generateStateMachineEnabled, null, "Generate State Machine Code...", new GenerateStateMachineCodeAction(), "e39", "GenerateStateMachineCode", null);

			/* Reverse State Machine Code... */
			factory.addMenuItem(window, rmb, lm, cm, reverseStateMachineEnabled, null, "Reverse State Machine Code...", new ReverseStateMachineCodeAction(), "e46", "ReverseStateMachineCode", null);
		}

		/* Sequence Diagram */
		rmb.addSeparator("__SequenceDiagram");

		/* Instant Reverse Java to Sequence Diagram... */
		factory.addMenuItem(window, rmb, lm, cm, instantReverseEnabled, "Menu/Tools/Code Engineering/Instant Reverse/Java to Sequence Diagram", "Instant Reverse Java to Sequence Diagram...", new InstantReverseToSequenceDiagramAction(), "InstantReverseJavaToSequenceDiagram", "InstantReverseJavaToSequenceDiagram", null);

		/* Generate REST API... */
		factory.addMenuItem(window, rmb, lm, cm, restApiEnabled, null, "Generate REST API...", new GenerateRestApiAction(), "e98", "GenerateRESTAPI", null);

		// Orientation is applied after all entries are added and before build, so the panel
		// follows the button's left-to-right or right-to-left setting.
		rmb.applyOrientation(commandButton.getComponentOrientation());
		return rmb.build(getItems());
	}
}
