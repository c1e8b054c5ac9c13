/*
 * Extends the UML 1.3 mapping with interaction-related importers. The constructor supplies
 * EaElementFactory, which keeps the base factory's acceptance rules but returns an
 * ElementNameReader or a ShapeLayoutFactory. registerExtensionHandlers runs the parent's bindings
 * first and then adds class, dependency, message and pseudostate keys. registerDefaultHandlers
 * adds OrientationPostProcessor for Join and JoinNode.
 */
package app.xmi.ea;

import app.xmi.uml.MessageImporter;
import app.interaction.InitialImporter;
import app.interaction.InteractionImporter;
import app.interaction.RealizationImporter;
import app.xmi2.Uml13Mapping;
import importer.postprocess.OrientationPostProcessor;

/**
 *	This class defines the XML <-> Java Class binding data used to import
 *	EA class, dependency, message and pseudostate elements.
 */
public class EaUml13ClassMapping extends Uml13Mapping
{
	public EaUml13ClassMapping() { super(new EaElementFactory()); }
	
	@Override	protected void registerExtensionHandlers()
	{
		super.registerExtensionHandlers();
		// UML:Class and UML:ClassifierRole are also handled by the parent; this call adds a
		// UML:Class binding after the parent has registered its own.
		registerClassName("UML:Class", InteractionImporter.class.getName());
		registerClassName("UML:Dependency", RealizationImporter.class.getName());
		registerClassName("UML:Message", MessageImporter.class.getName());
		// Both spellings of the pseudostate tag go to InitialImporter.
		registerClassName("UML:Pseudostate", InitialImporter.class.getName());
		registerClassName("UML:PseudoState", InitialImporter.class.getName());
	}

	@Override public void registerDefaultHandlers()
	{
		super.registerDefaultHandlers();
		
	//	register join handlers
		registerSubDiagramHandler("Join", new OrientationPostProcessor());
		registerSubDiagramHandler("JoinNode", new OrientationPostProcessor());
	}
}
