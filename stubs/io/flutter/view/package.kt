// Stands in for the embedding's accessibility bridge.
package io.flutter.view

class AccessibilityBridge
