/*
 * Generates a servlet Filter class for the registry and a WEB-INF/web.xml that maps it to every
 * URL. At init time the filter chooses between passing requests through unchanged and wrapping
 * them in an ORM-aware request. After each handled request it closes any open persistent session.
 * generate writes the Java file first and calls writeWebXml only after that write succeeds.
 * writeWebXml reads the template mode through the settings field, which generate sets, so it
 * depends on generate having run on the same instance.
 */
package app.codegen;

import v.orm.CodeWriter;
import app.deploy.FileUtil2;
import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.model.Item;
import v.orm.ChainedGenerator;
import v.orm.OrmAdapter;
import v.orm.Placeholder;
import app.util.Logger;
import java.io.File;
import java.io.FileOutputStream;

public class FilterGenerator extends ChainedGenerator {

    /**
     * Set on each generate call and read by writeWebXml to pick the WrapServletRequest value.
     */
    private GeneratorSettings settings;

    /**
     * Writes the ORM servlet filter class and the web.xml that registers it.
     */
    @Override
    public void generate(GeneratorSettings settings, Item item, OrmAdapter adapter, Placeholder placeholder, ExtendedOptions options) {

        this.settings = settings;

        // The class name is the registry base name plus Filter. writeWebXml rebuilds the same name
        // for filter-class, so both must stay in step.
        String className = item.getRegistry().getBaseName() + "Filter";
        String packageName = adapter.getRawPackagePrefix();

        StringBuffer filenamebuffer = new StringBuffer();

        if (packageName != null) {
            // Dots in the raw package prefix become path separators, so prefix a.b puts the file
            // at a/b/<Base>Filter.java under the output directory.
            filenamebuffer.append(FileUtil2.replaceLiteral(packageName, ".", File.separator));
            filenamebuffer.append(File.separatorChar);
        }

        // Qualified name of the session-factory class whose instance() the generated code calls,
        // both to build the wrapping factory and to find the session to close.
        String sessionFactory = adapter.getQualifiedTemplateName(item.getRegistry());

        filenamebuffer.append(className);
        filenamebuffer.append(".java");

        // Parent directories are created up front so that FileOutputStream can open the file.
        File f = new File(options.getOutputDirectory() + File.separator + filenamebuffer.toString());
        if (!f.getParentFile().exists()) {
            f.getParentFile().mkdirs();
        }

        StringBuffer buf = new StringBuffer();

        SourceWriter writer = new SourceWriter(buf, 2, true, 1);
        writer.writeGeneratedFileHeader();
        writer.writeLicenseComment();
        if (packageName != null) {
            writer.writeInline("package ");
            writer.writeInline(packageName);
            writer.writeLineRaw(";");
            writer.writeNewLine();
        }

        writer.writeInline("import ");
        writer.writeInline(adapter.getBasePackage());
        writer.writeLineRaw(".*;");

        writer.writeLineRaw("import java.io.IOException;");
        writer.writeLineRaw("import javax.servlet.*;");
        writer.writeLineRaw("import javax.servlet.http.*;");

        writer.writeLineRaw("import org.orm.http.ORMHttpServletRequest;");
        writer.writeNewLine();

        writer.write("public class ", true);
        writer.writeInline(className);

        writer.writeInline(" implements Filter");

        writer.startDefaultBlock();

        // Static, so the factory chosen by the latest init is shared by every instance of the
        // generated filter class.
        writer.writeLine("private static ServletRequestFactory _servletRequestFactory;", true);

        writer.writeNewLine();

        writer.write("public void init(FilterConfig filterConfig) throws ServletException", true);
        writer.startDefaultBlock();

        // In the generated init, a missing or false WrapServletRequest parameter selects the
        // pass-through factory. Any other value tries the wrapping factory unless the checked
        // system property is set, in which case requests also pass through.
        writer.writeLine("String ormRequest = filterConfig.getInitParameter(\"WrapServletRequest\");", true);

        writer.write("if (ormRequest == null || ormRequest.equals(\"false\"))", true);
        writer.startDefaultBlock();
        writer.writeLine("_servletRequestFactory = new NormalServletRequestFactory();", true);
        writer.endBlockOptional(false);

        writer.write("else", true);
        writer.startDefaultBlock();
        writer.write("if (System.getProperty(\"weblogic.Name\") == null) ", true);
        writer.startDefaultBlock();
        writer.writeLine("ServletRequestFactory servletRequestFactory;", true);

        writer.write("try", true);
        writer.startDefaultBlock();
        writer.write("servletRequestFactory = new ORMServletRequestFactory(", true);
        writer.writeInline(sessionFactory);
        writer.writeLineRaw(".instance());");
        writer.endBlockOptional(false);

        // If the session factory cannot be obtained, init falls back to pass-through instead of
        // failing the filter.
        writer.write("catch (PersistentException e)", true);
        writer.startDefaultBlock();
        writer.writeLine("servletRequestFactory = new NormalServletRequestFactory();", true);
        writer.endBlockOptional(false);


        writer.writeLine("_servletRequestFactory = servletRequestFactory;", true);
        writer.endBlockOptional(false);

        writer.write("else", true);
        writer.startDefaultBlock();
        writer.writeLine("_servletRequestFactory = new NormalServletRequestFactory();", true);
        writer.endBlockOptional(false);

        writer.endBlockOptional(false);

        writer.endBlock();

        writer.write("public void doFilter(ServletRequest request, ServletResponse response, FilterChain filterChain) throws IOException, ServletException", true);
        writer.startDefaultBlock();

        // HTTP requests for .html or .htm URLs go straight down the chain and return early,
        // skipping both the wrapping and the session close in the later finally.
        writer.write("if(request instanceof HttpServletRequest)", true);
        writer.startDefaultBlock();
        writer.writeLine("String url = ((HttpServletRequest) request).getRequestURL().toString();", true);
        writer.write("if (url.endsWith(\".html\") || url.endsWith(\".htm\"))", true);
        writer.startDefaultBlock();
        writer.writeLine("filterChain.doFilter(request, response);", true);
        writer.writeLine("return;", true);
        writer.endBlockOptional(false);
        writer.endBlockOptional(false);

        writer.write("try", true);
        writer.startDefaultBlock();
        writer.writeLine("ServletRequest req;", true);

        writer.write("try", true);
        writer.startDefaultBlock();
        writer.writeLine("req = _servletRequestFactory.getServletRequest(request);", true);
        writer.endBlockOptional(false);

        // The wrapping factory casts to HttpServletRequest, so a non-HTTP request throws
        // ClassCastException and is passed on unwrapped.
        writer.write("catch (ClassCastException cce)", true);
        writer.startDefaultBlock();
        writer.writeLine("req = request;", true);
        writer.endBlockOptional(false);

        writer.writeLine("filterChain.doFilter(req, response);", true);
        writer.endBlockOptional(false);

        // Runs after the chain even when the chain throws, and closes only a session that already
        // exists, since getSession is called with false. A PersistentException during close is
        // swallowed, so it cannot replace the chain's own outcome.
        writer.write("finally", true);
        writer.startDefaultBlock();

        writer.write("try", true);
        writer.startDefaultBlock();
        writer.write("PersistentSession session = ", true);
        writer.writeInline(sessionFactory);
        writer.writeLineRaw(".instance().getSession(false);");
        writer.write("if (session != null)", true);
        writer.startDefaultBlock();
        writer.writeLine("session.close();", true);
        writer.endBlockOptional(false);
        writer.endBlockOptional(false);

        writer.write("catch (PersistentException e)", true);
        writer.startDefaultBlock();
        writer.endBlockOptional(false);

        writer.endBlockOptional(false);

        writer.endBlock();

        writer.write("public void destroy()", true);
        writer.startDefaultBlock();

        writer.endBlock();

        // The generated class defines its own factory interface with two nested implementations,
        // so it needs no extra source file.
        writer.write("static interface ServletRequestFactory ", true);
        writer.startDefaultBlock();
        writer.writeLine("public ServletRequest getServletRequest(ServletRequest request);", true);
        writer.endBlock();

        writer.write("static class NormalServletRequestFactory implements ServletRequestFactory ", true);
        writer.startDefaultBlock();
        writer.write("public ServletRequest getServletRequest(ServletRequest request) ", true);
        writer.startDefaultBlock();
        writer.writeLine("return request;", true);
        writer.endBlockOptional(false);
        writer.endBlock();

        writer.write("static class ORMServletRequestFactory implements ServletRequestFactory ", true);
        writer.startDefaultBlock();
        // Holds the manager passed in at init; each wrapped request receives it together with the
        // original request cast to HttpServletRequest.
        writer.writeLine("private final PersistentManager _persistentManager;", true);

        writer.write("public ORMServletRequestFactory(PersistentManager persistentManager) ", true);
        writer.startDefaultBlock();
        writer.writeLine("_persistentManager = persistentManager;", true);
        writer.endBlock();

        writer.write("public ServletRequest getServletRequest(ServletRequest request) ", true);
        writer.startDefaultBlock();
        writer.writeLine("return new ORMHttpServletRequest(_persistentManager, (HttpServletRequest)request);", true);
        writer.endBlockOptional(false);
        writer.endBlockOptional(false);

        writer.endBlockOptional(false);

        try {

            FileOutputStream fos = new FileOutputStream(f);
            try {
                fos.write(buf.toString().getBytes(settings.getFileEncoding()));
            } finally {
                fos.close();
            }

            // register the file
            options.registerSourceFile(filenamebuffer.toString());

        } catch (Throwable e) {
            Logger.error(e);
            return;
        }

        // Runs only when the Java file was written, so web.xml never names a missing class.
        writeWebXml(settings, options, item, packageName);

    }

