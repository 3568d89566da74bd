package app.util;

/** App-wide settings and navigation helpers; common.AppSettings and utils.AppSettings are the same class. */
public class AppSettings {
}
