/*
 * Writes an EJB 3.0 ejb-jar.xml descriptor into a given directory from the project model. generate
 * scans every model element of kind Class and wraps those stereotyped as session beans in
 * SessionBeanInfo. It then builds an XML document: the root attributes first, then one session
 * element per bean that has env entries or resource refs, filled from that bean's SessionBeanInfo
 * getters. Finally the file is written, the document disposed and the working lists cleared.
 */
package ejb.descriptor2;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import ejb.model.EnvEntryInfo;
import ejb.model.ResourceRefInfo;
import ejb.model.SessionBeanInfo;
import app.project.Project2;
import app.model.PackageElement;
import app.model.StereotypeSet;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

public class EjbJarGenerator {

	private Project2 project;

	public EjbJarGenerator(final Project2 project2) {
		project = project2;
	}

	public Project2 getProject() {
		return project;
	}

	public void generate(String dirPath) {

		ArrayList entBeans = new ArrayList();
		ArrayList sessBeans = new ArrayList();
		ArrayList mddBeans = new ArrayList();

		// If elementIterator returns null, no beans are gathered, and an ejb-jar root with no
		// enterprise-beans element is still written.
		Iterator iter = getProject().getModel().elementIterator("Class");
		if (iter != null) {

			PackageElement pe;

			while (iter.hasNext()) {

				pe = (PackageElement) iter.next();
				StereotypeSet strSet = pe.getStereotypes();

				// Stereotypes are tested in this order, so an element marked both Entity Bean and
				// Session Bean never becomes a SessionBeanInfo.
				if (strSet.hasStereotype("Entity Bean")) {
				} else if (strSet.hasStereotype("Session Bean")) {
					sessBeans.add(new SessionBeanInfo(pe));
				} else if (strSet.hasStereotype("Message Driven Bean")) {
				}

			}
		}

		// Create XML
		XmlDocument2 doc = new XmlDocument2();

		XmlElement ejbJar = doc.getRoot().addElement ( "ejb-jar");
		ejbJar
				.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
		ejbJar
				.setAttribute("xsi:schemaLocation",
						"http://java.sun.com/xml/ns/javaee http://java.sun.com/xml/ns/javaee/ejb-jar_3_0.xsd");
		ejbJar.setAttribute("xmlns",
				"http://java.sun.com/xml/ns/javaee");
		ejbJar.setAttribute("version", "3.0");

		// The enterprise-beans element is written only when at least one session bean with env
		// entries or resource refs was found.
		if (false == sessBeans.isEmpty()) {

			// Stays null until the first bean with entries. For example, with three session beans
			// where only the second has entries, one enterprise-beans element holding one session
			// is written.
			XmlElement enterpriseBeans = null;

			SessionBeanInfo sbi;
			ResourceRefInfo rri;
			EnvEntryInfo eei;

			for (Iterator itr = sessBeans.iterator(); itr.hasNext();) {

				sbi = (SessionBeanInfo) itr.next();

				if (false == sbi.hasEntries()) {
					continue;
				}

				if (enterpriseBeans == null) {
					enterpriseBeans = ejbJar.addElement ( "enterprise-beans");
				}
				XmlElement session = enterpriseBeans.addElement ( "session");

				// fill session data
				session.addElement ( "ejb-name").setText(sbi
						.getBeanName());
				// remote and local are written only when the bean info yields a name. ejb-name,
				// ejb-class, session-type and transaction-type are written for every listed bean.
				String remote = sbi.getRemoteInterface();
				if (remote != null) {
					session.addElement ( "remote").setText(remote);
				}
				String local = sbi.getLocalInterface();
				if (local != null) {
					session.addElement ( "local").setText(local);
				}

				session.addElement ( "ejb-class").setText(
						sbi.getClassName());
				session.addElement ( "session-type").setText(
						sbi.getSessionType());
				session.addElement ( "transaction-type").setText(
						sbi.getTransactionType());

				// Entries follow the order in which SessionBeanInfo collected the class's
				// attributes. An unset description or value arrives as an empty string, so its
				// element is still written with empty text.
				for (EnvEntryInfo env : sbi.getEnvEntries()) {
					eei = env;
					XmlElement envEntry = session.addElement ( "env-entry");
					envEntry.addElement ( "description").setText(
							eei.getDescription());
					envEntry.addElement ( "env-entry-name").setText(
							eei.getName());
					envEntry.addElement ( "env-entry-type").setText(
							eei.getType());
					envEntry.addElement ( "env-entry-value").setText(
							eei.getValue());
				}

				for (ResourceRefInfo ref : sbi.getResourceRefs()) {
					rri = ref;
					XmlElement resRef = session.addElement ( "resource-ref");
					resRef.addElement ( "description").setText(rri
							.getDescription());
					resRef.addElement ( "res-ref-name").setText(rri
							.getName());
					resRef.addElement ( "res-type").setText(rri
							.getType());
					resRef.addElement ( "res-auth").setText(rri
							.getAuthentication());
				}

			}
		}

		// print
		doc.write(new File(dirPath, "ejb-jar.xml"), true);

		// destroy itens
		doc.dispose();

		// These lists are local to this call, so clearing them only releases the wrappers; nothing
		// carries over between generate calls.
		entBeans.clear();
		sessBeans.clear();
		mddBeans.clear();

	}

}
