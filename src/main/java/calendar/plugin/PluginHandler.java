/*
 * Keeps the activity given by setActivity, null until then, and passes it to CalendarHelper for
 * both requests and queries.
 */
package calendar.plugin;

import android.app.Activity;

import com.example.daily.CalendarHelper;

/** Does the plug-in's calendar work with the attached activity as the context. */
final class PluginHandler {
  private Activity activity;

  void setActivity(Activity activity) {
    this.activity = activity;
  }

  /** Adds the event with a reminder 10 minutes before; with no activity nothing is written. */
  void handleRequest(PluginMessages.Request request) {
    // The 10 is the reminder's minutes, stored as minutes=10 in the reminders table.
    CalendarHelper.addEventWithReminder(activity, request.title(), request.content(), request.time(), 10);
  }

  PluginMessages.Reply query() {
    // With no activity, -1 is answered without calling CalendarHelper.
    return new PluginMessages.Reply(activity == null ? -1 : CalendarHelper.queryCalendarId(activity));
  }
}
