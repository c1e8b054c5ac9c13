/*
 * Lifecycle handler that, on open, assembles the Modeling menu from configuration paths and
 * feature flags, and on close tears it down again. handleOpen walks a fixed sequence of candidate
 * entries, adding each InstanceSpec only when its configuration path exists and any extra flag or
 * option allows it, and calling startGroup between sections so the groups come out separated. The
 * resulting array is stored in menuItems and inserted into a folder obtained from the
 * MenuRegistry. handleClose deletes that folder and then uses the stored array to delete each
 * entry's data object, which it can do only if handleOpen stored items.
 */
package app.menu2;

import actions2.InstanceSpec;
import actions2.LifecycleHandler;
import app.collections2.SeparatedList;
import app.config2.FeatureFlags;
import app.config2.PlatformFlags;
import app.config.ConfigManager;
import v.ejb.actions.EjbMenu;
import app.menu3.MenuRegistry;
import v.orm.actions.OrmMenu;
import app.settings2.OptionsRegistry;
import app.util3.LicenseFlags;
import org.openide.loaders.DataFolder;
import app.util.Logger;

public class ToolsMenuPlugin extends LifecycleHandler {
    /**
     * Entries inserted by handleOpen, separator specs included; stays null until handleOpen finds
     * the Menu/Tools path, and handleClose resets it to null when it completes without an
     * exception.
     */
    private InstanceSpec[] menuItems;

