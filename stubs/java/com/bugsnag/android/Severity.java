// Stand-in for Bugsnag's Severity (the crash-report service can't be had).
package com.bugsnag.android;

public enum Severity {
    ERROR, WARNING, INFO
}
