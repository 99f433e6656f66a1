/*
 * Two module-internal String tags, TYPE_USER and TYPE_MINE, each valued as named.
 */
package com.telnevik.xunta.helper.code

internal object DynamicAdapterType {
    const val TYPE_USER = "TYPE_USER"
    const val TYPE_MINE = "TYPE_MINE"
}
