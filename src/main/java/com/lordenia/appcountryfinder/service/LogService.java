/*
 * Sends log messages to a server. Each public method picks a LogType and builds the text,
 * optionally adding a stack trace, a message or an object as JSON. Log wraps that text in a
 * RequestSetLog, serializes it with Gson and runs LogFromServerAPI. It calls get() on the task to
 * wait for its result, and any exception there is swallowed, so logging never throws back to
 * callers.
 */
package com.lordenia.appcountryfinder.service;

import android.content.Context;
import android.util.Log;

import com.lordenia.appcountryfinder.LogType;
import com.lordenia.appcountryfinder.api.LogFromServerAPI;
import com.lordenia.appcountryfinder.model.RequestSetLog;
import com.google.gson.Gson;

public class LogService {
    private Context context;

    public LogService(Context context) {
        this.context = context;
    }

    public void LogInfo(String info) {
        this.Log(LogType.Info, info);
    }

    public void LogWarning(String warning) {
        this.Log(LogType.Warning, warning);
    }

    public void LogError(Exception exception)
    {
        this.Log(LogType.Error, Log.getStackTraceString(exception));
    }

    public void LogError(Exception exception, String message) {
        this.Log(LogType.Error, Log.getStackTraceString(exception) + "\nMessage: " + message);
    }

    public void LogError(Exception exception, Object object) {
        // The object is serialized with Gson and appended right after the text "Object", with no
        // separator.
        this.Log(LogType.Error, Log.getStackTraceString(exception) + "\nObject" + new Gson().toJson(object));
    }

    private void Log(LogType logType, String message) {
        try {
            Gson gson = new Gson();
            RequestSetLog requestSetLog = new RequestSetLog();
            requestSetLog.type = logType;
            requestSetLog.message = message;
            LogFromServerAPI logFromServerApi = new LogFromServerAPI(context);
            logFromServerApi.execute(gson.toJson(requestSetLog)).get();
        } catch (Exception exception) {
            // ignored
        }
    }

}
