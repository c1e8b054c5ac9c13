package uml.metamodel.names;

/**
 * The exported constants define the UML tags of various elements and attributes for Use Cases.
 */
public interface UseCaseSubsystemNames {

	/** Actor element tag in XML. */
	String actor = "Behavioral_Elements.Use_Cases.Actor";
	/** UseCase element tag in XML. */
	String useCase = "Behavioral_Elements.Use_Cases.UseCase";
	/** UseCase.extensionPoint attribute. */
	String useCaseExtensionPoint = "Behavioral_Elements.Use_Cases.UseCase.extensionPoint";
	/** Extend element tag in XML. */
	String extend = "Behavioral_Elements.Use_Cases.Extend";
	/** Include element tag in XML. */
	String include = "Behavioral_Elements.Use_Cases.Include";
	/** Include.base attribute. */
	String includeBase = "Behavioral_Elements.Use_Cases.Include.base";
	/** Include.addition attribute. */
	String includeAddition = "Behavioral_Elements.Use_Cases.Include.addition";
	/** ExtensionPoint element tag in XML. */
	String extensionPoint = "Behavioral_Elements.Use_Cases.ExtensionPoint";
}
