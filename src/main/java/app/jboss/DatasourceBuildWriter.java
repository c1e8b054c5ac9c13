/*
 * Extends the EJB build file so that deploy also copies a datasource descriptor into the deploy
 * directory and undeploy deletes it again; the other targets come unchanged from EjbBuildWriter.
 */
package app.jboss;

import deploy.ant.EjbBuildWriter;

/**
 * EJB build file that also deploys and undeploys a datasource descriptor.
 */
public class DatasourceBuildWriter extends EjbBuildWriter {

	protected String datasourceFile;
	private String datasourceName;

	public void setDatasourceFile( String datasourceFile ) {
		this.datasourceFile = datasourceFile;
	}

	@Override
	protected void writeProperties() {
		super.writeProperties();
		addPropertyValue( "datasource.name", datasourceName );
		// Must follow the datasource.name property, since Ant expands ${datasource.name} when this
		// property is set and resolves the location against the project base directory.
		addPropertyLocation( "datasource.file", "${datasource.name}" );
	}

	@Override
	protected void writeDeployTarget() {
		startTarget( "deploy", clientDir != null && clientDir.length() > 0 ? "jar, clientjar" : "jar" );
		addCopyFile( "${deploy.dir}", "${jar.file}" );
		addCopyFile( "${deploy.dir}", "${datasource.file}" );
		if( clientDir != null && clientDir.length() > 0 ) {
			addCopyFile( "${clientjar.dir}", "${build.dir}/${clientjar.name}" );
		}
		endTarget();
	}

	@Override
	protected void writeUndeployTarget() {
		startTarget( "undeploy", null );
		addDeleteFile( "${deploy.dir}/${jar.name}" );
		addDeleteFile( "${deploy.dir}/${datasource.name}" );
		endTarget();
	}

	public void setDatasourceName( String datasourceName ) {
		this.datasourceName = datasourceName;
	}

}