    /**
     * Written under the web directory rather than the output directory, at WEB-INF/web.xml, and
     * registered as a web file.
     */
    protected void writeWebXml(GeneratorSettings settings, ExtendedOptions options, Item item, String packageName) {
        String projectTitle = item.getRegistry().getTitle();

        String fileName = "web.xml";


        StringBuffer filenamebuffer = new StringBuffer();
        filenamebuffer.append("WEB-INF");
        filenamebuffer.append(File.separatorChar);
        filenamebuffer.append(fileName);

        File f = new File(options.getWebDirectory() + File.separator + filenamebuffer.toString());
        if (!f.getParentFile().exists()) {
            f.getParentFile().mkdirs();
        }

        StringBuffer buf = new StringBuffer();
        SourceWriter writer = new SourceWriter(buf, 2, true, 1);


        writer.writeLineRaw("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>");
        writer.writeNewLine();

        writer.writeLineRaw("<!DOCTYPE web-app PUBLIC \"-//Sun Microsystems, Inc.//DTD Web Application 2.3//EN\" \"http://java.sun.com/dtd/web-app_2_3.dtd\">");
        writer.writeLineRaw("<web-app>");

        writer.write("\t<display-name>", true);
        // The project title is escaped because it is free text placed inside XML elements.
        writer.writeInline(escapeXml(projectTitle));
        writer.writeLine("</display-name>", true);

        writer.write("\t<description>", true);
        writer.writeInline(escapeXml(projectTitle));
        writer.writeLineRaw("</description>");

        writer.writeLine("\t<filter>", true);
        writer.writeLine("  \t<filter-name>ORMFilter</filter-name>", true);
        writer.write("\t\t<filter-class>", true);
        // Matches the package and class name that generate used, so web.xml names the class just
        // written.
        if (packageName != null) {
            writer.writeInline(packageName);
            writer.writeInline(".");
        }
        writer.writeInline(item.getRegistry().getBaseName());
        writer.writeLineRaw("Filter</filter-class>");

        writer.writeLine("\t\t<init-param>", true);
        writer.writeLine("\t\t \t<param-name>WrapServletRequest</param-name>", true);
        writer.write("\t\t\t<param-value>", true);
        // Template mode 2 writes false, which the generated init maps to the pass-through factory.
        // Any other mode writes true, which enables the wrapping attempt.
        if(this.settings.getTemplateWriter().getMode() == 2) {
            writer.writeLine("false</param-value>", true);
        } else {
            writer.writeLine("true</param-value>", true);
        }
        writer.writeLine("\t\t</init-param>", true);
        writer.writeLine("\t</filter>", true);

        writer.writeLine("\t<filter-mapping>", true);
        writer.writeLine("\t\t<filter-name>ORMFilter</filter-name>", true);
        writer.writeLine("\t\t<url-pattern>/*</url-pattern>", true);
        writer.writeLine("\t</filter-mapping>", true);

        writer.writeLineRaw("</web-app>");


        try {

            FileOutputStream fos = new FileOutputStream(f);
            try {
                fos.write(buf.toString().getBytes(settings.getFileEncoding()));
            } finally {
                fos.close();
            }

            options.registerWebFile(filenamebuffer.toString());

        } catch (Throwable e) {
            Logger.error(e);
        }

    }

    /**
     * Escapes markup characters so that text can be placed inside an XML element.
     */
    private static String escapeXml(String text) {
        if (text == null) {
            return null;
        }
        // Ampersands are replaced first so that the entities added by the later replacements are
        // not escaped again; for example, A<B & C becomes A&lt;B &amp; C. Quotes are left alone,
        // which suits element text.
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

}
