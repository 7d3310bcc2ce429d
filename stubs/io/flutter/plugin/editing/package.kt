// Stands in for the embedding's text-editing plugin interface (a marker here).
package io.flutter.plugin.editing

interface b_2
