/*
 * Supplies the text "true" or "false" from get, according to VersionChecker's isVersion45 check.
 */
package app.launcher2;

import app.dialog4.VersionChecker;
import app.umlutil.Supplier;

class ValidationFlagProvider extends Supplier {

    ValidationFlagProvider(IdeaLauncherPatcher patcher) {
        owner = patcher;
    }

    @Override
    public java.lang.Object get() {
        if (VersionChecker.getInstance().isVersion45())
            return "true";
        else return "false";
    }

    final IdeaLauncherPatcher owner;
}
