package app.dotnet.ext;

import app.model.wrapper.ClassWrapper;
import app.model.wrapper.DefaultWrapperProvider;

/**
 * The wrappers of a .NET or C++ code session: the default wrappers, with the classes read as
 * DotNetClassExtension.
 */
public class DotNetExtensionFactory extends DefaultWrapperProvider {

    private ClassWrapper classWrapper;

    @Override
    public void reset() {
        super.reset();
        classWrapper = null;
    }

    @Override
    public ClassWrapper getClassWrapper() {
        if (classWrapper == null) {
            classWrapper = new DotNetClassWrapper();
        }
        return classWrapper;
    }
}
