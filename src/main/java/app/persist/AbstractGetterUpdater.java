/*
 * Shared base for getter sync performers. It maps setActive to the local-interface getter exposure
 * flag and setInactive to the remote one, and it reports isEnabled as false. It matches a code
 * method to a model member by stripping a get or is prefix.
 */
package app.persist;

import app.model3.CodeMethod;
import app.model.ModelElement3;

abstract class AbstractGetterUpdater extends Performer {
    final GetterAccessorDispatcher owner117;

    protected AbstractGetterUpdater(GetterAccessorDispatcher source, GetterAccessorDispatcher context) {
        super(source, context);
        owner117 = source;
    }

    @Override
    protected boolean isEnabled() {
        return false;
    }

    @Override
    protected void setActive(ModelElement3 scope, boolean access) {
        owner117.getAttributeDetail().setExposeGetterMethodInLocalInterface(scope, access);
    }

    @Override
    protected void setInactive(ModelElement3 scope, boolean owner) {
        owner117.getAttributeDetail().setExposeGetterMethodInRemoteInterface(scope, owner);
    }

    @Override
    protected boolean matchesSignature(ModelElement3 namespaceMember, CodeMethod field) {
        String name = field.getMethodName();
        String prefix = "get";

        // "is" wins when present, so "isActive" compares "active" and "getName" compares "name";
        // names with neither prefix go to the inherited matcher.
        if ( name.startsWith("is") ) prefix = "is";
        if ( name.startsWith(prefix) ) {
            name = name.substring(prefix.length());
            // A bare "get" or "is" leaves an empty name, which is compared as is.
            if ( name.length() > 0 ) name = Character.toLowerCase(name.charAt(0)) + name.substring(1);
            return namespaceMember.getName().equals(name);
        } else return super.matchesSignature(namespaceMember, field);
    }

}
