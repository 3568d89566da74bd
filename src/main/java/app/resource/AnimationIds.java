/*
 * Names animation resources by int id so code can refer to them without literal numbers. Each
 * constant is a public static final int, one above the one declared before it, starting at
 * 2130771968, with names in alphabetical order. The range of values here overlaps none of the
 * ranges in the other resource classes shown, so a value identifies the class it comes from.
 */
package app.resource;

/**
 * Declared final so it cannot be subclassed; it is used through its static fields, though the
 * implicit public constructor still allows instances.
 */
public final class AnimationIds {
  /**
   * Lowest value in the class; a member's offset in declaration order gives its value, e.g.
   * fade_in is 32 places on, so 2130771968 + 32 = 2130772000.
   */
  public static final int abc_fade_in = 2130771968;

  public static final int abc_fade_out = 2130771969;

  public static final int abc_grow_fade_in_from_bottom = 2130771970;

  public static final int abc_popup_enter = 2130771971;

  public static final int abc_popup_exit = 2130771972;

  public static final int abc_shrink_fade_out_from_bottom = 2130771973;

  public static final int abc_slide_in_bottom = 2130771974;

  public static final int abc_slide_in_top = 2130771975;

  public static final int abc_slide_out_bottom = 2130771976;

  public static final int abc_slide_out_top = 2130771977;

  public static final int abc_tooltip_enter = 2130771978;

  public static final int abc_tooltip_exit = 2130771979;

  /**
   * These are constant variables, so callers have the number compiled into them; after a value
   * changes, every class reading it must be recompiled or it keeps the old number.
   */
  public static final int anim_interpolator = 2130771980;

  public static final int bottom_up = 2130771981;

  public static final int bounce = 2130771982;

  /**
   * The btn_checkbox_ and btn_radio_ groups hold six names each, forming one unbroken run of
   * values from 2130771983 to 2130771994.
   */
  public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771983;

  public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771984;

  public static final int btn_checkbox_to_checked_icon_null_animation = 2130771985;

  public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771986;

  public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771987;

  public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130771988;

  public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130771989;

  public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130771990;

  public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771991;

  public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130771992;

  public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130771993;

  public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130771994;

  public static final int countdown_fade_in = 2130771995;

  public static final int design_bottom_sheet_slide_in = 2130771996;

  public static final int design_bottom_sheet_slide_out = 2130771997;

  public static final int design_snackbar_in = 2130771998;

  public static final int design_snackbar_out = 2130771999;

  public static final int fade_in = 2130772000;

  public static final int fade_out = 2130772001;

  public static final int fragment_fast_out_extra_slow_in = 2130772002;

  public static final int grid_item_anim = 2130772003;

  public static final int indicator_animator = 2130772004;

  public static final int indicator_animator_reverse = 2130772005;

  public static final int jump_from_down = 2130772006;

  public static final int jump_to_down = 2130772007;

  public static final int lefttoright = 2130772008;

  public static final int midtoleft = 2130772009;

  public static final int midtoright = 2130772010;

  /**
   * mtrl_bottom_sheet_slide_in and design_bottom_sheet_slide_in are separate ids, 2130772011 and
   * 2130771996, so swapping one name for the other changes which resource is used.
   */
  public static final int mtrl_bottom_sheet_slide_in = 2130772011;

  public static final int mtrl_bottom_sheet_slide_out = 2130772012;

  public static final int mtrl_card_lowers_interpolator = 2130772013;

  public static final int righttoleft = 2130772014;

  public static final int righttoright = 2130772015;

  public static final int slide = 2130772016;

  public static final int slide_down = 2130772017;

  public static final int slide_in_bottom = 2130772018;

  public static final int slide_in_down = 2130772019;

  public static final int slide_in_left = 2130772020;

  public static final int slide_in_right = 2130772021;

  public static final int slide_in_top = 2130772022;

  public static final int slide_out_down = 2130772023;

  public static final int slide_out_left = 2130772024;

  public static final int slide_out_right = 2130772025;

  public static final int slide_out_top = 2130772026;

  public static final int slide_up = 2130772027;

  public static final int todown = 2130772028;

  public static final int toleft = 2130772029;

  public static final int toleftfast = 2130772030;

  public static final int toleftlclp = 2130772031;

  public static final int toleftslow = 2130772032;

  public static final int topfast = 2130772033;

  public static final int toright = 2130772034;

  public static final int torightfrom0 = 2130772035;

  public static final int torightlclp = 2130772036;

  public static final int toup = 2130772037;

  public static final int toupfrom0 = 2130772038;

  public static final int toupslow = 2130772039;

  public static final int zoomin = 2130772040;

  /**
   * Last and highest value, 2130772041, which is 73 above abc_fade_in, so the class holds 74
   * constants, all distinct and thus usable together as switch case labels.
   */
  public static final int zoomout = 2130772041;
}
