/*
 * Writes the client jar target of a deploy script. It gathers the class names of remote and local
 * beans, and when there are any it emits an rmic step over them and a jar that packs those classes
 * plus the generated stubs.
 */
package app.xmi3;

import java.util.ArrayList;
import java.util.Iterator;

import deploy.base.DeployScript;

public class ClientJarTask extends DeployScript {
	public ClientJarTask() {
		super();
	}

	@Override
	protected void writeClientJarTarget() {
		String comment = "clientjar";
		String targetName = "compile";

		startTarget(
			comment,
			targetName);

		ArrayList al = new ArrayList();
		addClassNames(
			beanSet.getRemoteBeans(),
			al);
		addClassNames(
			beanSet.getLocalBeans(),
			al);

		if (al.size() > 0) {
			startLine();
			script.append("<rmic base=\"${classes.dir}\" iiop=\"true\">");
			endLine();
			indent++;
			startLine();
			script.append("<classpath location=\"${j2eeapi.file}\" />");
			endLine();
			startLine();
			script.append("<classpath location=\"${classes.dir}\" />");
			endLine();
			for (Iterator i = al.iterator(); i.hasNext();) {
				startLine();
				script.append("<include name=\"").append((String) i.next()).append("\" />");
				endLine();
			}
			indent--;
			startLine();
			script.append("</rmic>");
			endLine();
			startJar("${build.dir}/${clientjar.name}");
			String[] fileSet = new String[al.size() + 1];
			al.toArray(fileSet);
			fileSet[fileSet.length - 1] = "**/*_Stub.class";
			writeFileset("${classes.dir}", fileSet, null);
			endJar();
		}
		endTarget();
	}
}
