/*
 * Holds 169 int identifiers for attribute resources, each a public static final field whose
 * trailing comment gives the qualified attribute name. The fields only store numbers: there are no
 * methods, no mutable state and no required call order. Every value shares the upper half 0x7f01,
 * and only the low 16 bits tell entries apart. Fields are listed alphabetically by name, not by
 * value, so neighbouring lines can hold values far apart and neighbouring values can sit many
 * lines apart.
 */
package de.timroes.android.listview;

public final class R$attr {
    /**
     * Because the listing is sorted by name, the values jump here: actionBarDivider is 0x7f0100d6
     * and actionBarItemBackground 0x7f0100d7, then actionBarPopupTheme drops back to 0x7f0100d0.
     * Code that needs these in numeric order has to sort them itself.
     */
    public static final int actionBarDivider = 0x7f0100d6; // de.timroes.android.listview:attr/actionBarDivider
    public static final int actionBarItemBackground = 0x7f0100d7; // de.timroes.android.listview:attr/actionBarItemBackground
    public static final int actionBarPopupTheme = 0x7f0100d0; // de.timroes.android.listview:attr/actionBarPopupTheme
    public static final int actionBarSize = 0x7f0100d5; // de.timroes.android.listview:attr/actionBarSize
    public static final int actionBarSplitStyle = 0x7f0100d2; // de.timroes.android.listview:attr/actionBarSplitStyle
    public static final int actionBarStyle = 0x7f0100d1; // de.timroes.android.listview:attr/actionBarStyle
    public static final int actionBarTabBarStyle = 0x7f0100cc; // de.timroes.android.listview:attr/actionBarTabBarStyle
    public static final int actionBarTabStyle = 0x7f0100cb; // de.timroes.android.listview:attr/actionBarTabStyle
    public static final int actionBarTabTextStyle = 0x7f0100cd; // de.timroes.android.listview:attr/actionBarTabTextStyle
    public static final int actionBarTheme = 0x7f0100d3; // de.timroes.android.listview:attr/actionBarTheme
    public static final int actionBarWidgetTheme = 0x7f0100d4; // de.timroes.android.listview:attr/actionBarWidgetTheme
    /**
     * Each field is a constant variable, so the compiler copies its value into every class that
     * reads it; 0x7f0100f0, low half 240 in decimal, is inlined into the readers of
     * actionButtonStyle, and a changed value here reaches them only after they are recompiled. The
     * same property lets these fields serve as switch case labels.
     */
    public static final int actionButtonStyle = 0x7f0100f0; // de.timroes.android.listview:attr/actionButtonStyle
    public static final int actionDropDownStyle = 0x7f0100ec; // de.timroes.android.listview:attr/actionDropDownStyle
    /**
     * showAsAction 0x0077, actionLayout 0x0078, actionViewClass 0x0079 and actionProviderClass
     * 0x007a are consecutive values, though the alphabetical listing puts the last two almost
     * twenty lines below this one and showAsAction much further down.
     */
    public static final int actionLayout = 0x7f010078; // de.timroes.android.listview:attr/actionLayout
    public static final int actionMenuTextAppearance = 0x7f0100d8; // de.timroes.android.listview:attr/actionMenuTextAppearance
    public static final int actionMenuTextColor = 0x7f0100d9; // de.timroes.android.listview:attr/actionMenuTextColor
    public static final int actionModeBackground = 0x7f0100dc; // de.timroes.android.listview:attr/actionModeBackground
    public static final int actionModeCloseButtonStyle = 0x7f0100db; // de.timroes.android.listview:attr/actionModeCloseButtonStyle
    /**
     * The actionMode drawable fields take 0x00de to 0x00e5 in the order Close, Cut, Copy, Paste,
     * SelectAll, Share, Find, WebSearch, which differs from the order in which they are listed.
     */
    public static final int actionModeCloseDrawable = 0x7f0100de; // de.timroes.android.listview:attr/actionModeCloseDrawable
    public static final int actionModeCopyDrawable = 0x7f0100e0; // de.timroes.android.listview:attr/actionModeCopyDrawable
    public static final int actionModeCutDrawable = 0x7f0100df; // de.timroes.android.listview:attr/actionModeCutDrawable
    public static final int actionModeFindDrawable = 0x7f0100e4; // de.timroes.android.listview:attr/actionModeFindDrawable
    public static final int actionModePasteDrawable = 0x7f0100e1; // de.timroes.android.listview:attr/actionModePasteDrawable
    public static final int actionModePopupWindowStyle = 0x7f0100e6; // de.timroes.android.listview:attr/actionModePopupWindowStyle
    public static final int actionModeSelectAllDrawable = 0x7f0100e2; // de.timroes.android.listview:attr/actionModeSelectAllDrawable
    public static final int actionModeShareDrawable = 0x7f0100e3; // de.timroes.android.listview:attr/actionModeShareDrawable
    public static final int actionModeSplitBackground = 0x7f0100dd; // de.timroes.android.listview:attr/actionModeSplitBackground
    public static final int actionModeStyle = 0x7f0100da; // de.timroes.android.listview:attr/actionModeStyle
    public static final int actionModeWebSearchDrawable = 0x7f0100e5; // de.timroes.android.listview:attr/actionModeWebSearchDrawable
    public static final int actionOverflowButtonStyle = 0x7f0100ce; // de.timroes.android.listview:attr/actionOverflowButtonStyle
    public static final int actionOverflowMenuStyle = 0x7f0100cf; // de.timroes.android.listview:attr/actionOverflowMenuStyle
    public static final int actionProviderClass = 0x7f01007a; // de.timroes.android.listview:attr/actionProviderClass
    public static final int actionViewClass = 0x7f010079; // de.timroes.android.listview:attr/actionViewClass
    public static final int activityChooserViewStyle = 0x7f0100f8; // de.timroes.android.listview:attr/activityChooserViewStyle
    /**
     * background, backgroundStacked and backgroundSplit hold 0x0026, 0x0027 and 0x0028;
     * alphabetically backgroundSplit comes first, so the listing inverts the value order of the
     * last two.
     */
    public static final int background = 0x7f010026; // de.timroes.android.listview:attr/background
    public static final int backgroundSplit = 0x7f010028; // de.timroes.android.listview:attr/backgroundSplit
    public static final int backgroundStacked = 0x7f010027; // de.timroes.android.listview:attr/backgroundStacked
    /**
     * barSize belongs to a consecutive block 0x0057 to 0x005e together with color, spinBars,
     * drawableSize, gapBetweenBars, topBottomBarArrowSize, middleBarArrowSize and thickness; the
     * names are spread across the alphabetic list but the values are adjacent.
     */
    public static final int barSize = 0x7f01005d; // de.timroes.android.listview:attr/barSize
    public static final int buttonBarButtonStyle = 0x7f0100f2; // de.timroes.android.listview:attr/buttonBarButtonStyle
    public static final int buttonBarStyle = 0x7f0100f1; // de.timroes.android.listview:attr/buttonBarStyle
    /**
     * closeIcon 0x00a1, goIcon 0x00a2 and searchIcon 0x00a3 are adjacent, but voiceIcon jumps to
     * 0x00a5 and commitIcon to 0x00a6; 0x00a4 belongs to no field in this class.
     */
    public static final int closeIcon = 0x7f0100a1; // de.timroes.android.listview:attr/closeIcon
    public static final int closeItemLayout = 0x7f010036; // de.timroes.android.listview:attr/closeItemLayout
    /**
     * maxButtonHeight 0x0131, collapseIcon 0x0132, collapseContentDescription 0x0133,
     * navigationIcon 0x0134 and navigationContentDescription 0x0135 are consecutive, so each icon
     * field's value is exactly one less than its matching content description field.
     */
    public static final int collapseContentDescription = 0x7f010133; // de.timroes.android.listview:attr/collapseContentDescription
    public static final int collapseIcon = 0x7f010132; // de.timroes.android.listview:attr/collapseIcon
    public static final int color = 0x7f010057; // de.timroes.android.listview:attr/color
    /**
     * The colour attributes run consecutively: colorPrimary 0x0110, colorPrimaryDark 0x0111,
     * colorAccent 0x0112, colorControlNormal 0x0113, colorControlActivated 0x0114,
     * colorControlHighlight 0x0115, colorButtonNormal 0x0116 and colorSwitchThumbNormal 0x0117.
     */
    public static final int colorAccent = 0x7f010112; // de.timroes.android.listview:attr/colorAccent
    public static final int colorButtonNormal = 0x7f010116; // de.timroes.android.listview:attr/colorButtonNormal
    public static final int colorControlActivated = 0x7f010114; // de.timroes.android.listview:attr/colorControlActivated
    public static final int colorControlHighlight = 0x7f010115; // de.timroes.android.listview:attr/colorControlHighlight
    public static final int colorControlNormal = 0x7f010113; // de.timroes.android.listview:attr/colorControlNormal
    public static final int colorPrimary = 0x7f010110; // de.timroes.android.listview:attr/colorPrimary
    public static final int colorPrimaryDark = 0x7f010111; // de.timroes.android.listview:attr/colorPrimaryDark
    public static final int colorSwitchThumbNormal = 0x7f010117; // de.timroes.android.listview:attr/colorSwitchThumbNormal
    public static final int commitIcon = 0x7f0100a6; // de.timroes.android.listview:attr/commitIcon
    /**
     * The four contentInset fields are consecutive by value but in the order Start 0x0030, End
     * 0x0031, Left 0x0032, Right 0x0033, not the alphabetical order in which they appear.
     */
    public static final int contentInsetEnd = 0x7f010031; // de.timroes.android.listview:attr/contentInsetEnd
    public static final int contentInsetLeft = 0x7f010032; // de.timroes.android.listview:attr/contentInsetLeft
    public static final int contentInsetRight = 0x7f010033; // de.timroes.android.listview:attr/contentInsetRight
    public static final int contentInsetStart = 0x7f010030; // de.timroes.android.listview:attr/contentInsetStart
    public static final int customNavigationLayout = 0x7f010029; // de.timroes.android.listview:attr/customNavigationLayout
    public static final int disableChildrenWhenDisabled = 0x7f0100b1; // de.timroes.android.listview:attr/disableChildrenWhenDisabled
    public static final int displayOptions = 0x7f01001f; // de.timroes.android.listview:attr/displayOptions
    public static final int divider = 0x7f010025; // de.timroes.android.listview:attr/divider
    public static final int dividerHorizontal = 0x7f0100f7; // de.timroes.android.listview:attr/dividerHorizontal
    public static final int dividerPadding = 0x7f010072; // de.timroes.android.listview:attr/dividerPadding
    public static final int dividerVertical = 0x7f0100f6; // de.timroes.android.listview:attr/dividerVertical
    public static final int drawableSize = 0x7f010059; // de.timroes.android.listview:attr/drawableSize
    /**
     * drawerArrowStyle has the lowest value in the class, low half 0x0000, and theme has the
     * highest, 0x0138; so the 169 fields fall within 313 possible low halves and many of those are
     * unused. Every value has top byte 0x7f, so each is a positive int and none can equal 0 or a
     * negative number.
     */
    public static final int drawerArrowStyle = 0x7f010000; // de.timroes.android.listview:attr/drawerArrowStyle
    public static final int dropDownListViewStyle = 0x7f010108; // de.timroes.android.listview:attr/dropDownListViewStyle
    public static final int dropdownListPreferredItemHeight = 0x7f0100ed; // de.timroes.android.listview:attr/dropdownListPreferredItemHeight
    public static final int editTextBackground = 0x7f0100fe; // de.timroes.android.listview:attr/editTextBackground
    public static final int editTextColor = 0x7f0100fd; // de.timroes.android.listview:attr/editTextColor
    public static final int elevation = 0x7f010034; // de.timroes.android.listview:attr/elevation
    public static final int expandActivityOverflowButtonDrawable = 0x7f010038; // de.timroes.android.listview:attr/expandActivityOverflowButtonDrawable
    public static final int gapBetweenBars = 0x7f01005a; // de.timroes.android.listview:attr/gapBetweenBars
    public static final int goIcon = 0x7f0100a2; // de.timroes.android.listview:attr/goIcon
    /**
     * height at 0x0001 and isLightTheme at 0x0002 follow drawerArrowStyle directly, so the three
     * lowest values belong to names scattered across the alphabet.
     */
    public static final int height = 0x7f010001; // de.timroes.android.listview:attr/height
    public static final int hideOnContentScroll = 0x7f01002f; // de.timroes.android.listview:attr/hideOnContentScroll
    public static final int homeAsUpIndicator = 0x7f0100ef; // de.timroes.android.listview:attr/homeAsUpIndicator
    public static final int homeLayout = 0x7f01002a; // de.timroes.android.listview:attr/homeLayout
    public static final int icon = 0x7f010023; // de.timroes.android.listview:attr/icon
    public static final int iconifiedByDefault = 0x7f01009e; // de.timroes.android.listview:attr/iconifiedByDefault
    public static final int indeterminateProgressStyle = 0x7f01002c; // de.timroes.android.listview:attr/indeterminateProgressStyle
    public static final int initialActivityCount = 0x7f010037; // de.timroes.android.listview:attr/initialActivityCount
    public static final int isLightTheme = 0x7f010002; // de.timroes.android.listview:attr/isLightTheme
    public static final int itemPadding = 0x7f01002e; // de.timroes.android.listview:attr/itemPadding
    public static final int layout = 0x7f01009d; // de.timroes.android.listview:attr/layout
    public static final int listChoiceBackgroundIndicator = 0x7f01010f; // de.timroes.android.listview:attr/listChoiceBackgroundIndicator
    public static final int listPopupWindowStyle = 0x7f010109; // de.timroes.android.listview:attr/listPopupWindowStyle
    /**
     * listPreferredItemHeight is 0x0103, then Small 0x0104 and Large 0x0105, while the listing
     * shows Large before Small; pair these by value, not by line order.
     */
    public static final int listPreferredItemHeight = 0x7f010103; // de.timroes.android.listview:attr/listPreferredItemHeight
    public static final int listPreferredItemHeightLarge = 0x7f010105; // de.timroes.android.listview:attr/listPreferredItemHeightLarge
    public static final int listPreferredItemHeightSmall = 0x7f010104; // de.timroes.android.listview:attr/listPreferredItemHeightSmall
    public static final int listPreferredItemPaddingLeft = 0x7f010106; // de.timroes.android.listview:attr/listPreferredItemPaddingLeft
    public static final int listPreferredItemPaddingRight = 0x7f010107; // de.timroes.android.listview:attr/listPreferredItemPaddingRight
    public static final int logo = 0x7f010024; // de.timroes.android.listview:attr/logo
    public static final int maxButtonHeight = 0x7f010131; // de.timroes.android.listview:attr/maxButtonHeight
    public static final int measureWithLargestChild = 0x7f010070; // de.timroes.android.listview:attr/measureWithLargestChild
    public static final int middleBarArrowSize = 0x7f01005c; // de.timroes.android.listview:attr/middleBarArrowSize
    public static final int navigationContentDescription = 0x7f010135; // de.timroes.android.listview:attr/navigationContentDescription
    public static final int navigationIcon = 0x7f010134; // de.timroes.android.listview:attr/navigationIcon
    public static final int navigationMode = 0x7f01001e; // de.timroes.android.listview:attr/navigationMode
    public static final int overlapAnchor = 0x7f01008e; // de.timroes.android.listview:attr/overlapAnchor
    /**
     * paddingStart at 0x0136 comes before paddingEnd at 0x0137 by value, the reverse of how the
     * two lines are listed.
     */
    public static final int paddingEnd = 0x7f010137; // de.timroes.android.listview:attr/paddingEnd
    public static final int paddingStart = 0x7f010136; // de.timroes.android.listview:attr/paddingStart
    public static final int panelBackground = 0x7f01010c; // de.timroes.android.listview:attr/panelBackground
    public static final int panelMenuListTheme = 0x7f01010e; // de.timroes.android.listview:attr/panelMenuListTheme
    public static final int panelMenuListWidth = 0x7f01010d; // de.timroes.android.listview:attr/panelMenuListWidth
    public static final int popupMenuStyle = 0x7f0100fb; // de.timroes.android.listview:attr/popupMenuStyle
    public static final int popupPromptView = 0x7f0100b0; // de.timroes.android.listview:attr/popupPromptView
    public static final int popupTheme = 0x7f010035; // de.timroes.android.listview:attr/popupTheme
    public static final int popupWindowStyle = 0x7f0100fc; // de.timroes.android.listview:attr/popupWindowStyle
    public static final int preserveIconSpacing = 0x7f01007b; // de.timroes.android.listview:attr/preserveIconSpacing
    public static final int progressBarPadding = 0x7f01002d; // de.timroes.android.listview:attr/progressBarPadding
    public static final int progressBarStyle = 0x7f01002b; // de.timroes.android.listview:attr/progressBarStyle
    /**
     * prompt 0x00ae, spinnerMode 0x00af, popupPromptView 0x00b0 and disableChildrenWhenDisabled
     * 0x00b1 form one run, while spinnerStyle sits at 0x0128, far from them.
     */
    public static final int prompt = 0x7f0100ae; // de.timroes.android.listview:attr/prompt
    public static final int queryBackground = 0x7f0100a8; // de.timroes.android.listview:attr/queryBackground
    public static final int queryHint = 0x7f01009f; // de.timroes.android.listview:attr/queryHint
    public static final int searchIcon = 0x7f0100a3; // de.timroes.android.listview:attr/searchIcon
    public static final int searchViewStyle = 0x7f010102; // de.timroes.android.listview:attr/searchViewStyle
    public static final int selectableItemBackground = 0x7f0100f3; // de.timroes.android.listview:attr/selectableItemBackground
    public static final int selectableItemBackgroundBorderless = 0x7f0100f4; // de.timroes.android.listview:attr/selectableItemBackgroundBorderless
    public static final int showAsAction = 0x7f010077; // de.timroes.android.listview:attr/showAsAction
    /**
     * measureWithLargestChild 0x0070, showDividers 0x0071 and dividerPadding 0x0072 are
     * consecutive values even though the alphabetical listing scatters them across the class.
     */
    public static final int showDividers = 0x7f010071; // de.timroes.android.listview:attr/showDividers
    public static final int showText = 0x7f0100c0; // de.timroes.android.listview:attr/showText
    public static final int spinBars = 0x7f010058; // de.timroes.android.listview:attr/spinBars
    public static final int spinnerDropDownItemStyle = 0x7f0100ee; // de.timroes.android.listview:attr/spinnerDropDownItemStyle
    public static final int spinnerMode = 0x7f0100af; // de.timroes.android.listview:attr/spinnerMode
    public static final int spinnerStyle = 0x7f010128; // de.timroes.android.listview:attr/spinnerStyle
    public static final int splitTrack = 0x7f0100bf; // de.timroes.android.listview:attr/splitTrack
    public static final int state_above_anchor = 0x7f01008f; // de.timroes.android.listview:attr/state_above_anchor
    public static final int submitBackground = 0x7f0100a9; // de.timroes.android.listview:attr/submitBackground
    public static final int subtitle = 0x7f010020; // de.timroes.android.listview:attr/subtitle
    public static final int subtitleTextAppearance = 0x7f01012b; // de.timroes.android.listview:attr/subtitleTextAppearance
    public static final int subtitleTextStyle = 0x7f010022; // de.timroes.android.listview:attr/subtitleTextStyle
    public static final int suggestionRowLayout = 0x7f0100a7; // de.timroes.android.listview:attr/suggestionRowLayout
    public static final int switchMinWidth = 0x7f0100bd; // de.timroes.android.listview:attr/switchMinWidth
    public static final int switchPadding = 0x7f0100be; // de.timroes.android.listview:attr/switchPadding
    public static final int switchStyle = 0x7f010129; // de.timroes.android.listview:attr/switchStyle
    public static final int switchTextAppearance = 0x7f0100bc; // de.timroes.android.listview:attr/switchTextAppearance
    /**
     * textAllCaps, 0x0042, has no neighbour within one value in this class: 0x0041 and 0x0043
     * belong to no field, unlike most fields here, which sit inside runs.
     */
    public static final int textAllCaps = 0x7f010042; // de.timroes.android.listview:attr/textAllCaps
    public static final int textAppearanceLargePopupMenu = 0x7f0100e7; // de.timroes.android.listview:attr/textAppearanceLargePopupMenu
    public static final int textAppearanceListItem = 0x7f01010a; // de.timroes.android.listview:attr/textAppearanceListItem
    public static final int textAppearanceListItemSmall = 0x7f01010b; // de.timroes.android.listview:attr/textAppearanceListItemSmall
    public static final int textAppearanceSearchResultSubtitle = 0x7f010100; // de.timroes.android.listview:attr/textAppearanceSearchResultSubtitle
    public static final int textAppearanceSearchResultTitle = 0x7f0100ff; // de.timroes.android.listview:attr/textAppearanceSearchResultTitle
    public static final int textAppearanceSmallPopupMenu = 0x7f0100e8; // de.timroes.android.listview:attr/textAppearanceSmallPopupMenu
    public static final int textColorSearchUrl = 0x7f010101; // de.timroes.android.listview:attr/textColorSearchUrl
    /**
     * theme holds the highest value in this class, 0x7f010138, that is low half 312 in decimal.
     */
    public static final int theme = 0x7f010138; // de.timroes.android.listview:attr/theme
    public static final int thickness = 0x7f01005e; // de.timroes.android.listview:attr/thickness
    public static final int thumbTextPadding = 0x7f0100bb; // de.timroes.android.listview:attr/thumbTextPadding
    /**
     * title at 0x7f01001d opens a run in which every low half from 0x001d up to 0x0038 belongs to
     * some field in this class, 28 values in all, including subtitle, icon, logo, divider,
     * background and elevation.
     */
    public static final int title = 0x7f01001d; // de.timroes.android.listview:attr/title
    /**
     * The titleMargin fields take 0x012c to 0x0130 in the order titleMargins, Start, End, Top,
     * Bottom; an offset from titleMargins finds Start at +1 and Bottom at +4 only for these exact
     * values.
     */
    public static final int titleMarginBottom = 0x7f010130; // de.timroes.android.listview:attr/titleMarginBottom
    public static final int titleMarginEnd = 0x7f01012e; // de.timroes.android.listview:attr/titleMarginEnd
    public static final int titleMarginStart = 0x7f01012d; // de.timroes.android.listview:attr/titleMarginStart
    public static final int titleMarginTop = 0x7f01012f; // de.timroes.android.listview:attr/titleMarginTop
    public static final int titleMargins = 0x7f01012c; // de.timroes.android.listview:attr/titleMargins
    public static final int titleTextAppearance = 0x7f01012a; // de.timroes.android.listview:attr/titleTextAppearance
    public static final int titleTextStyle = 0x7f010021; // de.timroes.android.listview:attr/titleTextStyle
    public static final int toolbarNavigationButtonStyle = 0x7f0100fa; // de.timroes.android.listview:attr/toolbarNavigationButtonStyle
    public static final int toolbarStyle = 0x7f0100f9; // de.timroes.android.listview:attr/toolbarStyle
    public static final int topBottomBarArrowSize = 0x7f01005b; // de.timroes.android.listview:attr/topBottomBarArrowSize
    public static final int track = 0x7f0100ba; // de.timroes.android.listview:attr/track
    public static final int voiceIcon = 0x7f0100a5; // de.timroes.android.listview:attr/voiceIcon
    /**
     * windowActionBar is 0x00c1 and windowActionBarOverlay 0x00c3; 0x00c2 between them belongs to
     * no field in this class, another gap to keep in mind before stepping through values.
     */
    public static final int windowActionBar = 0x7f0100c1; // de.timroes.android.listview:attr/windowActionBar
    public static final int windowActionBarOverlay = 0x7f0100c3; // de.timroes.android.listview:attr/windowActionBarOverlay
    public static final int windowActionModeOverlay = 0x7f0100c4; // de.timroes.android.listview:attr/windowActionModeOverlay
    /**
     * The four windowFixed fields occupy 0x00c5 to 0x00c8 as WidthMajor, HeightMinor, WidthMinor,
     * HeightMajor, so neither the alphabet nor a major/minor pattern predicts their order.
     */
    public static final int windowFixedHeightMajor = 0x7f0100c8; // de.timroes.android.listview:attr/windowFixedHeightMajor
    public static final int windowFixedHeightMinor = 0x7f0100c6; // de.timroes.android.listview:attr/windowFixedHeightMinor
    public static final int windowFixedWidthMajor = 0x7f0100c5; // de.timroes.android.listview:attr/windowFixedWidthMajor
    public static final int windowFixedWidthMinor = 0x7f0100c7; // de.timroes.android.listview:attr/windowFixedWidthMinor
}
