/*
 * True for null or for an empty collection.
 */
package com.galsatix.vpn.ui.util

object HotelUtils {
    fun isEmpty(collection: Collection<*>?): Boolean = collection == null || collection.isEmpty()
}
