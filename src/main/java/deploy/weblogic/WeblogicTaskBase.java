package deploy.weblogic;

import deploy.base.DeployScript;

/**
 * 生成Weblogic需用的ANT部署脚本
 */
public class WeblogicTaskBase extends DeployScript{
}
