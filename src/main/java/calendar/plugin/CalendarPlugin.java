/*
 * Bridges the Flutter engine and activity lifecycle to a PluginHandler. Attaching to the engine
 * registers this object as the PluginMessages.Api receiver on the engine's messenger and creates
 * the handler; detaching passes null to the same registration and drops the handler. Activity
 * attach, reattach and detach callbacks forward the current activity, or null, to the handler only
 * while it exists. Requests and queries are delegated to the handler, and they throw
 * NullPointerException when the plugin is not attached or the request is null.
 */
package calendar.plugin;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;

public final class CalendarPlugin implements FlutterPlugin, PluginMessages.Api, ActivityAware {

  private PluginHandler handler;
  public CalendarPlugin() {}

  @Override
  public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
    PluginApiSetup.register(flutterPluginBinding.getBinaryMessenger(), this);
    handler = new PluginHandler();
  }

  @Override
  public void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
    PluginApiSetup.register(binding.getBinaryMessenger(), null);
    handler = null;
  }

  @Override
  public void onAttachedToActivity(ActivityPluginBinding binding) {
    if (handler !=null) {
      handler.setActivity(binding.getActivity());
    }
  }

  @Override
  public void onDetachedFromActivity() {
    if (handler != null) {
      handler.setActivity(null);
    }
  }

  @Override
  public void onRequest(PluginMessages.Request request) {
    if (handler == null) {
      throw new NullPointerException();
    }
    if (request == null) {
      throw new NullPointerException();
    }
    handler.handleRequest(request);
  }

  @Override
  public void onDetachedFromActivityForConfigChanges() {
    onDetachedFromActivity();
  }

  @Override
  public PluginMessages.Reply onQuery() {
    if (handler == null) {
      throw new NullPointerException();
    }
    return handler.query();
  }

  @Override
  public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
    onAttachedToActivity(binding);
  }
}
