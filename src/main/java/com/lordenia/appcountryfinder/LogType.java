/*
 * Severity levels a log entry can carry, from informational to error.
 */
package com.lordenia.appcountryfinder;

public enum LogType {
    Info,
    Warning,
    Error,
}
