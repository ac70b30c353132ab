// Stand-ins for React Native's argument maps handed to JavaScript.
package com.facebook.react.bridge

/**
 * A HashMap class in this stub, whereas React Native's WritableMap is an interface.
 */
class WritableMap : HashMap<String, Any?>()

object Arguments {
  fun createMap() = WritableMap()
}
