/*
 * Derives a fixed set of feature switches from the edition letter and edition level in
 * ProductEnvironment, from the AppSettings singleton, and from fields of EditionFeatures and
 * ProductEdition. Private base flags classify the letter and the level. Each public flag is an AND
 * of some of them, sometimes with an OR over letters or level thresholds. All fields are static
 * final, so each value is computed once while the class initializes, and later changes to those
 * sources are never seen. Initializers run in textual order and Java rejects a forward reference
 * by simple name, so a flag that reads another flag must stay below it.
 */
package app.config2;

public final class FeatureFlags {
    /**
     * Each of these five is true for exactly one letter, so at most one of them is true. A letter
     * outside 'p', 'a', 'u', 'e' and 'g' leaves all five false and the three not-flags below true.
     */
    private static final boolean isProfessionalPlatform = ProductEnvironment.editionLetter == 'p';
    private static final boolean isAnimacianPlatform = ProductEnvironment.editionLetter == 'a';
    private static final boolean isUltimatePlatform = ProductEnvironment.editionLetter == 'u';
    private static final boolean isEnterprisePlatform = ProductEnvironment.editionLetter == 'e';
    private static final boolean isWorkflowmaticPlatform = ProductEnvironment.editionLetter == 'g';
    /**
     * Negated copies read by the composite flags; they read the flags above, which is why they
     * come after them.
     */
    private static final boolean notProfessionalPlatform = !isProfessionalPlatform;
    private static final boolean notAnimacianPlatform = !isAnimacianPlatform;
    private static final boolean notWorkflowmaticPlatform = !isWorkflowmaticPlatform;
    /**
     * False only when the level is exactly 1; any other level, including 0 or a negative value,
     * gives true. Every flag that ANDs this in is therefore false at level 1.
     */
    private static final boolean hasLicenseLevel = ProductEnvironment.editionLevel != 1;
    /**
     * True only for letter 'p' at level 4: 'p' at level 5 or 'a' at level 4 both give false. Every
     * flag that ANDs in !isTrialProfile is false in that one combination.
     */
    private static final boolean isTrialProfile = ProductEnvironment.editionLetter == 'p' && ProductEnvironment.editionLevel == 4;
    /**
     * These four need AppSettings.isEnabled() to return false and the trial profile to be off.
     * getInstance() is called again for each field, so each sees whatever the singleton reports
     * while this class initializes.
     */
    public static final boolean allowsOfflineUse = !app.config.AppSettings.getInstance().isEnabled() && !isTrialProfile;
    public static final boolean allowsReporting = !app.config.AppSettings.getInstance().isEnabled() && !isTrialProfile;
    public static final boolean allowsExport = !app.config.AppSettings.getInstance().isEnabled() && !isTrialProfile;
    public static final boolean allowsImport = !app.config.AppSettings.getInstance().isEnabled() && !isTrialProfile;
    /**
     * These three also pass when isVpActive() is true. Outside the trial profile, isEnabled() true
     * with isVpActive() true gives true, while isEnabled() true with isVpActive() false gives
     * false.
     */
    public static final boolean allowsSync = (!app.config.AppSettings.getInstance().isEnabled() || app.config.AppSettings.getInstance().isVpActive()) && !isTrialProfile;
    public static final boolean allowsSharing = (!app.config.AppSettings.getInstance().isEnabled() || app.config.AppSettings.getInstance().isVpActive()) && !isTrialProfile;
    public static final boolean allowsCollaboration = (!app.config.AppSettings.getInstance().isEnabled() || app.config.AppSettings.getInstance().isVpActive()) && !isTrialProfile;
    /**
     * Declared before allowsLocalUse and allowsRemoteUse, which read it; moving it below them
     * would not compile.
     */
    public static final boolean allowsTrial = !isTrialProfile;
    public static final boolean allowsLocalUse = !app.config.AppSettings.getInstance().isEnabled() && allowsTrial;
    public static final boolean allowsRemoteUse = !app.config.AppSettings.getInstance().isEnabled() && allowsTrial;
    /**
     * Letter exclusions apply only when the level is not 1. Example, letter 'a' at level 10:
     * supportsCore and supportsBasicModeling are true, but supportsFullModeling is false because
     * it also requires notAnimacianPlatform.
     */
    public static final boolean supportsCore = hasLicenseLevel && notProfessionalPlatform && notWorkflowmaticPlatform;
    public static final boolean supportsFullModeling = hasLicenseLevel && notProfessionalPlatform && notAnimacianPlatform && notWorkflowmaticPlatform;
    public static final boolean supportsBasicModeling = hasLicenseLevel && notProfessionalPlatform && notWorkflowmaticPlatform;
    /**
     * Fields set to a literal true or false are compile-time constants, so the compiler copies
     * their values into every class that reads them. Changing one means recompiling those readers
     * as well.
     */
    public static final boolean legacyModeEnabled = false;
    /**
     * Needs a level other than 1 and no trial profile; the letter plays no part, so 'p' at level 3
     * gives true.
     */
    public static final boolean supportsModeling = hasLicenseLevel && !isTrialProfile;
    public static final boolean supportsDiagrams = hasLicenseLevel && !isTrialProfile;
    public static final boolean supportsSequenceDiagrams = hasLicenseLevel && !isTrialProfile;
    public static final boolean supportsClassDiagrams = hasLicenseLevel && !isTrialProfile;
    public static final boolean alwaysEnabledFirst = true;
    public static final boolean alwaysEnabledSecond = true;
    /**
     * Depends on the letter alone, so unlike the license-gated flags it stays true at level 1 for
     * any letter but 'p'.
     */
    public static final boolean supportsDeployment = notProfessionalPlatform;
    public static final boolean allowsPreview = !isTrialProfile;
    public static final boolean supportsPlugins = notProfessionalPlatform && notWorkflowmaticPlatform;
    public static final boolean allowsScripting = !isTrialProfile;
    public static final boolean alwaysEnabledThird = true;
    public static final boolean alwaysEnabledFourth = true;
    public static final boolean alwaysEnabledFifth = true;
    public static final boolean alwaysEnabledSixth = true;
    /**
     * Example: letter 'u' at level 1 gives false because hasLicenseLevel is false, and 'u' at
     * level 2 gives true.
     */
    public static final boolean supportsTeamFeatures = hasLicenseLevel && notProfessionalPlatform;
    public static final boolean hasLicenseAccess = hasLicenseLevel;
    public static final boolean allowsAdvancedEditing = hasLicenseLevel && !isTrialProfile;
    public static final boolean supportsReverseEngineering = hasLicenseLevel && notProfessionalPlatform;
    public static final boolean supportsCodeGeneration = hasLicenseLevel && notProfessionalPlatform;
    public static final boolean allowsAdvancedExport = hasLicenseLevel && !isTrialProfile;
    public static final boolean supportsRoundTrip = hasLicenseLevel && notProfessionalPlatform;
    public static final boolean supportsSynchronization = hasLicenseLevel && notProfessionalPlatform;
    public static final boolean supportsValidation = hasLicenseLevel && notProfessionalPlatform;
    /**
     * Excludes letter 'a' and the trial profile. Unlike supportsValidation and supportsVersioning
     * beside it, it allows 'p' at levels other than 1 and 4.
     */
    public static final boolean supportsDatabaseSync = hasLicenseLevel && notAnimacianPlatform && !isTrialProfile;
    public static final boolean supportsVersioning = hasLicenseLevel && notProfessionalPlatform;
    public static final boolean allowsDocumentation = hasLicenseLevel && !isTrialProfile;
    public static final boolean allowsPrinting = hasLicenseLevel && !isTrialProfile;
    /**
     * Compliance and audit exclude both 'p' and 'a' but allow 'g', unlike supportsFullModeling,
     * which also excludes 'g'.
     */
    public static final boolean supportsCompliance = hasLicenseLevel && notProfessionalPlatform && notAnimacianPlatform;
    public static final boolean supportsAudit = hasLicenseLevel && notProfessionalPlatform && notAnimacianPlatform;
    public static final boolean supportsMetrics = hasLicenseLevel && !isTrialProfile;
    public static final boolean supportsDatabaseDesign = hasLicenseLevel && notAnimacianPlatform && !isTrialProfile;
    public static final boolean allowsCustomization = hasLicenseLevel && !isTrialProfile;
    /**
     * Level threshold only: neither the letter nor hasLicenseLevel is consulted, so level 14 with
     * any letter gives true and level 13 gives false.
     */
    public static final boolean supportsLevelFourteen = ProductEnvironment.editionLevel >= 14;
    /**
     * Copies EditionFeatures fields as they stand when this class initializes; reading them first
     * initializes EditionFeatures if that has not already happened.
     */
    public static final boolean isAnimacianEdition = EditionFeatures.isProfessionalPlatform;
    public static final boolean isUltimateEdition = EditionFeatures.isUltimatePlatform;
    public static final boolean allowsProjectSharing = hasLicenseLevel && !isTrialProfile;
    public static final boolean allowsModelImport = hasLicenseLevel && !isTrialProfile;
    /**
     * Letter 'p' passes the last clause at any level, while other letters need level 14 or more.
     * Example: 'p' at level 2 gives true, and 'p' at level 4 is the trial profile and gives false.
     * 'u' at level 12 gives false and 'u' at 14 gives true, while 'g' always gives false.
     */
    public static final boolean supportsAdvancedCodegen = hasLicenseLevel && notWorkflowmaticPlatform && !isTrialProfile && (isProfessionalPlatform || ProductEnvironment.editionLevel >= 14);
    /**
     * Example: 'u' at level 5 gives true through the last clause, 'u' at level 3 gives false, and
     * 'p' at level 2 gives true through the first clause.
     */
    public static final boolean supportsExtendedCodegen = hasLicenseLevel && !isTrialProfile && (isProfessionalPlatform || (isWorkflowmaticPlatform && ProductEnvironment.editionLevel >= 7) || ProductEnvironment.editionLevel >= 5);
    public static final boolean supportsReporting = hasLicenseLevel && notProfessionalPlatform && notAnimacianPlatform;
    public static final boolean supportsDiagramExport = hasLicenseLevel && notProfessionalPlatform && notWorkflowmaticPlatform;
    public static final boolean allowsDiagramEditing = hasLicenseLevel && !isTrialProfile;
    public static final boolean supportsJavaModeling = hasLicenseLevel && notProfessionalPlatform && notWorkflowmaticPlatform;
    public static final boolean supportsDotNetModeling = hasLicenseLevel && notProfessionalPlatform && notWorkflowmaticPlatform;
    public static final boolean supportsPhpModeling = hasLicenseLevel && notProfessionalPlatform && notWorkflowmaticPlatform;
    public static final boolean supportsDatabaseModeling = hasLicenseLevel && notProfessionalPlatform && notWorkflowmaticPlatform;
    public static final boolean supportsUseCases = hasLicenseLevel && notProfessionalPlatform;
    public static final boolean supportsActivityDiagrams = hasLicenseLevel && notProfessionalPlatform;
    public static final boolean supportsStateDiagrams = hasLicenseLevel && notProfessionalPlatform && notWorkflowmaticPlatform;
    public static final boolean supportsComponentDiagrams = hasLicenseLevel && notProfessionalPlatform && notWorkflowmaticPlatform;
    public static final boolean allowsFileExport = hasLicenseLevel && !isTrialProfile;
    public static final boolean allowsImageExport = hasLicenseLevel && !isTrialProfile;
    public static final boolean allowsPdfExport = hasLicenseLevel && !isTrialProfile;
    /**
     * Also needs EditionFeatures.extensionEnabled; supportsExtension and allowsExtension below
     * compute the same expression.
     */
    public static final boolean supportsEditionCheck = hasLicenseLevel && EditionFeatures.extensionEnabled;
    public static final boolean allowsXmlExport = hasLicenseLevel && !isTrialProfile;
    public static final boolean legacyFlagDisabled = false;
    public static final boolean supportsLevelFourteenPlus = ProductEnvironment.editionLevel >= 14;
    /**
     * An exact match, unlike the >= tests nearby: level 5 gives true and level 6 gives false.
     */
    public static final boolean supportsLevelFive = ProductEnvironment.editionLevel == 5;
    /**
     * Same expression as supportsAdvancedCodegen, so the two always agree.
     */
    public static final boolean supportsAdvancedPlatform = hasLicenseLevel && notWorkflowmaticPlatform && !isTrialProfile && (isProfessionalPlatform || ProductEnvironment.editionLevel >= 14);
    public static final boolean supportsTraceability = hasLicenseLevel && notProfessionalPlatform && notWorkflowmaticPlatform;
    /**
     * Compares the letter directly rather than through the private flags, with the same effect:
     * false for 'p' and 'a', and true for 'g', 'u' or 'e' at any level but 1.
     */
    public static final boolean supportsWindowsOnly = hasLicenseLevel && ProductEnvironment.editionLetter != 'p' && ProductEnvironment.editionLetter != 'a';
    /**
     * Excludes 'p' and 'g'; supportsNonWindowsExport and supportsNonWindowsReports compute the
     * same value.
     */
    public static final boolean supportsNonWindowsModeling = hasLicenseLevel && ProductEnvironment.editionLetter != 'p' && (notWorkflowmaticPlatform);
    public static final boolean supportsNonWindowsExport = hasLicenseLevel && ProductEnvironment.editionLetter != 'p' && notWorkflowmaticPlatform;
    public static final boolean supportsLevelTwelve = ProductEnvironment.editionLevel >= 12;
    public static final boolean allowsProxyFeatures = hasLicenseLevel && !isTrialProfile;
    /**
     * Needs EditionFeatures.addOnEnabled on top of the license and trial checks.
     */
    public static final boolean supportsAddOn = hasLicenseLevel && EditionFeatures.addOnEnabled && !isTrialProfile;
    public static final boolean supportsNonWindowsReports = hasLicenseLevel && ProductEnvironment.editionLetter != 'p' && notWorkflowmaticPlatform;
    /**
     * Only letters other than 'p', 'a' and 'g' pass, so 'u' or 'e' at level 2 give true.
     */
    public static final boolean supportsNonSpecialPlatforms = hasLicenseLevel && ProductEnvironment.editionLetter != 'p' && ProductEnvironment.editionLetter != 'a' && ProductEnvironment.editionLetter != 'g';
    /**
     * These three copy EditionFeatures values with no license or letter check, so they can be true
     * at level 1.
     */
    public static final boolean pluginSupport = EditionFeatures.pluginSupportEnabled;
    public static final boolean scriptingSupport = EditionFeatures.scriptingSupportEnabled;
    public static final boolean automationSupport = EditionFeatures.automationSupportEnabled;
    /**
     * supportsBasicCodegen excludes 'p' and 'a'. The two model diagram flags below exclude 'a' and
     * the trial profile but allow 'p' outside that profile.
     */
    public static final boolean supportsBasicCodegen = hasLicenseLevel && notProfessionalPlatform && notAnimacianPlatform;
    public static final boolean allowsModelDiagramEdit = hasLicenseLevel && notAnimacianPlatform && !isTrialProfile;
    public static final boolean allowsModelDiagramExport = hasLicenseLevel && notAnimacianPlatform && !isTrialProfile;
    public static final boolean allowsBasicEditing = hasLicenseLevel && notProfessionalPlatform;
    public static final boolean supportsFullSuite = hasLicenseLevel && notProfessionalPlatform && notAnimacianPlatform && notWorkflowmaticPlatform;
    public static final boolean supportsIntegration = hasLicenseLevel && EditionFeatures.integrationEnabled;
    /**
     * Alias of supportsIntegration, declared after it so that it receives the computed value.
     */
    public static final boolean legacyIntegrationFlag = supportsIntegration;
    public static final boolean supportsExtension = hasLicenseLevel && EditionFeatures.extensionEnabled;
    public static final boolean allowsExtension = hasLicenseLevel && EditionFeatures.extensionEnabled;
    public static final boolean allowsGeneralUse = hasLicenseLevel && !isTrialProfile;
    /**
     * Export, import and reports here check only the trial profile, so they stay true at level 1.
     * allowsGeneralUse and allowsGeneralSharing also need a level other than 1.
     */
    public static final boolean allowsGeneralExport = !isTrialProfile;
    public static final boolean allowsGeneralImport = !isTrialProfile;
    public static final boolean allowsGeneralSharing = hasLicenseLevel && !isTrialProfile;
    public static final boolean allowsGeneralReports = !isTrialProfile;
    /**
     * Same value as allowsGeneralUse; only the operand order differs, and both operands are plain
     * fields, so the order has no side effect.
     */
    public static final boolean allowsBaseLicense = !isTrialProfile && hasLicenseLevel;
    /**
     * Reads ProductEdition.edition rather than ProductEnvironment.editionLevel, and needs letter
     * 'u', 'g' or 'p' with that value exactly 14.
     */
    public static final boolean supportsLevelFourteenCodegen = hasLicenseLevel && (isUltimatePlatform || isWorkflowmaticPlatform || isProfessionalPlatform) && ProductEdition.edition == 14;

