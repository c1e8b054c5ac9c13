/*
 * Fourteen enum constants naming connection settings, each grouped by the prefix before its
 * underscore.
 */
package app.model8;

public enum ConnectionParam {
    vpts_UserName,
    vpts_Host,
    vpts_Port,
    vpts_Url,
    vpts_ProxyHost,
    vpts_ProxyPort,
    svn_Path,
    svn_Repository,
    cvs_Password,
    cvs_ConnectionType,
    cvs_Host,
    cvs_Repository,
    perforce_Host,
    clearcase_ViewPath;

}
