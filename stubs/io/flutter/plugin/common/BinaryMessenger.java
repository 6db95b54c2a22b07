// Stand-in for the Flutter embedding's BinaryMessenger: it keeps one MethodCallHandler per channel name.
package io.flutter.plugin.common;

public interface BinaryMessenger {
  /**
   * The real BinaryMessenger registers byte-level message handlers; this stub stores method-call
   * handlers directly.
   */
  void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);
}
