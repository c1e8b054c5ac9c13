package app.model;

/**
 * The SoaML roles of a model element, as the stereotypes it takes name them.
 */
public final class SoaMLUtil {

    private SoaMLUtil() {
    }

    public static boolean isParticipant(ModelElement3 element) {
        return hasStereotype(element, "Participant");
    }

    public static boolean isServiceInterface(ModelElement3 element) {
        return hasStereotype(element, "ServiceInterface");
    }

    public static boolean isCapability(ModelElement3 element) {
        return hasStereotype(element, "Capability");
    }

    public static boolean isServiceContract(ModelElement3 element) {
        return hasStereotype(element, "ServiceContract");
    }

    public static boolean isServicesArchitecture(ModelElement3 element) {
        return hasStereotype(element, "ServicesArchitecture");
    }

    private static boolean hasStereotype(ModelElement3 element, String stereotype) {
        ModelProperty property = element == null ? null : element.getModelPropertyByName("stereotypes");
        return property instanceof StereotypeProperty && ((StereotypeProperty) property).hasStereotype(stereotype);
    }
}
