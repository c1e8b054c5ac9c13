package deploy.base;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;

import app.config.AppSettings;
import app.util.Logger;
import app.zenravo.BeanWrapper;
import app.zenravo.ZenraVo;

/**
 * Base of the Ant deployment scripts of the application servers: it writes the properties, then
 * the deploy, undeploy, jar, clientjar, compile and clean targets, each of which a server's
 * subclass may replace, into ejb-build.xml.
 */
public class DeployScript {

    private static final String LINE_SEPARATOR = System.getProperty("line.separator");

    /** The script text being written. */
    protected StringBuffer script = new StringBuffer();

    /** The number of open elements; each line is indented by one tab per open element. */
    protected int indent;

    protected String appName;
    protected String deployDir;
    protected String clientJarDir;
    protected ZenraVo beanSet;

    public void setModuleName(String name) {
        this.appName = name;
    }

    public void setDeployDir(String deployDir) {
        this.deployDir = deployDir;
    }

    public void setClientJarPath(String clientJarDir) {
        this.clientJarDir = clientJarDir;
    }

    public void setModel(ZenraVo beanSet) {
        this.beanSet = beanSet;
    }

    /** Writes ejb-build.xml into the directory and returns it, or null when it can't be written. */
    public File generate(File dir) {
        script = new StringBuffer();
        indent = 0;
        startLine();
        script.append("<project name=\"").append(appName).append("\" default=\"deploy\">");
        endLine();
        indent++;
        initProperties();
        script.append(LINE_SEPARATOR);
        writeTargets();
        indent--;
        startLine();
        script.append("</project>");
        endLine();
        File result = new File(dir, "ejb-build.xml");
        try (FileWriter w = new FileWriter(result)) {
            w.write(script.toString());
        } catch (Exception ex) {
            Logger.logException(ex);
            return null;
        }
        return result;
    }

    protected void initProperties() {
        // ejb-build.properties comes first: it defines srcdir, which src.dir reads.
        startLine();
        script.append("<property file=\"ejb-build.properties\" />");
        endLine();
        addPathProperty("src.dir", "${srcdir}");
        addPathProperty("metainf.dir", "META-INF");
        addPathProperty("build.dir", "build");
        addPathProperty("classes.dir", "${build.dir}/classes");
        addProperty("jar.name", appName + ".jar");
        if (clientJarDir != null && clientJarDir.length() > 0) {
            addProperty("clientjar.name", appName + "_client.jar");
        }
        addPathProperty("jar.file", "${build.dir}/${jar.name}");
        addPathProperty("deploy.dir", deployDir);
        if (clientJarDir != null && clientJarDir.length() > 0) {
            addPathProperty("clientjar.dir", clientJarDir);
        }
        addPathProperty("j2eeapi.file", AppSettings.getInstance().getJ2eeApiJar().getAbsolutePath());
    }

    protected void addProperty(String name, String value) {
        startLine();
        script.append("<property name=\"").append(name).append("\" value=\"").append(value).append("\" />");
        endLine();
    }

    protected void addPathProperty(String name, String location) {
        startLine();
        script.append("<property name=\"").append(name).append("\" location=\"").append(location).append("\" />");
        endLine();
    }

    protected void writeTargets() {
        writeDeployTarget();
        writeUndeployTarget();
        writeJarTarget();
        writeClientJarTarget();
        writeCompileTarget();
        writeCleanTarget();
    }

    protected void writeDeployTarget() {
        startTarget("deploy", clientJarDir != null && clientJarDir.length() > 0 ? "jar, clientjar" : "jar");
        writeCopy("${deploy.dir}", "${jar.file}");
        if (clientJarDir != null && clientJarDir.length() > 0) {
            writeCopy("${clientjar.dir}", "${build.dir}/${clientjar.name}");
        }
        endTarget();
    }

    protected void writeUndeployTarget() {
        startTarget("undeploy", null);
        writeDelete("${deploy.dir}/${jar.name}");
        endTarget();
    }

    protected void writeJarTarget() {
        startTarget("jar", "compile");
        startJar("${jar.file}");
        writeFileset("${classes.dir}", (String[]) null, (String[]) null);
        writePrefixedFileset("${metainf.dir}", "META-INF", null);
        endJar();
        endTarget();
    }

