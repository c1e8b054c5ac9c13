package app.settings2;

import java.awt.Color;
import java.awt.Font;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.swing.SwingUtilities;

import app.locale.Country;
import app.locale.CountryLookup;
import app.locale.Currency;
import app.locale.CurrencyLookup;
import app.archive.DataArchive;
import app.archive.DataEntry;
import app.resources.InstallInfo;
import app.util.PlatformInfo;
import app.util.ResourceLoader2;
import app.diagram7.DiagramCategory;
import app.diagram7.ElementStyle;
import app.diagram7.FlaggedNameSet;
import app.diagram7.KeyValueStore;
import app.diagram7.LabelPosition;
import app.diagram7.DataType2;
import app.diagram7.LevelConfig;
import app.diagram7.ModelTypeDefaults;
import app.diagram7.PathSelection;
import app.diagram7.Perspective;
import app.diagram7.PerspectiveStore;
import app.diagram7.ShapeDefinition;
import app.diagram7.ShapeStyle;
import app.diagram7.Style3;
import app.diagram7.Triplet;
import app.preferences.ApplicationSettings;
import app.preferences.DefaultColors;
import app.preferences.EditorPreferences;
import app.preferences.RecentReverseHistory;
import app.preferences.UserPreferences;
import app.enterprise.EnterpriseProfileSetup;

public class ProjectUpgrader {

    public static final String VERSION_20060622 = "20060622";

    public static final String VERSION_20060727 = "20060727";
    public static final String VERSION_20061019 = "20061019";
    public static final String VERSION_20061027 = "20061027";
    public static final String VERSION_20061102 = "20061102";

    public static final String VERSION_20070126 = "20070126";
    public static final String VERSION_20070604 = "20070604";
    public static final String VERSION_20070610 = "20070610";
    public static final String VERSION_20070723 = "20070723";
    public static final String VERSION_20071017 = "20071017";
    public static final String VERSION_20071217 = "20071217";

    public static final String VERSION_20080104 = "20080104";
    public static final String VERSION_20080313 = "20080313";
    public static final String VERSION_20080314 = "20080314";
    public static final String VERSION_20080407 = "20080407";
    public static final String VERSION_20080414 = "20080414";
    public static final String VERSION_20080423 = "20080423";
    public static final String VERSION_20080513 = "20080513";
    public static final String VERSION_20080514 = "20080514";
    public static final String VERSION_20080803 = "20080803";

    public static final String VERSION_20090302 = "20090302";
    public static final String VERSION_20090402 = "20090402";
    public static final String VERSION_20090807 = "20090807";
    public static final String VERSION_20090813 = "20090813";
    public static final String VERSION_20090819 = "20090819";
    public static final String VERSION_20090824 = "20090824";
    public static final String VERSION_20091028 = "20091028";
    public static final String VERSION_20091202 = "20091202";
    public static final String VERSION_20091215 = "20091215";
    public static final String VERSION_20091222 = "20091222";

    public static final String VERSION_20100203 = "20100203";
    public static final String VERSION_20100315 = "20100315";
    public static final String VERSION_20100421 = "20100421";
    public static final String VERSION_20100422 = "20100422";
    public static final String VERSION_20100426 = "20100426";
    public static final String VERSION_20100520 = "20100520";
    public static final String VERSION_20100524 = "20100524";
    public static final String VERSION_20100528 = "20100528";
    public static final String VERSION_20100708 = "20100708";
    public static final String VERSION_20100715 = "20100715";
    public static final String VERSION_20100818 = "20100818";
    public static final String VERSION_20100819 = "20100819";
    public static final String VERSION_20100820 = "20100820";
    public static final String VERSION_20100915 = "20100915";
    public static final String VERSION_20101025 = "20101025";
    public static final String VERSION_20101228 = "20101228";

    public static final String VERSION_20110107 = "20110107";
    public static final String VERSION_20110127 = "20110127";
    public static final String VERSION_20110128 = "20110128";
    public static final String VERSION_20110209 = "20110209";
    public static final String VERSION_20110214 = "20110214";
    public static final String VERSION_20110215 = "20110215";
    public static final String VERSION_20110222 = "20110222";
    public static final String VERSION_20110307 = "20110307";
    public static final String VERSION_20110721 = "20110721";
    public static final String VERSION_20110801 = "20110801";
    public static final String VERSION_20110914 = "20110914";
    public static final String VERSION_20110916 = "20110916";
    public static final String VERSION_20110921 = "20110921";
    public static final String VERSION_20110927 = "20110927";

    public static final String VERSION_20120106 = "20120106";
    public static final String VERSION_20120203 = "20120203";
    public static final String VERSION_20120228 = "20120228";
    public static final String VERSION_20120302 = "20120302";
    public static final String VERSION_20120306 = "20120306";
    public static final String VERSION_20120309 = "20120309";
    public static final String VERSION_20120502 = "20120502";
    public static final String VERSION_20120509 = "20120509";
    public static final String VERSION_20120514 = "20120514";
    public static final String VERSION_20120605 = "20120605";
    public static final String VERSION_20120630 = "20120630";

    public static final String VERSION_20121027 = "20121027";
    public static final String VERSION_20121204 = "20121204";
    public static final String VERSION_20121205 = "20121205";
    public static final String VERSION_20121206 = "20121206";

    public static final String VERSION_20130107 = "20130107";
    public static final String VERSION_20130108 = "20130108";

    public static final String VERSION_20130321 = "20130321";
    public static final String VERSION_20130415 = "20130415";
    public static final String VERSION_20130419 = "20130419";

    public static final String VERSION_20130823 = "20130823";
    public static final String VERSION_20131111 = "20131111";
    public static final String VERSION_20131112 = "20131112";
    public static final String VERSION_20131211 = "20131211";
    public static final String VERSION_20131227 = "20131227";

    public static final String VERSION_20140129 = "20140129";
    public static final String VERSION_20140130 = "20140130";
    public static final String VERSION_20140605 = "20140605";
    public static final String VERSION_20140704 = "20140704";
    public static final String VERSION_20140918 = "20140918";
    public static final String VERSION_20140928 = "20140928";
    public static final String VERSION_20140929 = "20140929";
    public static final String VERSION_20141105 = "20141105";

    public static final String VERSION_20150417 = "20150417";
    public static final String VERSION_20150418 = "20150418";
    public static final String VERSION_20150408 = "20150408";
    public static final String VERSION_20150522 = "20150522";
    public static final String VERSION_20150523 = "20150523";
    public static final String VERSION_20150629 = "20150629";
    public static final String VERSION_20150804 = "20150804";

    public static final String VERSION_20151204 = "20151204";

