/*
 * Shared base for setter sync performers: setActive writes the local-interface setter exposure
 * flag, and setInactive writes the remote one. isEnabled is false, and matchesSignature pairs a
 * code method with a model member by stripping a set prefix.
 */
package app.persist;

import app.model3.CodeMethod;
import app.model.ModelElement3;

abstract class AbstractSetterUpdater extends Performer {
    final SetterAccessorDispatcher owner121;

    protected AbstractSetterUpdater(SetterAccessorDispatcher source, SetterAccessorDispatcher context) {
        super(source, context);
        owner121 = source;
    }

    @Override
    protected boolean isEnabled() {
        return false;
    }

    @Override
    protected void setActive(ModelElement3 scope, boolean access) {
        owner121.getAttributeDetail().setExposeSetterMethodInLocalInterface(scope, access);
    }

    @Override
    protected void setInactive(ModelElement3 scope, boolean owner) {
        owner121.getAttributeDetail().setExposeSetterMethodInRemoteInterface(scope, owner);
    }

    @Override
    protected boolean matchesSignature(ModelElement3 namespaceMember, CodeMethod field) {
        String name = field.getMethodName();
        char[] prefix = "set".toCharArray();

        // Only names starting with "set" are handled here; for example, "setPrice" compares
        // "price" with the member name. Others, such as "getPrice", go to the inherited matcher.
        if ( name.startsWith(String.valueOf(prefix)) ) {
            name = name.substring(prefix.length);
            // A bare "set" leaves an empty name, which is compared as is.
            if ( name.length() > 0 ) name = Character.toLowerCase(name.charAt(0)) + name.substring(1);
            return namespaceMember.getName().equals(name);
        } else return super.matchesSignature(namespaceMember, field);
    }

}