    protected void writeClientJarTarget() {
        startTarget("clientjar", "compile");
        startJar("${build.dir}/${clientjar.name}");
        ArrayList list = new ArrayList();
        addClassNames(beanSet.getRemoteBeans(), list);
        addClassNames(beanSet.getLocalBeans(), list);
        writeFileset("${classes.dir}", (String[]) list.toArray(new String[list.size()]), null);
        endJar();
        endTarget();
    }

    protected void writeCompileTarget() {
        startTarget("compile", null);
        startLine();
        script.append("<mkdir dir=\"${build.dir}\" />");
        endLine();
        startLine();
        script.append("<mkdir dir=\"${classes.dir}\" />");
        endLine();
        startLine();
        script.append("<javac srcdir=\"${src.dir}\" destdir=\"${classes.dir}\">");
        endLine();
        indent++;
        startLine();
        script.append("<classpath location=\"${j2eeapi.file}\" />");
        endLine();
        closeElement("javac");
        startLine();
        script.append("<copy todir=\"${classes.dir}\">");
        endLine();
        indent++;
        writeFileset("${src.dir}", null, new String[] { "**/*.java" });
        closeElement("copy");
        endTarget();
    }

    protected void writeCleanTarget() {
        startTarget("clean", null);
        startLine();
        script.append("<delete dir=\"${build.dir}\" />");
        endLine();
        endTarget();
    }

    /** Adds the class files of the remote and home interfaces of each bean that has a remote view. */
    protected void addClassNames(BeanWrapper[] beans, ArrayList list) {
        for (BeanWrapper bean : beans) {
            if (bean.hasRemote()) {
                list.add(bean.getRemoteInterfaceName().replace('.', '/') + ".class");
                list.add(bean.getHomeInterfaceName().replace('.', '/') + ".class");
            }
        }
    }

    protected void startTarget(String name, String depends) {
        startLine();
        script.append("<target name=\"").append(name).append("\"");
        if (depends != null && depends.length() > 0) {
            script.append(" depends=\"").append(depends).append("\"");
        }
        script.append(">");
        endLine();
        indent++;
    }

    protected void endTarget() {
        closeElement("target");
        script.append(LINE_SEPARATOR);
    }

    protected void startJar(String destfile) {
        startLine();
        script.append("<jar destfile=\"").append(destfile).append("\">");
        endLine();
        indent++;
    }

    protected void endJar() {
        closeElement("jar");
    }

    protected void writeFileset(String dir, String[] includes, String[] excludes) {
        startLine();
        script.append("<fileset dir=\"").append(dir).append("\">");
        endLine();
        indent++;
        if (includes != null) {
            for (String include : includes) {
                startLine();
                script.append("<include name=\"").append(include).append("\" />");
                endLine();
            }
        }
        if (excludes != null) {
            for (String exclude : excludes) {
                startLine();
                script.append("<exclude name=\"").append(exclude).append("\" />");
                endLine();
            }
        }
        closeElement("fileset");
    }

    protected void writePrefixedFileset(String dir, String prefix, String includes) {
        startLine();
        script.append("<zipfileset dir=\"").append(dir).append("\" prefix=\"").append(prefix).append("\"");
        if (includes != null) {
            script.append(" includes=\"").append(includes).append("\"");
        }
        script.append(" />");
        endLine();
    }

    protected void writeCopy(String todir, String file) {
        startLine();
        script.append("<copy todir=\"").append(todir).append("\" file=\"").append(file).append("\" />");
        endLine();
    }

    protected void writeDelete(String file) {
        startLine();
        script.append("<delete file=\"").append(file).append("\" />");
        endLine();
    }

    /** Indents the next line by the open elements. */
    protected void startLine() {
        for (int i = 0; i < indent; i++) {
            script.append('\t');
        }
    }

    protected void endLine() {
        script.append(LINE_SEPARATOR);
    }

    private void closeElement(String element) {
        indent--;
        startLine();
        script.append("</").append(element).append(">");
        endLine();
    }
}
