/*
 * Converts Gson JSON trees into React Native bridge values. toWritableMap turns an object into a
 * WritableMap, toWritableArray turns an array into a WritableArray, and toHashMap turns a
 * top-level object into a HashMap. The functions recurse through each other: nested objects go
 * through toWritableMap and nested arrays through toWritableArray. Recursion depth therefore grows
 * with nesting depth, and only the top level of toHashMap holds plain Kotlin values.
 */
package com.ralradex.base.common.runtime

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableArray
import com.facebook.react.bridge.WritableMap
import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * Numbers here keep the Number from asNumber instead of becoming doubles. Nested objects and
 * arrays become bridge types, not HashMaps.
 */
fun JsonObject.toHashMap():HashMap<String, Any?> {
    val map = HashMap<String, Any?>()
    entrySet().forEach {
        when {
            it.value.isJsonArray -> {
                map[it.key] = it.value.asJsonArray.toWritableArray()
            }

            // A JSON null still creates the key, so containsKey is true and get returns null.
            it.value.isJsonNull -> {
                map[it.key] = null
            }

            it.value.isJsonObject -> {
                map[it.key] = it.value.asJsonObject.toWritableMap()
            }

            it.value.isJsonPrimitive -> {
                val primitive = it.value.asJsonPrimitive
                when {
                    primitive.isBoolean -> {
                        map[it.key] = primitive.asBoolean
                    }

                    primitive.isNumber -> {
                        // Unlike the two other converters, the number is stored without converting
                        // it to Double.
                        map[it.key] = primitive.asNumber
                    }

                    primitive.isString -> {
                        map[it.key] = primitive.asString
                    }
                }
            }
        }
    }
    return map
}

/**
 * Keys follow the JsonObject's entry order. A key the object holds once is written once.
 */
fun JsonObject.toWritableMap():WritableMap {
    val map = Arguments.createMap()
    entrySet().forEach {
        when {
            it.value.isJsonArray -> {
                map.putArray(it.key, it.value.asJsonArray.toWritableArray())
            }

            it.value.isJsonNull -> {
                map.putNull(it.key)
            }

            it.value.isJsonObject -> {
                map.putMap(it.key, it.value.asJsonObject.toWritableMap())
            }

            it.value.isJsonPrimitive -> {
                val primitive = it.value.asJsonPrimitive
                when {
                    primitive.isBoolean -> {
                        map.putBoolean(it.key, primitive.asBoolean)
                    }

                    primitive.isNumber -> {
                        // Every number becomes a double, so 3 arrives as 3.0, and integers beyond
                        // 2^53 lose precision.
                        map.putDouble(it.key, primitive.asDouble)
                    }

                    primitive.isString -> {
                        map.putString(it.key, primitive.asString)
                    }
                }
            }
        }
    }
    return map
}

/**
 * Elements are pushed in iteration order, so indexes match the source array, including null
 * entries.
 */
fun JsonArray.toWritableArray():WritableArray {
    val array:WritableArray = Arguments.createArray()
    forEach {
        when {
            it.isJsonPrimitive -> {
                val primitive = it.asJsonPrimitive
                when {
                    primitive.isBoolean -> {
                        array.pushBoolean(primitive.asBoolean)
                    }

                    primitive.isNumber -> {
                        // Same double conversion as in toWritableMap.
                        array.pushDouble(primitive.asDouble)
                    }

                    primitive.isString -> {
                        array.pushString(primitive.asString)
                    }
                }
            }

            it.isJsonObject -> {
                array.pushMap(it.asJsonObject.toWritableMap())
            }

            it.isJsonNull -> {
                array.pushNull()
            }

            it.isJsonArray -> {
                array.pushArray(it.asJsonArray.toWritableArray())
            }
        }
    }
    return array
}
