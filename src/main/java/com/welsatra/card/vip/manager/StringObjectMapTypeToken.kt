/*
 * Subclass that captures HashMap<String, Any?> as a Gson generic type.
 */
package com.welsatra.card.vip.manager

import com.google.gson.reflect.TypeToken
import java.util.HashMap

class StringObjectMapTypeToken: TypeToken<HashMap<String, Any?>>() {
}
