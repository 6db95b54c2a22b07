/*
 * Tests the calendar plug-in in two ways: through the calendar.plugin channel of a launched app,
 * and by calling a CalendarPlugin's lifecycle and Api methods directly in a fixed order. After
 * each step the tests check whether requests reach the provider installed by Start.launch.
 */
package calendar.plugin;

import static com.example.daily.Start.rows;
import static com.example.daily.Start.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Activity;
import com.example.daily.MainActivity;
import com.example.daily.Start;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CalendarPluginTest {

  @Test
  public void requestsAndQueriesOverTheChannelUseTheAttachedActivity() {
    DartExecutor dart = Start.launch().get().getFlutterEngine().getDartExecutor();
    // With no calendar yet the query answers -1; after one request it answers 1, the new
    // calendar's _id.
    assertEquals(Map.of("calendarId", -1), send(dart, "onQuery", Map.of()));
    send(dart, "onRequest", Map.of("title", "Swim", "content", "pool", "time", 1767232800000L));
    // dtend is dtstart plus 600000 ms, so 1767232800000 + 600000 = 1767233400000, ten minutes
    // later.
    assertEquals("_id=1 title=Swim description=pool calendar_id=1 eventLocation=来自玉米打卡的提醒"
        + " dtstart=1767232800000 dtend=1767233400000 hasAlarm=1 eventTimezone=Asia/Shanghai", rows("events").get(0));
    assertEquals(List.of("_id=1 event_id=1 minutes=10 method=1"), rows("reminders"));
    assertEquals(Map.of("calendarId", 1), send(dart, "onQuery", Map.of()));
  }

  @Test
  public void destroyingTheActivityTakesThePluginChannelAway() {
    ActivityController<MainActivity> app = Start.launch();
    app.destroy();
    // Destroying the activity detaches its engine's plug-ins. The test expects that to leave
    // calendar.plugin without a handler, which the stub executor answers as not implemented.
    assertEquals("not implemented", send(app.get().getFlutterEngine().getDartExecutor(), "onQuery", Map.of()));
  }

  @Test
  public void thePluginWorksOnlyWhileAttached() {
    Activity activity = Start.launch().get();
    PluginMessages.Request swim = new PluginMessages.Request("Swim", "pool", 1767232800000L);
    CalendarPlugin plugin = new CalendarPlugin();
    // Before any attach call, onRequest throws NullPointerException.
    assertThrows(NullPointerException.class, () -> plugin.onRequest(swim));
    plugin.onAttachedToActivity(() -> activity);
    DartExecutor dart = new DartExecutor();
    // A separate executor, so the plug-in's channel handler is set there and not on the app's
    // engine.
    FlutterPlugin.FlutterPluginBinding binding = () -> dart;
    plugin.onAttachedToEngine(binding);
    assertThrows(NullPointerException.class, () -> plugin.onRequest(null));
    plugin.onRequest(swim);
    // The activity was given before onAttachedToEngine, and the test expects that request to write
    // no event.
    assertEquals(List.of(), rows("events"));
    plugin.onReattachedToActivityForConfigChanges(() -> activity);
    plugin.onRequest(swim);
    assertEquals(1, plugin.onQuery().calendarId());
    plugin.onDetachedFromActivityForConfigChanges();
    // After detaching for config changes, the query answers -1, as it does for no activity.
    assertEquals(-1, plugin.onQuery().calendarId());
    plugin.onDetachedFromEngine(binding);
    assertThrows(NullPointerException.class, plugin::onQuery);
  }
}
