/*
 * Concrete chooser for elements of model type Class that are service interfaces or plain
 * interfaces. getInterfaceMode ranks each element, and both isSelectable and getElementIcon use
 * that rank. As a result only interfaces can be picked, and each kind gets its own icon in
 * filtered nodes.
 */
package app.ui.menu;

import javax.swing.Icon;

import app.i18n.LanguageManager;
import app.project.IconProvider;
import app.project.Project2;
import app.model.ModelElement4;
import app.model.NameUtil;
import app.model.PackageElement;
import app.model.ProxyHolder;
import app.model.InterfaceUtil;
import app.altalix.IconLoader;

public class ServiceInterfaceChooser extends ElementTreeDialog
{
	@Override
	protected Icon getElementIcon(IconProvider ip, ModelElement4 e)
	{
		// Modes 2 and 1 load fixed icons; any other mode falls back to the provider's icon.
		int mode = getInterfaceMode(e).getValue();
		Icon icon = null;
		if (mode == 2)
			icon = IconLoader.loadIcon("icons/JALTATOR/diagram/serviceinterfacediagram/ServiceInterface.png");
		else if (mode == 1)
			icon = IconLoader.loadIcon("icons/JALTATOR/diagram/classdiagram/ClassInterface.png");
                else
                    icon = super.getElementIcon(ip, e);

		return icon;
	}

	public ServiceInterfaceChooser(String sCaptionString, ModelElement4 aModelElement, Project2 proj, boolean allowUnspecified)
	{
		super(sCaptionString, aModelElement, proj, allowUnspecified);
	}

	// 2 = service interface, 1 = simple interface, 0 = neither
	private ModeHolder getInterfaceMode(ModelElement4 e)
	{
		ModeHolder holder = new ModeHolder();
		// A PackageElement is tested first and classified through InterfaceUtil; other ProxyHolder
		// elements are classified by stereotype. The service interface check runs first, so an
		// element that qualifies both ways gets mode 2.
		if (e instanceof PackageElement)
		{
			PackageElement p = (PackageElement) e;
			if (InterfaceUtil.isServiceInterface(p))
				holder.setValue(2);
			else if (InterfaceUtil.isInterface(p))
				holder.setValue(1);
		}
		else if (e instanceof ProxyHolder)
		{
			ProxyHolder p = (ProxyHolder) e;
			if (NameUtil.hasStereotype(p,"ServiceInterface"))
				holder.setValue(2);
			else if (NameUtil.hasAnyStereotype(p,new String[] { "interface", "Interface" }))
				holder.setValue(1);
		}
		return holder;
	}

	@Override
	protected boolean isSelectable(ModelElement4 me)
	{
		// Elements of neither kind can still appear in the tree, but only as containers leading to
		// a match.
		return getInterfaceMode(me).getValue() != 0;
	}

	@Override
	protected String getHelpText()
	{
		LanguageManager localizer = LanguageManager.getInstance();
		return localizer.translate("Please select a service interface or simple interface: ");
	}

	@Override
	protected String getRadioLabel()
	{
		LanguageManager localizer = LanguageManager.getInstance();
		return localizer.translate("Select interface: ");
	}

	@Override
	protected String getErrorMessage()
	{
		LanguageManager localizer = LanguageManager.getInstance();
		return localizer.translate("Please select a service interface or simple interface");
	}

	@Override
	protected String getModelType()
	{
		return "Class";
	}
}
