/*
 * Writes the Ant build script for an EJB jar on this application server. It adds a jonas.dir path
 * property and overrides the jar and clientjar targets of DeployScript. The jar target packs the
 * classes and META-INF, then runs the container-class generator over that jar in a forked JVM.
 * clientjar depends on jar because it copies the generated stub classes out of the finished jar.
 * setJonasDir must be called before initProperties runs, since the property is read from the field
 * then.
 */
package deploy.jonas;

import java.util.ArrayList;

import deploy.base.DeployScript;

/**
 * JOnAS使用的部署ANT脚本
 */
public class JonasDeployTask extends DeployScript{
    /**
     * 保存JOnAS安装根目录的路径
     */
    protected String jonasDir;
    
    /**
     * 初始化属性表
     */
    @Override
    protected void initProperties(){
        super.initProperties();
        // Exposes the installation root as ${jonas.dir}, which every generator JVM argument and
        // the bootstrap classpath below expand.
        addPathProperty("jonas.dir", jonasDir);
    }
    
    /**
     * 生成jar目标, 打包后用GenIC生成容器类
     */
    @Override
    protected void writeJarTarget(){
        startTarget("jar", "compile");
        startJar("${jar.file}");
        writeFileset("${classes.dir}", (String[]) null, (String[]) null);
        writePrefixedFileset("${metainf.dir}", "META-INF", null);
        endJar();
        startLine();
        script.append("<java classname=\"org.objectweb.jonas.server.Bootstrap\" fork=\"true\" failonerror=\"true\">");
        endLine();
        // Raises the nesting by one so the arg, jvmarg and classpath lines print as children of
        // the java element; the decrement before the closing tag restores it.
        indent++;
        startLine();
        script.append("<arg value=\"org.objectweb.jonas_ejb.genic.GenIC\"/>");
        endLine();
        startLine();
        // Points the generator at the same ${jar.file} that startJar just wrote; failonerror above
        // stops the build if the generator fails.
        script.append("<arg file=\"${jar.file}\"/>");
        endLine();
        startLine();
        script.append("<jvmarg value=\"-Dinstall.root=${jonas.dir}\"/>");
        endLine();
        startLine();
        script.append("<jvmarg value=\"-Djonas.base=${jonas.dir}\"/>");
        endLine();
        startLine();
        script.append("<jvmarg value=\"-Djava.security.policy=${jonas.dir}/conf/java.policy\"/>");
        endLine();
        startLine();
        script.append("<jvmarg value=\"-Djava.endorsed.dirs=${jonas.dir}/lib/endorsed\"/>");
        endLine();
        startLine();
        script.append("<classpath location=\"${jonas.dir}/lib/common/ow_jonas_bootstrap.jar\"></classpath>");
        endLine();
        indent--;
        startLine();
        script.append("</java>");
        endLine();
        endTarget();
    }
    
    /**
     * 生成clientjar目标
     */
    @Override
    protected void writeClientJarTarget(){
        startTarget("clientjar", "jar");
        startJar("${build.dir}/${clientjar.name}");
        // 收集客户端jar需要包含的类
        ArrayList list = new ArrayList();
        addClassNames(beanSet.getRemoteBeans(), list);
        addClassNames(beanSet.getLocalBeans(), list);
        writeFileset("${classes.dir}", (String[]) list.toArray(new String[list.size()]), null);
        startLine();
        script.append("<zipfileset src=\"${jar.file}\">");
        endLine();
        indent++;
        startLine();
        script.append("<include name=\"**/JOnAS*_Stub.class\" />");
        endLine();
        indent--;
        startLine();
        script.append("</zipfileset>");
        endLine();
        endJar();
        endTarget();
    }
    
    /**
     * 设置JOnAS安装根目录的路径
     */
    public void setJonasDir(String jonasDir){
        this.jonasDir = jonasDir;
    }
}
