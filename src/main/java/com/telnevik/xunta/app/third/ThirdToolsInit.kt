/*
 * Declares an empty singleton object that has no members and does no initialization.
 */
package com.telnevik.xunta.app.third

object ThirdToolsInit {
}
