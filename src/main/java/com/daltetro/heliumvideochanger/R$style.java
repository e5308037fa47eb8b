/*
 * Holds style identifiers as public static final int fields on the final class R$style, one per
 * named style, read by other code as R$style.Name. The class has no methods and no mutable state.
 * Each field is a compile-time constant, so javac copies its value into every class that
 * references it, and a changed value only reaches those classes once they are recompiled. Fields
 * are listed mostly in name order, but value order and name order part in several places, so
 * neither order can be used to find a neighbor in the other.
 */
package com.daltetro.heliumvideochanger;

/**
 * Declared final with no explicit constructor, so Java supplies a public no-argument constructor;
 * an instance would carry no state because every member is static. Being constant expressions, the
 * fields are also valid as case labels in a switch.
 */
public final class R$style {
    /**
     * The first field holds the lowest value in the class, 2131689472; the highest, 2131689901, is
     * on Base_V21_Theme_AppCompat_Light_Dialog further down, so the 430 fields span exactly 430
     * integers. The five ActionButton names here run from 2131689472 to 2131689476, each one above
     * the line before it.
     */
    public static final int ActionButton = 2131689472;
    public static final int ActionButton_Big = 2131689473;
    public static final int ActionButton_Big_MainPanel = 2131689474;
    public static final int ActionButton_Small = 2131689475;
    public static final int ActionButton_Small_InApp = 2131689476;
    /**
     * The AlertDialog and Animation names continue the count with no gap: 2131689477, 2131689478,
     * 2131689479, 2131689480.
     */
    public static final int AlertDialog_AppCompat = 2131689477;
    public static final int AlertDialog_AppCompat_Light = 2131689478;
    public static final int Animation_AppCompat_Dialog = 2131689479;
    public static final int Animation_AppCompat_DropDownUp = 2131689480;
    /**
     * AppBaseTheme, AppBaseThemeInviteFriendsLib and AppOfTheDayLabelAboveAd, then AppTheme and
     * its three underscore variants, take 2131689481 to 2131689487 in listing order.
     */
    public static final int AppBaseTheme = 2131689481;
    public static final int AppBaseThemeInviteFriendsLib = 2131689482;
    public static final int AppOfTheDayLabelAboveAd = 2131689483;
    public static final int AppTheme = 2131689484;
    public static final int AppTheme_GalleryTheme = 2131689485;
    public static final int AppTheme_ImageViewer = 2131689486;
    public static final int AppTheme_VideoPlayer = 2131689487;
    /**
     * Base_ fields start at 2131689488. Within this block the values do not follow the listing
     * everywhere, so compare values rather than positions when checking a field.
     */
    public static final int Base_AlertDialog_AppCompat = 2131689488;
    public static final int Base_AlertDialog_AppCompat_Light = 2131689489;
    public static final int Base_Animation_AppCompat_Dialog = 2131689490;
    public static final int Base_Animation_AppCompat_DropDownUp = 2131689491;
    /**
     * Listed before Base_DialogWindowTitle_AppCompat yet one higher: 2131689493 here against
     * 2131689492 on the next line. The listing agrees with character-code order, where 'B' (66)
     * comes before '_' (95), while the values put Title_ first; swapping the two lines changes
     * nothing, because each name keeps its own value.
     */
    public static final int Base_DialogWindowTitleBackground_AppCompat = 2131689493;
    public static final int Base_DialogWindowTitle_AppCompat = 2131689492;
    /**
     * The Base_TextAppearance_AppCompat names run without a break from 2131689494 here to
     * 2131689532 on Widget_TextView_SpinnerItem: 39 fields on 39 consecutive values.
     */
    public static final int Base_TextAppearance_AppCompat = 2131689494;
    public static final int Base_TextAppearance_AppCompat_Body1 = 2131689495;
    public static final int Base_TextAppearance_AppCompat_Body2 = 2131689496;
    public static final int Base_TextAppearance_AppCompat_Button = 2131689497;
    public static final int Base_TextAppearance_AppCompat_Caption = 2131689498;
    public static final int Base_TextAppearance_AppCompat_Display1 = 2131689499;
    public static final int Base_TextAppearance_AppCompat_Display2 = 2131689500;
    public static final int Base_TextAppearance_AppCompat_Display3 = 2131689501;
    public static final int Base_TextAppearance_AppCompat_Display4 = 2131689502;
    public static final int Base_TextAppearance_AppCompat_Headline = 2131689503;
    public static final int Base_TextAppearance_AppCompat_Inverse = 2131689504;
    public static final int Base_TextAppearance_AppCompat_Large = 2131689505;
    public static final int Base_TextAppearance_AppCompat_Large_Inverse = 2131689506;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131689507;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131689508;
    public static final int Base_TextAppearance_AppCompat_Medium = 2131689509;
    public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 2131689510;
    public static final int Base_TextAppearance_AppCompat_Menu = 2131689511;
    public static final int Base_TextAppearance_AppCompat_SearchResult = 2131689512;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 2131689513;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 2131689514;
    public static final int Base_TextAppearance_AppCompat_Small = 2131689515;
    public static final int Base_TextAppearance_AppCompat_Small_Inverse = 2131689516;
    public static final int Base_TextAppearance_AppCompat_Subhead = 2131689517;
    public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 2131689518;
    public static final int Base_TextAppearance_AppCompat_Title = 2131689519;
    public static final int Base_TextAppearance_AppCompat_Title_Inverse = 2131689520;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131689521;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131689522;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131689523;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 2131689524;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131689525;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131689526;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 2131689527;
    public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 2131689528;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131689529;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131689530;
    public static final int Base_TextAppearance_AppCompat_Widget_Switch = 2131689531;
    public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131689532;
    /**
     * Three Base_TextAppearance_Widget_AppCompat names continue at 2131689533 to 2131689535,
     * directly after the AppCompat_Widget names above.
     */
    public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131689533;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131689534;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 2131689535;
    /**
     * Base_Theme_AppCompat and its variants take 2131689536 to 2131689549, but listing order and
     * value order part at the two DialogWhenLarge names below.
     */
    public static final int Base_Theme_AppCompat = 2131689536;
    public static final int Base_Theme_AppCompat_CompactMenu = 2131689537;
    public static final int Base_Theme_AppCompat_Dialog = 2131689538;
    /**
     * Listed ahead of Dialog_Alert, Dialog_FixedSize and Dialog_MinWidth yet valued above all
     * three: 2131689542 against 2131689539, 2131689540 and 2131689541. The listing matches
     * character-code order here, where 'W' (87) precedes '_' (95). The same split recurs for the
     * Light variant a few lines on, 2131689549 against 2131689546 to 2131689548.
     */
    public static final int Base_Theme_AppCompat_DialogWhenLarge = 2131689542;
    public static final int Base_Theme_AppCompat_Dialog_Alert = 2131689539;
    public static final int Base_Theme_AppCompat_Dialog_FixedSize = 2131689540;
    public static final int Base_Theme_AppCompat_Dialog_MinWidth = 2131689541;
    public static final int Base_Theme_AppCompat_Light = 2131689543;
    public static final int Base_Theme_AppCompat_Light_DarkActionBar = 2131689544;
    public static final int Base_Theme_AppCompat_Light_Dialog = 2131689545;
    public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 2131689549;
    public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 2131689546;
    public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 2131689547;
    public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 2131689548;
    /**
     * Base_ThemeOverlay names continue the count at 2131689550 to 2131689554, right after
     * Base_Theme_AppCompat_Light_DialogWhenLarge at 2131689549.
     */
    public static final int Base_ThemeOverlay_AppCompat = 2131689550;
    public static final int Base_ThemeOverlay_AppCompat_ActionBar = 2131689551;
    public static final int Base_ThemeOverlay_AppCompat_Dark = 2131689552;
    public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 2131689553;
    public static final int Base_ThemeOverlay_AppCompat_Light = 2131689554;
    /**
     * Base_V11 fields hold 2131689889 and 2131689890, far above their listed neighbors at
     * 2131689554 and 2131689555. They are among 13 fields, spread over this listing, whose values
     * fill 2131689889 to 2131689901; the other 417 fields take values from 2131689472 to
     * 2131689888, a range of exactly 417 integers.
     */
    public static final int Base_V11_Theme_AppCompat_Dialog = 2131689889;
    public static final int Base_V11_Theme_AppCompat_Light_Dialog = 2131689890;
    /**
     * Base_V12 takes 2131689893 and 2131689894. The values 2131689891 and 2131689892 between these
     * and Base_V11 belong to the Platform_V11 fields listed much lower.
     */
    public static final int Base_V12_Widget_AppCompat_AutoCompleteTextView = 2131689893;
    public static final int Base_V12_Widget_AppCompat_EditText = 2131689894;
    /**
     * The four Base_V21 fields hold 2131689898 to 2131689901, the top of the whole class; no other
     * field here is larger.
     */
    public static final int Base_V21_Theme_AppCompat = 2131689898;
    public static final int Base_V21_Theme_AppCompat_Dialog = 2131689899;
    public static final int Base_V21_Theme_AppCompat_Light = 2131689900;
    public static final int Base_V21_Theme_AppCompat_Light_Dialog = 2131689901;
    /**
     * Base_V7 returns to the main count at 2131689555, one above
     * Base_ThemeOverlay_AppCompat_Light. The V7 names keep listing and value order together, while
     * the V11, V12 and V21 names just above do not.
     */
    public static final int Base_V7_Theme_AppCompat = 2131689555;
    public static final int Base_V7_Theme_AppCompat_Dialog = 2131689556;
    public static final int Base_V7_Theme_AppCompat_Light = 2131689557;
    public static final int Base_V7_Theme_AppCompat_Light_Dialog = 2131689558;
    public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 2131689559;
    public static final int Base_V7_Widget_AppCompat_EditText = 2131689560;
    /**
     * Base_Widget_AppCompat fields run from 2131689561 to 2131689611, one value per line in most
     * places; the ButtonBar pair below breaks listing order.
     */
    public static final int Base_Widget_AppCompat_ActionBar = 2131689561;
    public static final int Base_Widget_AppCompat_ActionBar_Solid = 2131689562;
    public static final int Base_Widget_AppCompat_ActionBar_TabBar = 2131689563;
    public static final int Base_Widget_AppCompat_ActionBar_TabText = 2131689564;
    public static final int Base_Widget_AppCompat_ActionBar_TabView = 2131689565;
    public static final int Base_Widget_AppCompat_ActionButton = 2131689566;
    public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 2131689567;
    public static final int Base_Widget_AppCompat_ActionButton_Overflow = 2131689568;
    public static final int Base_Widget_AppCompat_ActionMode = 2131689569;
    public static final int Base_Widget_AppCompat_ActivityChooserView = 2131689570;
    public static final int Base_Widget_AppCompat_AutoCompleteTextView = 2131689571;
    public static final int Base_Widget_AppCompat_Button = 2131689572;
    /**
     * Listed before the Button_ names yet valued after them: ButtonBar is 2131689577 and
     * ButtonBar_AlertDialog 2131689578, while Button_Borderless through Button_Small take
     * 2131689573 to 2131689576. By character code 'B' (66) sorts before '_' (95), which matches
     * the listing but not the values.
     */
    public static final int Base_Widget_AppCompat_ButtonBar = 2131689577;
    public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 2131689578;
    public static final int Base_Widget_AppCompat_Button_Borderless = 2131689573;
    public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 2131689574;
    public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131689575;
    public static final int Base_Widget_AppCompat_Button_Small = 2131689576;
    /**
     * The count resumes at 2131689579 after the ButtonBar pair, so CompoundButton_CheckBox is
     * three above Button_Small even though it directly follows it in the listing.
     */
    public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 2131689579;
    public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 2131689580;
    public static final int Base_Widget_AppCompat_CompoundButton_Switch = 2131689581;
    public static final int Base_Widget_AppCompat_DrawerArrowToggle = 2131689582;
    public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 2131689583;
    public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 2131689584;
    public static final int Base_Widget_AppCompat_EditText = 2131689585;
    /**
     * The Base_Widget_AppCompat_Light names fill 2131689586 to 2131689593, between EditText
     * (2131689585) and ListPopupWindow (2131689594), with listing and value order together.
     */
    public static final int Base_Widget_AppCompat_Light_ActionBar = 2131689586;
    public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 2131689587;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 2131689588;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 2131689589;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131689590;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 2131689591;
    public static final int Base_Widget_AppCompat_Light_PopupMenu = 2131689592;
    public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 2131689593;
    public static final int Base_Widget_AppCompat_ListPopupWindow = 2131689594;
    public static final int Base_Widget_AppCompat_ListView = 2131689595;
    public static final int Base_Widget_AppCompat_ListView_DropDown = 2131689596;
    public static final int Base_Widget_AppCompat_ListView_Menu = 2131689597;
    public static final int Base_Widget_AppCompat_PopupMenu = 2131689598;
    public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 2131689599;
    public static final int Base_Widget_AppCompat_PopupWindow = 2131689600;
    public static final int Base_Widget_AppCompat_ProgressBar = 2131689601;
    public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 2131689602;
    public static final int Base_Widget_AppCompat_RatingBar = 2131689603;
    public static final int Base_Widget_AppCompat_SearchView = 2131689604;
    public static final int Base_Widget_AppCompat_SearchView_ActionBar = 2131689605;
    public static final int Base_Widget_AppCompat_Spinner = 2131689606;
    public static final int Base_Widget_AppCompat_Spinner_DropDown_ActionBar = 2131689607;
    public static final int Base_Widget_AppCompat_Spinner_Underlined = 2131689608;
    public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 2131689609;
    /**
     * Toolbar_Button_Navigation, at 2131689611, is the last Base_Widget field; the next line
     * resumes one higher with a name outside the Base_ prefix.
     */
    public static final int Base_Widget_AppCompat_Toolbar = 2131689610;
    public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 2131689611;
    /**
     * From here the names stop sharing a prefix, yet the values keep rising by one per line:
     * BetterPickersDialogFragment is 2131689612 and the radial picker pair reaches 2131689615.
     */
    public static final int BetterPickersDialogFragment = 2131689612;
    public static final int BetterPickersDialogFragment_Light = 2131689613;
    public static final int BetterPickersRadialTimePickerDialog = 2131689614;
    public static final int BetterPickersRadialTimePickerDialog_Dark = 2131689615;
    /**
     * CameraTheme, DefaultRootLayout, DefaultText and the two EffectListItem names take 2131689616
     * to 2131689620 in listing order.
     */
    public static final int CameraTheme = 2131689616;
    public static final int DefaultRootLayout = 2131689617;
    public static final int DefaultText = 2131689618;
    public static final int EffectListItem = 2131689619;
    public static final int EffectListItem_Selected = 2131689620;
    /**
     * EmptyInsideButton and its UnlockOverlay variant hold 2131689621 and 2131689622; as with
     * ActionButton above, the suffixed name directly follows its base in both orders.
     */
    public static final int EmptyInsideButton = 2131689621;
    public static final int EmptyInsideButton_UnlockOverlay = 2131689622;
    public static final int GalleryPopupMenuTextAppearanceLarge = 2131689623;
    public static final int GalleryPopupMenuTextAppearanceSmall = 2131689624;
    public static final int InAppButton = 2131689625;
    public static final int InAppText = 2131689626;
    /**
     * The four KiteSDKCTAButton names and the four KiteSDKLabel and ShadowedText names run from
     * 2131689627 to 2131689634 without a gap.
     */
    public static final int KiteSDKCTAButton = 2131689627;
    public static final int KiteSDKCTAButton_Centered = 2131689628;
    public static final int KiteSDKCTAButton_Offset = 2131689629;
    public static final int KiteSDKCTAButton_ReviewAndCrop = 2131689630;
    public static final int KiteSDKLabel = 2131689631;
    public static final int KiteSDKLabelContent = 2131689632;
    public static final int KiteSDKLabelText = 2131689633;
    public static final int KiteSDKShadowedText = 2131689634;
    /**
     * ListSeparator lies outside the main count: 2131689895, between
     * Base_V12_Widget_AppCompat_EditText (2131689894) and Platform_V14_AppCompat (2131689896),
     * while the fields listed around it hold 2131689634 and 2131689635.
     */
    public static final int ListSeparator = 2131689895;
    public static final int MD_ActionButton = 2131689635;
    /**
     * Listed before MD_ActionButton_Text yet one higher: 2131689637 against 2131689636, the same
     * split as the Base_ pairs above, with 'S' (83) before '_' (95) in character code.
     */
    public static final int MD_ActionButtonStacked = 2131689637;
    public static final int MD_ActionButton_Text = 2131689636;
    public static final int MD_Dark = 2131689638;
    public static final int MD_Light = 2131689639;
    public static final int MD_WindowAnimation = 2131689640;
    public static final int MainPanelButtonLabel = 2131689641;
    public static final int MainPanelButtonWrapper = 2131689642;
    public static final int MessengerButton = 2131689643;
    /**
     * The seven MessengerButtonText names are listed before the six MessengerButton_ names but
     * hold the later values, 2131689650 to 2131689656 against 2131689644 to 2131689649. Plain
     * MessengerButton, at 2131689643, precedes both groups in each order.
     */
    public static final int MessengerButtonText = 2131689650;
    public static final int MessengerButtonText_Blue = 2131689651;
    public static final int MessengerButtonText_Blue_Large = 2131689652;
    public static final int MessengerButtonText_Blue_Small = 2131689653;
    public static final int MessengerButtonText_White = 2131689654;
    public static final int MessengerButtonText_White_Large = 2131689655;
    public static final int MessengerButtonText_White_Small = 2131689656;
    public static final int MessengerButton_Blue = 2131689644;
    public static final int MessengerButton_Blue_Large = 2131689645;
    public static final int MessengerButton_Blue_Small = 2131689646;
    public static final int MessengerButton_White = 2131689647;
    public static final int MessengerButton_White_Large = 2131689648;
    public static final int MessengerButton_White_Small = 2131689649;
    /**
     * The count continues at 2131689657, one above MessengerButtonText_White_Small, the highest of
     * the Messenger values.
     */
    public static final int MyAppCompatDialogThemeInviteFriendsLib = 2131689657;
    /**
     * NativeAdsContainer and its three suffixed names take 2131689658 to 2131689661, a base name
     * followed directly by its variants in both orders.
     */
    public static final int NativeAdsContainer = 2131689658;
    public static final int NativeAdsContainerAppIcon = 2131689659;
    public static final int NativeAdsContainerAppName = 2131689660;
    public static final int NativeAdsContainerCallToAction = 2131689661;
    /**
     * The Platform_ names fall into two ranges: the four here hold 2131689662 to 2131689665, while
     * the V11 and V14 pairs below hold 2131689891, 2131689892, 2131689896 and 2131689897.
     */
    public static final int Platform_AppCompat = 2131689662;
    public static final int Platform_AppCompat_Light = 2131689663;
    public static final int Platform_ThemeOverlay_AppCompat_Dark = 2131689664;
    public static final int Platform_ThemeOverlay_AppCompat_Light = 2131689665;
    /**
     * Platform_V11 fields take 2131689891 and 2131689892, filling the gap between Base_V11
     * (2131689890) and Base_V12 (2131689893).
     */
    public static final int Platform_V11_AppCompat = 2131689891;
    public static final int Platform_V11_AppCompat_Light = 2131689892;
    /**
     * Platform_V14 fields take 2131689896 and 2131689897, just past ListSeparator (2131689895) and
     * just below the Base_V21 block.
     */
    public static final int Platform_V14_AppCompat = 2131689896;
    public static final int Platform_V14_AppCompat_Light = 2131689897;
    /**
     * PromotionAppLabel resumes the main count at 2131689666, one above
     * Platform_ThemeOverlay_AppCompat_Light.
     */
    public static final int PromotionAppLabel = 2131689666;
    public static final int RadioButton = 2131689667;
    public static final int RecurrenceDayOfWeekStyle = 2131689668;
    /**
     * The fourteen RtlOverlay names run from 2131689669 to 2131689682 in listing order.
     * SearchView_MagIcon follows the Search_DropDown names in both orders, the reverse of the
     * ButtonBar and DialogWhenLarge cases, so the listing does not follow a single character-code
     * rule.
     */
    public static final int RtlOverlay_DialogWindowTitle_AppCompat = 2131689669;
    public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 2131689670;
    public static final int RtlOverlay_Widget_AppCompat_ActionButton_Overflow = 2131689671;
    public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 2131689672;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 2131689673;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 2131689674;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 2131689675;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 2131689676;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 2131689677;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 2131689678;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 2131689679;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 2131689680;
    public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 2131689681;
    public static final int RtlOverlay_Widget_AppCompat_Toolbar_Button_Navigation = 2131689682;
    /**
     * SplashTheme holds 2131689683, one above
     * RtlOverlay_Widget_AppCompat_Toolbar_Button_Navigation.
     */
    public static final int SplashTheme = 2131689683;
    /**
     * SuperActivityToast and SuperCardToast names take 2131689684 to 2131689693 in listing order,
     * ending with the single SuperCardToast field.
     */
    public static final int SuperActivityToast_Button_Button = 2131689684;
    public static final int SuperActivityToast_Button_Divider = 2131689685;
    public static final int SuperActivityToast_Button_RootLayout = 2131689686;
    public static final int SuperActivityToast_Button_TextView = 2131689687;
    public static final int SuperActivityToast_ProgressHorizontal_ProgressBar = 2131689688;
    public static final int SuperActivityToast_ProgressHorizontal_RootLayout = 2131689689;
    public static final int SuperActivityToast_ProgressHorizontal_TextView = 2131689690;
    public static final int SuperActivityToast_Progress_ProgressBar = 2131689691;
    public static final int SuperActivityToast_Progress_TextView = 2131689692;
    public static final int SuperCardToast_Button_RootLayout = 2131689693;
    /**
     * The TextAppearance_ fields without the Base_ prefix hold 2131689694 to 2131689747. The gap
     * to their Base_ counterparts changes down the list: 200 here (2131689694 against 2131689494),
     * but 202 at TextAppearance_AppCompat_Medium (2131689711 against 2131689509). No fixed offset
     * between the two families holds.
     */
    public static final int TextAppearance_AppCompat = 2131689694;
    public static final int TextAppearance_AppCompat_Body1 = 2131689695;
    public static final int TextAppearance_AppCompat_Body2 = 2131689696;
    public static final int TextAppearance_AppCompat_Button = 2131689697;
    public static final int TextAppearance_AppCompat_Caption = 2131689698;
    public static final int TextAppearance_AppCompat_Display1 = 2131689699;
    public static final int TextAppearance_AppCompat_Display2 = 2131689700;
    public static final int TextAppearance_AppCompat_Display3 = 2131689701;
    public static final int TextAppearance_AppCompat_Display4 = 2131689702;
    public static final int TextAppearance_AppCompat_Headline = 2131689703;
    public static final int TextAppearance_AppCompat_Inverse = 2131689704;
    public static final int TextAppearance_AppCompat_Large = 2131689705;
    public static final int TextAppearance_AppCompat_Large_Inverse = 2131689706;
    /**
     * These two Light_SearchResult names have no Base_ counterpart. With the two
     * Light_Widget_PopupMenu names that both families share, they raise the gap from 200 at
     * Large_Inverse to 202 at Medium.
     */
    public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 2131689707;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 2131689708;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131689709;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131689710;
    public static final int TextAppearance_AppCompat_Medium = 2131689711;
    public static final int TextAppearance_AppCompat_Medium_Inverse = 2131689712;
    public static final int TextAppearance_AppCompat_Menu = 2131689713;
    public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 2131689714;
    public static final int TextAppearance_AppCompat_SearchResult_Title = 2131689715;
    public static final int TextAppearance_AppCompat_Small = 2131689716;
    public static final int TextAppearance_AppCompat_Small_Inverse = 2131689717;
    public static final int TextAppearance_AppCompat_Subhead = 2131689718;
    public static final int TextAppearance_AppCompat_Subhead_Inverse = 2131689719;
    public static final int TextAppearance_AppCompat_Title = 2131689720;
    public static final int TextAppearance_AppCompat_Title_Inverse = 2131689721;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131689722;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131689723;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131689724;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 2131689725;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131689726;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131689727;
    /**
     * ActionMode_Subtitle_Inverse and ActionMode_Title_Inverse have no Base_ counterpart. The gap
     * therefore grows from 201 at ActionMode_Subtitle (2131689727 against 2131689526) to 203 at
     * DropDownItem (2131689731 against 2131689528).
     */
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 2131689728;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 2131689729;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 2131689730;
    public static final int TextAppearance_AppCompat_Widget_DropDownItem = 2131689731;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131689732;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131689733;
    public static final int TextAppearance_AppCompat_Widget_Switch = 2131689734;
    public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131689735;
    /**
     * The EditEvent, Holo_Light, RecurrencePickerStyle and StatusBar names extend this family from
     * 2131689736 to 2131689744 and have no Base_ counterparts.
     */
    public static final int TextAppearance_EditEvent_Spinner = 2131689736;
    public static final int TextAppearance_EditEvent_SpinnerButton = 2131689737;
    public static final int TextAppearance_Holo_Light_Widget_Switch = 2131689738;
    public static final int TextAppearance_RecurrencePickerStyle = 2131689739;
    public static final int TextAppearance_StatusBar_EventContent = 2131689740;
    public static final int TextAppearance_StatusBar_EventContent_Info = 2131689741;
    public static final int TextAppearance_StatusBar_EventContent_Line2 = 2131689742;
    public static final int TextAppearance_StatusBar_EventContent_Time = 2131689743;
    public static final int TextAppearance_StatusBar_EventContent_Title = 2131689744;
    /**
     * The TextAppearance_Widget_AppCompat names close the family at 2131689745 to 2131689747.
     */
    public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131689745;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131689746;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 2131689747;
    /**
     * Theme_AppCompat names take 2131689748 to 2131689762, with the same DialogWhenLarge split as
     * the Base_ themes.
     */
    public static final int Theme_AppCompat = 2131689748;
    public static final int Theme_AppCompat_CompactMenu = 2131689749;
    public static final int Theme_AppCompat_Dialog = 2131689750;
    /**
     * Listed before Dialog_Alert and Dialog_MinWidth yet valued above both: 2131689753 against
     * 2131689751 and 2131689752. Theme_AppCompat_Light_DialogWhenLarge repeats this with
     * 2131689759 against 2131689757 and 2131689758.
     */
    public static final int Theme_AppCompat_DialogWhenLarge = 2131689753;
    public static final int Theme_AppCompat_Dialog_Alert = 2131689751;
    public static final int Theme_AppCompat_Dialog_MinWidth = 2131689752;
    public static final int Theme_AppCompat_Light = 2131689754;
    public static final int Theme_AppCompat_Light_DarkActionBar = 2131689755;
    public static final int Theme_AppCompat_Light_Dialog = 2131689756;
    public static final int Theme_AppCompat_Light_DialogWhenLarge = 2131689759;
    public static final int Theme_AppCompat_Light_Dialog_Alert = 2131689757;
    public static final int Theme_AppCompat_Light_Dialog_MinWidth = 2131689758;
    public static final int Theme_AppCompat_Light_NoActionBar = 2131689760;
    public static final int Theme_AppCompat_Light_NoActionBar_FullScreen = 2131689761;
    public static final int Theme_AppCompat_NoActionBar = 2131689762;
    /**
     * Theme_IAPTheme through Theme_PhotoPicker_ActionBar_Opaque continue without a gap from
     * 2131689763 to 2131689781.
     */
    public static final int Theme_IAPTheme = 2131689763;
    public static final int Theme_InstagramPhotoPicker = 2131689764;
    public static final int Theme_InstagramPhotoPicker_ActionBar = 2131689765;
    public static final int Theme_InstagramPhotoPicker_ActionBar_Opaque = 2131689766;
    public static final int Theme_KiteSDK = 2131689767;
    public static final int Theme_KiteSDK_ActionBar = 2131689768;
    public static final int Theme_KiteSDK_ActionBar_Opaque = 2131689769;
    public static final int Theme_KiteSDK_ActionBar_Translucent = 2131689770;
    public static final int Theme_KiteSDK_AddressBook = 2131689771;
    public static final int Theme_KiteSDK_AddressEdit = 2131689772;
    public static final int Theme_KiteSDK_AddressSearch = 2131689773;
    public static final int Theme_KiteSDK_Checkout = 2131689774;
    public static final int Theme_KiteSDK_OrderReceipt = 2131689775;
    public static final int Theme_KiteSDK_Payment = 2131689776;
    public static final int Theme_KiteSDK_ProductCreation = 2131689777;
    public static final int Theme_KiteSDK_ProductSelection = 2131689778;
    public static final int Theme_PhotoPicker = 2131689779;
    public static final int Theme_PhotoPicker_ActionBar = 2131689780;
    public static final int Theme_PhotoPicker_ActionBar_Opaque = 2131689781;
    /**
     * ThemeOverlay_AppCompat takes 2131689782, one above the last Theme_ field, matching its place
     * in the listing. Here the name with no underscore after Theme follows the Theme_ names, the
     * reverse of how ButtonBar precedes Button_.
     */
    public static final int ThemeOverlay_AppCompat = 2131689782;
    public static final int ThemeOverlay_AppCompat_ActionBar = 2131689783;
    public static final int ThemeOverlay_AppCompat_Dark = 2131689784;
    public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 2131689785;
    public static final int ThemeOverlay_AppCompat_Light = 2131689786;
    /**
     * TutorialTextStyle and UserVoiceTheme hold 2131689787 and 2131689788, between the
     * ThemeOverlay names and the Widget_ names.
     */
    public static final int TutorialTextStyle = 2131689787;
    public static final int UserVoiceTheme = 2131689788;
    /**
     * Widget_AppCompat fields run from 2131689789 to 2131689853. At the start they sit 228 above
     * their Base_Widget_AppCompat counterparts: 2131689789 here against 2131689561.
     */
    public static final int Widget_AppCompat_ActionBar = 2131689789;
    public static final int Widget_AppCompat_ActionBar_Solid = 2131689790;
    public static final int Widget_AppCompat_ActionBar_TabBar = 2131689791;
    public static final int Widget_AppCompat_ActionBar_TabText = 2131689792;
    public static final int Widget_AppCompat_ActionBar_TabView = 2131689793;
    public static final int Widget_AppCompat_ActionButton = 2131689794;
    public static final int Widget_AppCompat_ActionButton_CloseMode = 2131689795;
    public static final int Widget_AppCompat_ActionButton_Overflow = 2131689796;
    public static final int Widget_AppCompat_ActionMode = 2131689797;
    public static final int Widget_AppCompat_ActivityChooserView = 2131689798;
    public static final int Widget_AppCompat_AutoCompleteTextView = 2131689799;
    public static final int Widget_AppCompat_Button = 2131689800;
    /**
     * As in the Base_ list, ButtonBar (2131689805) and ButtonBar_AlertDialog (2131689806) are
     * listed before the Button_ names yet valued after Button_Small (2131689804).
     */
    public static final int Widget_AppCompat_ButtonBar = 2131689805;
    public static final int Widget_AppCompat_ButtonBar_AlertDialog = 2131689806;
    public static final int Widget_AppCompat_Button_Borderless = 2131689801;
    public static final int Widget_AppCompat_Button_Borderless_Colored = 2131689802;
    public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131689803;
    public static final int Widget_AppCompat_Button_Small = 2131689804;
    public static final int Widget_AppCompat_CompoundButton_CheckBox = 2131689807;
    public static final int Widget_AppCompat_CompoundButton_RadioButton = 2131689808;
    public static final int Widget_AppCompat_CompoundButton_Switch = 2131689809;
    public static final int Widget_AppCompat_DrawerArrowToggle = 2131689810;
    public static final int Widget_AppCompat_DropDownItem_Spinner = 2131689811;
    public static final int Widget_AppCompat_EditText = 2131689812;
    /**
     * The Widget_AppCompat_Light names include Inverse and ActionButton variants with no Base_
     * counterpart, so the 228 gap no longer holds below. Widget_AppCompat_ListPopupWindow is
     * 2131689835 against Base_Widget_AppCompat_ListPopupWindow at 2131689594, a difference of 241.
     */
    public static final int Widget_AppCompat_Light_ActionBar = 2131689813;
    public static final int Widget_AppCompat_Light_ActionBar_Solid = 2131689814;
    public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 2131689815;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar = 2131689816;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 2131689817;
    public static final int Widget_AppCompat_Light_ActionBar_TabText = 2131689818;
    public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131689819;
    public static final int Widget_AppCompat_Light_ActionBar_TabView = 2131689820;
    public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 2131689821;
    public static final int Widget_AppCompat_Light_ActionButton = 2131689822;
    public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 2131689823;
    public static final int Widget_AppCompat_Light_ActionButton_Overflow = 2131689824;
    public static final int Widget_AppCompat_Light_ActionMode_Inverse = 2131689825;
    public static final int Widget_AppCompat_Light_ActivityChooserView = 2131689826;
    public static final int Widget_AppCompat_Light_AutoCompleteTextView = 2131689827;
    public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 2131689828;
    public static final int Widget_AppCompat_Light_ListPopupWindow = 2131689829;
    public static final int Widget_AppCompat_Light_ListView_DropDown = 2131689830;
    public static final int Widget_AppCompat_Light_PopupMenu = 2131689831;
    public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 2131689832;
    public static final int Widget_AppCompat_Light_SearchView = 2131689833;
    public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 2131689834;
    public static final int Widget_AppCompat_ListPopupWindow = 2131689835;
    public static final int Widget_AppCompat_ListView = 2131689836;
    public static final int Widget_AppCompat_ListView_DropDown = 2131689837;
    public static final int Widget_AppCompat_ListView_Menu = 2131689838;
    public static final int Widget_AppCompat_PopupMenu = 2131689839;
    public static final int Widget_AppCompat_PopupMenu_Overflow = 2131689840;
    public static final int Widget_AppCompat_PopupWindow = 2131689841;
    public static final int Widget_AppCompat_ProgressBar = 2131689842;
    public static final int Widget_AppCompat_ProgressBar_Horizontal = 2131689843;
    public static final int Widget_AppCompat_RatingBar = 2131689844;
    public static final int Widget_AppCompat_SearchView = 2131689845;
    public static final int Widget_AppCompat_SearchView_ActionBar = 2131689846;
    public static final int Widget_AppCompat_Spinner = 2131689847;
    public static final int Widget_AppCompat_Spinner_DropDown = 2131689848;
    public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 2131689849;
    public static final int Widget_AppCompat_Spinner_Underlined = 2131689850;
    public static final int Widget_AppCompat_TextView_SpinnerItem = 2131689851;
    public static final int Widget_AppCompat_Toolbar = 2131689852;
    public static final int Widget_AppCompat_Toolbar_Button_Navigation = 2131689853;
    /**
     * Widget_Holo_Light_CompoundButton_Switch, at 2131689854, is the last name listed that starts
     * with a capital letter.
     */
    public static final int Widget_Holo_Light_CompoundButton_Switch = 2131689854;
    /**
     * The names from here start with a lowercase letter and are listed after every capitalized
     * one. Their values continue from 2131689855 up to uv_ListSeparatorLight at 2131689888.
     */
    public static final int aosp_ampm_label = 2131689855;
    public static final int aosp_day_of_week_label_condensed = 2131689856;
    public static final int aosp_time_label = 2131689857;
    /**
     * The six com_facebook_ fields hold 2131689858 to 2131689863 in listing order.
     */
    public static final int com_facebook_button = 2131689858;
    public static final int com_facebook_button_like = 2131689859;
    public static final int com_facebook_button_send = 2131689860;
    public static final int com_facebook_button_share = 2131689861;
    public static final int com_facebook_loginview_default_style = 2131689862;
    public static final int com_facebook_loginview_silver_style = 2131689863;
    public static final int com_mixpanel_android_SurveyActivityAnimation = 2131689864;
    public static final int com_mixpanel_android_SurveyActivityTheme = 2131689865;
    /**
     * dialog_button, dialpad and dialpad_text continue at 2131689866 to 2131689868. tablet_dialpad
     * and tablet_dialpad_text, further down, hold 2131689884 and 2131689885, so related names are
     * not kept together by value.
     */
    public static final int dialog_button = 2131689866;
    public static final int dialpad = 2131689867;
    public static final int dialpad_text = 2131689868;
    /**
     * double_column_inset_layout and its _left and _right variants take 2131689869 to 2131689871,
     * while single_column_inset_layout is listed later at 2131689883.
     */
    public static final int double_column_inset_layout = 2131689869;
    public static final int double_column_inset_layout_left = 2131689870;
    public static final int double_column_inset_layout_right = 2131689871;
    public static final int elv_fade_animation = 2131689872;
    public static final int label = 2131689873;
    /**
     * The eight medium_ names run from 2131689874 to 2131689881: medium_bold first with its date
     * and hms variants, then medium_light with four variants.
     */
    public static final int medium_bold = 2131689874;
    public static final int medium_bold_date = 2131689875;
    public static final int medium_bold_hms = 2131689876;
    public static final int medium_light = 2131689877;
    public static final int medium_light_date = 2131689878;
    public static final int medium_light_expiration = 2131689879;
    public static final int medium_light_header = 2131689880;
    public static final int medium_light_hms = 2131689881;
    public static final int my_theme = 2131689882;
    public static final int single_column_inset_layout = 2131689883;
    public static final int tablet_dialpad = 2131689884;
    public static final int tablet_dialpad_text = 2131689885;
    public static final int tooltip_bubble_text = 2131689886;
    /**
     * uv_ListSeparator (2131689887) is a separate field from ListSeparator (2131689895) despite
     * the shared ending; code that refers to one does not get the other's value.
     */
    public static final int uv_ListSeparator = 2131689887;
    /**
     * uv_ListSeparatorLight holds 2131689888, the highest value among the 417 fields outside the
     * 2131689889 to 2131689901 block, and is the last field listed.
     */
    public static final int uv_ListSeparatorLight = 2131689888;
}
