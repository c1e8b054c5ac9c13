/*
 * Stand-in for the IntelliJ IDEA host's PSI message catalogue (messages/PsiBundle, which the IDE
 * ships and its served openapi 7.0.3 reads through com.intellij.psi.PsiBundle but does not hold):
 * each message is its key, so the PSI's search scopes (GlobalSearchScope) can be named.
 */
package messages;

import java.util.Collections;
import java.util.Enumeration;
import java.util.ResourceBundle;

public class PsiBundle extends ResourceBundle {

    protected Object handleGetObject(String key) {
        return key;
    }

    public Enumeration<String> getKeys() {
        return Collections.emptyEnumeration();
    }
}
