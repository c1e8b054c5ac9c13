package app.model;

/**
 * Checks on a model's settings that the class diagram's compartments make: whether the model's
 * code language (ModelRepository2.getLanguage) is one of the .NET languages, C# or Visual Basic,
 * whose operations carry a .NET code detail.
 */
public final class ModelChecks {

    private ModelChecks() {
    }

    public static boolean isDotNet(String language) {
        return "C#".equals(language) || "Visual Basic".equals(language);
    }
}
