/*
 * An immutable pair: whether the tooltip is enabled, and its text.
 */
package settings;

/** What tooltip to show on the login button. */
public class ToolTipData {
    public final boolean enabled;
    public final String content;

    public ToolTipData(boolean enabled, String content) {
        this.enabled = enabled;
        this.content = content;
    }
}
