package app.model;

/**
 * Tells interfaces among classifiers: a service interface carries the stereotype
 * "ServiceInterface"; an interface is an element of the type Interface or a class stereotyped
 * interface.
 */
public class InterfaceUtil {

    private InterfaceUtil() {
    }

    public static boolean isServiceInterface(PackageElement element) {
        return NameUtil.hasStereotype(element, "ServiceInterface");
    }

    public static boolean isInterface(PackageElement element) {
        return "Interface".equals(element.getModelType())
                || NameUtil.hasAnyStereotype(element, new String[] { "interface", "Interface" });
    }
}