    /**
     * The flags below are read under their feature names. Each one reads the flag of the same
     * feature above where there is one; every other one is on for every edition level but 1.
     */
    public static final boolean allowsReferencedProject = hasLicenseLevel;
    public static final boolean altaLixEnabled = hasLicenseLevel;
    public static final boolean alvoTorModelExportEnabled = hasLicenseLevel;
    public static final boolean alvoTorModelImportEnabled = hasLicenseLevel;
    public static final boolean animationEnabled = hasLicenseLevel;
    public static final boolean belriRenImportEnabled = hasLicenseLevel;
    public static final boolean bizagiImportEnabled = hasLicenseLevel;
    public static final boolean bookmarkEditingEnabled = hasLicenseLevel;
    public static final boolean bookmarkListEnabled = hasLicenseLevel;
    public static final boolean businessRuleKeywordsEnabled = hasLicenseLevel;
    public static final boolean businessRuleTypesEnabled = hasLicenseLevel;
    public static final boolean calvaRoEnabled = hasLicenseLevel;
    public static final boolean classRepositoryEnabled = hasLicenseLevel;
    public static final boolean codeSyncEnabled = hasLicenseLevel;
    public static final boolean commitEnabled = hasLicenseLevel;
    public static final boolean databaseConfigurationEnabled = hasLicenseLevel;
    public static final boolean defaultTaggedValuesEnabled = hasLicenseLevel;
    public static final boolean dorneTroExportEnabled = hasLicenseLevel;
    public static final boolean elementFormatImportExportEnabled = hasLicenseLevel;
    public static final boolean erwinImportEnabled = hasLicenseLevel;
    public static final boolean excelEnabled = hasLicenseLevel;
    public static final boolean generateDatabaseEnabled = hasLicenseLevel;
    public static final boolean hibernateCodeGenerationEnabled = hasLicenseLevel;
    public static final boolean hibernateWizardsEnabled = hasLicenseLevel;
    public static final boolean htmlDocEnabled = hasLicenseLevel;
    public static final boolean instantGeneratorEnabled = hasLicenseLevel;
    public static final boolean instantReverseEnabled = hasLicenseLevel;
    public static final boolean itsmEnabled = hasLicenseLevel;
    public static final boolean licenseManagerEnabled = hasLicenseLevel;
    public static final boolean logicalViewEnabled = hasLicenseLevel;
    public static final boolean maintenanceEnabled = hasLicenseLevel;
    public static final boolean melvoBexEnabled = hasLicenseLevel;
    public static final boolean moreFeaturesEnabled = hasLicenseLevel;
    public static final boolean netBeansImportEnabled = hasLicenseLevel;
    public static final boolean nicknamesEnabled = hasLicenseLevel;
    public static final boolean ormDatabaseConfigEnabled = hasLicenseLevel;
    public static final boolean ormPaneEnabled = hasLicenseLevel;
    public static final boolean pdfDocEnabled = hasLicenseLevel;
    public static final boolean powerDesignerImportEnabled = hasLicenseLevel;
    public static final boolean programmingLanguageConfigEnabled = hasLicenseLevel;
    public static final boolean projectExportEnabled = hasLicenseLevel;
    public static final boolean projectImportEnabled = hasLicenseLevel;
    public static final boolean projectManagementLookupsEnabled = hasLicenseLevel;
    public static final boolean projectPublisherEnabled = hasLicenseLevel;
    public static final boolean qualityCheckerEnabled = hasLicenseLevel;
    public static final boolean quateBexEnabled = hasLicenseLevel;
    public static final boolean rationalModelImportEnabled = hasLicenseLevel;
    public static final boolean referencedProjectImportEnabled = hasLicenseLevel;
    public static final boolean requirementTypesEnabled = hasLicenseLevel;
    public static final boolean requirementsEnabled = hasLicenseLevel;
    public static final boolean restApiEnabled = hasLicenseLevel;
    public static final boolean reverseDatabaseEnabled = hasLicenseLevel;
    public static final boolean reverseDdlEnabled = hasLicenseLevel;
    public static final boolean reverseEofEnabled = hasLicenseLevel;
    public static final boolean reverseHibernateEnabled = hasLicenseLevel;
    public static final boolean reverseJavaClassesEnabled = hasLicenseLevel;
    public static final boolean rhapsodyImportEnabled = hasLicenseLevel;
    public static final boolean roseImportEnabled = hasLicenseLevel;
    public static final boolean selriTiaEnabled = hasLicenseLevel;
    public static final boolean simulacianEnabled = hasLicenseLevel;
    public static final boolean stateMachineCodeEnabled = hasLicenseLevel;
    public static final boolean stencilEnabled = hasLicenseLevel;
    public static final boolean stereotypesEnabled = hasLicenseLevel;
    public static final boolean supportsDgEdition = hasLicenseLevel;
    public static final boolean supportsDwFeatureOne = hasLicenseLevel;
    public static final boolean supportsDwFeatureTwo = hasLicenseLevel;
    public static final boolean supportsEhFeature = hasLicenseLevel;
    public static final boolean supportsFfFeature = hasLicenseLevel;
    public static final boolean switchWorkspaceEnabled = hasLicenseLevel;
    public static final boolean syncToClassDiagramEnabled = hasLicenseLevel;
    public static final boolean syncToErdEnabled = hasLicenseLevel;
    public static final boolean systemArchitectImportEnabled = hasLicenseLevel;
    public static final boolean taggedValueEnumerationsEnabled = hasLicenseLevel;
    public static final boolean tasifierEnabled = hasLicenseLevel;
    public static final boolean teamworkClientEnabled = hasLicenseLevel;
    public static final boolean teamworkFilesEnabled = hasLicenseLevel;
    public static final boolean textSequenceDiagramImportEnabled = hasLicenseLevel;
    public static final boolean updateEnabled = hasLicenseLevel;
    public static final boolean userStoryStatusesEnabled = hasLicenseLevel;
    public static final boolean userStoryTaggedValuesEnabled = hasLicenseLevel;
    public static final boolean userStoryTagsEnabled = hasLicenseLevel;
    public static final boolean viewpointsEnabled = hasLicenseLevel;
    public static final boolean visioImportEnabled = hasLicenseLevel;
    public static final boolean visualUmlImportEnabled = hasLicenseLevel;
    public static final boolean wordDocEnabled = hasLicenseLevel;
    public static final boolean xmiImportEnabled = hasLicenseLevel;
    public static final boolean xmlImportExportEnabled = hasLicenseLevel;
    public static final boolean xpdlImportExportEnabled = hasLicenseLevel;
    /**
     * The aliases from here on read flags declared above, so they carry those flags' full
     * conditions. codeGenerationEnabled is false for 'p', printEnabled and imageExportEnabled are
     * false in the trial profile, and teamworkEnabled follows supportsTeamFeatures.
     */
    public static final boolean codeGenerationEnabled = supportsCodeGeneration;
    public static final boolean codeReverseEnabled = supportsReverseEngineering;
    public static final boolean imageExportEnabled = allowsImageExport;
    public static final boolean legacyEhFlag = supportsEhFeature;
    /**
     * Two-step alias: nicknamesEnabled reads hasLicenseLevel, so this is true at every level but
     * 1.
     */
    public static final boolean nicknamesSupported = nicknamesEnabled;
    public static final boolean printEnabled = allowsPrinting;
    public static final boolean requirementsSupported = requirementsEnabled;
    public static final boolean supportsBusinessRuleKeywords = businessRuleKeywordsEnabled;
    public static final boolean supportsBusinessRuleTypes = businessRuleTypesEnabled;
    public static final boolean supportsUserStoryStatuses = userStoryStatusesEnabled;
    public static final boolean supportsUserStoryTags = userStoryTagsEnabled;
    public static final boolean teamworkEnabled = supportsTeamFeatures;
}
