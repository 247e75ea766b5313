/*
 * Holds a log message and its LogType; LogService serializes it to JSON before sending.
 */
package com.lordenia.appcountryfinder.model;

import com.lordenia.appcountryfinder.LogType;

public class RequestSetLog {
    public String message;
    public LogType type;
}
