/*
 * Empty BaseAction subclass; ProjectExporter uses one to reach the save action.
 */
package app.arm;

import ark.refactor.BaseAction;

class DefaultExportHandler extends BaseAction
{
}
