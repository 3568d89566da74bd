/*
 * Copies two string resource ids into constants of the same names.
 */
package app.resource;

public final class StringIds {
    public static final int address_required_fields_text = R.string.address_required_fields_text;
    public static final int button_title_ok = R.string.button_title_ok;
}