    @Override
    public void handleOpen(MenuRegistry registry) {
        // Specs are collected in order; startGroup records a group break that later appears as a
        // null element of the array.
        SeparatedList<InstanceSpec> specs = new SeparatedList<InstanceSpec>();
        ConfigManager config = ConfigManager.getInstance(true);
        // Without this root path nothing is built or inserted, and menuItems keeps its previous
        // value.
        if (config.exists("Menu/Tools")) {
            // The folder is created up front, even if every conditional entry below is skipped;
            // all specs reach it in one insertItems call at the end.
            DataFolder folder = registry.createOrderedMenuFolder("&Modeling", 6);
            // Auto synchronization and the UeXceler menu are unconditional, each in its own group.
            specs.add(new InstanceSpec(AutoSynchronizationAction2.class));
            specs.startGroup();
            specs.add(new InstanceSpec(UeXcelerMenu.class));
            specs.startGroup();
            // The Doc. Composer menu depends on a platform flag alone, not on a configuration
            // path.
            if (PlatformFlags.docComposerEnabled) {
                specs.add(new InstanceSpec(DocComposerMenu.class));
            }
            if (config.exists("Menu/Tools/Project Publisher")) {
                specs.add(new InstanceSpec(ProjectPublisherAction2.class));
            }
            // The Doc menu needs its parent path, at least one of its three generator paths and a
            // license check; this matches DocMenu, which would have no items if none of the three
            // paths existed.
            if (config.exists("Menu/Tools/Doc")) {
                if (config.exists("Menu/Tools/Doc/Generate HTML Doc") || config.exists("Menu/Tools/Doc/Generate PDF Doc") || config.exists("Menu/Tools/Doc/Generate Word Doc")) {
                    if (LicenseFlags.isDocGenerationAllowed()) {
                        specs.add(new InstanceSpec(DocMenu.class));
                    }
                }
            }

            specs.startGroup();
            // Use case, actor, note and scenario lists also need the general option for visible
            // use case lists; the requirement list ignores that option.
            if (config.exists("Menu/Modeling/Use Case List") && OptionsRegistry.getInstance().getGeneralOptions().isUseCaseListsVisible()) {
                specs.add(new InstanceSpec(UseCaseListAction2.class));
            }
            if (config.exists("Menu/Modeling/Actor List") && OptionsRegistry.getInstance().getGeneralOptions().isUseCaseListsVisible()) {
                specs.add(new InstanceSpec(ActorListAction2.class));
            }
            if (config.exists("Menu/Modeling/Requirement List")) {
                specs.add(new InstanceSpec(RequirementListAction.class));
            }
            if (config.exists("Menu/Modeling/Use Case Note List") && OptionsRegistry.getInstance().getGeneralOptions().isUseCaseListsVisible()) {
                specs.add(new InstanceSpec(UseCaseNoteListAction2.class));
            }
            if (config.exists("Menu/Modeling/Scenario List") && OptionsRegistry.getInstance().getGeneralOptions().isUseCaseListsVisible()) {
                specs.add(new InstanceSpec(ScenarioListAction2.class));
            }
            specs.startGroup();
            // Storyboard sits alone in its own group.
            if (config.exists("Menu/Modeling/Storyboard")) {
                specs.add(new InstanceSpec(StoryboardAction.class));
            }
            specs.startGroup();
            // Project configuration entries follow: look-ups, viewpoints, business rules,
            // stereotypes, tagged values, requirement types and user story settings, each gated
            // only by its own path.
            if (config.exists("Menu/Modeling/Project Management Look-ups")) {
                specs.add(new InstanceSpec(ProjectLookupsAction.class));
            }
            if (config.exists("Menu/Modeling/Manage Viewpoints")) {
                specs.add(new InstanceSpec(ManageViewpointsAction.class));
            }
            if (config.exists("Menu/Modeling/Manage Business Rule Types")) {
                specs.add(new InstanceSpec(ManageBusinessRuleTypesAction.class));
            }
            if (config.exists("Menu/Modeling/Manage Business Rule Keywords")) {
                specs.add(new InstanceSpec(ManageBusinessRuleKeywordsAction.class));
            }
            if (config.exists("Menu/Modeling/Manage Stereotypes")) {
                specs.add(new InstanceSpec(EditStereotypesAction2.class));
            }
            if (config.exists("Menu/Modeling/Configure Default Tagged Values")) {
                specs.add(new InstanceSpec(ConfigureTaggedValuesAction.class));
            }
            if (config.exists("Menu/Modeling/Configure Tagged Value Enumerations")) {
                specs.add(new InstanceSpec(ConfigureTaggedValueEnumsAction2.class));
            }
            if (config.exists("Menu/Modeling/Configure User Story Tagged Values")) {
                specs.add(new InstanceSpec(ConfigureUserStoryTaggedValuesAction2.class));
            }
            if (config.exists("Menu/Modeling/Configure Requirement Types")) {
                specs.add(new InstanceSpec(ConfigureRequirementsAction.class));
            }
            if (config.exists("Menu/Modeling/Manage User Story Tags")) {
                specs.add(new InstanceSpec(ManageUserStoryTagsAction2.class));
            }
            if (config.exists("Menu/Modeling/Manage User Story Statuses")) {
                specs.add(new InstanceSpec(ManageUserStoryStatusesAction.class));
            }
            specs.startGroup();
            // Code engineering group: several entries also require a feature flag, checked before
            // the configuration path, so both must hold.
            if (FeatureFlags.supportsCore) {
                if (config.exists("Menu/Tools/Code Engineering/Instant Reverse")) {
                    specs.add(new InstanceSpec(InstantReverseAction2.class));
                }
            }
            if (FeatureFlags.supportsFullSuite) {
                if (config.exists("Menu/Tools/Code Engineering/Instant Reverse/Java to Sequence Diagram")) {
                    specs.add(new InstanceSpec(InstantReverseJavaSequenceAction.class));
                }
            }
            if (FeatureFlags.supportsFullModeling) {
                if (config.exists("Menu/Tools/Code Engineering/Instant Generator")) {
                    specs.add(new InstanceSpec(InstantGeneratorMenu.class));
                }
            }
            if (FeatureFlags.supportsNonWindowsReports) {
                if (config.exists("Menu/Tools/Database/Reverse DDL")) {
                    specs.add(new InstanceSpec(ReverseDdlAction.class));
                }
            }
            if (config.exists("Menu/Tools/Configure Round-trip")) {
                specs.add(new InstanceSpec(ConfigureRoundTripAction2.class));
            }
            // The ORM and EJB menus come from other packages and are gated by configuration alone.
            if (config.exists("Menu/Tools/Hibernate")) {
                specs.add(new InstanceSpec(OrmMenu.class));
            }
            if (config.exists("Menu/Tools/EJB")) {
                specs.add(new InstanceSpec(EjbMenu.class));
            }
            if (FeatureFlags.supportsNonSpecialPlatforms) {
                if (config.exists("Menu/Tools/Code Engineering/State Machine Code")) {
                    specs.add(new InstanceSpec(StateMachineCodeMenu.class));
                }
            }
            if (FeatureFlags.hasLicenseAccess) {
                if (config.exists("Menu/Tools/Generate REST API")) {
                    specs.add(new InstanceSpec(RestApiGenerateAction.class));
                }
            }

            specs.startGroup();
            // Animation and simulation each need their platform flag and their Modeling path;
            // SimulationAction checks the simulation flag again when deciding whether it can run.
            if (PlatformFlags.animationEnabled) {
                // animation
                if (config.exists("Menu/Modeling/Animation")) {
                    specs.add(new InstanceSpec(AnimationAction.class));
                }
            }
            if (PlatformFlags.simulationEnabled) {
                // simulation
                if (config.exists("Menu/Modeling/Simulation")) {
                    specs.add(new InstanceSpec(SimulationAction.class));
                }
            }

            specs.startGroup();
            // The style entry is unconditional, alone in its group.
            specs.add(new InstanceSpec(StyleAction2.class));
            specs.startGroup();
            if (config.exists("Menu/Tools/Shape Editor")) {
                specs.add(new InstanceSpec(AltaLixAction2.class));
            }
            if (config.exists("Menu/Modeling/Visual Diff")) {
                specs.add(new InstanceSpec(VisualDiffAction2.class));
            }
            specs.startGroup();
            if (config.exists("Menu/Tools/License Manager")) {
                specs.add(new InstanceSpec(KeyManagerAction2.class));
            }
            specs.startGroup();
            if (config.exists("Menu/Tools/Manage Saved Passwords")) {
                specs.add(new InstanceSpec(SavedPasswordsAction.class));
            }
            if (config.exists("Menu/Tools/Manage Locked Elements")) {
                specs.add(new InstanceSpec(ManageLockedElementsAction.class));
            }
            if (config.exists("Menu/Tools/Application Options")) {
                specs.add(new InstanceSpec(ApplicationOptionsAction.class));
            }
            if (config.exists("Menu/Tools/Project Options")) {
                specs.add(new InstanceSpec(ProjectOptionsAction.class));
            }
            // Presized array handed to toArray; the assignment keeps whichever array toArray
            // returns.
            InstanceSpec[] toolsItems = new InstanceSpec[specs.size()];
            toolsItems = specs.toArray(toolsItems);
            // group breaks come out as null entries and become separators
            for (int i = 0, n = toolsItems.length; i < n; i++) {
                if (toolsItems[i] == null) {
                    // InstanceSpec(true) is the separator spec; e.g. a list of A, break, B becomes
                    // A, separator, B.
                    toolsItems[i] = new InstanceSpec(true);
                }
            }
            // ************ Add the whole set of tools ************ //
            this.menuItems = toolsItems;
            // The stored array is the same one inserted, so handleClose later sees every inserted
            // spec, separators included.
            registry.insertItems(folder, this.menuItems);
        }
    }

    @Override
    public void handleClose(MenuRegistry registry) {
        try {
            // Obtains the Modeling folder by name and deletes it before deleting the individual
            // entries' data objects.
            DataFolder toolsFolder = registry.createMenuFolder("&Modeling");
            toolsFolder.delete();
            // Skipped when handleOpen never stored items or stored an empty array.
            if (this.menuItems != null && this.menuItems.length > 0) {
                for (InstanceSpec menuItem : this.menuItems) {
                    // remove each menu item.
                    menuItem.getDataObject().delete();
                }
            }
            this.menuItems = null;
        } catch (Exception ex) {
            // Any failure is logged and stops the remaining deletions; menuItems is then left as
            // it was.
            Logger.log(ex);
        }
    }

}
