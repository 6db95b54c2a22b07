// Stand-in for the Flutter embedding's FlutterPlugin and its engine binding.
package io.flutter.embedding.engine.plugins;

import io.flutter.plugin.common.BinaryMessenger;

public interface FlutterPlugin {
  void onAttachedToEngine(FlutterPluginBinding binding);

  void onDetachedFromEngine(FlutterPluginBinding binding);

  /**
   * The real FlutterPluginBinding is a class that also gives the application context and other
   * engine parts; here only the messenger is given.
   */
  interface FlutterPluginBinding {
    BinaryMessenger getBinaryMessenger();
  }
}
