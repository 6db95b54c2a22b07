/*
 * Routes calls on the calendar.plugin channel to an Api. onRequest builds a Request from the
 * title, content and time arguments and answers null once the api returns, onQuery answers the
 * Reply as a map, and any other method is not implemented.
 */
package calendar.plugin;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

public final class PluginApiSetup {
  /** Installs the api on the calendar.plugin channel; a null api takes the handler away. */
  public static void register(BinaryMessenger messenger, PluginMessages.Api api) {
    new MethodChannel(messenger, "calendar.plugin").setMethodCallHandler(api == null ? null : (call, result) -> {
      if ("onRequest".equals(call.method)) {
        // time must arrive as a Long or null, since argument's inferred cast fails with
        // ClassCastException on any other type.
        api.onRequest(new PluginMessages.Request(call.argument("title"), call.argument("content"), call.argument("time")));
        result.success(null);
      } else if ("onQuery".equals(call.method)) {
        result.success(api.onQuery().toMap());
      } else {
        result.notImplemented();
      }
    });
  }
}
