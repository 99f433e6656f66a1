/*
 * Declares an empty singleton object with no members or behavior yet.
 */
package com.telnevik.xunta.helper.share

object SharePlatformHelper {

}
