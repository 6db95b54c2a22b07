/*
 * Defines the calendar.plugin messages: PluginApiSetup builds a Request from onRequest's arguments
 * and sends onQuery's Reply back as a map.
 */
package calendar.plugin;

import java.util.Map;

/** The messages of the calendar.plugin channel, and the Api that answers them. */
public final class PluginMessages {
  public interface Api {
    void onRequest(Request request);

    Reply onQuery();
  }

  /** The event the Dart side asks for: time is epoch milliseconds, as addCalendar takes it. */
  public record Request(String title, String content, Long time) {
  }

  /** The calendar's id, -1 where there is none. */
  public record Reply(int calendarId) {
    Map<String, Object> toMap() {
      // An immutable one-entry map such as {calendarId=1}, which tests compare with equals.
      return Map.of("calendarId", calendarId);
    }
  }
}
