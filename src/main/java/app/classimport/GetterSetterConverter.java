/*
 * Rewrites a Javassist class so that each getter/setter pair becomes a private field.
 * convertAccessors snapshots the declared fields and behaviors. For every method named get... or
 * is... that has a behavior named set... with the same suffix, it adds a private field of the
 * getter's return type unless hasField finds one, and removes both methods. A failure on one pair
 * is logged and the loop moves on.
 */
package app.classimport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javassist.CtBehavior;
import javassist.CtClass;
import javassist.CtConstructor;
import javassist.CtField;
import javassist.CtMethod;
import javassist.Modifier;

import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.util.Logger;

public class GetterSetterConverter extends ModelBuilderBase {
	private CtClass ctClass = null;
	private ModelElement3 classElement = null;
	private List fields = null;
	private CtBehavior[] behaviors = null;

	public GetterSetterConverter(CtClass aClass, ModelElement3 aClassElement,
			ModelRepository2 aFactory) {
		super(aFactory);
		ctClass = aClass;
		classElement = aClassElement;
	}

	public void convertAccessors() {
		// Snapshot taken once; fields added below are not in it, so hasField sees only the
		// original declarations.
		fields = Arrays.asList(ctClass.getDeclaredFields());
		behaviors = ctClass.getDeclaredBehaviors();
		ArrayList candidates = new ArrayList();
		// replace each matched getter/setter pair by a private field
		for (int i = 0; i < behaviors.length; i++) {
			CtBehavior item = behaviors[i];
			if (!(item instanceof CtMethod))
				continue;
			String mcName = behaviorName(item);
			// Example: getFirstName with setFirstName and return type String yields a private
			// String field "firstName"; isActive pairs with setActive in the same way.
			if ((mcName.indexOf("get") == 0) || (mcName.indexOf("is") == 0)) {
				String suffix = null;
				if (mcName.indexOf("get") == 0) {
					suffix = mcName.substring("get".length(), mcName.length());
				} else {
					suffix = mcName.substring("is".length(), mcName.length());
				}
				String setterName = "set" + suffix;
				CtBehavior setter = findBehavior(behaviors, setterName);
				if (setter != null && setter instanceof CtMethod) {
					try {
						CtClass fctype = ((CtMethod) item).getReturnType();
						String fdName = decapitalize(suffix);
						// The check ignores name case but needs the exact type name, so an
						// existing String field "FirstName" counts while a same-named field of
						// another type does not.
						if (!hasField(fctype, fdName)) {
							CtField fd = new CtField(fctype, fdName, ctClass);
							fd.setModifiers(Modifier.PRIVATE);
							ctClass.addField(fd);
						}
						// The behaviors array was taken before these removals, so removed methods
						// are still visited later in the loop.
						ctClass.removeMethod((CtMethod) item);
						ctClass.removeMethod((CtMethod) setter);
					} catch (Exception ex) {
						Logger.error(ex);
					}
				}
			}
		}
	}

	/**
	 * For a constructor whose name contains '$', only the part after the first '$' is kept, e.g.
	 * "Outer$Inner" becomes "Inner"; method names are returned as they are.
	 */
	private String behaviorName(CtBehavior aBehavior) {
		String retval = aBehavior.getName();
		if (aBehavior instanceof CtConstructor && retval.indexOf('$') >= 0) {
			retval = retval.substring(retval.indexOf('$') + 1);
		}
		return retval;
	}

	/**
	 * Returns the first behavior with the exact name, whether constructor or method, which is why
	 * the caller also checks that the result is a CtMethod.
	 */
	private CtBehavior findBehavior(CtBehavior[] methods, String name) {
		for (int i = 0; i < methods.length; i++) {
			CtBehavior item = methods[i];
			if (behaviorName(item).equals(name)) {
				return item;
			}
		}
		return null;
	}

	private boolean hasField(CtClass aType, String aName) {
		for (Iterator fiter = fields.iterator(); fiter.hasNext();) {
			CtField fd = (CtField) fiter.next();
			try {
				if (fd.getType().getName().equals(aType.getName())
						&& fd.getName().equalsIgnoreCase(aName)) {
					return true;
				}
			} catch (Exception ex) {
				Logger.error(ex);
			}
		}
		return false;
	}

	/**
	 * Lowercases only the first character unless it is already lowercase, e.g. "FirstName" gives
	 * "firstName" and "URL" gives "uRL"; name must be non-empty.
	 */
	public String decapitalize(String name) {
		String retval = null;
		if (!Character.isLowerCase(name.charAt(0))) {
			StringBuffer txt = new StringBuffer(name);
			txt.replace(0, 1, String.valueOf(Character.toLowerCase(name
					.charAt(0))));
			retval = txt.toString();
		} else {
			retval = name;
		}
		return retval;
	}
}
