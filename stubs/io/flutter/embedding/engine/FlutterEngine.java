// Stand-in for the Flutter embedding's FlutterEngine: its DartExecutor and its plug-in registry.
package io.flutter.embedding.engine;

import android.app.Activity;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import java.util.ArrayList;
import java.util.List;

public class FlutterEngine {
  private final DartExecutor dartExecutor = new DartExecutor();
  private final PluginRegistry plugins = new PluginRegistry();

  public DartExecutor getDartExecutor() {
    return dartExecutor;
  }

  public PluginRegistry getPlugins() {
    return plugins;
  }

  /** Attaches an added plug-in to the engine and, while there is one, to the activity. */
  public final class PluginRegistry {
    private final List<FlutterPlugin> added = new ArrayList<>();
    private final FlutterPlugin.FlutterPluginBinding binding = () -> dartExecutor;
    private Activity activity;

    public void add(FlutterPlugin plugin) {
      added.add(plugin);
      plugin.onAttachedToEngine(binding);
      if (activity != null && plugin instanceof ActivityAware) {
        ((ActivityAware) plugin).onAttachedToActivity(() -> activity);
      }
    }

    public void attachToActivity(Activity activity) {
      // Unlike the real engine, plug-ins already added are not told of the activity here; only
      // those added later get onAttachedToActivity.
      this.activity = activity;
    }

    public void removeAll() {
      for (FlutterPlugin plugin : added) {
        if (plugin instanceof ActivityAware) {
          ((ActivityAware) plugin).onDetachedFromActivity();
        }
        plugin.onDetachedFromEngine(binding);
      }
      added.clear();
      activity = null;
    }
  }
}
