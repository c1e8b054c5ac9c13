/*
 * Extends the deployment Ant script to package the EJB jar inside an enterprise archive. It adds
 * ear.name and ear.file properties, narrows the jar target's META-INF contents and appends an ear
 * target after the inherited ones. Deploy and undeploy then work on the ear.
 */
package deploy.orion;

import deploy.base.DeployScript;

/**
 * Orion使用的ANT部署脚本
 */
public class EarDeployTask extends DeployScript{
    @Override
    protected void initProperties(){
        super.initProperties();
        // For appName shop, ear.name becomes shop.ear and ear.file expands to
        // ${build.dir}/shop.ear.
        addProperty("ear.name", appName + ".ear");
        addPathProperty("ear.file", "${build.dir}/${ear.name}");
    }

    @Override
    protected void writeDeployTarget(){
        // deploy needs the ear, and the client jar when a client jar directory is set, built first.
        startTarget("deploy", clientJarDir != null && clientJarDir.length() > 0 ? "ear, clientjar" : "ear");
        writeCopy("${deploy.dir}", "${ear.file}");
        if(clientJarDir != null && clientJarDir.length() > 0)
            writeCopy("${clientjar.dir}", "${build.dir}/${clientjar.name}");
        endTarget();
    }

    @Override
    protected void writeUndeployTarget(){
        startTarget("undeploy", null);
        writeDelete("${deploy.dir}/${ear.name}");
        endTarget();
    }

    @Override
    protected void writeJarTarget(){
        startTarget("jar", "compile");
        startJar("${jar.file}");
        writeFileset("${classes.dir}", (String[]) null, (String[]) null);
        // Only the two named descriptors are copied from the metadata directory; application.xml
        // goes into the ear target instead.
        writePrefixedFileset("${metainf.dir}", "META-INF", "ejb-jar.xml, orion-ejb-jar.xml");
        endJar();
        endTarget();
    }

    protected void createEarArchive(){
        startTarget("ear", "jar");
        startJar("${ear.file}");
        String includes[] = {
            "${jar.name}"
        };
        writeFileset("${build.dir}", includes, null);
        writePrefixedFileset("${metainf.dir}", "META-INF", "application.xml");
        endJar();
        endTarget();
    }

    @Override
    protected void writeTargets(){
        super.writeTargets();
        // Writes the ear target after the inherited ones; Ant resolves depends by name, so deploy
        // may depend on ear before it appears.
        createEarArchive();
    }

}
