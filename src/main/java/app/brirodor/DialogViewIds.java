/*
 * Integer view ids for finding widgets inside an inflated dialog layout with findViewById.
 * UpdateDialogTask reads title, message, negativeBtn, positiveBtn and gifImageView from here after
 * it sets its content view. Each value has to equal the id given to the matching view in that
 * layout; otherwise the lookup returns null and the next setText or cast on that view fails.
 */
package app.brirodor;

/**
 * The class holds only static final int fields, so each value is a compile-time constant that Java
 * copies into every class that uses it. After changing a value, recompile those classes, or they
 * keep the old number.
 */
public final class DialogViewIds {
    /**
     * No field is computed from another, so one entry can be added or dropped on its own. Names
     * must stay unique, because a second field with the same name does not compile.
     */
    public static final int action_bar = 2131230759;
    public static final int action_bar_activity_content = 2131230760;
    public static final int action_bar_container = 2131230761;
    public static final int action_bar_root = 2131230762;
    public static final int action_bar_spinner = 2131230763;
    public static final int action_bar_subtitle = 2131230764;
    public static final int action_bar_title = 2131230765;
    public static final int action_container = 2131230766;
    public static final int action_context_bar = 2131230767;
    public static final int action_divider = 2131230768;
    public static final int action_image = 2131230769;
    public static final int action_menu_divider = 2131230770;
    public static final int action_menu_presenter = 2131230771;
    public static final int action_mode_bar = 2131230772;
    public static final int action_mode_bar_stub = 2131230773;
    public static final int action_mode_close_button = 2131230774;
    public static final int action_text = 2131230775;
    public static final int actions = 2131230776;
    public static final int activity_chooser_view_content = 2131230777;
    public static final int add = 2131230778;
    public static final int alertTitle = 2131230781;
    public static final int async = 2131230784;
    public static final int blocking = 2131230790;
    public static final int bottom = 2131230791;
    public static final int buttonPanel = 2131230803;
    public static final int checkbox = 2131230808;
    public static final int chronometer = 2131230810;
    public static final int contentPanel = 2131230815;
    public static final int custom = 2131230816;
    public static final int customPanel = 2131230817;
    public static final int decor_content_parent = 2131230818;
    public static final int default_activity_button = 2131230819;
    public static final int edit_query = 2131230824;
    public static final int end = 2131230825;
    public static final int expand_activities_button = 2131230826;
    public static final int expanded_menu = 2131230827;
    public static final int forever = 2131230831;
    /**
     * UpdateDialogTask looks this up and casts it to GifImageView, so the view with this id must
     * be that type or a subclass, or a ClassCastException is thrown.
     */
    public static final int gifImageView = 2131230832;
    public static final int home = 2131230837;
    public static final int icon = 2131230839;
    public static final int icon_group = 2131230840;
    public static final int image = 2131230842;
    public static final int info = 2131230851;
    public static final int italic = 2131230853;
    public static final int left = 2131230855;
    public static final int line1 = 2131230859;
    public static final int line3 = 2131230860;
    public static final int listMode = 2131230861;
    public static final int list_item = 2131230862;
    /**
     * UpdateDialogTask writes the dialog body here, for example "Latest Version " followed by
     * Index.versionName.
     */
    public static final int message = 2131230864;
    public static final int multiply = 2131230867;
    /**
     * UpdateDialogTask uses this as the Cancel button. Its background is cast to GradientDrawable
     * before it is recoloured, and the button is hidden when the config has no negative text.
     */
    public static final int negativeBtn = 2131230868;
    public static final int none = 2131230871;
    public static final int normal = 2131230872;
    public static final int notification_background = 2131230873;
    public static final int notification_main_column = 2131230874;
    public static final int notification_main_column_container = 2131230875;
    public static final int parentPanel = 2131230880;
    /**
     * UpdateDialogTask uses this as the UPDATE button, handled by PositiveClickListener. Its
     * background has the same GradientDrawable requirement as negativeBtn.
     */
    public static final int positiveBtn = 2131230884;
    public static final int progress_circular = 2131230887;
    public static final int progress_horizontal = 2131230888;
    public static final int radio = 2131230890;
    public static final int relativelayout1 = 2131230891;
    public static final int right = 2131230892;
    public static final int right_icon = 2131230893;
    public static final int right_side = 2131230894;
    public static final int screen = 2131230897;
    public static final int scrollIndicatorDown = 2131230898;
    public static final int scrollIndicatorUp = 2131230899;
    public static final int scrollView = 2131230900;
    public static final int search_badge = 2131230901;
    public static final int search_bar = 2131230902;
    public static final int search_button = 2131230903;
    public static final int search_close_btn = 2131230904;
    public static final int search_edit_frame = 2131230905;
    public static final int search_go_btn = 2131230906;
    public static final int search_mag_icon = 2131230907;
    public static final int search_plate = 2131230908;
    public static final int search_src_text = 2131230909;
    public static final int search_voice_btn = 2131230910;
    public static final int select_dialog_listview = 2131230911;
    public static final int shortcut = 2131230912;
    public static final int spacer = 2131230916;
    public static final int split_action_bar = 2131230917;
    public static final int src_atop = 2131230921;
    public static final int src_in = 2131230922;
    public static final int src_over = 2131230923;
    public static final int start = 2131230925;
    public static final int submenuarrow = 2131230927;
    public static final int submit_area = 2131230928;
    public static final int tabMode = 2131230929;
    public static final int tag_transition_group = 2131230935;
    public static final int text = 2131230938;
    public static final int text2 = 2131230939;
    public static final int textSpacerNoButtons = 2131230940;
    public static final int textSpacerNoTitle = 2131230941;
    public static final int time = 2131230942;
    /**
     * Holds the dialog heading; UpdateDialogTask sets it to config.title.
     */
    public static final int title = 2131230943;
    public static final int titleDividerNoCustom = 2131230944;
    public static final int title_template = 2131230945;
    public static final int top = 2131230947;
    public static final int topPanel = 2131230948;
    public static final int uniform = 2131230953;
    public static final int up = 2131230954;
    public static final int wrap_content = 2131230959;
}
