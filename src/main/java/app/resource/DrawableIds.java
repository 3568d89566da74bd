/*
 * Holds the launcher image ids as consecutive int constants, 2131623936 through 2131623938.
 */
package app.resource;

public final class DrawableIds {
  public static final int ic_launcher = 2131623936;

  public static final int ic_launcher_foreground = 2131623937;

  public static final int ic_launcher_round = 2131623938;
}
