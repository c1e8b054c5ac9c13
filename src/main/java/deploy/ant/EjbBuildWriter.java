/*
 * Generates ejb-build.xml, an Ant project whose default deploy target builds the EJB jar,
 * optionally a client jar, and copies them out. buildContent opens the project, lets writeTargets
 * emit the properties and six targets through the AntXmlBuilder helpers, closes the project and
 * returns the accumulated text. The setters must run first; a non-empty clientDir switches on the
 * client jar properties and the deploy dependency, and subclasses change the output by overriding
 * single write methods.
 */
package deploy.ant;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;

import app.config.AppSettings;
import app.zenravo.BeanWrapper;
import app.zenravo.ZenraVo;
import app.util.Logger;

/**
 * Generates the Ant build file that compiles, packages and deploys the EJBs.
 */
public class EjbBuildWriter extends AntXmlBuilder implements BuildFile {

	protected String name;
	protected String deployDir;
	protected String clientDir;
	protected ZenraVo beans;

	public void setName( String name ) {
		this.name = name;
	}

	public void setDeployDir( String deployDir ) {
		this.deployDir = deployDir;
	}

	public void setClientDir( String clientDir ) {
		this.clientDir = clientDir;
	}

	public void setBeans( ZenraVo beans ) {
		this.beans = beans;
	}

	public String buildContent() {
		startProject( name, "deploy" );
		writeTargets();
		endProject();
		return getXml();
	}

	protected void writeTargets() {
		writeProperties();
		newline();
		// Targets are written in this order, but Ant runs them by their depends lists: deploy
		// needs jar, and jar needs compile.
		writeDeployTarget();
		writeUndeployTarget();
		writeJarTarget();
		writeClientJarTarget();
		writeCompileTarget();
		writeCleanTarget();
	}

	protected void writeProperties() {
		// The property file comes first because src.dir below expands ${srcdir}, which the file
		// written by BuildPropertiesWriter defines.
		addPropertyFile( "ejb-build.properties" );
		addPropertyLocation( "src.dir", "${srcdir}" );
		addPropertyLocation( "metainf.dir", "META-INF" );
		addPropertyLocation( "build.dir", "build" );
		addPropertyLocation( "classes.dir", "${build.dir}/classes" );
		addPropertyValue( "jar.name", name + ".jar" );
		// Client jar properties exist only for a non-empty clientDir, matching the checks in
		// writeDeployTarget.
		if( clientDir != null && clientDir.length() > 0 ) {
			addPropertyValue( "clientjar.name", name + "_client.jar" );
		}
		addPropertyLocation( "jar.file", "${build.dir}/${jar.name}" );
		addPropertyLocation( "deploy.dir", deployDir );
		if( clientDir != null && clientDir.length() > 0 ) {
			addPropertyLocation( "clientjar.dir", clientDir );
		}
		addPropertyLocation( "j2eeapi.file", AppSettings.getInstance().getJ2eeApiJar().getAbsolutePath() );
	}

	protected void writeDeployTarget() {
		startTarget( "deploy", clientDir != null && clientDir.length() > 0 ? "jar, clientjar" : "jar" );
		addCopyFile( "${deploy.dir}", "${jar.file}" );
		if( clientDir != null && clientDir.length() > 0 ) {
			addCopyFile( "${clientjar.dir}", "${build.dir}/${clientjar.name}" );
		}
		endTarget();
	}

	protected void writeUndeployTarget() {
		startTarget( "undeploy", null );
		addDeleteFile( "${deploy.dir}/${jar.name}" );
		endTarget();
	}

	protected void writeJarTarget() {
		startTarget( "jar", "compile" );
		startJar( "${jar.file}" );
		addFileSet( "${classes.dir}", ( String[] )null, ( String[] )null );
		addZipFileSet( "${metainf.dir}", "META-INF", null );
		endJar();
		endTarget();
	}

	protected void writeCompileTarget() {
		startTarget( "compile", null );
		addMkdir( "${build.dir}" );
		addMkdir( "${classes.dir}" );
		addJavac( "${src.dir}", "${classes.dir}", "${j2eeapi.file}" );
		endJavac();
		startCopy( "${classes.dir}" );
		// Copies every source file except Java sources beside the compiled classes, so the jar
		// target picks them up too.
		addFileSet( "${src.dir}", null, new String[]{"**/*.java"} );
		endCopy();
		endTarget();
	}

	protected void writeClientJarTarget() {
		// Written whatever clientDir holds; only the deploy dependency decides whether it runs.
		startTarget( "clientjar", "compile" );
		startJar( "${build.dir}/${clientjar.name}" );
		ArrayList list = new ArrayList();
		// Both arrays must be non-null, since collectClassFiles reads their length without a
		// check.
		collectClassFiles( beans.getRemoteBeans(), list );
		collectClassFiles( beans.getLocalBeans(), list );
		String[] includes = ( String[] )list.toArray( new String[list.size()] );
		addFileSet( "${classes.dir}", includes, null );
		endJar();
		endTarget();
	}

	protected void collectClassFiles( BeanWrapper[] wrappers, ArrayList list ) {
		for( int z = 0; z < wrappers.length; z++ ) {
			BeanWrapper bean = wrappers[z];
			// Only beans with a remote interface contribute, each adding its remote and home
			// interface. Example: pkg.Foo becomes pkg/Foo.class, a path relative to the classes
			// directory.
			if( bean.hasRemote() ) {
				String remoteClass = bean.getRemoteInterfaceName();
				list.add( remoteClass.replaceAll( "\\.", "/" ) + ".class" );
				String homeClass = bean.getHomeInterfaceName();
				list.add( homeClass.replaceAll( "\\.", "/" ) + ".class" );
			}
		}
	}

	protected void writeCleanTarget() {
		startTarget( "clean", null );
		addDeleteDir( "${build.dir}" );
		endTarget();
	}

	public File writeFile( File targetDir ) {
		File result = null;
		try {
			// Failures are logged and the target File is still returned.
			result = new File( targetDir, "ejb-build.xml" );
			FileWriter w = new FileWriter( result );
			try {
				w.write( buildContent() );
				w.flush();
			} finally {
				w.close();
			}
		} catch( Exception ex ) {
			Logger.logException( ex );
		}
		return result;
	}

}
