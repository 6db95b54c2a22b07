// The start: hosts the app under Robolectric as a phone would, with the calendar provider stand-in
// installed, then sends each call named on the command line over its channel as the Dart side would.
package com.example.daily;

import android.database.Cursor;
import android.net.Uri;
import com.android.providers.calendar.CalendarProvider;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs from the command line through main and the run test, and lends launch, send and rows to the
 * other tests.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

  /**
   * Exits with 0 only when the run test passes.
   */
  public static void main(String[] args) {
    // The sandbox loads this class anew, so the arguments reach it through a property.
    System.setProperty("start.args", String.join("\n", args));
    Result run = JUnitCore.runClasses(Start.class);
    // JUnitCore.runClasses prints nothing itself, so each failure's trace is printed here.
    run.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
    System.exit(run.wasSuccessful() ? 0 : 1);
  }

  /** Installs the calendar provider stand-in, then builds MainActivity. */
  public static ActivityController<MainActivity> launch() {
    // Each launch registers a new provider with an empty in-memory database. It comes first so
    // that calls made while the activity is set up find the authority.
    Robolectric.setupContentProvider(CalendarProvider.class, "com.android.calendar");
    return Robolectric.buildActivity(MainActivity.class).setup();
  }

  /** Sends a call as the Dart side does: on... to the plug-in, the rest to the app's channel. */
  public static Object send(DartExecutor dart, String method, Map<String, Object> arguments) {
    // The slot keeps "no answer" when the handler calls neither success nor notImplemented. It is
    // filled before return only because the stub DartExecutor runs the handler at once, and a
    // handler's exception passes through to the caller.
    Object[] answer = {"no answer"};
    // Names starting with on, such as onQuery, go to the plug-in; addCalendar and deleteCalendar
    // go to the app's channel.
    String channel = method.startsWith("on") ? "calendar.plugin" : "cn.daily.target/doNative";
    dart.send(channel, new MethodCall(method, arguments), new MethodChannel.Result() {
      @Override
      public void success(Object result) {
        answer[0] = result;
      }

      @Override
      public void notImplemented() {
        answer[0] = "not implemented";
      }
    });
    return answer[0];
  }

  /** A calendar table's rows as column=value words. */
  public static List<String> rows(String table) {
    // Each row reads like "_id=1 event_id=1 minutes=10 method=1", and a null value shows as null.
    List<String> rows = new ArrayList<>();
    try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver()
        .query(Uri.parse("content://com.android.calendar/" + table), null, null, null, null)) {
      while (cursor.moveToNext()) {
        StringBuilder row = new StringBuilder();
        for (int column = 0; column < cursor.getColumnCount(); column++) {
          row.append(' ').append(cursor.getColumnName(column)).append('=').append(cursor.getString(column));
        }
        rows.add(row.substring(1));
      }
    }
    return rows;
  }

  @Test
  public void run() {
    // One launch serves the whole run, so the tables keep what earlier calls wrote.
    DartExecutor dart = launch().get().getFlutterEngine().getDartExecutor();
    String[] words = System.getProperty("start.args").split("\n");
    String[] keys = {"title", "content", "time"};
    for (int i = 0; i < words.length; ) {
      String method = words[i++];
      // deleteCalendar takes a title, addCalendar and onRequest take title, content and time, and
      // other methods take none, so "addCalendar Run note 1767225600000 onQuery" makes two calls.
      int count = method.equals("deleteCalendar") ? 1 : method.equals("addCalendar") || method.equals("onRequest") ? 3 : 0;
      Map<String, Object> arguments = new HashMap<>();
      for (int k = 0; k < count && i < words.length; k++, i++) {
        // A - word leaves its key out, so a call can go without, say, a time.
        if (!words[i].equals("-")) {
          arguments.put(keys[k], words[i]);
        }
      }
      System.out.println("> " + method + " " + arguments);
      try {
        // Handlers read time as a Long; a word that is not a number throws NumberFormatException,
        // which is caught and printed below.
        arguments.computeIfPresent("time", (key, time) -> Long.valueOf((String) time));
        System.out.println("answer: " + send(dart, method, arguments));
      } catch (RuntimeException e) {
        System.out.println("threw: " + e);
      }
      for (String table : new String[] {"calendars", "events", "reminders"}) {
        rows(table).forEach(row -> System.out.println("  " + table + ": " + row));
      }
    }
  }
}