    public static final String VERSION_20160405 = "20160405";
    public static final String VERSION_20160601 = "20160601";
    public static final String VERSION_20160714 = "20160714";
    public static final String VERSION_20160808 = "20160808";
    public static final String VERSION_20160902 = "20160902";
    public static final String VERSION_20160903 = "20160903";
    public static final String VERSION_20161012 = "20161012";
    public static final String VERSION_20161028 = "20161028";
    public static final String VERSION_20161108 = "20161108";
    public static final String VERSION_20161111 = "20161111";
    public static final String VERSION_20161123 = "20161123";
    public static final String VERSION_20161124 = "20161124";
    public static final String VERSION_20161202 = "20161202";
    public static final String VERSION_20161206 = "20161206";
    public static final String VERSION_20161228 = "20161228";
    public static final String VERSION_20170116 = "20170116";
    public static final String VERSION_20170214 = "20170214";
    public static final String VERSION_20170320 = "20170320";
    public static final String VERSION_20170321 = "20170321";

    /** The version stored after a successful upgrade. */
    public static final String VERSION_201703212 = "20170321";

    /** Upgrades options that were stored by an older version.
     * @param options registry of options
     */
    public static void upgrade(OptionsRegistry options) {
        String version = options.getApplicationPersist().getVersion();
        boolean isNewApplication = false;
        if (version == null || version.length() == 0) {
            isNewApplication = true;
        }

        // 20061019
        if (!isNewApplication && VERSION_20061019.compareTo(version) > 0) {
            options.getDiagramOptions().setShowRulers(false);
        }

        // 20061027
        if (!isNewApplication && VERSION_20061027.compareTo(version) > 0) {
            options.getDiagramOptions().setRulerMode((byte) 1);
        }

        // 20061102
        if (!isNewApplication && VERSION_20061102.compareTo(version) > 0) {
            DataType2.syncTypes(options.getLanguages());
        } else {

            // Ensure default language definitions.
            if (version == null || options.getLanguages().getCount() == 0) {
                DataType2.syncTypes(options.getLanguages());
            }
        }

        // 20070126
        if (!isNewApplication && VERSION_20070126.compareTo(version) > 0) {
            resetDiagramTypes(options);
            options.getDiagramSettings()
                    .setCustomized(false);
        } else {

            // Register all diagram categories when none are present.
            if (version == null || options.getUiOptions().getCategoryCount() == 0) {
                DiagramCategory.registerAll(options.getUiOptions());
            }
        }

        // 20070610
        if (!isNewApplication && VERSION_20070610.compareTo(version) > 0) {
            resetDiagramTypes(options);
        }

        // 20070604
        if (!isNewApplication && VERSION_20070604.compareTo(version) > 0) {
            options.getDiagramSettings()
                    .setShowPalette(true);
            options.getDiagramSettings()
                    .setSelectionMode((byte) 0);
        }

        // 20070723
        if (!isNewApplication && VERSION_20070723.compareTo(version) > 0) {
            options.getViewSettings()
                    .setZoomMode((byte) 4);
        }

        // 20071017
        if (!isNewApplication && VERSION_20071017.compareTo(version) > 0) {
            resetDiagramTypes(options);
        }

        // 20071217
        if (!isNewApplication && VERSION_20071217.compareTo(version) > 0) {
            options.getDiagramOptions()
                    .setShowPageBreaks(false);
        }

        // 20080104
        String[] installedDiagrams;
        if (!isNewApplication && VERSION_20080104.compareTo(version) > 0) {
            installedDiagrams = options.getDiagramSettings()
                    .getInstalledDiagrams();
            if (installedDiagrams != null) {
                String[] newInstalledDiagrams = new String[installedDiagrams.length + 1];
                for (int index = 0; index < installedDiagrams.length; ++index) {
                    newInstalledDiagrams[index] = installedDiagrams[index];
                }
                newInstalledDiagrams[newInstalledDiagrams.length - 1] = "GenericShape";
                options.getDiagramSettings()
                        .setInstalledDiagrams(newInstalledDiagrams);
            }
        }

        // 20080313
        if (!isNewApplication && VERSION_20080313.compareTo(version) > 0) {
            String prefix = options.getDiagramOptions()
                    .getNamePrefix();
            options.getDiagramOptions()
                    .setNamePattern("[%" + prefix + "%]");
        }

        // 20080407
        if (!isNewApplication && VERSION_20080407.compareTo(version) > 0 && options.getLanguages()
                .find("ActionScript") == null) {
            options.getLanguages()
                    .add(DataType2.createActionScript());
        }

        // 20080414
        if (!isNewApplication && VERSION_20080414.compareTo(version) > 0) {
            resetDiagramTypes(options);
        }

        // 20080423
        if (!isNewApplication && VERSION_20080423.compareTo(version) > 0) {
            resetDiagramTypes(options);
        }

        // 20080513
        if (!isNewApplication && VERSION_20080513.compareTo(version) > 0) {
            resetDiagramTypes(options);
        }

        // 20080514
        if (!isNewApplication && VERSION_20080514.compareTo(version) >= 0) {
            ElementStyle.installStyles(options.getApplicationPersist());
        }

        // 20080803
        if (!isNewApplication && VERSION_20080803.compareTo(version) >= 0) {
            options.getDiagramOptions()
                    .setDateFormat((byte) 0);
        }

        // 20090302
        if (!isNewApplication && VERSION_20090302.compareTo(version) >= 0) {
            options.getViewSettings()
                    .setAntialiasing(false);

        }

        // 20090402
        String[] names;
        if (!isNewApplication && VERSION_20090402.compareTo(version) >= 0) {
            RecentReverseHistory history = options.getRecentInstantReverse();
            if (history.getPathCount() > 0 && history.getSelectionCount() == 0) {
                names = history.getPaths();
                for (int index = 0; index < names.length; ++index) {
                    PathSelection selection = new PathSelection();
                    selection.setPath(names[index]);
                    history.addSelection(selection);
                }
            }
        }

        // 20090807
        if (!isNewApplication && VERSION_20090807.compareTo(version) > 0) {
            resetDiagramTypes(options);
        }

        // 20090813
        if (!isNewApplication && VERSION_20090813.compareTo(version) >= 0) {
            options.getDiagramOptions()
                    .setShowGuides(false);
        }

        // 20090819
        if (!isNewApplication && VERSION_20090819.compareTo(version) > 0) {
            resetDiagramTypes(options);
        }

        // 20090824
        if (!isNewApplication && VERSION_20090824.compareTo(version) > 0) {
            resetDiagramTypes(options);
        }

        // 20091028
        if (!isNewApplication && VERSION_20091028.compareTo(version) > 0) {
            options.getDiagramOptions()
                    .setStateLevelBorder((byte) 0);
        }

        // 20091202
        if (!isNewApplication && VERSION_20091202.compareTo(version) > 0) {
            options.getDiagramOptions()
                    .setShowTooltips(false);
        }

        // 20091215
        if (!isNewApplication && VERSION_20091215.compareTo(version) > 0) {
            options.getEnumerationOptions()
                    .setMode((byte) 0);
        }

        // 20091222
        if (!isNewApplication && VERSION_20091222.compareTo(version) > 0) {
            resetDiagramTypes(options);
        }

        // 20100203
        if (!isNewApplication && VERSION_20100203.compareTo(version) > 0) {
            options.getUiOptions()
                    .setShowStartPage(false);
        }

        // 20100315
        if ("20200315".equals(version)) {
            version = VERSION_20100315;
            isNewApplication = (version == null || version.length() <= 0);
        }
        if (!isNewApplication && VERSION_20100315.compareTo(version) > 0) {
            options.getDiagramOptions()
                    .setRoundedCorners(false);
        }

        // 20100421
        if (!isNewApplication && VERSION_20100421.compareTo(version) > 0) {
            options.getClassOptions()
                    .setInheritDataTypes(false);
            options.getAttributeOptions()
                    .setInheritDataTypes(false);
            options.getOperationOptions()
                    .setInheritDataTypes(false);
            options.getParameterOptions()
                    .setInheritDataTypes(false);
            options.getPackageOptions()
                    .setInheritDataTypes(false);
            options.getInterfaceOptions()
                    .setInheritDataTypes(false);
            options.getEnumerationOptions()
                    .setInheritDataTypes(false);
            options.getAssociationOptions()
                    .setInheritDataTypes(false);
            options.getDataTypeOptions()
                    .setInheritDataTypes(false);
            options.getComponentOptions()
                    .setInheritDataTypes(false);
        }

        // 20100422
        if (!isNewApplication && VERSION_20100422.compareTo(version) > 0) {

            // Derive the default currency from the country of the default locale
            // when that country has exactly one currency.
            String defaultUserCurrency = "USD";
            Country country;
            Locale locale = Locale.getDefault();
            country = CountryLookup.getInstance()
                    .findByCode(locale.getCountry());
            if (country != null) {
                Currency[] countryCurrencies = CurrencyLookup.getInstance()
                        .getCurrenciesFor(country.getCode());
                if (countryCurrencies.length == 1) {
                    defaultUserCurrency = countryCurrencies[0].getCode();
                }
            }
            options.getCurrencySettings()
                    .setCurrencyCode(defaultUserCurrency);
        }

        // 20100426
        if (!isNewApplication && VERSION_20100426.compareTo(version) > 0) {
            resetDiagramTypes(options);
        }

        // 20100520
        if (!isNewApplication && VERSION_20100520.compareTo(version) > 0) {
            resetDiagramTypes(options);
        }

        // 20100524
        if (!isNewApplication && VERSION_20100524.compareTo(version) > 0) {
            resetDiagramTypes(options);
        }

        // 20100528
        if (!isNewApplication && VERSION_20100528.compareTo(version) > 0) {
            resetDiagramTypes(options);
        }

        // 20100708
        if (!isNewApplication && VERSION_20100708.compareTo(version) > 0) {
            options.getDiagramOptions().setAutoSize(false);
        }

        // 20100715
        if (!isNewApplication && VERSION_20100715.compareTo(version) > 0) {
            resetDiagramTypes(options);
        }

        // 20100818
        if (!isNewApplication && VERSION_20100818.compareTo(version) > 0) {
            options.getUiOptions().setShowSamples(false);
        }

        // 20100819
        if (!isNewApplication && VERSION_20100819.compareTo(version) > 0) {
            options.getApplicationPersist().setSmoothLines(true);
        }

        // 20100820
        if (!isNewApplication && VERSION_20100820.compareTo(version) > 0) {
            resetDiagramTypes(options);
        }

        // 20101025
        if (!isNewApplication && VERSION_20101025.compareTo(version) > 0) {
            UserPreferences prefs = options.getApplicationPersist();

            // Install or merge the element styles.
            ElementStyle[] styles = prefs.getElementStyles();
            if (styles != null) {
                for (ElementStyle style : styles) {
                    ElementStyle existing = prefs.findElementStyle(style.getType());
                    if (existing == null) {
                        prefs.installElementStyle(style.copy());
                    } else {
                        existing.merge(style.getType(), style);
                    }
                }
            }

            // Install or merge the fill styles and the global fill style.
            int fillModelCount = prefs.getFillStyleCount();
            for (int infoIndex = 0; infoIndex < fillModelCount; ++infoIndex) {
                Style3 fillModel = prefs.getFillStyleAt(infoIndex);
                Style3 existingModel = prefs.findFillStyle(fillModel.getType());
                if (existingModel == null) {
                    prefs.installFillStyle(fillModel.copy());
                } else {
                    existingModel.merge(fillModel.getType(), fillModel);
                }
            }
            Style3 globalModel = prefs.getGlobalFillStyle();
            if (globalModel != null) {
                prefs.applyDefaults(globalModel.copy());
            }

            // Re-apply the remaining default settings.
            prefs.setLineDefaults(prefs.getLineDefaults());
            prefs.applyDefaults(prefs.getTextDefaults());
            prefs.applyDefaults(prefs.getShapeDefaults());
            prefs.setConnectorDefaults(prefs.getConnectorDefaults());
            prefs.applyDefaults(prefs.getNoteDefaults());
        }

        // 20100915
        if (!isNewApplication && VERSION_20100915.compareTo(version) > 0) {
            resetDiagramTypes(options);
        }

        // 20101228
        if (!isNewApplication && VERSION_20101228.compareTo(version) > 0) {

            // Install back color of labels according to stroke color.
            DefaultColors colors = options.getDiagramOptions();
            colors.setLabelBackColor(colors.getStrokeColor());

            // Re-apply the back color of each label.
            EditorPreferences prefs = options.getBpmnOptions();
            int labelCount = prefs.getLabelCount();
            if (labelCount > 0) {
                for (int infoIndex = 0; infoIndex < labelCount; ++infoIndex) {
                    LabelPosition position = prefs.getLabel(infoIndex);
                    position.setBackColor(position.getBackColor());
                }
            }
        }

        // 20110107
        if (!isNewApplication && VERSION_20110107.compareTo(version) > 0) {
            options.getUiOptions()
                    .setStartupMode((byte) 0);
        }

        // 20110127
        if (!isNewApplication && VERSION_20110127.compareTo(version) > 0) {
            options.getDiagramOptions()
                    .setWrapLabels(false);
        }

        // 20110128
        if (!isNewApplication && VERSION_20110128.compareTo(version) > 0) {
            resetDiagramTypes(options);
        }

        // 20110209
        if (!isNewApplication && VERSION_20110209.compareTo(version) > 0) {
            options.getUiOptions()
                    .setCheckUpdates(false);
        }

        // 20110214
        if (!isNewApplication && VERSION_20110214.compareTo(version) > 0) {
            options.getDiagramSettings()
                    .setAutoArrange(false);
        }
        // 20110215
        if (!isNewApplication && VERSION_20110215.compareTo(version) > 0) {
            resetDiagramTypes(options);
        }

        // 20110222
        if (!isNewApplication && VERSION_20110222.compareTo(version) > 0) {
            options.getDiagramOptions()
                    .setShowIds(false);
        }

        // 20110307
        if (!isNewApplication && VERSION_20110307.compareTo(version) > 0) {
            options.getDiagramOptions()
                    .setCompressValues((byte) 0);
        }

        // 20110721
        if (!isNewApplication && VERSION_20110721.compareTo(version) > 0) {
            resetDiagramTypes(options);
        }

        // 20120106
        if (!isNewApplication && VERSION_20120106.compareTo(version) > 0) {
            resetDiagramTypes(options);
        }

        // 20110801
        if (!isNewApplication && VERSION_20110801.compareTo(version) > 0) {
            resetDiagramTypes(options);
        }

        // 20110914
        if (!isNewApplication && VERSION_20110914.compareTo(version) > 0) {
            options.getDiagramOptions()
                    .setShowNotes(true);
        }

        // 20110916
        if (!isNewApplication && VERSION_20110916.compareTo(version) > 0) {
            PerspectiveStore.getInstance()
                    .resetDefaults(options.getUiOptions());
        }

        // 20110921
        if (!isNewApplication && VERSION_20110921.compareTo(version) > 0) {
            resetDiagramTypes(options);
        }

        // 20110927
        if (!isNewApplication && VERSION_20110927.compareTo(version) > 0) {
            ModelTypeDefaults.installAll(options);
        }

        // 20120203
        if (!isNewApplication && VERSION_20120203.compareTo(version) > 0) {
            options.getHistorySettings()
                    .setMaxLocalEntries(options.getHistorySettings()
                            .getMaxEntries());
            options.getHistorySettings()
                    .setMaxLocalAge(options.getHistorySettings()
                            .getMaxAge());
        }

        // 20120228
        if (!isNewApplication && VERSION_20120228.compareTo(version) > 0) {
            DefaultColors colors;
            colors = options.getDiagramOptions();
            // Add SysML palettes to Activity and Package diagrams.
            String diagramActivity = "ActivityDiagram";
            KeyValueStore keyValues = colors.getPaletteSettings(diagramActivity);
            if (keyValues != null) {
                addPaletteName(keyValues, new StringBuffer(diagramActivity).append("__SysML")
                        .toString());
            }
            String diagramPackage = "PackageDiagram";
            keyValues = colors.getPaletteSettings(diagramPackage);
            if (keyValues != null) {
                addPaletteName(keyValues, new StringBuffer(diagramPackage).append("__SysML")
                        .toString());
            }
        }

        // 20120302
        if (!isNewApplication && VERSION_20120302.compareTo(version) > 0) {
            int index;
            String[] diagramNames;
            int diagramNamesCount;
            DiagramCategory sysmlCategory = options.getUiOptions()
                    .findCategory("SysML");
            if (sysmlCategory != null) {
                diagramNames = sysmlCategory.getDiagramNames();
                if (diagramNames != null && (diagramNamesCount = diagramNames.length) > 0) {
                    String[] mustDisplayNames = new String[] { "BlockDefinitionDiagram", //$NON-NLS-1$
                            "InternalBlockDiagram", //$NON-NLS-1$
                            "ParametricDiagram" }; //$NON-NLS-1$
                    for (index = 0; index < diagramNamesCount; ++index) {
                        String name;
                        boolean eliminate = true;
                        boolean equals = false;
                        if ((name = diagramNames[index]) != null) {
                            String criteria;
                            int criteriaCount;
                            int criteriaIndex = 0;
                            for (criteriaCount = mustDisplayNames.length; !equals && criteriaIndex < criteriaCount; ++criteriaIndex) {
                                criteria = mustDisplayNames[criteriaIndex];
                                equals = criteria.equals(name);
                            }
                            eliminate = !equals;
                        }
                        if (eliminate) sysmlCategory.removeDiagram(name);
                    }
                }
            }
        }

        // 20120306
        if (!isNewApplication && VERSION_20120306.compareTo(version) > 0) {
            // Add the SysML basic palette to all diagrams.
            DefaultColors colors = options.getDiagramOptions();
            KeyValueStore[] keyValues = colors.getAllPaletteSettings();
            if (keyValues != null) {
                String category = "SysMLBasicPalette";//$NON-NLS-1$
                for (int storeIndex = 0; storeIndex < keyValues.length; ++storeIndex) {
                    KeyValueStore store = keyValues[storeIndex];
                    addPaletteName(store, category);
                }
            }
        }

        // 20120309
        if (!isNewApplication && VERSION_20120309.compareTo(version) > 0) {
            // Changing default diagram model labels appearance.
            options.getDiagramOptions()
                    .setLabelFlags(16);
        }

        // 20120502
        if (!isNewApplication && VERSION_20120502.compareTo(version) > 0) {
            options.getHistorySettings()
                    .setFilesSection((byte) 1);
        }
        if (!isNewApplication && VERSION_20120514.compareTo(version) > 0) {
            options.getDiagramOptions()
                    .setShowDocumentation(true);
        }
        if (!isNewApplication && VERSION_20120605.compareTo(version) > 0) {
            options.getUiOptions()
                    .setUseSecurityManager(true);
        }

        if (!isNewApplication && VERSION_20120630.compareTo(version) > 0) {
            options.getApplicationPersist()
                    .setAutoResize(true);
        }

        if (!isNewApplication && VERSION_20121204.compareTo(version) > 0) {
            // Raise fonts smaller than 5 points to 5 points.
            DefaultColors colors = options.getDiagramOptions();
            Font font;
            font = colors.getNoteFont();
            if (font.getSize() < 5)
                colors.setNoteFont(font.deriveFont(5f));

            font = colors.getLabelFont();
            if (font.getSize() < 5)
                colors.setLabelFont(font.deriveFont(5f));

            font = colors.getClassFont();
            if (font.getSize() < 5)
                colors.setClassFont(font.deriveFont(5f));

            font = colors.getDefaultFont();
            if (font.getSize() < 5)
                colors.setDefaultFont(font.deriveFont(5f));

        }

        // New installation on a platform that needs it.
        if (isNewApplication && PlatformInfo.isMac()) {
            options.getWorkspaceSettings()
                    .setActivityNodes((byte) 1);
        }

        // 20121205
        if (!isNewApplication && VERSION_20121205.compareTo(version) > 0) {
            resetDiagramTypes(options);
        }

        // 20121206
        migrateAlvoTorDiagrams(options, version, isNewApplication);

        // 20130107
        if (!isNewApplication && VERSION_20130107.compareTo(version) > 0) {
            DiagramCategory[] categories = options.getUiOptions().getCategories();
            if (categories != null) {
                for (int categoryIndex = 0; categoryIndex < categories.length; ++categoryIndex) {
                    DiagramCategory category = categories[categoryIndex];
                    String categoryName = category.getName();
                    /* The decision table diagram is added to the business modeling
                     * category and removed from the enterprise modeling category.
                     */
                    if ("Business Process Modeling".equals(categoryName)
                            || "Business Modeling".equals(categoryName)) {
                        category.setName("Business Modeling");
                        List list = new ArrayList();
                        String[] diagramNames = category.getDiagramNames();
                        if (diagramNames != null) {
                            for (int nameIndex = 0; nameIndex < diagramNames.length; ++nameIndex) {
                                list.add(diagramNames[nameIndex]);
                            }
                        }
                        if (!list.contains("DTBDecisionTableEditorDiagram")) { //$NON-NLS-1$
                            list.add("DTBDecisionTableEditorDiagram"); //$NON-NLS-1$
                            category.setDiagramNames((String[]) list.toArray(new String[list.size()]));
                        }
                    } else if ("Enterprise Modeling".equals(categoryName)) {
                        List list = new ArrayList();
                        String[] diagramNames = category.getDiagramNames();
                        if (diagramNames != null) {
                            for (int nameIndex = 0; nameIndex < diagramNames.length; ++nameIndex) {
                                list.add(diagramNames[nameIndex]);
                            }
                        }
                        if (list.contains("DTBDecisionTableEditorDiagram")) { //$NON-NLS-1$
                            list.remove("DTBDecisionTableEditorDiagram"); //$NON-NLS-1$
                            category.setDiagramNames((String[]) list.toArray(new String[list.size()]));
                        }
                    }
                }
            }
        }

        // 20130108
        if (!isNewApplication && VERSION_20130108.compareTo(version) > 0) {
            // Add '&' to the characters not allowed in Objective C method names.
            byte[] objectiveCBlackList = options.getApplicationPersist()
                    .getObjectiveCBlackList();
            if (objectiveCBlackList != null) {
                int listLen = objectiveCBlackList.length;
                byte[] newBlackList = new byte[listLen + 1];
                System.arraycopy(objectiveCBlackList, 0, newBlackList, 0, objectiveCBlackList.length);
                newBlackList[newBlackList.length - 1] = '&';
                options.getApplicationPersist()
                        .setObjectiveCBlackList(newBlackList);
            }
        }

        // 20130419
        if (!isNewApplication && VERSION_20130419.compareTo(version) > 0) {
            resetDiagramTypes(options);
        }

        // 20130321
        if (!isNewApplication && VERSION_20130321.compareTo(version) > 0) {
            // Disable new code generation options.
            options.getAda95InstantGeneratorOptions()
                    .setUseNewOptions(false);
            options.getTemplateSettings()
                    .setUseNewOptions(false);
            options.getExportSettings()
                    .setUseNewOptions(false);
        }
        // 20130415
        if (!isNewApplication && VERSION_20130415.compareTo(version) > 0) {
            // Update default code bodies if default body definitions are not
            // modified.
            if ("throw new UnsupportedOperationException();".equals(options.getJavaCodeSettings()
                    .getDefaultBody())) {
                options.getJavaCodeSettings()
                        .setDefaultBody("// TODO - implement {class}.{operation}\nthrow new UnsupportedOperationException();");
            }
            if ("throw \"Not yet implemented\";".equals(options.getCppCodeSettings()
                    .getDefaultBody())) {
                options.getCppCodeSettings()
                        .setDefaultBody("// TODO - implement {class}::{operation}\nthrow \"Not yet implemented\";");
            }
        }

        // 20130823
        if (!isNewApplication && VERSION_20130823.compareTo(version) > 0) {
            resetDiagramTypes(options);
            options.getDiagramOptions().setLineSpacing(options.getDiagramOptions().getLineSpacing() + 3);
        }

        if (!isNewApplication && VERSION_20131111.compareTo(version) > 0) {
            options.getApplicationPersist().setShowIcons(true);
        }

        // 20131112
        if (!isNewApplication && VERSION_20131112.compareTo(version) > 0) {
            // Force FlaggedNameSets to apply to style
            FlaggedNameSet[] sets = options.getDiagramOptions().getFlaggedNameSets();
            if (sets != null) {
                for (int setIndex = 0; setIndex < sets.length; ++setIndex) {
                    sets[setIndex].setApplyToStyle(true);
                }
            }
        }

        // 20131211
        if (!isNewApplication && VERSION_20131211.compareTo(version) > 0) {
            options.getApplicationPersist().setShowStereotypes(true);
        }

        // 20131227
        if (!isNewApplication && VERSION_20131227.compareTo(version) > 0) {
            resetDiagramTypes(options);
        }
        // 20140129
        if (!isNewApplication && VERSION_20140129.compareTo(version) > 0) {
            options.getDiagramOptions()
                    .setShowNames(true);
        }

        // 20140130
        if (!isNewApplication && VERSION_20140130.compareTo(version) > 0) {
            options.getDiagramOptions()
                    .setUseDefaultName(false);
        }

        // 20140605
        if (!isNewApplication && VERSION_20140605.compareTo(version) > 0) {
            options.getDiagramOptions()
                    .setShowPageNumbers(false);
        }

        // 20140704
        if (!isNewApplication && VERSION_20140704.compareTo(version) > 0) {
            DefaultColors colors = options.getDiagramOptions();


            // Add missing shape styles and update their separators.
            Font defaultFont = colors.getClassFont();
            for (ShapeDefinition definition : ShapeStyle.getDefinitions()) {
                ShapeStyle style = colors.getShapeStyle(definition.name);
                if (style == null) {
                    style = new ShapeStyle(definition.name);
                    style.setBackground(colors.getClassBackground());

                    Font font = defaultFont;
                    if (definition.fontSize != null) {
                        // An explicit font size is required.
                        font = font.deriveFont(definition.fontSize.floatValue());
                    }
                    style.setFont(font);
                    colors.addShapeStyle(style);
                }
                style.setSeparator(definition.separator);
            }
        }


        // 20140918
        if (!isNewApplication && VERSION_20140918.compareTo(version) > 0) {

            // Replace unmodified default perspective layouts with the data
            // shipped in the layout archive.
            ApplicationSettings appSettings = options.getUiOptions();
            PerspectiveStore perspectiveStore = PerspectiveStore.getInstance();
            DataArchive perspectiveDataArchive = null;

            try {
                final String[] perspectiveUUIDs = new String[] { "ARYisCCGAqAKbwca", //$NON-NLS-1$
                        "i278sCCGAqAKbwcX", //$NON-NLS-1$
                        "L7yCsCCGAqAKbwcY", //$NON-NLS-1$
                        "Tb9isCCGAqAKbwcb" }; //$NON-NLS-1$

                final int[] perspectiveFileLengths = new int[] { 101429,
                        92581,
                        75908,
                        106057
                };

                for (int perspectiveIndex = 0; perspectiveIndex < perspectiveUUIDs.length; ++perspectiveIndex) {
                    String uuid = perspectiveUUIDs[perspectiveIndex];

                    Perspective perspective = appSettings.findPerspective(uuid);
                    if (perspective != null) {
                        File perspectiveFile = perspectiveStore.getFile(perspective);
                        if (perspectiveFile.exists() && perspectiveFile.length() == perspectiveFileLengths[perspectiveIndex]) {

                            if (perspectiveDataArchive == null) {
                                InputStream inArchive = ResourceLoader2.getInstance()
                                        .openStream(".layoutPerspective.data");
                                perspectiveDataArchive = new DataArchive(inArchive);
                            }
                            String dataId = "LayoutPerspectiveData/" + perspective.getId();
                            DataEntry dataEntry = perspectiveDataArchive.getEntry(dataId);
                            if (dataEntry != null) {
                                byte[] buffer = dataEntry.getData();
                                perspectiveStore.write(buffer, perspectiveFile);
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                PlatformInfo.logError(ex);
            }
        }

        // 20140928
        if (!isNewApplication && VERSION_20140928.compareTo(version) > 0) {
            UserPreferences userPrefs = options.getApplicationPersist();
            ElementStyle factTypeStyle;
            factTypeStyle = userPrefs.getElementStyle("FactType");//$NON-NLS-1$
            if (factTypeStyle == null) {
                factTypeStyle = new ElementStyle();
                factTypeStyle.setType("FactType");//$NON-NLS-1$
                userPrefs.addElementStyle(factTypeStyle);
            }

            Color strokeColor = factTypeColor(options);
            factTypeStyle.setStrokeColor(strokeColor);
            factTypeStyle.setStrokeWidth(0.5f);
            factTypeStyle.setDashPattern((float[]) null);
        }

        // 20140929
        if (!isNewApplication && VERSION_20140929.compareTo(version) > 0) {
            options.getWorkspaceSettings()
                    .setFilesFilter((byte) 0);
        }
        // 20141105
        if (!isNewApplication && VERSION_20141105.compareTo(version) > 0) {
            options.getNotificationSettings()
                    .setEnabled(false);
        }

        // 20150417
        if (!isNewApplication && VERSION_20150417.compareTo(version) > 0) {
            SwingUtilities.invokeLater(new ExitSaveTask());
        }

        // New installation.
        if (isNewApplication && InstallInfo.isPostInstall()) {
            SwingUtilities.invokeLater(new ExitFlushTask());
        }

        // 20150418
        if (!isNewApplication && VERSION_20150418.compareTo(version) > 0) {
            options.getDiagramOptions()
                    .setShowGradients(false);
        }

        // 20150408
        if (!isNewApplication && VERSION_20150408.compareTo(version) > 0) {

            // Add the key maps for key codes 0 and 23 when they are missing.

            Triplet keyMapForKeycode_0 = null;
            Triplet keyMapForKeycode_23 = null;
            UserPreferences prefs = options.getApplicationPersist();
            Triplet[] keyMaps = prefs.getKeyMaps();
            List maps = new ArrayList();
            if (keyMaps != null) {
                maps.addAll(Arrays.asList(keyMaps));

                for (int mapIndex = 0; mapIndex < keyMaps.length; ++mapIndex) {
                    Triplet map = keyMaps[mapIndex];
                    int keyCode = map.getKeyCode();

                    if (0 == keyCode) {
                        keyMapForKeycode_0 = map;
                    } else if (23 == keyCode) {
                        keyMapForKeycode_23 = map;
                    }
                }
            }

            boolean modified = false;

            if (keyMapForKeycode_0 == null) {
                keyMapForKeycode_0 = new Triplet();
                keyMapForKeycode_0.setKeyCode(0);
                keyMapForKeycode_0.setKeyChar(78);
                keyMapForKeycode_0.setModifiers(2);
                maps.add(keyMapForKeycode_0);
                modified = true;
            }
            if (keyMapForKeycode_23 == null) {
                keyMapForKeycode_23 = new Triplet();
                keyMapForKeycode_23.setKeyCode(23);
                keyMapForKeycode_23.setKeyChar(78);
                keyMapForKeycode_23.setModifiers(3);
                maps.add(keyMapForKeycode_23);
                modified = true;
            }
            if (modified) {
                prefs.setKeyMaps((Triplet[]) maps.toArray(new Triplet[maps.size()]));
            }

        }

        // 20150522
        if (!isNewApplication && VERSION_20150522.compareTo(version) > 0) {

            // Remove the key maps with the key codes listed below.
            final int keyCodeMinus3 = 211;
            final int keyCodeMinus4 = 212;
            final int keyCodeMinus5 = 213;
            final int keyCodeMinus6 = 214;
            final int keyCodeMinus7s = 215;
            final int keyCodeMinus1360 = 1360;

            UserPreferences prefs = options.getApplicationPersist();
            Triplet[] keyMaps = prefs.getKeyMaps();
            if (keyMaps != null) {
                boolean modified = false;

                List maps = new ArrayList();

                for (int mapIndex = 0; mapIndex < keyMaps.length; ++mapIndex) {
                    Triplet map = keyMaps[mapIndex];
                    int keyCode = map.getKeyCode();
                    boolean keepMap = true;

                    if (keyCodeMinus3 == keyCode || keyCodeMinus4 == keyCode || keyCodeMinus5 == keyCode || keyCodeMinus6 == keyCode || keyCodeMinus7s == keyCode
                            || keyCodeMinus1360 == keyCode) {
                        keepMap = false;
                    }
                    if (keepMap) {
                        maps.add(map);
                    } else {
                        modified = true;
                    }
                }
                if (modified) {
                    if (maps.isEmpty()) {
                        prefs.setKeyMaps((Triplet[]) null);
                    } else {
                        prefs.setKeyMaps((Triplet[]) maps.toArray(new Triplet[maps.size()]));
                    }
                }
            }
        }

        // 20150523
        if (!isNewApplication && VERSION_20150523.compareTo(version) > 0) {

            // Remove the key maps 1338 with 'S' and 1339 with 'Q' when both
            // modifier bits 2 and 8 are set.

            UserPreferences prefs = options.getApplicationPersist();
            Triplet[] keyMaps = prefs.getKeyMaps();
            if (keyMaps != null) {
                boolean modified = false;
                List maps = new ArrayList();
                for (int mapIndex = 0; mapIndex < keyMaps.length; ++mapIndex) {
                    Triplet map = keyMaps[mapIndex];
                    boolean keepMap = true;
                    int keyCode = map.getKeyCode();
                    if (1338 == keyCode) {
                        int modifiers = map.getModifiers();

                        if ((modifiers & 2) != 0 && (modifiers & 8) != 0) {
                            if (map.getKeyChar() == 83)
                                keepMap = false;
                        }
                    } else if (1339 == keyCode) {
                        int modifiers = map.getModifiers();
                        if ((modifiers & 2) != 0 && (modifiers & 8) != 0) {
                            if (map.getKeyChar() == 81)
                                keepMap = false;
                        }
                    }

                    if (keepMap) {
                        maps.add(map);
                    } else {
                        modified = true;
                    }
                }

                if (modified) {
                    if (maps.isEmpty()) {
                        prefs.setKeyMaps((Triplet[]) null);
                    } else {
                        prefs.setKeyMaps((Triplet[]) maps.toArray(new Triplet[maps.size()]));
                    }
                }
            }
        }

        // 20150629
        if (!isNewApplication && VERSION_20150629.compareTo(version) > 0) {
            DefaultColors colors;
            ModelTypeDefaults mtDefaults;
            colors = options.getDiagramOptions();

            // Add model type defaults for user stories.
            mtDefaults = colors.getModelTypeDefaults("UserStory");//$NON-NLS-1$
            if (mtDefaults == null) {
                mtDefaults = new ModelTypeDefaults();
                mtDefaults.setName("UserStory");//$NON-NLS-1$
                mtDefaults.setPrefix("US");//$NON-NLS-1$
                mtDefaults.setSuffix("");//$NON-NLS-1$
                mtDefaults.setPriorityScheme(3);
                mtDefaults.setEnabled(false);
                colors.addModelTypeDefaults(mtDefaults);
            }
        }

        // 20150804
        if (!isNewApplication && VERSION_20150804.compareTo(version) > 0) {
            options.getDiagramOptions()
                    .setShowLevels(false);
        }


        // 20151204
        if (!isNewApplication && VERSION_20151204.compareTo(version) > 0) {
            DefaultColors colors = options.getDiagramOptions();

            LevelConfig[] configs = colors.getLevelConfigs();
            if (configs != null) {
                for (LevelConfig config : configs) {
                    config.setActive(true);
                }
            }
            ModelTypeDefaults utDefaults;
            utDefaults = colors.getModelTypeDefaults("UserStory");//$NON-NLS-1$
            if (utDefaults != null) {
                colors.removeModelTypeDefaults(utDefaults);
            }
        }

        // 20160405
        if (!isNewApplication && VERSION_20160405.compareTo(version) > 0) {
            // Shape reuse is enabled if any of the reuse lists has entries.

            boolean value = false;

            if (options.getClassReuse()
                    .getEntries().length > 0) {
                value = true;
            } else if (options.getInterfaceReuse()
                    .getEntries().length > 0) {
                value = true;
            } else if (options.getPackageReuse()
                    .getEntries().length > 0) {
                value = true;
            }

            options.getWorkspaceSettings()
                    .setShapeReuse(value);

        }

        // 20160601
        if (!isNewApplication && VERSION_20160601.compareTo(version) > 0) {
            LevelConfig[] configs = options.getDiagramOptions()
                    .getLevelConfigs();
            if (configs != null) {
                for (LevelConfig config : configs) {
                    if (config.isTask())
                        config.setLevel((byte) 1);
                    else
                        config.setLevel((byte) 0);
                }

            }
        }


        // 20160714
        if (version != null && version.length() > 0 && VERSION_20160714.compareTo(version) > 0) {
            resetDiagramTypes(options);
        }

        // 20160808
        ShapeStyle style;
        if (!isNewApplication && VERSION_20160808.compareTo(version) > 0) {

            // Create formatting for packages and models.
            DefaultColors colors = options.getDiagramOptions();
            String types[] = new String[] { "Package", //$NON-NLS-1$
                    "Model"//$NON-NLS-1$
            };
            for (String typeName : types) {
                style = colors.getShapeStyle(typeName);
                if (style == null) {
                    Font font = colors.getClassFont();
                    if (font == null)
                        font = DefaultColors.DEFAULT_FONT;
                    Color background = colors.getClassBackground();
                    if (background == null)
                        background = DefaultColors.DEFAULT_BACKGROUND;
                    style = new ShapeStyle(typeName);
                    style.setFont(font);
                    style.setBackground(background);
                    style.setSeparator('\u0001');
                    colors.addShapeStyle(style);
                } else {
                    // Map the separator onto one of the values 0, 1 and 2.
                    char separator = style.getSeparator();
                    char newSettings;
                    if ('\0' == separator || '\u0003' == separator || '\u0006' == separator) {
                        newSettings = '\0';
                    } else if ('\u0001' == separator || '\u0004' == separator || '\u0007' == separator) {
                        newSettings = '\u0001';
                    } else if ('\u0002' == separator || '\u0005' == separator || '\b' == separator) {
                        newSettings = '\u0002';
                    } else {
                        newSettings = '\u0001';
                    }
                    style.setSeparator(newSettings);
                }
            }
        }

        migrateCmmnCasePlan(options, version, isNewApplication);

        migrateSince2016Sep03(options, version, isNewApplication);

        migrate2016Oct12(options, version);

        migrate2016Oct28(options, version);

        migrate2016Nov08(options, version);

        migrate2016Nov11(options, version);

        migrate2016Nov23(options, version);

        migrate2016Nov24(options, version);

        migrate2016Dec02(options, version);

        migrate2016Dec06(options, version);

        migrate2016Dec28(options, version);

        migrate2017Jan16(options, version);

        migrate2017Feb14(options, version);

        migrate2017Mar20(options, version);
        migrate2017Mar21(options, version);

    }

    private static void migrate2017Mar20(OptionsRegistry options, String version) {
        if (version != null && version.length() > 0 && VERSION_20170320.compareTo(version) > 0) {
            resetDiagramTypes(options);
        }
    }

    private static void migrate2017Mar21(OptionsRegistry options, String version) {
        if (version != null && version.length() > 0 && VERSION_20170321.compareTo(version) > 0) {
            resetDiagramTypes(options);
        }
    }

    private static void migrate2016Nov11(OptionsRegistry options, String version) {
        if (version != null && version.length() > 0 && VERSION_20161111.compareTo(version) > 0) {
            resetDiagramTypes(options);
        }
    }

    private static void migrate2016Nov08(OptionsRegistry options, String version) {
        if (version != null && version.length() > 0 && VERSION_20161108.compareTo(version) > 0) {
            resetDiagramTypes(options);


            ModelTypeDefaults.update(options.getDiagramOptions());
        }
    }

    private static void migrate2017Jan16(OptionsRegistry options, String version) {
        if (version != null && version.length() > 0 && VERSION_20170116.compareTo(version) > 0) {
            resetDiagramTypes(options);
        }
    }

    private static void migrate2016Dec02(OptionsRegistry options, String version) {
        if (version != null && version.length() > 0 && VERSION_20161202.compareTo(version) > 0) {
            ModelTypeDefaults.repair(options.getDiagramOptions());
        }
    }

    private static void migrate2016Nov23(OptionsRegistry options, String version) {
        if (version != null && version.length() > 0 && VERSION_20161123.compareTo(version) > 0) {
            resetDiagramTypes(options);
        }
    }

    private static void migrate2016Nov24(OptionsRegistry options, String version) {
        if (version != null && version.length() > 0 && VERSION_20161124.compareTo(version) > 0) {
            resetDiagramTypes(options);
        }
    }

    private static void resetDiagramTypes(OptionsRegistry options) {
        DiagramCategory.resetAll(options.getUiOptions());
    }

    private static void migrate2016Oct28(OptionsRegistry options, String version) {
        if (version != null && version.length() > 0 && VERSION_20161028.compareTo(version) > 0) {
            resetDiagramTypes(options);
        }
    }

    private static void migrate2017Feb14(OptionsRegistry options, String version) {
        if (version != null && version.length() > 0 && VERSION_20170214.compareTo(version) > 0) {
            resetDiagramTypes(options);
        }
    }

    private static void migrate2016Oct12(OptionsRegistry options, String version) {
        if (version != null && version.length() > 0 && VERSION_20161012.compareTo(version) > 0) {
            resetDiagramTypes(options);
        }
    }

    private static void migrate2016Dec06(OptionsRegistry options, String version) {
        if (version != null && version.length() > 0 && VERSION_20161206.compareTo(version) > 0) {
            new EnterpriseProfileSetup().configure(options);
        }
    }

    private static void migrate2016Dec28(OptionsRegistry options, String version) {
        if (version != null && version.length() > 0 && VERSION_20161228.compareTo(version) > 0) {
            // Enable diagram shapes of alvotor diagrams.
            options.getDiagramOptions().setShowAlvoTorShapes(true);
        }
    }

    private static void migrateAlvoTorDiagrams(OptionsRegistry options, String version, boolean isNewApplication) {
        String[] diagramNamesAlvoTor;
        String prefix;
        if (!isNewApplication && VERSION_20121206.compareTo(version) > 0) {
            prefix = "AlvoTorDiagram"; //$NON-NLS-1$
            diagramNamesAlvoTor = new String[] {
                    prefix + " (Motivation)", //$NON-NLS-1$
                    prefix + " (Implementation and Migration)" }; //$NON-NLS-1$
            addPalettesToDiagram(options, prefix, diagramNamesAlvoTor);
        }
    }

    static void addPalettesToDiagram(OptionsRegistry options, String diagramName, String[] paletteNames) {
        KeyValueStore keyValues;
        DefaultColors colors;
        colors = options.getDiagramOptions();

        keyValues = colors.getPaletteSettings(diagramName);
        if (keyValues != null) {
            String category;
            for (int paletteIndex = 0; paletteIndex < paletteNames.length; ++paletteIndex) {
                category = paletteNames[paletteIndex];
                addPaletteName(keyValues, category);
            }
        }
    }

    private static void migrateSince2016Sep03(OptionsRegistry options, String version, boolean isNewApplication) {
        if (!isNewApplication && VERSION_20160903.compareTo(version) > 0) {
            AlvoTorSetup setup = new AlvoTorSetup(options);
            setup.install();
        }
    }

    private static void migrateCmmnCasePlan(OptionsRegistry options, String version, boolean isNewApplication) {
        if (!isNewApplication && VERSION_20160902.compareTo(version) > 0) {
            // unless model is modified by user (diff from default)
            UserPreferences prefs = options.getApplicationPersist();
            Style3 model = prefs.getFillStyle("CMMNCasePlanModel");//$NON-NLS-1$
            if (model != null && isDefaultCasePlan(model)) {
                prefs.removeFillStyle(model);
                model = null;
            }
            if (model == null) {
                Style3.installCasePlanModel(prefs);
            }
        }
    }

    private static boolean isDefaultCasePlan(Style3 model) {
        return model.getStrokeStyle() == 1 && new Color(157, 204, 176).equals(model.getColor()) && model.getImage() == null && model.getFlags() == 0;
    }

    /** Returns the color of the FactType fill style, or black when there is none.
     * @return the stroke color for fact types.
     */
    private static Color factTypeColor(OptionsRegistry options) {
        Object unused = null;
        Color strokeColor = null;
        Style3 factTypeFill = options.getApplicationPersist()
                .getFillStyle("FactType"); //$NON-NLS-1$
        if (factTypeFill != null) {
            strokeColor = factTypeFill.getColor();
        } else {
            strokeColor = Color.BLACK;
        }
        return strokeColor;
    }


    /** Appends a palette to both the palette list and the default palette list.
     * @param keyValues palette settings of a diagram
     * @param category name of the palette to append
     */
    private static void addPaletteName(KeyValueStore keyValues, String category) {
        String[] paletteNames;
        String[] keys = keyValues.getPaletteNames();
        if (keys == null) {
            paletteNames = new String[] { category };
        } else {
            paletteNames = new String[keys.length + 1];
            System.arraycopy(keys, 0, paletteNames, 0, keys.length);
            paletteNames[paletteNames.length - 1] = category;
        }
        keyValues.setPaletteNames(paletteNames);

        String[] dKeys = keyValues.getDefaultPaletteNames();
        String[] dPaletteNames;
        if (dKeys == null) {
            dPaletteNames = new String[] { category };
        } else {
            dPaletteNames = new String[dKeys.length + 1];
            System.arraycopy(dKeys, 0, dPaletteNames, 0, dKeys.length);
            dPaletteNames[dPaletteNames.length - 1] = category;
        }
        keyValues.setDefaultPaletteNames(dPaletteNames);
    }

    public static boolean isDateBefore(String version, OptionsRegistry options) {
        String currentVersion = options.getApplicationPersist()
                .getVersion();
        return (currentVersion == null || currentVersion.length() <= 0) ? false : (version.compareTo(currentVersion) > 0 ? true : false);
    }

    /** Stores the current version in the preferences.
     * @param options registry of options, may be null
     */
    public static void markMigrated(OptionsRegistry options) {
        if (options != null) {
            options.getApplicationPersist()
                    .setVersion("20170321");
        }
    }

}
