/*
 * Tests the app's cn.daily.target/doNative channel through a launched app. addCalendar makes one
 * calendar and, per call, an event with a 10-minute reminder; a call without time fails before
 * writing; deleteCalendar removes only exact title matches; other methods get no answer.
 */
package com.example.daily;

import static com.example.daily.Start.rows;
import static com.example.daily.Start.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import io.flutter.embedding.engine.dart.DartExecutor;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CalendarChannelTest {
  /**
   * JUnit makes a new instance per test, so each test launches its own app with an empty provider
   * and ids start at 1.
   */
  private final DartExecutor dart = Start.launch().get().getFlutterEngine().getDartExecutor();

  private void add(String title, long time) {
    send(dart, "addCalendar", Map.of("title", title, "content", "note", "time", time));
  }

  @Test
  public void addCalendarCreatesTheCalendarOnceAndWritesEachEventWithItsReminder() {
    add("Run", 1767225600000L);
    add("Read", 1767229200000L);
    List<String> calendars = rows("calendars");
    // Two adds still give one calendar, because it is made once and then reused.
    assertEquals(1, calendars.size());
    assertTrue(calendars.get(0).startsWith("_id=1 name=玉米打卡 account_name=cn.daily.target account_type=cn.daily.target"));
    // dtend = 1767229200000 + 600000 = 1767229800000, ten minutes after dtstart.
    assertEquals("_id=2 title=Read description=note calendar_id=1 eventLocation=来自玉米打卡的提醒"
        + " dtstart=1767229200000 dtend=1767229800000 hasAlarm=1 eventTimezone=Asia/Shanghai", rows("events").get(1));
    assertEquals(List.of("_id=1 event_id=1 minutes=10 method=1", "_id=2 event_id=2 minutes=10 method=1"),
        rows("reminders"));
  }

  @Test
  public void addCalendarWithoutTimeThrowsAndWritesNothing() {
    // The NullPointerException thrown inside the handler reaches the test through the stub
    // executor.
    assertThrows(NullPointerException.class, () -> send(dart, "addCalendar", Map.of("title", "Run")));
    assertEquals(List.of(), rows("calendars"));
  }

  @Test
  public void deleteCalendarRemovesExactlyTheEventsOfThatTitle() {
    add("Run", 1767225600000L);
    add("Read", 1767229200000L);
    add("Run", 1767232800000L);
    send(dart, "deleteCalendar", Map.of("title", ""));
    send(dart, "deleteCalendar", Map.of("title", "run"));
    // An empty title and "run" match nothing, because the match is exact and case-sensitive.
    assertEquals(3, rows("events").size());
    send(dart, "deleteCalendar", Map.of("title", "Run"));
    List<String> events = rows("events");
    assertEquals(1, events.size());
    // Both Run events, _id 1 and 3, are gone, leaving Read as _id 2.
    assertTrue(events.get(0).startsWith("_id=2 title=Read "));
  }

  @Test
  public void otherMethodsAreIgnored() {
    // The handler calls neither success nor notImplemented, so send's default answer stays.
    assertEquals("no answer", send(dart, "updateCalendar", Map.of("title", "Run", "time", 1767225600000L)));
    assertEquals(List.of(), rows("events"));
  }
}
