/*
 * Derives the ejb-jar session settings of one model class. The constructor records the class and
 * computes its dotted package path once from the parent chain. It also decides whether default
 * naming applies and sorts the class's attributes into env-entry and resource-ref wrappers by
 * their EJB kind. The getters then combine bean name, naming mode and package path into qualified
 * interface and class names, and map numeric settings to descriptor words.
 */
package ejb.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.model.AssociationEnd3;
import app.uml.EjbAttributeInfo;
import app.uml.EjbBeanInfo;
import app.model.ModelElement3;
import app.model.PackageElement;

public class SessionBeanInfo {

	private static final String LOCAL_SUFFIX = "Local";
	private static final String BEAN_SUFFIX = "Bean";
	private static final String EMPTY = "";

	public SessionBeanInfo(PackageElement pe) {

		element = pe;
		computePackagePath(pe);

		EjbBeanInfo beanInf = pe.getBeanInfo();

		// Default names apply when bean info is missing or asks for them. The non-default branches
		// in later getters read from beanInf, which is then non-null.
		defaultNames = ((null == beanInf) || beanInf.usesDefaultNames());

		List envs = new ArrayList();
		List res = new ArrayList();
		Iterator itr = pe.childIterator("Attribute");
		if (null != itr) {
			AssociationEnd3 ae;
			while (itr.hasNext()) {
				ae = (AssociationEnd3) itr.next();
				EjbAttributeInfo attInfo = ae.getEjbInfo();
				// Attributes without EJB info count as kind 0 and are skipped. Kind 1 becomes an
				// env entry, kind 2 a resource ref, and any other kind is ignored.
				int type = (null != attInfo) ? attInfo.getKind() : 0;
				if (type == 1) {
					// envs
					envs.add(new EnvEntryInfo(ae));
				} else if (type == 2) {
					res.add(new ResourceRefInfo(ae));
				}
			}
		}

		// Both arrays are always assigned, possibly empty, so hasEntries can test their lengths
		// without a null check.
		envEntries = new EnvEntryInfo[envs.size()];
		envs.toArray(envEntries);
		envs.clear();

		resourceRefs = new ResourceRefInfo[res.size()];
		res.toArray(resourceRefs);
		res.clear();

	}

	private String packagePath;

	private String getPackagePath() {
		return packagePath;
	}

	private void computePackagePath(PackageElement pe) {
		String pkg = null;
		
		ModelElement3 parent = pe.getParent();
		if (null != parent) {
			
			StringBuffer pkgBuf = new StringBuffer();
			ModelElement3 curr = parent;
			
			// Prepends each ancestor's name on the way up. For a class inside package b, itself
			// inside a, the path is "a.b"; every ancestor up to the top contributes its name.
			while (null != curr) {
				
				if (pkgBuf.length() > 0) {
					pkgBuf.insert(0, ".");
				}
				pkgBuf.insert(0, curr.getName());
				
				curr = curr.getParent();
			}
			
			pkg = pkgBuf.toString();
		}
		this.packagePath = pkg;
	}

	public String getRemoteInterface() {
		String remote = null;
		EjbBeanInfo beanInf = element
				.getBeanInfo();
		if ((beanInf == null) || beanInf.hasRemote()) {

			// gera nome do remote
			if (defaultNames) {
				// Appending EMPTY leaves the bean name as is. By default, class Cart in package
				// shop gives remote shop.Cart, local shop.CartLocal and bean class shop.CartBean.
				remote = getBeanName() + EMPTY;
			} else {
				remote = beanInf.getRemoteName();
			}

			// same package as bean at default
			String pkg = getPackagePath();
			if (null != pkg) {
				remote = pkg + "." + remote;
			}

		}
		return remote;
	}

	public String getLocalInterface() {
		String local = null;
		EjbBeanInfo beanInf = element
				.getBeanInfo();
		if ((beanInf == null) || beanInf.hasLocal()) {
			// gera nome do local
			if (defaultNames) {
				local = getBeanName() + LOCAL_SUFFIX;
			} else {
				local = beanInf.getLocalName();
			}

			// same package as bean at default
			String pkg = getPackagePath();
			if (null != pkg) {
				local = pkg + "." + local;
			}

		}
		return local;
	}

	public String getClassName() {
		EjbBeanInfo beanInf = element
				.getBeanInfo();
		String className = defaultNames ? (getBeanName() + BEAN_SUFFIX)
				: beanInf.getBeanClassName();
		String pkg = getPackagePath();
		if (null != pkg) {
			className = pkg + "." + className;
		}
		return className;
	}

	public String getBeanName() {
		return element.getName();
	}

	public String getSessionType() {
		EjbBeanInfo beanInf = element
				.getBeanInfo();
		// A session type of 1 means Stateful; missing bean info or any other value means
		// Stateless.
		return ((null != beanInf) && (beanInf.getSessionType() == 1)) ? "Stateful"
				: "Stateless";
	}

	public String getTransactionType() {
		EjbBeanInfo beanInf = element
				.getBeanInfo();
		return ((null != beanInf) && (beanInf.getTransactionType() == 1)) ? "Bean" : "Container";
	}

	public EnvEntryInfo[] getEnvEntries() {
		return envEntries;
	}

	private EnvEntryInfo[] envEntries;

	public ResourceRefInfo[] getResourceRefs() {
		return resourceRefs;
	}

	private ResourceRefInfo[] resourceRefs;

	private PackageElement element;

	private boolean defaultNames;

	public boolean hasEntries() {
		return (envEntries.length > 0) || (resourceRefs.length > 0);
	}

}
