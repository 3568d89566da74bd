/*
 * Names array resources by int id; the values run consecutively from 2130903040 to 2130903049 in
 * declaration order, and as constant variables they are compiled into callers, which need
 * recompiling when one changes.
 */
package app.resource;

public final class ArrayIds {
  public static final int assume_strong_biometrics_models = 2130903040;

  public static final int crypto_fingerprint_fallback_prefixes = 2130903041;

  public static final int crypto_fingerprint_fallback_vendors = 2130903042;

  public static final int delay_showing_prompt_models = 2130903043;

  public static final int exo_playback_speeds = 2130903044;

  public static final int exo_speed_multiplied_by_100 = 2130903045;

  public static final int hide_fingerprint_instantly_prefixes = 2130903046;

  public static final int product_collection_sort_list = 2130903047;

  public static final int product_sort_list = 2130903048;

  public static final int search_sort_list = 2130903049;
}
